/*
 * Converts bytes to and from hexadecimal text, two digits per byte, high digit first.
 */
package app.core;

/**
 * A text form of bytes. HEX is upper-case base 16; lowerCase() reads and writes lower case.
 */
public enum TextEncoding {
    HEX("0123456789ABCDEF"),
    HEX_LOWER("0123456789abcdef");

    public final String digits;

    TextEncoding(String digits) {
        this.digits = digits;
    }

    /**
     * Returns HEX_LOWER from either constant.
     */
    public TextEncoding lowerCase() {
        return HEX_LOWER;
    }

    public byte[] decode(String text) {
        if (text.length() % 2 != 0) {
            throw new IllegalArgumentException("Invalid input length " + text.length());
        }
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // indexOf is case-sensitive, so HEX accepts only upper-case digits and HEX_LOWER only
            // lower-case ones.
            int high = this.digits.indexOf(text.charAt(2 * i));
            int low = this.digits.indexOf(text.charAt(2 * i + 1));
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("Unrecognized character in " + text);
            }
            // For example, "3F" gives high 3 and low 15, so the byte is 63.
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }

    public String encode(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // For (byte) 0xA5, which is -91: b >> 4 gives -6, and -6 & 15 gives 10, the digit A.
            // Then -91 & 15 gives 5, so the text is "A5".
            sb.append(this.digits.charAt((b >> 4) & 15)).append(this.digits.charAt(b & 15));
        }
        return sb.toString();
    }
}
