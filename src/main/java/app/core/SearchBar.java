package app.core;

public class SearchBar {
}
