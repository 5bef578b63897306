package app.core;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;

/**
 * A state holder under one name with several uses, told apart by the constructor that made it:
 * preferences (Context, name); a value read with get() and written with set()/setValue()/emit(),
 * with an enabled flag beside it (Object); a file lock on name + ".lck" (String); a per-ordinal
 * table of values by key (kind 6); a pair of slots (kind, flag); and a billing setup listener
 * that runs its task once billing is ready (BillingManager, Runnable). Kind 29 tells the name and
 * size of the document at the Uri extra, opened with the Context value.
 */
public class BooleanStateFlow extends PreferenceBackend implements LoadingState {
    public int kind;
    public volatile Object value;
    public Object first;
    public Object second;
    public Object secondValue;
    public Object flag;
    public Object screen;
    public Object channel;
    public Object extra;
    public final String lockName;
    public final HashMap<String, Object[]> table;

    public BooleanStateFlow(Context context, String name) {
        super(context, name);
        this.kind = 0;
        this.lockName = null;
        this.table = null;
        this.value = this.preferences;
        this.first = this.preferences;
    }

    public BooleanStateFlow(Object initial) {
        this.kind = 1;
        this.lockName = null;
        this.table = null;
        this.value = initial;
    }

    public BooleanStateFlow(String lockName) {
        this.kind = 2;
        this.lockName = lockName;
        this.table = null;
    }

    public BooleanStateFlow(int kind) {
        this.kind = kind;
        this.lockName = null;
        this.table = new HashMap<>();
    }

    public BooleanStateFlow(int kind, boolean flag) {
        this.kind = kind;
        this.lockName = null;
        this.table = null;
        this.flag = flag;
    }

    public BooleanStateFlow(BillingManager owner, Runnable task) {
        this.kind = 3;
        this.lockName = null;
        this.table = null;
        this.first = owner;
        this.second = task;
    }

    public Object get() {
        return this.value;
    }

    public void set(Object value) {
        this.value = value;
    }

    @Override
    public void setValue(Object value) {
        this.value = value;
    }

    public void emit(Object value) {
        this.value = value;
    }

    public boolean isEnabled() {
        return Boolean.TRUE.equals(this.flag);
    }

    public void setEnabled(boolean enabled) {
        this.flag = enabled;
    }

    /** Kind 29: the document's path for a file Uri, else its display name; null when unknown. */
    public String getFilePath() {
        Uri uri = (Uri) this.extra;
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Object name = queryDocument(OpenableColumns.DISPLAY_NAME);
        return name == null ? null : name.toString();
    }

    /** Kind 29: the document's size in bytes, null when unknown. */
    public Long getFileSize() {
        Uri uri = (Uri) this.extra;
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath()).length();
        }
        Object size = queryDocument(OpenableColumns.SIZE);
        return size == null ? null : Long.valueOf(size.toString());
    }

    private Object queryDocument(String column) {
        try (Cursor cursor = ((Context) this.value).getContentResolver().query((Uri) this.extra,
                new String[]{column}, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst() || cursor.isNull(0)) {
                return null;
            }
            return cursor.getString(0);
        }
    }

    public Route getRoute() {
        return (Route) this.value;
    }

    /** Locks the file name + ".lck"; the lock is released when channel is closed. */
    public void acquire() throws IOException {
        if (this.lockName == null) {
            return;
        }
        File file = new File(this.lockName + ".lck");
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        FileChannel fileChannel = new FileOutputStream(file).getChannel();
        this.channel = fileChannel;
        fileChannel.lock();
    }

    public void addValues(String key, double... values) {
        Object[] row = new Object[values.length];
        for (int i = 0; i < values.length; i++) {
            row[i] = values[i];
        }
        this.table.put(key, row);
    }

    public void addValues(String key, Object[] values) {
        this.table.put(key, values.clone());
    }

    public void put(String key, double... values) {
        addValues(key, values);
    }

    public void add(String key, double... values) {
        addValues(key, values);
    }

    public void addNames(String key, String... names) {
        this.table.put(key, names.clone());
    }

    public Object get(int ordinal, String key) {
        Object[] row = this.table.get(key);
        return row == null || ordinal >= row.length ? null : row[ordinal];
    }

    public Object getObject(int ordinal, String key) {
        return get(ordinal, key);
    }

    public Number getNumber(int ordinal, String key) {
        Object v = get(ordinal, key);
        return v instanceof Number ? (Number) v : null;
    }

    public String getText(int ordinal, String key) {
        Object v = get(ordinal, key);
        return v == null ? null : v.toString();
    }

    /** Billing setup ended: on success (code 0) the manager is ready and the task runs. */
    public void onBillingSetupFinished(BillingResponse result) {
        BillingManager manager = (BillingManager) this.first;
        if (result.responseCode == 0) {
            manager.ready = true;
            Runnable task = (Runnable) this.second;
            if (task != null) {
                task.run();
            }
        } else {
            Log.w("BillingManager", "Billing setup failed: " + result.responseCode);
        }
    }

    public void onBillingServiceDisconnected() {
        ((BillingManager) this.first).ready = false;
    }
}
