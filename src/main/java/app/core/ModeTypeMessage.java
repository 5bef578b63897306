/*
 * Protocol-buffer lite message with two int fields, mode and type; setting either one also sets
 * its own presence bit. dispatch serves the runtime's requests: initialization state, message
 * info, new instances, builders, the default instance and a lazily created parser. The default
 * instance is built and registered once, at class load.
 */
package app.core;

public final class ModeTypeMessage extends GeneratedMessageLite
{
	private int presenceBits;

	private int mode;
	private int type;

	public static final int FIRST_STATE = 1;
	public static final int SECOND_STATE = 2;

	public void setMode(int value) {
		mode = DefaultValues.ordinalOf(value);
		presenceBits |= 1;
	}

	public void setType(int value) {
		int converted;

		// Maps input codes to stored values: 1 to 0, 2 to 1, 3 to 2 and 4 to 4. For example,
		// setType(3) stores 2 and sets presence bit 2, and any other code throws
		// NullPointerException.
		switch (value) {
			default:
				throw null;
			case 4:
				converted = 4;
				break;
			case 3:
				converted = 2;
				break;
			case 2:
				converted = 1;
				break;
			case 1:
				converted = 0;
				break;
		}

		type = converted;
		presenceBits |= 2;
	}

	@Override
	public Object dispatch(int methodToInvoke, GeneratedMessageLite arg)
	{

		switch (DefaultValues.ordinalOf(methodToInvoke))
		{

			case 0:
				return (byte) 1;

			case 2:
				Object[] fields = new Object[]{
						"",
						"",
						ValueVerifier.verifier,
						"",
						ValueVerifier.verifier,

				};

				return new RawMessageInfo(DEFAULT_INSTANCE, "", fields);

			case 3:
				return new ModeTypeMessage();

			case 4:
				return new GeneratedMessageBuilder(DEFAULT_INSTANCE);

			case 5:
				return DEFAULT_INSTANCE;

			case 6:
				MessageParser p = PARSER;
				// Double-checked locking on the volatile PARSER creates the parser only once, even
				// under concurrent calls.
				if (p == null)
				{
					synchronized (ModeTypeMessage.class)
					{
						p = PARSER;
						if (p == null)
						{
							p = new LazyParser(DEFAULT_INSTANCE);
							PARSER = p;
						}
					}
				}

				return p;
		}

		throw null;
	}

	private static volatile MessageParser PARSER;

	private static final ModeTypeMessage DEFAULT_INSTANCE;

	static
	{

		DEFAULT_INSTANCE = new ModeTypeMessage();

		GeneratedMessageLite.registerDefaultInstance(ModeTypeMessage.class, DEFAULT_INSTANCE);
	}

	public static GeneratedMessageBuilder newBuilder() {
		return (GeneratedMessageBuilder) DEFAULT_INSTANCE.createBuilder();
	}
}
