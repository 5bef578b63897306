/*
 * Calls the client's c() inside a block synchronized on its i field, so the call is serialised
 * with other code that locks the same object. Kind 0 goes through the private helper and every
 * other kind runs the same steps inline.
 */
package app.core;

import com.google.android.gms.ads.internal.client.zzex;

public final class SynchronizedCloseRunnable implements Runnable {
   public final int kind;
   public final zzex client;

   public SynchronizedCloseRunnable(zzex client, int kind) {
      this.kind = kind;
      this.client = client;
   }

   private final void runLocked() {
      zzex client = this.client;
      synchronized(client.i) {
         client.c();
      }
   }

   public final void run() {
      switch(this.kind) {
      case 0:
         this.runLocked();
         return;
      default:
         zzex client = this.client;
         synchronized(client.i) {
            client.c();
         }
      }
   }
}
