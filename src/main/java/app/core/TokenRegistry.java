/*
 * Maps each work generation id to a single token, creating it on first lookup and dropping it on
 * removal, in insertion order.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The start/stop token of each work generation that is running.
 */
public final class TokenRegistry {
   public final Map<WorkGenerationalId, WorkToken> entries = new LinkedHashMap<>();

   public WorkToken removeToken(WorkGenerationalId id) {
      return entries.remove(id);
   }

   /**
    * Calls with an equal id return the same token until removeToken; removeToken returns null for
    * an unknown id.
    */
   public WorkToken tokenFor(WorkGenerationalId id) {
      WorkToken token = entries.get(id);
      if (token == null) {
         token = new WorkToken(id);
         entries.put(id, token);
      }
      return token;
   }
}
