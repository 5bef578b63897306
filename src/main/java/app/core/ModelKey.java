package app.core;

/**
 * The class of a view model, as the view model providers take it.
 */
public class ModelKey {

    public final Class javaClass;

    public ModelKey(Class javaClass) {
        this.javaClass = javaClass;
    }

    /** The canonical name, null for local and anonymous classes. */
    public final String getQualifiedName() {
        return javaClass.getCanonicalName();
    }

    public final Class getJavaClass() {
        return javaClass;
    }
}
