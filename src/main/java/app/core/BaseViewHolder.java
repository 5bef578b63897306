package app.core;

public class BaseViewHolder {
}
