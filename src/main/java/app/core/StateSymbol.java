package app.core;

/**
 * A named marker object compared by identity.
 */
public final class StateSymbol {
    public final String symbol;
    public final int kind;

    public StateSymbol(String symbol, int kind) {
        this.symbol = symbol;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "<" + this.symbol + ">";
    }
}
