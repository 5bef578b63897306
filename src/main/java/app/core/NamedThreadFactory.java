/*
 * Thread factory in two modes sharing one Serializable field: mode 0 holds an optional fixed name
 * and makes plain threads at the stored priority, while mode 1 holds an AtomicInteger starting at
 * 1 and makes numbered WorkerThreads.
 */
package app.core;

import java.io.Serializable;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {

  public final int mode;
  public final Serializable counter;
  public final int priority;

  public NamedThreadFactory(int priority) {
    this.mode = 1;
    this.counter = new AtomicInteger(1);
    this.priority = priority;
  }

  @Override // java.util.concurrent.ThreadFactory
  public final Thread newThread(Runnable runnable) {
    switch (this.mode) {
      case 0:
        {
          Thread thread = new Thread(runnable);
          thread.setPriority(priority);
          String str = (String) this.counter;
          if (str != null) {
            thread.setName(str);
          }
          return thread;
        }
      default:
        {
          // getAndIncrement gives each thread a distinct number even under concurrent calls; 26 is
          // the prefix length, so thread 7 reserves 27 characters.
          int threadNumber = ((AtomicInteger) this.counter).getAndIncrement();
          int capacity = String.valueOf(threadNumber).length() + 26;
          String name =
              DefaultValues.numbered(threadNumber, "AdWorker(WebViewStartup) #", new StringBuilder(capacity));
          return new WorkerThread(this, runnable, name, runnable);
        }
    }
  }

  public NamedThreadFactory(int priority, String str) {
    this.mode = 0;
    this.priority = priority;
    this.counter = str;
  }
}
