package app.core;

public interface CheckBox extends ChainedBuilder
{
    CheckBox setChecked(boolean checked);
    boolean isChecked();
}
