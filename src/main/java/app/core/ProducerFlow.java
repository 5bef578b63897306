package app.core;

public class ProducerFlow {
}
