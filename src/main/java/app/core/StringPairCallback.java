/*
 * Callback that receives one pair of strings per entry.
 */
package app.core;

public interface StringPairCallback {
   void onEntry(String str, String str2);
}
