package app.core;

public class ChannelHelper {
}
