package app.core;

public class AdRequestTask {
}
