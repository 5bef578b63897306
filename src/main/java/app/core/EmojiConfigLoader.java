package app.core;

public class EmojiConfigLoader {
}
