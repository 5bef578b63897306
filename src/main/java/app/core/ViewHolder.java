package app.core;

public class ViewHolder {
}
