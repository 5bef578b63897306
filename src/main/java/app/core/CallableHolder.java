package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Actions collected to be run together later. */
public class CallableHolder {
    public final List<Callable> callables = new ArrayList<>();
}
