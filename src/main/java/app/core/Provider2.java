/*
 * Lets callers register a listener, which can fail, and read entries.
 */
package app.core;

import java.util.List;

public interface Provider2 {
   void register(Listener listener) throws RegistrationException;

   List getEntries();
}
