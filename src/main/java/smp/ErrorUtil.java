package smp;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.database.SQLException;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.ads.internal.util.client.zzo;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public abstract class ErrorUtil {

    public static final LruCacheHolder sharedCacheFactory = new LruCacheHolder(12);
    public static final ObjectPool sharedLoader = new ObjectPool(13);
    /**
     * Reference white for the X, Y and Z channels; lStarToColor multiplies its normalized XYZ
     * values by these before converting to ARGB.
     */
    public static final float[] d65WhitePoint = {95.047F, 100.0F, 108.883F};
    public static final float[][] cat02Forward = {{0.401288F, 0.650173F, -0.051461F}, {-0.250268F, 1.204414F, 0.045854F},
            {-0.002079F, 0.048952F, 0.953127F}};
    public static final float[][] cat02Inverse = {{1.8620678F, -1.0112547F, 0.14918678F},
            {0.38752654F, 0.62144744F, -0.00897398F}, {-0.0158415F, -0.03412294F, 1.0499644F}};
    /**
     * Mutable static with no initializer, so it stays null until some caller assigns it.
     */
    public static UiModeManager uiModeManager;

    public static final byte[] lookupBytesA = { 0, 0, 0, 0, 16, 0, -128, 0, 0, -86, 0,  56, -101, 113};
    public static final byte[] lookupBytesB = {0, 0, 33, 7, -45, 17, -122, 68, -56, -63, -54, 0, 0, 0};
    public static final float[][] srgbToXyz = {{0.41233894F, 0.35762063F, 0.18051042F}, {0.2126F, 0.7152F, 0.0722F},
            {0.01932141F, 0.11916382F, 0.9503448F}};

    /**
     * 문자열 뒤에 이미지를 붙인 텍스트
     */
    public static CharSequence buildDrawableText(String text, Drawable drawable) {
        // With no drawable the plain string is returned unchanged and no trailing spaces are
        // added.
        if (drawable != null) {
            int len = text.length();
            // Two spaces are appended and the image replaces the second one, so for "abc" (len 3)
            // the buffer is "abc  " and the image span covers index 4 (len + 1 to len + 2).
            SpannableStringBuilder sb = new SpannableStringBuilder(text + "  ");
            // ImageSpan measures and draws the drawable from its bounds, so the bounds must be set
            // to the intrinsic size before the span is laid out.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            sb.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), len + 1, len + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The height span covers only the original text, from 0 to len, and not the padding
            // spaces.
            sb.setSpan(new ImageHeightSpan(drawable.getIntrinsicHeight()), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return sb;
        }
        return text;
    }

    public static String formatDegrees(double deg, char posChar, char negChar) {

        boolean isNegative = (deg < 0);

        if (isNegative) {
            deg = -deg;
        }

        // Rounding to whole arc-seconds before splitting lets a carry move up into minutes and
        // degrees: 0.99999 becomes 3600 s, which prints as 1°00'00".
        int val = (int) Math.round(deg * 3600.0);

        // Worked example for -12.5 with 'N'/'S': 45000 s gives 12 degrees, remainder 1800 gives 30
        // minutes and 0 seconds, printed as 12°S 30' 00".
        int degrees = val / 3600;
        int remainder = val % 3600;
        int minutes = remainder / 60;
        int seconds = remainder % 60;

        char suffix = (isNegative) ? negChar : posChar;
        return String.format("%d°%c %02d' %02d\"", degrees, suffix, minutes, seconds);
    }

    public static final String safeToString(Continuation obj) {
        // Objects that provide their own representation skip the identity-hash format.
        if (obj instanceof CustomToString) {
            return ((CustomToString)obj).toString();
        }
        Object str;
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(obj);
            sb.append('@');
            sb.append(identityHexString(obj));
            str = sb.toString();
        } catch (Throwable th) {
            // If rendering the object throws, the throwable is stored through
            // AngleInfo.createFailure instead of being rethrown.
            str = AngleInfo.createFailure(th);
        }
        // When NullChecks reports an exception in the result, the fallback uses only the class
        // name and identity hash and does not call the object's toString again.
        if (NullChecks.exceptionOrNull(str) != null) {
            str = obj.getClass().getName() + '@' + identityHexString(obj);
        }
        return (String) str;
    }

    public static final String identityHexString(Object obj) {
        // System.identityHashCode ignores any overridden hashCode, so two equal objects still
        // print different suffixes.
        return Integer.toHexString(System.identityHashCode(obj));
    }


    public static final void checkParallelism(int parallelism) {
        // Zero and every negative value are rejected, so the smallest level accepted is 1.
        if (parallelism < 1) {
            throw new IllegalArgumentException(
                    OrbitMath.concatInt(parallelism, "Expected positive parallelism level, but got ").toString());
        }
    }

    /**
     * Subclasses supply these two instance methods; none of the static helpers here call them.
     */
    public abstract boolean isActive();

    public abstract View inflateView(int viewId);

    public static float whiteLuminance() {
        // Gives Y for L* = 50: (66/116)^3 ≈ 0.18418, times 100 ≈ 18.42.
        return (float) Math.pow((50.0F + 16.0) / 116.0, 3.0) * 100.0F;
    }

    // L* 값을 회색 ARGB 색으로 변환
    public static int lStarToColor(float lStar) {
        // Values below 1 clamp to opaque black and values above 99 clamp to opaque white, skipping
        // the conversion.
        if (lStar < 1.0F) {
            return 0xFF000000;
        }
        if (lStar > 99.0F) {
            return 0xFFFFFFFF;
        }

        float fy = (lStar + 16.0F) / 116.0F;
        float yFinal = lStar > 8.0F ? fy * fy * fy : lStar / 903.2963F;
        float cube = fy * fy * fy;
        // X and Z choose their branch by comparing the cube with the epsilon 0.008856452, not by
        // L*, so their branch can differ from the one Y takes near the threshold.
        boolean cubeAboveEpsilon = cube > 0.008856452F;
        float xFinal = cubeAboveEpsilon ? cube : (fy * 116.0F - 16.0F) / 903.2963F;
        float zFinal = cubeAboveEpsilon ? cube : (fy * 116.0F - 16.0F) / 903.2963F;

        // For L* = 50 this passes about X = 17.51, Y = 18.42 and Z = 20.05 to argbFromXyz.
        int argbColor = ColorConverter.argbFromXyz(xFinal * d65WhitePoint[0],
                yFinal * d65WhitePoint[1], zFinal * d65WhitePoint[2]);
        return argbColor;
    }

    public static float srgbToLinear(int colorValue) {
        float normalizedChannel = colorValue / 255.0f;
        // Channel values up to 10 (10/255 ≈ 0.0392) take the linear segment, so 10 gives about
        // 0.30; 128 takes the power curve, giving ((0.50196 + 0.055) / 1.055)^2.4 ≈ 0.2158, which
        // is about 21.58 after scaling.
        float correctedChannel = (normalizedChannel <= 0.04045f)
                ? (normalizedChannel / 12.92f)
                : (float) Math.pow((normalizedChannel + 0.055f) / 1.055f, 2.4f);
        return correctedChannel * 100.0f;
    }

    public static void checkHashAlgorithm(HashAlgorithm hash) throws GeneralSecurityException {
        // The check goes by enum position, so only the constants at ordinals 2, 3 and 4 pass, and
        // reordering HashAlgorithm changes which hashes are accepted.
        int ordinal = hash.ordinal();
        if (ordinal != 2 && ordinal != 3 && ordinal != 4) {
            throw new GeneralSecurityException(
                    "Unsupported hash: " + hash.name());
        }
    }










    public static int floorToInt(double value) {
        // The cast truncates toward zero and saturates at the int limits, so a negative
        // non-integer ends up one too high: -2.5 casts to -2, which is greater than -2.5, so -3 is
        // returned, while 2.5 gives 2.
        int roundedValue = (int) value;
        return roundedValue > value ? roundedValue - 1 : roundedValue;
    }


    // WebView의 Chromium 지원 라이브러리 프로바이더 팩토리를 리플렉션으로 생성
    public static InvocationHandler getWebViewProviderFactory() throws
            ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {

        ClassLoader loader;
        // From API 28 the platform exposes the WebView provider's class loader directly; earlier
        // versions need the hidden static getFactory, reached through reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            loader = WebView.getWebViewClassLoader();
        } else {
            Object factory;
            try {
                Method m = WebView.class.getDeclaredMethod("getFactory");
                m.setAccessible(true);
                factory = m.invoke(null);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                // Reflection failures in the pre-28 branch are wrapped as unchecked, so the
                // declared checked exceptions can only come from the glue class lookup and
                // invocation below.
                throw new RuntimeException(e);
            }
            loader = factory.getClass().getClassLoader();
        }

        // Loading with initialize set to false resolves the class in the provider's loader without
        // running its static initializers yet.
        Class<?> glue = Class.forName(
                "org.chromium.support_lib_glue.SupportLibReflectionUtil",
                false, loader);

        Method create = glue.getDeclaredMethod("createWebViewProviderFactory");
        // The factory method is static, so it is invoked with a null receiver.
        return (InvocationHandler) create.invoke(null);
    }

    // WAV 파일 헤더(RIFF/RF64 + WAVE) 여부 확인
    public static boolean isWavFile(ByteStreamInput inputReader) throws IOException {
        // 첫 8바이트(청크 ID 4바이트 + 크기 4바이트)를 헤더 파싱용으로 읽음
        ParsableByteArray scratchBuffer = new ParsableByteArray(8);
        BoxHeader frameHeader = BoxHeader.readHeader(inputReader, scratchBuffer);
        if (frameHeader.id != 1380533830) { // "RIFF"
            if (frameHeader.id != 1380333108) { // "RF64"
                return false;
            }
        }
        // 다음 4바이트를 읽어 WAVE 식별자 확인
        inputReader.peekFully(scratchBuffer.data, 0, 4);
        // The position is reset so that readInt reads the 4 bytes just placed at the start of the
        // buffer, not whatever readHeader left behind.
        scratchBuffer.setPosition(0);
        int fileFormatType = scratchBuffer.readInt();
        if (fileFormatType != 1463899717) { // "WAVE"
            // The unexpected identifier is logged as a decimal int.
            ByteUtils.warn("WavHeaderReader", "Unsupported form type: " + fileFormatType);
            return false;
        }
        return true;
    }

    // 지정한 ID의 청크가 나올 때까지 다른 청크를 건너뜀
    public static BoxHeader findWavChunk(int targetChunkId, ByteStreamInput inputReader, ParsableByteArray scratchBuffer) throws IOException {
        BoxHeader subChunkHeader = BoxHeader.readHeader(inputReader, scratchBuffer);
        while (subChunkHeader.id != targetChunkId) {
            // The digit count of the decimal id only sizes the StringBuilder capacity for the log
            // and error messages.
            int idLength = String.valueOf(subChunkHeader.id).length();
            LoggerHelper.appendAndWarn(new StringBuilder(idLength + 28), "Ignoring unknown WAV chunk: ", subChunkHeader.id, "WavHeaderReader");
            // 현재 서브 청크의 크기 계산 (짝수 바이트 정렬 및 2GB 초과 청크 예외 처리)
            long jumpSize = 8L + subChunkHeader.size;
            // Chunks are padded to an even length, so an odd size takes one extra byte: a chunk of
            // size 13 skips 8 + 13 + 1 = 22 bytes.
            long actualSkip = (subChunkHeader.size & 1L) != 0 ? 9L + subChunkHeader.size : jumpSize;
            // skipFully takes an int, so any skip above Integer.MAX_VALUE fails as an unsupported
            // container feature instead of overflowing in the cast.
            if (actualSkip > 2147483647L) {
                throw ParseErrors.unsupportedContainerFeature(new StringBuilder(idLength + 40)
                        .append("Chunk is too large (~2GB+) to skip; id: ").append(subChunkHeader.id).toString());
            }
            int chunkSkipBytes = (int) actualSkip;
            // 해당 서브 청크 크기만큼 건너뜀
            inputReader.skipFully(chunkSkipBytes);
            // 다음 서브 청크 헤더 읽기
            subChunkHeader = BoxHeader.readHeader(inputReader, scratchBuffer);
        }
        return subChunkHeader;
    }

    public static void logDebug(String logMessage) {
        // The flag value is cast to Boolean, so the flag must hold a Boolean; when it is false the
        // message is dropped.
        if (((Boolean) AdsFlags.debugLogEnabled.get()).booleanValue()) {
            zzo.zzd(logMessage);
        }
    }

    public static boolean isFiniteNormal(double value) {
        // getExponent returns 1024 only for NaN and the infinities, so those are rejected, while
        // zero and subnormals return -1023 and still pass.
        return Math.getExponent(value) <= 1023;
    }

    public static String resolveVideoMimeType(ArrayList<MediaSample> sampleList) {
        boolean hasAudio = false;
        String imageMimeType = null;
        // 각 스트림의 타입 확인
        for (MediaSample sample : sampleList) {
            String mimeType = sample.track.format.sampleMimeType;
            if (MimeTypes.isVideo(mimeType)) {
                return "video/mp4"; // 비디오 스트림이 있으면 우선 결정
            }
            if (MimeTypes.isAudio(mimeType)) {
                hasAudio = true;
            } else if (MimeTypes.isImage(mimeType)) {
                // HEIC maps to image/heif and AVIF stays as is; other image types leave the
                // earlier value, and a later HEIC or AVIF sample overwrites an earlier one.
                if (Objects.equals(mimeType, "image/heic")) {
                    imageMimeType = "image/heif";
                } else if (Objects.equals(mimeType, "image/avif")) {
                    imageMimeType = "image/avif";
                }
            }
        }

        if (hasAudio) {
            return "audio/mp4";
        }
        if (imageMimeType != null) {
            return imageMimeType;
        }
        return "application/mp4";
    }

    public static void checkRsaModulusSize(int modulusSizeBits) throws GeneralSecurityException {
        // Outside FIPS mode any size from 2048 up passes, e.g. 4096; in FIPS mode only exactly
        // 2048 or 3072 passes.
        if (modulusSizeBits < 2048) {
            throw new GeneralSecurityException(String.format("Modulus size is %d; only modulus size >= 2048-bit is supported", modulusSizeBits));
        }
        if (FipsMode.isEnabled() && modulusSizeBits != 2048 && modulusSizeBits != 3072) {
            throw new GeneralSecurityException(String.format("Modulus size is %d; only modulus size of 2048- or 3072-bit is supported in FIPS mode.", modulusSizeBits));
        }
    }


    // 정규화된 double의 가수(숨은 비트 포함), 비정규 수는 두 배
    public static long getSignificand(double d) {
        CommonUtils.checkArgumentMessage("not a normal value", isFiniteNormal(d));
        int exponent = Math.getExponent(d);
        // Keeps the low 52 stored fraction bits; the exponent and sign are dropped.
        long bits = Double.doubleToRawLongBits(d) & 0xfffffffffffffL;
        if (exponent == -1023) {
            // Zero and subnormals have no hidden bit, so the fraction is doubled (shifted left by
            // one) instead.
            return bits + bits;
        }
        // Sets the implicit leading bit 2^52, so 1.0 (fraction 0) returns 4503599627370496.
        return bits | 0x10000000000000L;
    }

    public static void checkAesKeySize(int sizeInBytes) throws InvalidAlgorithmParameterException {
        // Sizes are in bytes; 24 is rejected, and the message reports it in bits as 192.
        if (sizeInBytes != 16 && sizeInBytes != 32) {
            String message = String.format("invalid key size %d; only 128-bit and 256-bit AES keys are supported",
                    Integer.valueOf(sizeInBytes * 8));
            throw new InvalidAlgorithmParameterException(message);
        }
    }

    public static void checkPublicExponent(BigInteger exponent) throws GeneralSecurityException {
        // The odd test runs first, so 65536 fails as even; 3 passes it but fails the size test,
        // and 65537 passes both.
        if (!exponent.testBit(0)) {
            throw new GeneralSecurityException("Public exponent must be odd.");
        }
        if (exponent.compareTo(BigInteger.valueOf(65536L)) <= 0) {
            throw new GeneralSecurityException("Public exponent must be greater than 65536.");
        }
    }

    // 시스템 앱의 이모지 폰트 프로바이더를 찾아 설정을 만듦, 없으면 null
    public static EmojiFontConfig createEmojiConfig(Context context) {
        // The API 28 helper and the older helper differ in how getSignatures reads the package's
        // signing certificates.
        PlatformHelper helper = Build.VERSION.SDK_INT >= 28 ? new PlatformHelperApi28() : new PlatformHelper();
        PackageManager packageManager = context.getPackageManager();
        Checks.checkNotNull("Package manager required to locate emoji font provider", packageManager);
        Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        ProviderInfo providerInfo = null;
        // The first matching provider whose app carries FLAG_SYSTEM is chosen; providers without
        // ProviderInfo or from non-system apps are skipped.
        for (ResolveInfo resolveInfo : packageManager.queryIntentContentProviders(intent, 0)) {
            ProviderInfo info = resolveInfo.providerInfo;
            if (info == null) {
                continue;
            }
            ApplicationInfo applicationInfo = info.applicationInfo;
            if (applicationInfo != null && (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
                providerInfo = info;
                break;
            }
        }
        FontRequestInfo request;
        if (providerInfo != null) {
            try {
                String authority = providerInfo.authority;
                String packageName = providerInfo.packageName;
                Signature[] signatures = helper.getSignatures(packageManager, packageName);
                ArrayList<byte[]> certificates = new ArrayList<>();
                for (Signature signature : signatures) {
                    certificates.add(signature.toByteArray());
                }
                // All of the package's signatures form a single certificate set, which the font
                // request then matches against.
                List<List<byte[]>> certificateSets = Collections.singletonList(certificates);
                request = new FontRequestInfo(authority, packageName, "emojicompat-emoji-font", certificateSets, null, null);
            } catch (PackageManager.NameNotFoundException e) {
                // A package that vanishes between the query and the signature lookup is logged,
                // and the method returns null instead of throwing.
                Log.wtf("emoji2.text.DefaultEmojiConfig", e);
                request = null;
            }
        } else {
            request = null;
        }
        // The method returns null both when no system provider was found and when its signatures
        // could not be read.
        return request != null ? new EmojiFontConfig(new EmojiFontLoader(context, request)) : null;
    }

    // PRAGMA로 테이블의 컬럼, 외래 키, 인덱스 정보를 읽음
    public static TableInfo readTableInfo(SqliteConnection connection, String tableName) {
        ArgChecks.checkNotNull("connection", connection);
        SqliteStatement columnStatement = connection.prepare("PRAGMA table_info(`" + tableName + "`)");
        Map columns;
        try {
            // The first step already reads row one, so the do-while handles that row before
            // stepping again; a table with no rows gives the empty map.
            if (!columnStatement.step()) {
                columns = EmptyMap.INSTANCE;
            } else {
                int nameIndex = StatementUtils.columnIndexOf(columnStatement, "name");
                int typeIndex = StatementUtils.columnIndexOf(columnStatement, "type");
                int notNullIndex = StatementUtils.columnIndexOf(columnStatement, "notnull");
                int pkIndex = StatementUtils.columnIndexOf(columnStatement, "pk");
                int defaultIndex = StatementUtils.columnIndexOf(columnStatement, "dflt_value");
                MapBuilder builder = new MapBuilder();
                do {
                    String name = columnStatement.getText(nameIndex);
                    String type = columnStatement.getText(typeIndex);
                    boolean notNull = columnStatement.getLong(notNullIndex) != 0L;
                    int primaryKeyPosition = (int) columnStatement.getLong(pkIndex);
                    String defaultValue = columnStatement.isNull(defaultIndex) ? null : columnStatement.getText(defaultIndex);
                    builder.put(name, new ColumnInfo(primaryKeyPosition, 2, name, type, defaultValue, notNull));
                } while (columnStatement.step());
                columns = builder.build();
            }
        } catch (Throwable e) {
            // Each statement is closed on both the failure path (with the cause passed along, then
            // rethrown) and the success path below, so none is left open.
            ByteUtils.closeFinally(columnStatement, e);
            throw e;
        }
        ByteUtils.closeFinally(columnStatement, null);

        SqliteStatement foreignKeyStatement = connection.prepare("PRAGMA foreign_key_list(`" + tableName + "`)");
        SetBuilder foreignKeys;
        try {
            int idIndex = StatementUtils.columnIndexOf(foreignKeyStatement, "id");
            int seqIndex = StatementUtils.columnIndexOf(foreignKeyStatement, "seq");
            int tableIndex = StatementUtils.columnIndexOf(foreignKeyStatement, "table");
            int onDeleteIndex = StatementUtils.columnIndexOf(foreignKeyStatement, "on_delete");
            int onUpdateIndex = StatementUtils.columnIndexOf(foreignKeyStatement, "on_update");
            // readForeignKeyColumns reads through the statement to collect every column pair, so
            // the statement is reset before the second pass over the same rows.
            Iterable columnPairs = SchemaReader.readForeignKeyColumns(foreignKeyStatement);
            foreignKeyStatement.reset();
            SetBuilder builder = new SetBuilder();
            while (foreignKeyStatement.step()) {
                // Each foreign key has one row per column; only the row with seq 0 is used, so
                // each key id is built once, and its columns come from the pairs gathered above.
                if (foreignKeyStatement.getLong(seqIndex) != 0L) {
                    continue;
                }
                int id = (int) foreignKeyStatement.getLong(idIndex);
                ArrayList fromColumns = new ArrayList<>();
                ArrayList toColumns = new ArrayList<>();
                ArrayList matching = new ArrayList<>();
                for (Object item : columnPairs) {
                    if (((ForeignKeyColumn) item).id == id) {
                        matching.add(item);
                    }
                }
                int size = matching.size();
                for (int index = 0; index < size; index++) {
                    ForeignKeyColumn column = (ForeignKeyColumn) matching.get(index);
                    fromColumns.add(column.from);
                    toColumns.add(column.to);
                }
                builder.add(new ForeignKeyInfo(foreignKeyStatement.getText(tableIndex),
                        foreignKeyStatement.getText(onDeleteIndex), foreignKeyStatement.getText(onUpdateIndex),
                        fromColumns, toColumns));
            }
            foreignKeys = CommonUtils.nonEmptyOrEmpty(builder);
        } catch (Throwable e) {
            ByteUtils.closeFinally(foreignKeyStatement, e);
            throw e;
        }
        ByteUtils.closeFinally(foreignKeyStatement, null);

        SqliteStatement indexStatement = connection.prepare("PRAGMA index_list(`" + tableName + "`)");
        SetBuilder indices;
        try {
            int nameIndex = StatementUtils.columnIndexOf(indexStatement, "name");
            int originIndex = StatementUtils.columnIndexOf(indexStatement, "origin");
            int uniqueIndex = StatementUtils.columnIndexOf(indexStatement, "unique");
            if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                indices = null;
            } else {
                SetBuilder builder = new SetBuilder();
                boolean complete = true;
                while (indexStatement.step()) {
                    // Only indexes with origin "c" are read; other origins are skipped.
                    if (!"c".equals(indexStatement.getText(originIndex))) {
                        continue;
                    }
                    IndexInfo index = SchemaReader.readIndex(connection, indexStatement.getText(nameIndex),
                            indexStatement.getLong(uniqueIndex) == 1L);
                    if (index == null) {
                        complete = false;
                        break;
                    }
                    builder.add(index);
                }
                // 인덱스 하나라도 읽지 못하면 인덱스 정보 전체를 null로 둠
                indices = complete ? CommonUtils.nonEmptyOrEmpty(builder) : null;
            }
        } catch (Throwable e) {
            ByteUtils.closeFinally(indexStatement, e);
            throw e;
        }
        ByteUtils.closeFinally(indexStatement, null);
        return new TableInfo(tableName, columns, foreignKeys, indices);
    }

    /**
     * 문자열 앞에 이미지를 붙인 텍스트
     */
    public static CharSequence buildLeadingDrawableText(Drawable drawable, String text) {
        if (drawable != null) {
            // The two leading spaces give the image slot at index 0 and a gap at index 1 before
            // the text.
            SpannableStringBuilder sb = new SpannableStringBuilder(Geometry.concat("  ", text));
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            sb.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The height span runs from index 1 to the end, covering the gap and the text: for
            // "abc" it covers 1 to 5.
            sb.setSpan(new ImageHeightSpan(drawable.getIntrinsicHeight()), 1, text.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return sb;
        }
        return text;
    }
}
