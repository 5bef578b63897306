package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The mediation adapters an ad may be loaded with, by class name.
 */
public final class AdapterConfig {

    public final List<String> adapterClassNames = new ArrayList<>();
}
