package app.core;

import smp.CommonUtils;

public final class Position {

    public static final Position ZERO = new Position(0L);

    public final long value;

    public Position(long value) {
        CommonUtils.checkArgument(value >= 0L);
        this.value = value;
    }
}
