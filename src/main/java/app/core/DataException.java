package app.core;

import java.io.IOException;

/**
 * Checked exception that carries only a message, with no cause.
 */
public final class DataException extends IOException {

  /**
   * Creates the {@code DataException} with a detailed error message.
   *
   * @param message The detailed error message.
   */
  public DataException(String message) {
    super(message);
  }
}
