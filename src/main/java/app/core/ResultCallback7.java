package app.core;

public interface ResultCallback7 {
    void onResult(MenuModel menu);
}
