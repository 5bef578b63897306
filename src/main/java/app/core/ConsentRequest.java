package app.core;

public class ConsentRequest {
}
