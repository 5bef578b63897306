package app.core;

/** Where the payload of one packet id comes from. */
public final class PesSource {
    public final PesStreamState state;
    public final int pid;

    public PesSource(PesStreamState state, int pid) {
        this.state = state;
        this.pid = pid;
    }
}
