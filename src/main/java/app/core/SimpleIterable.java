package app.core;

import java.util.Iterator;

public interface SimpleIterable {
    Iterator iterator();
}
