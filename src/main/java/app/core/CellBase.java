package app.core;

/** A selector of items shown with icons, one of which is current. */
public interface CellBase {
    void addItem(int iconRes, Object item);

    void selectIndex(int index);

    int getCurrentIndex();
}
