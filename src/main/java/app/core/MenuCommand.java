package app.core;

public class MenuCommand {
}
