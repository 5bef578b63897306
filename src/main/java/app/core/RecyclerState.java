package app.core;

public class RecyclerState {
}
