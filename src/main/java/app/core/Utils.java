/*
 * Static helpers with no shared flow: menu-item builders, index and range checks that build
 * readable messages, reflection-based instantiation, stream reading, hash mixing, theme selection
 * from shared preferences, and a Venus brightness percentage. A group of binary parsers reads
 * frame headers bit by bit from DataBuffer and BitReader. These check FLAC frame headers with a
 * CRC-8, and parse a sync frame layout whose 16-bit size field 0xFFFF is what writeSyncHeader
 * emits. The only shared mutable state is the app set ID client and its cached result, guarded by
 * `lock` in initAppSetId.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.MediaCodecInfo;
import android.os.RemoteException;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 工具集合类
 *
 */
public abstract class Utils {

	public static final ServiceBundle EMPTY = new ServiceBundle(null, null, null, 7);

	/**
	 * 帧长度表
	 */
	public static final int[] frameSizes = { 2002, 2000, 1920, 1601, 1600, 1001, 1000, 960, 800, 800, 480, 400, 400, 2048 };
	
	public static final ContextUpdater memo = new ContextUpdater(0);

	/**
	 * 同步锁
	 */
	public static final Object lock = new Object();
	
	public static ServiceBundle defaultEntry;

	/**
	 * appSetIdClient
	 */
	public static MultiAdapter appSetIdClient;

	/**
	 * Last app set ID result, pending or finished; replaced only inside initAppSetId while holding
	 * `lock`.
	 */
	public static Payload appSetId;

	public static Boolean cachedFlag;

	/**
	 * 增加菜单
	 *
	 * @param activity Activity
	 * @param menu 	   SubMenu
	 * @param titleRes 标题资源ID
	 * @param iconRes  图标资源ID
	 * @param onClick  回调
	 */
	public static MenuItem addMenuItem(Context activity, Menu menu, int titleRes,
								int iconRes, final Callable onClick) {
		// titleRes is used as both the item id and the title, so callers can find the item again
		// by its title resource ID.
		MenuItem menuItem = menu.add(0, titleRes, 0, titleRes);
		menuItem.setOnMenuItemClickListener(new MenuClickHandler(3, onClick, activity)
		);
		// Any negative iconRes leaves the item without an icon.
		if (iconRes >= 0) {
			menuItem.setIcon(iconRes);
		}
		return menuItem;
	}

	/**
	 * 增加菜单项
	 *
	 * @param activity Activity
	 * @param menu	   SubMenu
	 * @param title	   标题
	 * @param icon	   图标
	 * @param onClick  回调
	 */
	public static MenuItem addMenuItemWithIcon(Context activity, Menu menu,
										String title, Drawable icon, final Callable onClick) {
		// Every item added here gets id 0, so these items cannot be told apart by id.
		MenuItem menuItem = menu.add(0, 0, 0, title);
		menuItem.setOnMenuItemClickListener(new MenuClickHandler(3, onClick, activity));
		if (icon != null) {
			menuItem.setIcon(icon);
		}
		return menuItem;
	}

	/**
	 * 将值限制在给定范围内
	 *
	 * @param value 被检查的值
	 * @param min	最小边界
	 * @param max	最大边界
	 */
	public static long clampLong(long value, long min, long max) {
		// A range with min equal to max is allowed and always returns that bound. Example:
		// clampLong(15, 0, 10) gives 10, and clampLong(-3, 0, 10) gives 0.
		if (min > max) {
			throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
		} else if (value < min) {
			return min;
		} else {
			return value > max ? max : value;
		}
	}

