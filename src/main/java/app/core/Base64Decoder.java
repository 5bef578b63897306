/*
 * Decodes Base64 text into bytes using AttributeArrayLoader.DECODE_TABLE, where non-negative
 * entries are 6-bit values, -2 marks padding and -1 marks characters to skip. Any other table
 * value rejects the input with IllegalArgumentException. A small state machine counts the
 * characters seen in the current four-character group, and a fast path handles runs of complete
 * groups. The output array is sized for the worst case and trimmed at the end.
 */
package app.core;

import java.nio.charset.Charset;

public abstract class Base64Decoder {
    public static final Charset UTF8 = Charset.forName("UTF-8");

    public static byte[] decode(String source) {
        byte[] input = source.getBytes(UTF8);
        int inLength = input.length;
        // Worst-case output size, since every 4 input characters yield at most 3 bytes. For
        // example, 8 characters give room for 6 bytes, and integer division drops any remainder.
        int outLength = (inLength * 3) / 4;
        byte[] output = new byte[outLength];
        int outPos = 0;
        int[] decodeTable = AttributeArrayLoader.DECODE_TABLE;
        int ist = 0;
        // Decoder state: 0 to 3 count the characters consumed in the current group. 4 means a
        // padding entry followed two characters, and 5 means padding is complete, so only
        // skippable characters may follow.
        int opcode = 0;
        int outBuffer = 0;
        while (true) {
            if (ist < inLength) {
                int ch;
                if (opcode == 0) {
                    // fast path: whole groups of four valid characters
                    while (ist + 4 <= inLength && (outBuffer = (decodeTable[input[ist] & 255] << 18) | (decodeTable[input[ist + 1] & 255] << 12) | (decodeTable[input[ist + 2] & 255] << 6) | decodeTable[input[ist + 3] & 255]) >= 0) {
                        // outBuffer now holds 24 bits, written as three bytes from high to low.
                        output[outPos + 2] = (byte) outBuffer;
                        output[outPos + 1] = (byte) (outBuffer >> 8);
                        output[outPos] = (byte) (outBuffer >> 16);
                        ist += 4;
                        outPos += 3;
                    }
                    if (ist >= inLength) {
                        break;
                    }
                    opcode = 0;
                }
                int ist2 = ist + 1;
                ch = decodeTable[input[ist] & 255];
                if (opcode == 0) {
                    if (ch >= 0) {
                        opcode++;
                        outBuffer = ch;
                    } else if (ch != -1) {
                        throw new IllegalArgumentException("bad base-64");
                    }
                } else if (opcode == 1) {
                    if (ch >= 0) {
                        opcode++;
                        outBuffer = (outBuffer << 6) | ch;
                    } else if (ch != -1) {
                        throw new IllegalArgumentException("bad base-64");
                    }
                } else if (opcode == 2) {
                    if (ch == -2) {
                        // Two characters plus padding give 12 bits. Shifting right by 4 drops the
                        // 4 spare low bits and leaves exactly one byte.
                        output[outPos] = (byte) (outBuffer >> 4);
                        outPos++;
                        opcode = 4;
                    } else if (ch >= 0) {
                        opcode++;
                        outBuffer = (outBuffer << 6) | ch;
                    } else if (ch != -1) {
                        throw new IllegalArgumentException("bad base-64");
                    }
                } else if (opcode == 3) {
                    if (ch == -2) {
                        int j = outPos + 1;
                        // Three characters plus padding give 18 bits. Shifts of 10 and 2 extract
                        // two bytes and drop the 2 spare bits.
                        output[outPos] = (byte) (outBuffer >> 10);
                        outPos = j + 1;
                        output[j] = (byte) (outBuffer >> 2);
                        opcode = 5;
                    } else if (ch >= 0) {
                        outBuffer = (outBuffer << 6) | ch;
                        output[outPos + 2] = (byte) outBuffer;
                        output[outPos + 1] = (byte) (outBuffer >> 8);
                        output[outPos] = (byte) (outBuffer >> 16);
                        outPos += 3;
                        opcode = 0;
                    } else if (ch != -1) {
                        throw new IllegalArgumentException("bad base-64");
                    }
                } else if (opcode == 4) {
                    if (ch == -2) {
                        opcode++;
                    } else if (ch != -1) {
                        throw new IllegalArgumentException("bad base-64");
                    }
                } else if (opcode == 5 && ch != -1) {
                    throw new IllegalArgumentException("bad base-64");
                }
                ist = ist2;
            } else {
                break;
            }
        }
        // At the end of input a lone leftover character cannot form a byte and is rejected. States
        // 2 and 3 accept unpadded endings by flushing 1 or 2 bytes, and state 4 means a single
        // padding entry was never completed.
        if (opcode == 1) {
            throw new IllegalArgumentException("bad base-64");
        } else if (opcode == 2) {
            output[outPos] = (byte) (outBuffer >> 4);
            outPos++;
        } else if (opcode != 3) {
            if (opcode == 4) {
                throw new IllegalArgumentException("bad base-64");
            }
        } else {
            output[outPos] = (byte) (outBuffer >> 10);
            output[outPos + 1] = (byte) (outBuffer >> 2);
            outPos += 2;
        }
        // When the estimate was filled exactly, the buffer is returned as is; otherwise only the
        // decoded prefix is copied out.
        if (outPos == outLength) {
            return output;
        }
        byte[] temp = new byte[outPos];
        System.arraycopy(output, 0, temp, 0, outPos);
        return temp;
    }

}
