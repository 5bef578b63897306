package app.core;

/**
 * Takes the packets of a stream.
 */
public interface StreamParser {
    void parsePackets(PacketBuffer data);
}
