package app.core;

public class StringExtensions {
}
