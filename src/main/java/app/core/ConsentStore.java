package app.core;

public class ConsentStore {
}
