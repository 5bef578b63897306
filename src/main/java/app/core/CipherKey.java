package app.core;

public class CipherKey {
}
