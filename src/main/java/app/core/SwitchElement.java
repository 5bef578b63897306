package app.core;

public final class SwitchElement extends Element {

    @Override
    public final String getType() {
        return "switch";
    }

}
