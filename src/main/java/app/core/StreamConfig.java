package app.core;

/**
 * What an AAC header says of its stream: the audio object type (-1 while unknown) and the count
 * read from the program configuration.
 */
public final class StreamConfig {
    public int objectType = -1;
    public int count = 0;
}
