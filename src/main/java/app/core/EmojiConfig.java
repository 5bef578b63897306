package app.core;

public class EmojiConfig {
}
