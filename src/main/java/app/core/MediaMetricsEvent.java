/*
 * Defines a protocol-buffer-lite style message. Its single shared default instance is registered
 * in the static block, and its schema and instance lookups go through dynamicMethod.
 */
package app.core;

public final class MediaMetricsEvent extends GeneratedMessageLite {
	private static final MediaMetricsEvent DEFAULT_INSTANCE = new MediaMetricsEvent();
	private int zzd;
	private boolean zzg;
	private ProtoList zze;
	private String zzf;

	static {
		GeneratedMessageLite.registerDefault(MediaMetricsEvent.class, DEFAULT_INSTANCE);
	}

	public MediaMetricsEvent() {
		this.zze = ArrayProtoList.EMPTY;
		this.zzf = "";
	}

	public static MediaMetricsEvent getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static void setEnabled(MediaMetricsEvent instance, boolean bool) {
		// Bit 2 of zzd is set even when bool is false, so it records that the call happened, not
		// the value passed.
		instance.zzd = instance.zzd | 2;
		instance.zzg = bool;
	}

	@Override
	public final Object dynamicMethod(int method) {
		Object msgInfo;
		// Selectors are 1-based: 1 gives the byte 1, 3 the message info, 4 a new message, 5 a
		// builder and 6 the shared default. A selector of 2, or any other value, throws
		// NullPointerException.
		switch (method - 1) {
		case 0:
			msgInfo = (byte) 1;
			break;
		case 2: {
			Object[] args = {
					"",
					"",
					MetricsItem.class,
					"",
					""
			};

			msgInfo = new GeneratedMessageInfo(DEFAULT_INSTANCE, "", args);
			break;
		}
		case 3:
			msgInfo = new MediaMetricsEvent();
			break;
		case 4:
			msgInfo = new MediaMetricsEventBuilder(DEFAULT_INSTANCE);
			break;
		case 5:
			msgInfo = DEFAULT_INSTANCE;
			break;
		default:
			throw null;
		}
		return msgInfo;
	}
}
