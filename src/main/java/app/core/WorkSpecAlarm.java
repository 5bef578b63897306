package app.core;

public class WorkSpecAlarm {
}
