package app.core;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.function.Function;

public final class TaskFactory2 {

  /** Underlying task executor. */
  public final ExecutorService executor;

  /**
   * Creates a new instance.
   *
   * @param executor Underlying task executor.
   */
  public TaskFactory2(ExecutorService executor) {
    this.executor = executor;
  }

  /** Creates a transfer task for the specified file and data. */
  public final TransferTask createTransfer(File file, byte[] procedure, Function input) {
    return new TransferTask(file, executor, new TaggedHolder(25, procedure), input);
  }

}
