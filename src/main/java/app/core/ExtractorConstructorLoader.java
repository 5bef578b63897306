package app.core;

import java.lang.reflect.Constructor;

/**
 * Loads the constructor of an optional extractor extension; ClassNotFoundException means the
 * extension is not on the class path.
 */
public interface ExtractorConstructorLoader {
   Constructor<?> loadConstructor() throws ClassNotFoundException, NoSuchMethodException;
}
