package app.core;

public class CreatorFactory {
}
