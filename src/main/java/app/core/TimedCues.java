package app.core;

public class TimedCues {
}
