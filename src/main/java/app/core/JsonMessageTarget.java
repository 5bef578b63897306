package app.core;

public class JsonMessageTarget {
}
