/*
 * Text node holding a mutable string; it reports no text container and prints its text in single
 * quotes.
 */
package app.core;

public final class TextChild extends ContentNode implements TextContent {
	public String text;

	@Override
	public final TextContainer getTextContainer() {
		return null;
	}

	@Override
	public final String toString() {
		return DefaultValues.concatenate(new StringBuilder("TextChild: '"), this.text, "'");
	}
}
