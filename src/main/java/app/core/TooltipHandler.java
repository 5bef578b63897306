package app.core;

public class TooltipHandler {
}
