package app.core;

public class EmojiMetadata {
}