	/**
	 * 尝试使用无参数构造函数创建给定类的实例
	 *
	 * @param clazz 要创建的类型。
	 * @return 新实例。
	 * @throws RuntimeException 该类不可用于实例化。
	 */
	public static BaseTask2 createInstance(Class clazz) {
		Throwable
		throwable;
		Constructor<?> constructor;
		try {
			try {
				// Only a declared no-argument constructor qualifies; its absence is caught below
				// and wrapped at the end of the method.
				constructor = clazz.getDeclaredConstructor();
				// The RuntimeException thrown here, like the ones below, is caught by the outer
				// catch and thrown again unchanged through rethrow.
				if (!Modifier.isPublic(constructor.getModifiers())) {
					throw new RuntimeException("Cannot create an instance of " + clazz);
				}
				Object obj;
				try {
					obj = constructor.newInstance();
					ArgChecks.requireNonNull(obj);
					// A class that is not a BaseTask2 fails here with ClassCastException, which
					// passes through the outer catch unchanged. The same holds for an exception
					// thrown by the constructor itself.
					return (BaseTask2) obj;
				} catch (InstantiationException | IllegalAccessException e) {
					throw new RuntimeException("Cannot create an instance of " + clazz, e);
				}
			} catch (NoSuchMethodException e2) {
				throwable = e2;
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
		throw new RuntimeException("Cannot create an instance of " + clazz, throwable);
	}

	/**
	 * 格式化
	 *
	 * @param index     索引
	 * @param size      尺寸
	 * @param inputName 名称
	 */
	public static String badPositionMessage(int index, int size, String inputName) {
		// Callers reach here only once the index is already known to be out of range, so only the
		// sign is tested. Example: (-1, 5, "index") gives "index (-1) must not be negative", and
		// (7, 5, "index") gives "index (7) must not be greater than size (5)".
		if (index < 0) {
			return MediaUtils.format("%s (%s) must not be negative", inputName, index);
		} else if (size < 0) {
			throw new IllegalArgumentException(OrbitMath.concat(size, "negative size: "));
		} else {
			return MediaUtils.format("%s (%s) must not be greater than size (%s)", inputName, index, size);
		}
	}

	/**
	 * 确保数组边界
	 *
	 * @param index 数组索引
	 * @param size  数组总长度
	 */
	public static void checkElementIndex(int index, int size) {
		String badPositionMessage;
		// Valid indexes are 0 to size-1. Example: index 5 with size 5 fails with "index (5) must
		// be less than size (5)".
		if (index < 0 || index >= size) {
			if (index >= 0) {
				if (size < 0) {
					throw new IllegalArgumentException(OrbitMath.concat(size, "negative size: "));
				}
				badPositionMessage = MediaUtils.format("%s (%s) must be less than size (%s)", "index", index, size);
			} else {
				badPositionMessage = MediaUtils.format("%s (%s) must not be negative", "index", index);
			}
			throw new IndexOutOfBoundsException(badPositionMessage);
		}
	}

	/**
	 * 确保数组边界
	 *
	 * @param index 数组索引
	 * @param size  数组总长度
	 */
	public static void checkPositionIndex(int index, int size) {
		// Unlike checkElementIndex, index == size passes, as a position just past the last
		// element.
		if (index < 0 || index > size) {
			throw new IndexOutOfBoundsException(badPositionMessage(index, size, "index"));
		}
	}

	/**
	 * 检查数组边界
	 *
	 * @param start 开始索引
	 * @param end   结束索引
	 * @param size  数组总长度
	 */
	public static void checkRangeIndices(int start, int end, int size) {
		// Passes only when 0 <= start <= end <= size; an empty range (start == end) is valid.
		if (start < 0 || end < start || end > size) {
			String badPositionMessage;
			// A bad start is reported first, then a bad end. Only when both lie inside [0, size]
			// is the order blamed, so (2, 1, 5) gives "end index (1) must not be less than start
			// index (2)".
			if (start >= 0 && start <= size) {
				if (end < 0 || end > size) {
					badPositionMessage = badPositionMessage(end, size, "end index");
				} else {
					badPositionMessage = MediaUtils.format("end index (%s) must not be less than start index (%s)", end, start);
				}
			} else {
				badPositionMessage = badPositionMessage(start, size, "start index");
			}
			throw new IndexOutOfBoundsException(badPositionMessage);
		}
	}

	/**
	 * 关闭流
	 *
	 * @param ioe 流对象
	 */
	public static void closeQuietly(Closeable ioe) {
		// A null argument is ignored; a close failure is printed and not thrown.
		if (ioe != null) {
			try {
				ioe.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 将输入流转换为字符串
	 *
	 * @param input 输入流
	 */
	public static String readAll(InputStreamReader input) throws IOException {
		final String lineSeparator = System.getProperty("line.separator");
		StringBuilder sb = new StringBuilder();
		// Closing the BufferedReader also closes the passed InputStreamReader. Every line, the
		// last one too, gets the platform separator appended, so mixed line endings are normalised
		// and empty input gives "".
		try (BufferedReader reader = new BufferedReader(input)) {
			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line).append(lineSeparator);
			}
		}
		return sb.toString();
	}

	/**
	 * 对哈希值进行扰动
	 */
	public static int smear(int hashCode) {
		int C1 = 0xcc9e2d51;
		int C2 = 0x1b873593;
		// The multiplications wrap on int overflow, and the rotate moves high bits into the low
		// positions, so hashes that differ only in high bits still differ after mixing. An input
		// of 0 maps to 0.
		return C2 * Integer.rotateLeft(hashCode * C1, 15);
	}

	/**
	 * 根据金星与地球的位置计算百分比值
	 *
	 * @param ground 天体上下文
	 */
	public static double getVenusBrightness(BodyContext ground) {
		// Both longitudes are taken for the same Julian day and turned from radians into degrees
		// before they are compared.
		double a = ground.getInstant().julianDay();
		double b = MapEvent.positionOf(Planet.VENUS, a).longitude;
		b = Math.toDegrees(b);
		double c = MapEvent.positionOf(Planet.EARTH, a).longitude;
		c = Math.toDegrees(c);
		double degrees = b - c;
		degrees += 180.0;
		// A single wrap brings the shifted difference into [0, 360) when each longitude lies
		// within one turn. Example: 10 - 350 + 180 = -160 becomes 200.
		if (degrees >= 0.0) {
			if (degrees >= 360.0) {
				degrees -= 360.0;
			}
		} else {
			degrees += 360.0;
		}
		b = degrees;
		double radians = Math.toRadians(b);
		double q = Math.sqrt(Geometry.cosineLaw(radians, 1.446, 1.522729));
		double r = Math.cos(radians);
		// The brightness term is divided by a fixed constant and multiplied by 100, which
		// expresses it as a percentage of that constant.
		return (r + (0.723 + q)) / (q * q * q) / 2.8652754658203783d * 100.0d;
	}

	/**
	 * 启动一个异步执行的任务
	 */
	public static Flow execute(FutureResolver aSyncTask) {
		// The completer and the Flow point at each other before the resolver sees them, so the
		// resolver can finish the returned task through the completer.
		FutureCompleter asyncTaskData = new FutureCompleter();
		asyncTaskData.cancellation = new SettableResult();
		Flow task = new Flow(asyncTaskData);
		asyncTaskData.future = task;
		// The tag defaults to the resolver's class and is replaced only by a non-null value that
		// attachCompleter returns.
		asyncTaskData.tag = aSyncTask.getClass();
		try {
			Object obj = aSyncTask.attachCompleter(asyncTaskData);
			if (obj != null) {
				asyncTaskData.tag = obj;
			}
		} catch (Exception e) {
			// A failure while attaching is stored in the task rather than thrown, and the task is
			// still returned.
			task.delegate.setException(e);
		}
		return task;
	}

	/**
	 * 获取CPU核数
	 */
	public static int getCpuCount() {
		try {
			// If the directory cannot be listed, listFiles returns null and .length throws, so the
			// fallback below is used. The final fallback is 1.
			return new File("/sys/devices/system/cpu/").listFiles(new NameFilter(0
			)).length;
		} catch (Throwable e) {
			try {
				return Runtime.getRuntime().availableProcessors();
			} catch (Throwable e1) {
				return 1;
			}
		}
	}

	/**
	 * 当系统所使用的主题发生改变之后，进行相应的修改
	 */
	public static ThemedToolbarActivity applyTheme(ThemedToolbarActivity activity, boolean noToolbar) {
		BooleanStateFlow globalPrefs = AppPrefs.getFallbackInstance();
		boolean useLight = false;
		SharedPreferences preference = (SharedPreferences) globalPrefs.prefs;
		// Following the system takes precedence over the stored light setting, and the app stays
		// dark only while the system reports night mode YES.
		if (preference.getBoolean("gui.theme.nightModeFollowSystem", false)) {
			int currentNightMode = activity.getResources().getConfiguration().uiMode
					& Configuration.UI_MODE_NIGHT_MASK;
			useLight = currentNightMode != Configuration.UI_MODE_NIGHT_YES;
		} else if (globalPrefs.getInt("gui.theme.useLight", 0) != 0) {
			useLight = true;
		}
		// A missing colour reads as "blue", and any unrecognised name falls to the default case,
		// theme 1.
		String theme = ((SharedPreferences) globalPrefs.prefs).getString("gui.theme.color", "blue");
		theme.getClass();
		ThemeColors themeColors;
		switch (theme) {
			case "orange":
				themeColors = DefaultValues.createTheme(3, activity, useLight);
				break;
			case "green":
				themeColors = DefaultValues.createTheme(4, activity, useLight);
				break;
			case "blue":
				themeColors = DefaultValues.createTheme(2, activity, useLight);
				break;
			default:
				themeColors = DefaultValues.createTheme(1, activity, useLight);
				break;
		}
		activity.themeInfo = themeColors;
		// The same activity is returned, so the call can be chained.
		activity.toolbarEnabled = !noToolbar;
		activity.titleEnabled = true;
		return activity;
	}

	public static int hashOf(final Object obj) {
		return smear(obj == null ? 0 : obj.hashCode());
	}

	/**
	 * 获取视频功能级别
	 */
	public static int getVideoPerformanceLevel(boolean ignoreSize) {
		try {
			FormatBuilder builder = new FormatBuilder();
			builder.setMimeType("video/avc");
			TrackFormat format = new TrackFormat(builder);
			// Any CodecQueryException from the lookup gives 0; other exceptions propagate.
			if (format.mimeType != null) {
				ErrorInfo decoders = CodecLookup.getDecoders(CodecSelector.DEFAULT, format, ignoreSize, false);
				// The first decoder that reports a non-empty list of performance points decides
				// the result. It gives 2 if any of its points covers the required point, otherwise
				// 1, and later decoders are not examined. If no decoder reports points, the result
				// is 0.
				for (int i = 0; i < decoders.size; i++) {
					if (((CodecEntry) decoders.get(i)).capabilities != null) {
						MediaCodecInfo.VideoCapabilities videoCapabilities = ((CodecEntry) decoders.get(i)).capabilities.getVideoCapabilities();
						if (videoCapabilities != null) {
							List<MediaCodecInfo.VideoCapabilities.PerformancePoint> supportedPerformancePoints = videoCapabilities.getSupportedPerformancePoints();
							if (supportedPerformancePoints != null && !supportedPerformancePoints.isEmpty()) {
								PerformancePoints.ensureInitialized();
								MediaCodecInfo.VideoCapabilities.PerformancePoint point = PerformancePoints.getRequiredPoint();
								for (int j = 0; j < supportedPerformancePoints.size(); j++) {
									if (supportedPerformancePoints.get(j).covers(point)) {
										return 2;
									}
								}
								return 1;
							}
						}
					}
				}
			}
			return 0;
		} catch (CodecQueryException e) {
			return 0;
		}
	}

	/**
	 * 初始化
	 */
	public static void initAppSetId(Context context, boolean forceRefresh) {
		Payload baseInfo;
		// One lock guards both the lazily created client and the cached result, so concurrent
		// callers start at most one request per refresh.
		synchronized (lock) {
			// The client is built from the Context of the first call only; later contexts are
			// ignored.
			if (appSetIdClient == null) {
				appSetIdClient = new MultiAdapter(context);
			}
			baseInfo = appSetId;
			// A new request is made when there is no result yet, when the last one finished
			// without success, or when a refresh is forced and the last one has finished. A
			// request still pending is never replaced, even with forceRefresh.
			if (baseInfo == null || ((baseInfo.isComplete() && !baseInfo.isSuccessful()) || (forceRefresh && baseInfo.isComplete())))
				try {
					BodyNames.checkNotNull("the appSetIdClient shouldn't be null", appSetIdClient);
					appSetId = appSetIdClient.getAppSetIdInfo();
				} catch (ArrayIndexOutOfBoundsException e) {
					String valueOf = String.valueOf(e.getMessage());
					// The builder is sized as the message length plus 31, the length of the
					// "Failed to get app set ID info: " prefix.
					zze.zza(new StringBuilder(valueOf.length() + 31).append("Failed to get app set ID info: ").append(valueOf).toString());
					Payload baseInfo2 = new Payload();
					baseInfo2.setException(e);
					appSetId = baseInfo2;
				} else {
				return;
			}
		}
	}

	/**
	 * 通知跟监听者
	 *
	 * @param ref      AtomicReference
	 * @param listener 结果回调
	 */
	public static void notifyListener(AtomicReference ref, final ResultCallback5 listener) {
		Object listenerValue = ref.get();
		// A null value means there is no listener input yet, and the listener is not called.
		if (listenerValue == null) {
			return;
		}
		try {
			listener.onResult(listenerValue);
		} catch (RemoteException e) {
			// Only RemoteException and NullPointerException are logged here; any other exception
			// reaches the caller.
			zzo.zzl("#007 Could not call remote method.", e);
		} catch (NullPointerException e2) {
			zzo.zzj("NullPointerException occurs when invoking a method from a delegating listener.", e2);
		}
	}

	/**
	 * 检查字符串中的代理字符是否成对出现
	 *
	 * @param uriString 待检测字符串
	 */
	public static boolean isWellFormedUnicode(String uriString) {
		// A null string throws NullPointerException, and an empty string is well formed.
		int len = uriString.length();
		int i2 = 0;
		while (i2 != len) {
			char charAt = uriString.charAt(i2);
			i2++;
			// 遇到代理字符时，检测下一个字符是否为低代理字符
			if (Character.isSurrogate(charAt)) {
				if (!Character.isLowSurrogate(charAt) && i2 != len && Character.isLowSurrogate(uriString.charAt(i2))) {
					i2++;
				} else {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * 检测 FLAC 帧头
	 *
	 * @param frame    当前帧数据
	 * @param info     音频元数据
	 * @param syncCode 期望的帧头高 16 位
	 * @param data     用于保存读出的采样编号
	 */
	/** The same check on a frame header read into header; the frame's sample number goes to holder. */
	public static boolean isValidFlacHeader(ParsableByteArray header, SyncInfo info, int syncCode, PositionHolder holder) {
		SampleNumberHolder number = new SampleNumberHolder();
		// Only the bytes up to the header's limit are visible to the check.
		boolean valid = isValidFlacHeader(new DataBuffer(header.buffer, header.limit), info.flac, syncCode, number);
		// The number is copied whether or not the header passed; on an early rejection it is
		// whatever the new holder started with.
		holder.position = number.sampleNumber;
		return valid;
	}

	public static boolean isValidFlacHeader(DataBuffer frame, FlacInfo info, int syncCode, SampleNumberHolder data) {
		// The start offset is kept so the CRC below can cover every header byte read from here on.
		int readPosition = frame.position;
		long frameStartBytes = frame.readUnsignedInt();
		// 帧头高 16 位
		long syncBits = frameStartBytes >>> 16;
		if (syncBits != syncCode) {
			return false;
		}
		// When this bit is set, the coded number is a sample number; otherwise it is a frame
		// number, scaled below.
		boolean isVariableFrameSize = (syncBits & 1) == 1;

		// 块大小位
		int frameSizeKey = (int) (frameStartBytes >> 12 & 0xF);

		// 采样频率位
		int sampleRateKey = (int) (frameStartBytes >> 8 & 0xF);
		// 通道设置位
		int channelAssignment = (int) (frameStartBytes >> 4 & 0xF);

		// 采样大小位
		int bitsPerSampleKey = (int) (frameStartBytes >> 1 & 0x7);

		// 保留位
		int reservedBit = (int) (frameStartBytes & 1);

		// Channel keys 0–7 store the channel count minus one, so key 1 means 2 channels. Keys 8–10
		// are accepted only for two-channel streams, and keys 11–15 are always rejected.
		if (channelAssignment <= 7
				? channelAssignment != info.channels - 1
				: !(channelAssignment <= 10 && info.channels == 2)) {
			return false;
		}

		// Key 0 defers to the stream info, so it always passes this check.
		if (bitsPerSampleKey != 0 && bitsPerSampleKey != info.bitsPerSampleKey) {
			return false;
		}

		if (reservedBit == 1) {
			return false;
		}

		long origPosition;
		try {
			// A malformed variable-length number is signalled by NumberFormatException and rejects
			// the header.
			origPosition = frame.readUtf8Long();
		} catch (NumberFormatException e) {
			return false;
		}

		if (!isVariableFrameSize) {
			// Example: frame number 10 with a maxBlockSize of 4096 starts at sample 40960.
			origPosition *= info.maxBlockSize;
		}

		// totalSamples 0 means the total is unknown, so no upper bound is applied.
		if (info.totalSamples != 0 && origPosition > info.totalSamples) {
			return false;
		} else {
			data.sampleNumber = origPosition;
		}

		// Keys 6 and 7 read one or two more bytes here, which the CRC below must also cover.
		int frameSize = readBlockSize(frameSizeKey, frame);
		long totalSamples = info.totalSamples;

		if (frameSize == -1) {
			return false;
		}
		// 总采样数未知或已到末尾时不检查最小块大小
		boolean allowShortBlock = totalSamples == 0 || origPosition + frameSize >= totalSamples;
		// Example: with totalSamples 100000, a block of 2048 starting at 99000 reaches 101048 and
		// may be shorter than minBlockSize. The maximum block size is enforced in every case.
		if ((!allowShortBlock && frameSize < info.minBlockSize) || frameSize > info.maxBlockSize) {
			return false;
		}

		int origSampleRate = info.sampleRate;

		// Key 0 defers to the stream info. Keys 1–11 must match the stored key. Key 12 reads kHz
		// in one byte, key 13 reads Hz in two bytes, and key 14 reads tens of Hz, so 4410 means
		// 44100. Key 15 is rejected.
		if (sampleRateKey != 0) {
			if (sampleRateKey <= 11) {
				if (sampleRateKey != info.sampleRateKey) {
					return false;
				}
			} else if (sampleRateKey == 12) {
				if (frame.readUnsignedByte() * 1000 != origSampleRate) {
					return false;
				}
			} else if (sampleRateKey <= 14) {
				int sampleRate = frame.readUnsignedShort();
				if (sampleRateKey == 14) {
					sampleRate *= 10;
				}
				if (sampleRate != origSampleRate) {
					return false;
				}
			} else {
				return false;
			}
		}

		int crc = frame.readUnsignedByte();
		// After the CRC byte is read, position - 1 is that byte's offset, so the sum covers
		// exactly the header bytes before it.
		if (crc != calculateCrcValue(readPosition, frame.position - 1, frame.data)) {
			return false;
		}

		if (frame.bytesLeft() != 0) {
			int subframeHeader = frame.nextUnsignedByte();
			// A set top bit in the first subframe byte rejects the frame.
			if ((subframeHeader & 0x80) != 0) {
				return false;
			}
			int subframeType = (subframeHeader & 0x7e) >> 1;
			// Subframe types 0, 1, 8–12 and 32–63 pass; the rest are logged and rejected.
			if (subframeType >= 2 && subframeType <= 7 || subframeType >= 13 && subframeType <= 31) {
				LogUtil.warn("FlacFrameReader",
						"Ignoring frame where first subframe has a reserved type: " + subframeType);
				return false;
			}
		}
		return true;
	}

	/**
	 * 计算 CRC 值
	 *
	 * @param start 起始位置
	 * @param end   结束位置
	 * @param data  音频帧数据
	 */
	private static int calculateCrcValue(int start, int end, byte[] data) {
		// Table-driven CRC-8 starting from 0, with start inclusive and end exclusive; an empty
		// range gives 0.
		int crc = 0;
		for (int i = start; i < end; i++) {
			crc = Constants2.crc8Table[crc ^ (data[i] & 0xFF)];
		}
		return crc;
	}

	/**
	 * Reads and returns integer code for the block size of the frame.
	 *
	 * @param blockSizeKey The key in the block size lookup table.
	 * @param scratch      The data from the stream.
	 * @return Integer code for the block size of the frame.
	 */
	public static int readBlockSize(int blockSizeKey, DataBuffer scratch) {
		// Example values: keys 2–5 give 576, 1152, 2304 and 4608, and keys 8–15 give 256 up to
		// 32768. Keys 6 and 7 read the size minus one from the stream, giving 1–256 and 1–65536.
		// Key 0 and anything outside 0–15 give -1.
		switch (blockSizeKey) {
			case 0:
				return -1;
			case 1:
				return 192;
			case 2:
			case 3:
			case 4:
			case 5:
				return 576 << (blockSizeKey - 2);
			case 6:
				return scratch.readUnsignedByte() + 1;
			case 7:
				return scratch.readUnsignedShort() + 1;
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
				return 256 << (blockSizeKey - 8);
			default:
				return -1;
		}
	}

	/**
	 * 写入同步帧头
	 *
	 * @param value  写入帧头末尾的 24 位数值
	 * @param result 输出缓冲
	 */
	public static void writeSyncHeader(int value, DataBuffer result) {
		// The buffer is reset to exactly 7 bytes. Bytes 2–3 set the 16-bit size field to 65535,
		// which parseSyncFrameInfo treats as "24-bit size follows".
		result.reset(7);
		byte[] output = result.data;
		output[0] = (byte) 0xAC;
		output[1] = (byte) 0x40;
		output[2] = (byte) 0xFF;
		output[3] = (byte) 0xFF;
		// Only the low 24 bits of value are kept, high byte first. Example: 0x012345 is written as
		// 01 23 45.
		output[4] = (byte) ((value >> 16) & 0xFF);
		output[5] = (byte) ((value >> 8) & 0xFF);
		output[6] = (byte) (value & 0xFF);
	}

	/**
	 * 解析同步帧信息
	 *
	 * @param data 位数据
	 */
	public static SyncFrameInfo parseSyncFrameInfo(BitReader data) {
		int syncWord = data.readBits(16);
		int frameSize = data.readBits(16);
		int headerSize;
		// Example: a 16-bit size of 1000 gives a total of 1004 bytes, or 1006 when the sync word
		// is 44097.
		if (frameSize == 65535) {
			frameSize = data.readBits(24);
			headerSize = 7;
		} else {
			headerSize = 4;
		}
		int totalSize = frameSize + headerSize;
		if (syncWord == 44097) {
			totalSize += 2;
		}
		// A 2-bit value of 3 starts an extension, skipped in 2-bit steps for as long as each
		// following flag bit is set.
		if (data.readBits(2) == 3) {
			do {
				data.readBits(2);
			} while (data.readBit());
		}
		int frameCounter = data.readBits(10);
		// The 3-bit field is read only when the flag bit is set, and 2 more bits are skipped only
		// when it is non-zero.
		if (data.readBit() && data.readBits(3) > 0) {
			data.skipBits(2);
		}
		int sampleRate = data.readBit() ? 48000 : 44100;
		int rateIndex = data.readBits(4);
		int sampleCount;
		// At 44100 only index 13 is known. At 48000 indexes 0–13 index the table, and any other
		// combination gives a sample count of 0.
		if (sampleRate == 44100 && rateIndex == 13) {
			sampleCount = frameSizes[13];
		} else if (sampleRate == 48000 && rateIndex < 14) {
			sampleCount = frameSizes[rateIndex];
			// 按帧计数的余数修正帧长度
			switch (frameCounter % 5) {
				case 1:
				case 3:
					if (rateIndex == 3 || rateIndex == 8) {
						sampleCount++;
					}
					break;
				case 2:
					if (rateIndex == 8 || rateIndex == 11) {
						sampleCount++;
					}
					break;
				case 4:
					if (rateIndex == 3 || rateIndex == 8 || rateIndex == 11) {
						sampleCount++;
					}
					break;
				default:
					break;
			}
		} else {
			sampleCount = 0;
		}
		return new SyncFrameInfo(sampleRate, totalSize, sampleCount, false);
	}

	/**
	 * 解析字符串
	 *
	 * @param text 输入文本
	 */
	public static ParsedValue parseString(String text) throws IOException {
		try {
			// Only NumberFormatException is turned into IOException; other parser failures pass
			// through unchanged.
			return ValueParser.parse(new TokenReader(new StringReader(text)));
		} catch (NumberFormatException e) {
			throw new IOException(e);
		}
	}

	/**
	 * 解析音频配置
	 *
	 * @param data 位数据
	 * @param info 音频元数据
	 */
	public static void parseAdtsHeader(BitReader data, StreamConfig info)
			throws MalformedDataException {
		int audioObjectType = data.readBits(5);
		data.skipBits(2);
		if (data.readBit()) {
			data.skipBits(5);
		}
		// Object types 7–10 carry one more bit, skipped here.
		if (audioObjectType >= 7 && audioObjectType <= 10) {
			data.skipBit();
		}
		if (data.readBit()) {
			int channelConfiguration = data.readBits(3);
			// The type is recorded only while objectType is still -1, so the first matching
			// configuration wins.
			if (info.objectType == -1
					&& audioObjectType >= 0
					&& audioObjectType <= 15
					&& (channelConfiguration == 0 || channelConfiguration == 1)) {
				info.objectType = audioObjectType;
			}
			if (data.readBit()) {
				skipLanguageTag(data);
			}
		}
	}

	/**
	 * 解析音频配置
	 *
	 * @param data 位数据
	 * @param info 音频元数据
	 */
	public static void parseProgramConfig(BitReader data, StreamConfig info)
			throws MalformedDataException {
		data.skipBits(2);
		boolean front_element_is_cpe = data.readBit();

		int num_front_channel_elements = data.readBits(8);
		// The CPE flag is read once, before the loop, and applies to every front element.
		for (int i = 0; i < num_front_channel_elements; i++) {
			data.skipBits(2);
			if (data.readBit()) {
				data.skipBits(5);
			}
			if (front_element_is_cpe) {
				data.skipBits(24);
			} else {
				if (data.readBit()) {
					if (!data.readBit()) {
						data.skipBits(4);
					}
					// The stored count is the 6-bit value plus one, so 1–64, and each later
					// element that carries it overwrites the earlier value.
					info.count = data.readBits(6) + 1;
				}
				data.skipBits(4);
			}
		}
		if (data.readBit()) {
			data.skipBits(3);
			if (data.readBit()) {
				skipLanguageTag(data);
			}
		}
	}

	/**
	 * 跳过语言标签
	 */
	public static void skipLanguageTag(BitReader data)
			throws MalformedDataException {
		int val = data.readBits(6);
		int skip = val;
		// Example: a value of 5 skips 40 bits; 0, 1 and anything above 42 throw.
		if (skip < 2 || skip > 42) {
			throw MalformedDataException.fromMessage(String.format(
					"Invalid language tag bytes number: %d. Must be between 2 and 42.", val));
		}
		data.skipBits(8 * skip);
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
