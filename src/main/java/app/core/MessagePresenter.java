package app.core;

public class MessagePresenter {
}
