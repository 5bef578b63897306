package app.core;

public class ConsentParams {
}
