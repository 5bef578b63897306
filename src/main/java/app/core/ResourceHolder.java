package app.core;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.Xml;
import android.widget.ImageView;

import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.zzt;

import java.io.IOException;
import java.lang.reflect.Array;
import java.nio.ByteOrder;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ResourceHolder implements SeekMap, Transformable, ResultCallback3 {
    public static final TypedComparator BYTE_ARRAY_COMPARATOR = new TypedComparator(18);
    public int kind;
    public Object data;
    public Object extra;
    public int count;

    public ResourceHolder(char c, int i) {
        kind = i;
    }

    public static ResourceHolder createFromXml(Resources r, int id, Resources.Theme t) throws IOException, XmlPullParserException {
        XmlPullParser parser = r.getXml(id);
        AttributeSet attrs = Xml.asAttributeSet(parser);
        int type;
        while ((type=parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
            // Empty loop
        }
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }
        String name = parser.getName();
        switch (name) {
            case "selector": {
                ColorStateList sState = ColorStateListFactory.loadColorStateList(r, parser, attrs, t);
                return new ResourceHolder(sState.getDefaultColor(), 2, null, sState);
            }
            case "gradient":
                return createColorAndDrawableInternal(r, t, parser, attrs);
            default:
                throw new XmlPullParserException(parser.getPositionDescription() + ": unsupported complex color tag " + name);
        }
    }

    private static ResourceHolder createColorAndDrawableInternal(Resources r, Resources.Theme t, XmlPullParser xmlParser, AttributeSet attrs) throws IOException, XmlPullParserException {
        Shader shader = null;
        String gradientTag = xmlParser.getName();
        if (!gradientTag.equals("gradient")) {
            throw new XmlPullParserException(xmlParser.getPositionDescription() + ": invalid gradient color tag " + gradientTag);
        }
        TypedArray mA = AttributeArrayLoader.obtainAttributes(r, t, attrs, GradientStyleables.GRADIENT);
        float gradientX0 = xmlParser.getAttributeValue("http://schemas.android.com/apk/res/android","startX") != null ? mA.getFloat(8, 0.0f): 0.0f;
        float gradientY0 = xmlParser.getAttributeValue("http://schemas.android.com/apk/res/android","startY") != null ? mA.getFloat(9, 0.0f): 0.0f;
        float gradientX1 = xmlParser.getAttributeValue("http://schemas.android.com/apk/res/android","endX") != null ? mA.getFloat(10, 0.0f): 0.0f;
        float gradientY1 = xmlParser.getAttributeValue("http://schemas.android.com/apk/res/android","endY") != null ? mA.getFloat(11, 0.0f): 0.0f;
        float gradientX2 = xmlParser.getAttributeValue("http://schemas.android.com/apk/res/android","centerX") != null ? mA.getFloat(3, 0.0f): 0.0f;
        float gradientY2 = xmlParser.getAttributeValue("http://schemas.android.com/apk/res/android","centerY") != null ? mA.getFloat(4, 0.0f): 0.0f;
        int gradientType = xmlParser.getAttributeValue("http://schemas.android.com/apk/res/android","type") != null ? mA.getInt(2, 0): 0;
        int startColor = xmlParser.getAttributeValue("http://schemas.android.com/apk/res/android","startColor") != null ? mA.getColor(0, 0) : 0;
        boolean hasCenterColor = xmlParser.getAttributeValue("http://schemas.android.com/apk/res/android","centerColor") != null;
        int centerColor = xmlParser.getAttributeValue("http://schemas.android.com/apk/res/android","centerColor") != null ? mA.getColor(7, 0) : 0;
        int endColor = xmlParser.getAttributeValue("http://schemas.android.com/apk/res/android","endColor") != null ? mA.getColor(1, 0): 0;
        int tileMode = xmlParser.getAttributeValue("http://schemas.android.com/apk/res/android","tileMode") != null ? mA.getInt(6, 0): 0;
        float gradientRadius = xmlParser.getAttributeValue("http://schemas.android.com/apk/res/android","gradientRadius") != null ? mA.getFloat(5, 0.0f): 0.0f;
        mA.recycle();
        Shader.TileMode tileMode2 = Shader.TileMode.CLAMP;
        switch (tileMode) {
            case 1:
                tileMode2 = Shader.TileMode.REPEAT;
                break;
            case 2:
                tileMode2 = Shader.TileMode.MIRROR;
                break;
        }
        PersistentValue gradientColorSpec = null;
        int innerDepth = xmlParser.getDepth() + 1;
        ArrayList<Float> xmlOffsets = new ArrayList<>(20);
        ArrayList<Integer> xmlColors = new ArrayList<>(20);
        while (true) {
            int type = xmlParser.next();
            int depth = xmlParser.getDepth();
            if (type==XmlPullParser.END_DOCUMENT || (depth < innerDepth && type == XmlPullParser.END_TAG)) {
                break;
            }
            if (type==XmlPullParser.START_TAG && depth <= innerDepth && xmlParser.getName().equals("item")) {
                TypedArray a = AttributeArrayLoader.obtainAttributes(r, t, attrs, GradientStyleables.ITEM);
                boolean gotColor = a.hasValue(0);
                boolean gotOffset = a.hasValue(1);
                if (gotColor && gotOffset) {
                    int color = a.getColor(0, 0);
                    float offset = a.getFloat(1, 0.0f);
                    a.recycle();
                    xmlColors.add(color);
                    xmlOffsets.add(offset);
                } else {
                    throw new XmlPullParserException(xmlParser.getPositionDescription() + ": <item> tag requires a 'color' attribute and a 'offset' attribute!");
                }
            }
        }
        if (xmlColors.size() > 0) {
            gradientColorSpec = new PersistentValue(xmlColors, xmlOffsets);
        }
        if (gradientColorSpec == null) {
            gradientColorSpec = hasCenterColor ? new PersistentValue(startColor, centerColor, endColor) : new PersistentValue(startColor, endColor);
        }
        switch (gradientType) {
            default:
                shader = new LinearGradient(gradientX0, gradientY0, gradientX1, gradientY1, (int[]) gradientColorSpec.colors, (float[]) gradientColorSpec.positions, tileMode2);
                break;
            case 1:
                if (gradientRadius <= 0.0f) {
                    throw new XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type");
                }
                shader = new RadialGradient(gradientX2, gradientY2, gradientRadius, (int[]) gradientColorSpec.colors, (float[]) gradientColorSpec.positions, tileMode2);
                break;
            case 2:
                shader = new SweepGradient(gradientX2, gradientY2, (int[]) gradientColorSpec.colors, (float[]) gradientColorSpec.positions);
                break;
        }
        return new ResourceHolder(0, 2, shader, null);
    }

    public static ResourceHolder ofBoolean(String name, boolean value) {
        Boolean v = value;
        return new ResourceHolder('\u0001', '\u000b', name, v);
    }

    public static ResourceHolder ofLong(String name, long value) {
        Long v = value;
        return new ResourceHolder('\u0002', '\u000b', name, v);
    }

    private final void release() {
    }

    @Override
    public SeekResult seek(ByteStreamInput s, long t) throws IOException {
        switch (kind) {
            default:
                long startPosition = s.getLength();
                long bytesToSearch = Math.min(112800L, s.getBufferSize() - startPosition);
                ParsableByteArray pByteArr = (ParsableByteArray) this.extra;
                pByteArr.reset((int) bytesToSearch);
                s.peekFully(pByteArr.buffer, 0, (int) bytesToSearch);
                int limit = pByteArr.limit;
                long lastPacketEnd = -1L;
                long lastPcrTime = -9223372036854775807L;
                long lastPcrPosition = -1L;
                int syncIndex;
                while (pByteArr.bytesLeft() >= 188) {
                    byte[] packetBuffer = pByteArr.buffer;
                    for (syncIndex = pByteArr.position; syncIndex < limit && packetBuffer[syncIndex] != 71; syncIndex++);
                    int packetEnd = syncIndex + 188;
                    if (packetEnd > limit) {
                        break;
                    }
                    long pcrValue = EphemerisProvider.readPcr(pByteArr, syncIndex, count);
                    if (pcrValue != -9223372036854775807L) {
                        long pcrTime = ((TimestampAdjuster) this.data).adjustTimestamp(pcrValue);
                        if (pcrTime > t) {
                            return lastPcrTime == -9223372036854775807L ? new SeekResult(-1, pcrTime, startPosition) : new SeekResult(0, -9223372036854775807L, startPosition + lastPcrPosition);
                        }
                        lastPcrTime = pcrTime;
                        lastPcrPosition = syncIndex;
                        if (100000L + lastPcrTime > t) {
                            return new SeekResult(0, -9223372036854775807L, startPosition + lastPcrPosition);
                        }
                    }
                    pByteArr.setPosition(packetEnd);
                    lastPacketEnd = packetEnd;
                }
                if (lastPcrTime != -9223372036854775807L) {
                    return new SeekResult(-2, lastPcrTime, startPosition + lastPacketEnd);
                }
                break;
            case 5:
                long inputPosition = s.getLength();
                long firstSample = findSyncPosition(s);
                long firstPeek = s.getPeekPosition();
                s.skip(Math.max(6, ((SyncInfo) this.data).sampleSize));
                long secondSample = findSyncPosition(s);
                long secondPeek = s.getPeekPosition();
                return firstSample <= t && secondSample > t ? new SeekResult(0, -9223372036854775807L, firstPeek) : (secondSample <= t ? new SeekResult(-2, secondSample, secondPeek) : new SeekResult(-1, firstSample, inputPosition));
        }
        return SeekResult.UNSET;
    }

    @Override
    public void onResult(Object obj) {
        ResultCollector collector = (ResultCollector) obj;
        int flagValue = GlobalFlags.flagValue;
        collector.collect(this.count, (ValuePair) this.data, (ValuePair) this.extra);
    }

    //decrypt
    public ByteString2 copyDecrypted(ByteString2 tiContentsBs, int bTempArrIdx, int tLen) {
        if (bTempArrIdx < 0 || bTempArrIdx > tLen || tLen > tiContentsBs.bytes.length) {
            throw new IndexOutOfBoundsException();
        }

        ByteString2 decData;
        byte[] barr = new byte[tLen - bTempArrIdx];
        for (int ti=bTempArrIdx, bi=0;ti<tLen;ti++, bi++) {
            barr[bi] = decryptByte(tiContentsBs, ti);
        }
        decData = ByteString2.copyFrom(barr);// new immutable string with same data
        return decData;
    }

    public void applyImageTint() {
        ImageView element = (ImageView) this.data;
        Drawable drawable = element.getDrawable();
        if (drawable != null) {
            DrawableCompat.mutate(drawable);
        }
        if (drawable != null && (TintList) this.extra != null) {
            DrawableTinter.applyTint(drawable, (TintList) this.extra, element.getDrawableState());
        }
    }

    public int getFlags() {
        switch (this.count) {
            case 2:
                return 2048;
            case 3:
                return 512;
            default:
                return 0;
        }
    }

    public boolean isTintStateful() {
        if ((Shader) data == null) {
            ColorStateList tintList = (ColorStateList) this.extra;
            if (tintList != null && tintList.isStateful()) {
                return true;
            }
        }
        return false;
    }

    // 복호화 알고리즘 - 주어진 인덱스의 원본에 대한 복호화된 byte
    public byte decryptByte(ByteString2 oribs, int ti) {
        byte[] blocks1 = (byte[]) this.data;
        int shiftKey = 2033018190 % 70061690;
        int modPartA = (~1264448664 & 0xdd010d8 | 0x4349ac87) + (0x4b5df498 & 0x1c90115b | 0x334ead87) - 1823332376;
        int modPartB = 1761855727 % 1384724137;
        int shiftPartA = (~1661299468 & 0x249082a8 | 0x783ef3af) + (0x63056b0c & 0x6800000 | 0x7b796d35) - -441392543;
        int shiftPartB = 1694830070 % 1383960411;

        int tiContentsIndValBlock = ti >>> ((~143154913 & 0x3b285280 | 0x1a31be66) + (0x8885ee1 & 0x61084082 | 0x4846107f) - -2089988634 ^ shiftKey); // >>> (block index)
        if (tiContentsIndValBlock != count) {
            CipherKey secretKey = (CipherKey) this.extra;
            secretKey.update(tiContentsIndValBlock, blocks1);
            count = tiContentsIndValBlock;
        }

        int ni = shiftPartA ^ shiftPartB;
        int mi = modPartA ^ modPartB;
        int tiContentsValBlockVal = (oribs.byteAt(ti) ^ blocks1[ti % mi]) << ni >> ni;
        return (byte) tiContentsValBlockVal;
    }

    @Override
    public Transformable duplicate() {
        return new ResourceHolder((CipherKey) this.extra);
    }

    public void loadImageAttributes(AttributeSet obj, int i) {
        ImageView view = (ImageView) this.data;
        ServiceBundle obtainStyledAttributes = ServiceBundle.obtainStyledAttributes(view.getContext(), obj, ImageViewStyleables.IMAGE_VIEW, i);
        TypedArray typedArray = (TypedArray) obtainStyledAttributes.array;
        ImageViewCompatHelper.recordStyleable(view, view.getContext(), ImageViewStyleables.IMAGE_VIEW, obj, (TypedArray) obtainStyledAttributes.array, i, 0);
        try {
            Drawable drawable = view.getDrawable();
            int resourceId;
            if (drawable == null && (resourceId = typedArray.getResourceId(1, -1)) != -1 && (drawable = EphemerisProvider.loadDrawable(view.getContext(), resourceId)) != null) {
                view.setImageDrawable(drawable);
            }
            if (drawable != null) {
                DrawableCompat.mutate(drawable);
            }
            if (typedArray.hasValue(2)) {
                view.setImageTintList(obtainStyledAttributes.getColorStateList(2));
            }
            if (typedArray.hasValue(3)) {
                view.setImageTintMode(DrawableCompat.parseTintMode(typedArray.getInt(3, -1), null));
            }
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    @Override
    public void resetBuffer() {
        switch (kind) {
            case 5:
                break;
            default:
                byte[] zeros = Constants2.PADDING;
                int length = zeros.length;
                ((ParsableByteArray) extra).writeBytes(0, zeros);
                break;
        }
    }

    public Object getFloorValue(int k) {
        SparseArray sparseData = (SparseArray) data;
        if (count == -1) {
            count = 0;
        }
        while (count > 0 && k < sparseData.keyAt(count)) {
            count--;
        }
        while (count < sparseData.size() - 1 && k >= sparseData.keyAt(count + 1)) {
            count++;
        }
        return sparseData.valueAt(count);
    }

    public synchronized void runTask() {
        PoolTask mbrRegTask = new PoolTask(11, this);
        ((ExecutorService) ((RouteGraph) this.extra).executor).execute(mbrRegTask);
    }

    public void put(Object k, Object v) {
        int needed = count + 1;
        Object[] entries = (Object[]) this.data;
        if ((needed << 1) > entries.length) {
            this.data = Arrays.copyOf(entries, ArrayGrowth.newCapacity(entries.length, needed << 1));
        }
        AppUtils.checkEntry(k, v);
        Object[] current = (Object[]) this.data;
        int size = this.count;
        int slot = size << 1;
        current[slot] = k;
        current[slot + 1] = v;
        this.count = size + 1;
    }

    public synchronized byte[] getBuffer(int length) {
        int index = 0;
        ArrayList sizeSorted;
        while (true) {
            sizeSorted = (ArrayList) this.extra;
            if (index < sizeSorted.size()) {
                byte[] value = (byte[]) sizeSorted.get(index);
                if (value.length >= length) {
                    this.count -= value.length;
                    sizeSorted.remove(index);
                    ((ArrayList) this.data).remove(value);
                    return value;
                }
                ++index;
            } else {
                return new byte[length];
            }
        }
    }

    public void putAll(Set entries) {
        if (DefaultValues.hasElements(entries)) {
            int needed = this.count + entries.size();
            Object[] current = (Object[]) this.data;
            if ((needed << 1) > current.length) {
                this.data = Arrays.copyOf(current, ArrayGrowth.newCapacity(current.length, needed << 1));
            }
        }

        for (Map.Entry entry : (Set<Map.Entry>) entries) {
            this.put(entry.getKey(), entry.getValue());
        }
    }

    public void removeDuplicate(QueueItem item) {
        synchronized (this.data) {
            Iterator iterator = ((LinkedList<QueueItem>)this.extra).iterator();

            while (true) {
                if (!iterator.hasNext()) {
                    return;
                }

                Object other = iterator.next();
                if (!zzt.zzh()
                        .i()
                        .zzc()) {
                    if (!item.equals(((QueueItem)other)) && ((QueueItem)other).primaryKey.equals(item.primaryKey)) {
                        iterator.remove();
                        return;
                    }

                }
                else if (!zzt.zzh()
                        .i()
                        .zze() && !item.equals(((QueueItem)other)) && ((QueueItem)other).secondaryKey.equals(item.secondaryKey)) {
                    break;
                }
            }

            iterator.remove();
        }
    }

    public synchronized void offerBuffer(byte[] buffer) {
        if (buffer != null && buffer.length <= 4096) {
            ((ArrayList)this.data).add(buffer);
            ArrayList sizeSorted = (ArrayList)this.extra;
            int insertIndex = Collections.binarySearch(sizeSorted, buffer, BYTE_ARRAY_COMPARATOR);
            sizeSorted.add((insertIndex < 0 ? -insertIndex - 1 : insertIndex), buffer);
            this.count += buffer.length;
            trimPool();
        }
    }

    /* Scans forward from the peek position for the next frame header that validates. */
    public long findSyncPosition(ByteStreamInput input) throws IOException {
        PositionHolder holder = (PositionHolder) this.extra;
        SyncInfo syncInfo = (SyncInfo) this.data;
        while (input.getPeekPosition() < input.getBufferSize() + -6L) {
            int syncCode = this.count;
            long framePosition = input.getPeekPosition();
            ParsableByteArray header = new ParsableByteArray(17);
            int bytesRead = 0;
            input.peekFully(header.buffer, 0, 2);
            if (header.readInt(0, ByteOrder.BIG_ENDIAN) == syncCode) {
                byte[] headerBytes = header.buffer;
                int readCount;
                for (; bytesRead < 15; bytesRead += readCount) {
                    readCount = input.peek(headerBytes, 2 + bytesRead, 15 - bytesRead);
                    if (readCount == -1) {
                        break;
                    }
                }
                bytesRead += 2;
                header.setLimit(bytesRead);
                input.resetPeekPosition();
                input.skip(((int) (framePosition - input.getLength())));
                if (Utils.isValidFlacHeader(header, syncInfo, syncCode, holder)) {
                    break;
                }
            } else {
                input.resetPeekPosition();
                input.skip(((int) (framePosition - input.getLength())));
            }
            input.skip(1);
        }
        if (input.getPeekPosition() >= input.getBufferSize() + -6L) {
            input.skip(((int)(input.getBufferSize() - input.getPeekPosition())));
            return syncInfo.position;
        } else {
            return holder.position;
        }
    }

    public ArrayResult build() {
        return buildResult(true);
    }

    public synchronized void trimPool() {
        while (this.count > 4096) {
            Object value0 = ((ArrayList)this.data).remove(0);
            ((ArrayList)this.extra).remove(value0);
            this.count -= ((byte[]) value0).length;
        }
    }

    public void enqueue(QueueItem queueItem) {
        synchronized (data) {
            LinkedList queue = (LinkedList) extra;
            if (queue.size() >= 10) {
                String valueOf = String.valueOf(queue.size());
                zzo.zzd(new StringBuilder(valueOf.length() + 30).append("Queue is full, current size = ").append(valueOf).toString());
                queue.remove(0);
            }
            int i = count;
            count = i + 1;
            queueItem.sequence = i;
            queueItem.schedule();
            queue.add(queueItem);
        }
    }

    public Object readPreference() {
        String tKey = (String) data;
        Object tDefVal = extra;
        PreferenceWrapper sharedPrefContWrapper = (PreferenceWrapper) PrefsContext.currentHolder.get();
        if (sharedPrefContWrapper == null) {
            if (PrefsContext.strictHolder.get() != null) {
                throw new ClassCastException();
            }
            return tDefVal; // default val returned
        }
        SharedPreferences sharedPref = sharedPrefContWrapper.preferences;
        switch (this.count - 1) {
            case 0: {
                boolean tDefBool = (Boolean) tDefVal;
                try {
                    return sharedPref.getBoolean(tKey, tDefBool);
                } catch (ClassCastException expr) {
                    return Boolean.valueOf(sharedPref.getString(tKey, String.valueOf(tDefBool)));
                }
            }
            case 1: {
                long tDefVal2 = (Long) tDefVal;
                try {
                    return sharedPref.getLong(tKey, tDefVal2);
                } catch (ClassCastException expr) {
                    return (long) sharedPref.getInt(tKey, (int) tDefVal2);
                }
            }
            case 2: {
                double tDefDouble = (Double) tDefVal;
                try {
                    return (double) sharedPref.getFloat(tKey, (float) tDefDouble);
                } catch (ClassCastException expr) {
                    return Double.valueOf(sharedPref.getString(tKey, String.valueOf(tDefDouble)));
                }
            }
            default:
                return sharedPref.getString(tKey, (String) tDefVal);
        }
    }

    public ArrayResult buildResult(boolean checkConflict) { // boolean - if need to check conflicting keys
        if (checkConflict) {
            KeyValueTriple conflictPair = (KeyValueTriple) this.extra;
            if (conflictPair != null) {
                throw conflictPair.duplicateKeyException();
            }
        }
        ArrayResult resultBuffer = ArrayResult.create(count,(Object[]) data,this);
        if (checkConflict) {
            KeyValueTriple conflictPair = (KeyValueTriple)extra;
            if (conflictPair != null) {
                throw conflictPair.duplicateKeyException();
            }
        }
        return resultBuffer;
    }

    public ResourceHolder(int size) {
        kind = 15;
        data = new Object[size*2];
        count = 0;
    }

    public ResourceHolder(byte b, int aid) {
        kind = aid;
        switch (kind) {
            case 9:
                data = new Object();
                extra = new LinkedList();
                return;
            case 15:
                data = new Object[4*2];
                count = 0;
                return;
            case 17:
                data = new SparseArray();
                extra = SparseDefaults.INSTANCE;
                count = -1;
                return;
            default:
                data = new ArrayList();
                extra = new ArrayList(64);
                count = 0;
        }
    }

    public ResourceHolder(Matrix n, Matrix bmatrix) throws Exception {
        this.kind = 4;
        double[][] bu = (double[][]) n.values;
        int bc = n.cols;
        int br = n.rows;
        this.extra = bmatrix;
        int b1c = ((Matrix) this.extra).cols;
        if (((Matrix) this.extra).rows != 1 || br != b1c || bc != b1c) {
            throw new MatrixException();
        }
        this.count = b1c;
        this.data = new ArrayList<>(b1c);
        if (br != bc) {
            throw new MatrixException();
        }
        else {
            double det = Matrix.determinant(bu);
            if (Math.abs(det) < 1.0E-15) {
                throw new Exception("not soluble!");
            } else {
                for (int i = 0; i < this.count; ++i) {
                    ArrayList nbu = (ArrayList) this.data;
                    int size = this.count;
                    double[][] bua = (double[][]) Array.newInstance(Double.TYPE, size, size);
                    double[][] num1 = (double[][]) ((Matrix) this.extra).values;
                    for (int row = 0; row < size; ++row) {
                        for (int c = 0; c < size; ++c) {
                            if (c == i) {
                                bua[row][c] = num1[row][0];
                            } else {
                                bua[row][c] = bu[row][c];
                            }
                        }
                    }

                    int buar = bua.length;
                    int buac = bua[0].length;
                    for (int i1 = 0; i1 < buar; ++i1) {
                        if (bua[i1].length < buac) {
                            throw new MatrixException();
                        }
                    }
                    if (buac != buar) {
                        throw new MatrixException();
                    }
                    double ua = Matrix.determinant(bua);
                    NumberFormat format = NumberFormats.DEFAULT;
                    Object unv;
                    if (Double.isNaN(ua) || Double.isInfinite(ua) || ua != Math.rint(ua) ||
                            Double.isNaN(det) || Double.isInfinite(det) || det != Math.rint(det)) {
                        unv = new DoubleValue(ua / det);
                    } else {
                        try {
                            long a = Math.round(ua);
                            long b = Math.round(det);
                            long d = BodyNames.gcd(a, b);
                            a /= d;
                            b /= d;
                            if (b == 1L) {
                                unv = new IntegerValue(a);
                            } else {
                                unv = new Fraction(a, b);
                            }
                        } catch (Exception e) {
                            unv = new DoubleValue(ua / det);
                        }
                    }
                    nbu.add(unv);
                }
            }
        }
    }

    public ResourceHolder(int nid, String str, ArrayList list, ArrayList list2) {
        this.kind = 13;
        this.count = nid;
        this.extra = str;
        this.data = list;
    }

    public ResourceHolder(int count, ValuePair par, ValuePair par2) {
        this.kind = 16;
        this.count = count;
        this.data = par;
        this.extra = par2;
    }

    public ResourceHolder(int eidx, int kind, Object data1, Object data2) {
        this.kind = kind;
        data = data1;
        extra = data2;
        this.count = eidx;
    }

    public ResourceHolder(SyncInfo p3, int h) {
        this.kind = 5;
        this.data = p3;
        this.count = h;
        this.extra = new PositionHolder();
    }

    public ResourceHolder(CipherKey par) {
        kind = 8;
        count = -1;
        data = new byte[8];
        extra = par;
    }

    public ResourceHolder(int count, TimestampAdjuster adjuster) {
        this.kind = 6;
        this.count = count;
        this.data = adjuster;
        this.extra = new ParsableByteArray();
    }

    public ResourceHolder(int offset, String name, int type, ArrayList list, byte[] bytes) {
        this.kind = 7;
        this.count = type;
        this.data = list == null ? Collections.emptyList() : Collections.unmodifiableList(list);
        this.extra = bytes;
    }

    public ResourceHolder(RouteGraph graph, byte[] bytes) {
        this.kind = 10;
        Objects.requireNonNull(graph);
        this.extra = graph;
        this.data = bytes;
    }

    public ResourceHolder(ImageView view) {
        this.kind = 1;
        this.count = 0;
        this.data = view;
    }
}
