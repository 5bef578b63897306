package app.core;

public class DateSelector {
}
