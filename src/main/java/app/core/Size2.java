/*
 * Immutable width and height pair where -1 stands for an unset dimension, with value equality, a
 * hash and a "WxH" text form.
 */
package app.core;

import smp.CommonUtils;

public final class Size2 {
    public static final Size2 UNSET = new Size2(-1, -1);
    public final int width;
    public final int height;

    static {
        new Size2(0, 0);
        String text = Constants2.TEXT;
        Integer.toString(0, 36);
        Integer.toString(1, 36);
    }

    public Size2(int width, int height) {
        super();
        // Allows -1 or any non-negative value per dimension: (-1, 5) passes, while (-2, 0) sends
        // false to checkArgument.
        CommonUtils.checkArgument((width == -1 || width >= 0) && (height == -1 || height >= 0));
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else if (this == obj) {
            return true;
        } else {
            if (obj instanceof Size2) {
                Size2 other = (Size2) obj;
                if (this.width == other.width && this.height == other.height) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        int width = this.width;
        // Swaps the width's 16-bit halves and XORs in the height; for width 1 and height 2 that is
        // 65536 ^ 2 = 65538.
        return this.height ^ (width << 16 | width >>> 16);
    }

    @Override
    public final String toString() {
        int width = this.width;
        int widthLength = String.valueOf(width).length();
        int height = this.height;
        int heightLength = String.valueOf(height).length();
        // Presized to the exact length: "1920x1080" needs 4 + 1 + 4 = 9 characters.
        StringBuilder builder = new StringBuilder(widthLength + 1 + heightLength);
        builder.append(width);
        builder.append("x");
        builder.append(height);
        return builder.toString();
    }
}
