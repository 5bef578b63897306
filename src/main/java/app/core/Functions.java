package app.core;

import java.util.function.Function;

/**
 * The functions an ad request's result goes through: DEFAULT hands the value on as it is, kind 18
 * turns a failed load into no ad.
 */
public final class Functions implements Function {
    public static final Functions DEFAULT = new Functions(0);

    public final int kind;

    public Functions(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        switch (this.kind) {
            case 18:
                return null;
            default:
                return value;
        }
    }
}
