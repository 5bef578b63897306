package app.core;

import java.util.ArrayList;
import java.util.List;

/** The entries shown by the rise and set widgets. */
public final class ListUtil {
    public static final List items = new ArrayList();
}
