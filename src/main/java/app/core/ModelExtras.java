package app.core;

public class ModelExtras {
}
