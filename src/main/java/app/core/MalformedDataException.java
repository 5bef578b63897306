/*
 * Carries, with the message and cause, a flag saying whether the content itself was malformed and
 * an integer data type, both appended to the getMessage text.
 */
package app.core;

import java.io.IOException;

public class MalformedDataException extends IOException {

	public final boolean contentIsMalformed;
	public final int dataType;

	public MalformedDataException(String message, Throwable cause, boolean contentIsMalformed, int dataType) {
		super(message, cause);

		this.contentIsMalformed = contentIsMalformed;
		this.dataType = dataType;
	}

	/**
	 * Wraps a runtime failure and marks the content as malformed.
	 */
	public static MalformedDataException fromRuntime(RuntimeException e, String message) {
		return new MalformedDataException(message, e, true, TYPE_RUNTIME);
	}

	/**
	 * Builds an instance with no cause and the malformed flag false.
	 */
	public static MalformedDataException fromMessage(String message) {
		return new MalformedDataException(message, null, false, TYPE_MESSAGE);
	}

  private static final int TYPE_MESSAGE = 0x01;
  private static final int TYPE_RUNTIME = 0x01;

	/** {@inheritDoc} */
	@Override
	public String getMessage() {
		// A non-null base message gets a trailing space before the fields; message "bad" with flag
		// true and type 1 gives "bad {contentIsMalformed=true, dataType=1}".
		String aux = super.getMessage();

		if (aux != null) {
			aux = aux.concat(" ");
		} else {
			aux = "";
		}

    final StringBuilder sb = new StringBuilder();
		sb.append(aux);
    sb.append("{").append("contentIsMalformed=").append(contentIsMalformed);
    sb.append(", ").append("dataType=").append(dataType);
    sb.append("}");

		return new String(sb);
	}
}
