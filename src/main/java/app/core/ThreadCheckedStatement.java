/*
 * Wraps a SQLite statement so each call first checks that the owner has not been recycled, then
 * that the call comes from the thread that created the wrapper, and only then forwards to the
 * delegate. The thread id is captured once in the constructor, binding the wrapper to its creating
 * thread. Failed checks go through AppHelpers.throwSqlError with code 21. The following throw null
 * raises a NullPointerException if that call ever returns. Recycling is read from the owner's
 * shared flag, so recycling the owner invalidates every statement sharing it at once.
 */
package app.core;

public final class ThreadCheckedStatement implements SqliteStatement {

    /**
     * Calls reach this delegate only after both checks pass.
     */
    public final SqliteStatement delegate;
    public final StatementOwner owner;
    /**
     * Taken from HtmlViewer.getThreadId() at construction; each method compares the current id
     * against it.
     */
    public final long ownerThread;

    public ThreadCheckedStatement(StatementOwner owner, SqliteStatement delegate) {
        // A null delegate fails here at construction rather than at first use.
        ArgChecks.checkNotNull("delegate", delegate);
        this.owner = owner;
        this.delegate = delegate;
        ownerThread = HtmlViewer.getThreadId();
    }

    @Override
    public final String getText(int columnIndex) {
        // Recycling is checked before the thread, so a recycled statement used from another thread
        // reports the recycled error.
        if (owner.recycled.get()) {
            AppHelpers.throwSqlError(21, "Statement is recycled");
            throw null;
        }
        if (ownerThread != HtmlViewer.getThreadId()) {
            AppHelpers.throwSqlError(21, "Attempted to use statement on a different thread");
            throw null;
        }
        return delegate.getText(columnIndex);
    }

    @Override
    public final boolean step() {
        if (owner.recycled.get()) {
            AppHelpers.throwSqlError(21, "Statement is recycled");
            throw null;
        }
        if (ownerThread != HtmlViewer.getThreadId()) {
            AppHelpers.throwSqlError(21, "Attempted to use statement on a different thread");
            throw null;
        }
        return delegate.step();
    }

    @Override
    public final void bindLong(int index, long value) {
        if (owner.recycled.get()) {
            AppHelpers.throwSqlError(21, "Statement is recycled");
            throw null;
        }
        if (ownerThread != HtmlViewer.getThreadId()) {
            AppHelpers.throwSqlError(21, "Attempted to use statement on a different thread");
            throw null;
        }
        delegate.bindLong(index, value);
    }

    @Override
    public final void bindBlob(int index, byte[] value) {
        if (owner.recycled.get()) {
            AppHelpers.throwSqlError(21, "Statement is recycled");
            throw null;
        }
        if (ownerThread != HtmlViewer.getThreadId()) {
            AppHelpers.throwSqlError(21, "Attempted to use statement on a different thread");
            throw null;
        }
        delegate.bindBlob(index, value);
    }

    @Override
    public final void close() {
        // close runs both checks too. A statement whose owner is already recycled, or one closed
        // from another thread, raises an error and the delegate is not closed.
        if (owner.recycled.get()) {
            AppHelpers.throwSqlError(21, "Statement is recycled");
            throw null;
        }
        if (ownerThread != HtmlViewer.getThreadId()) {
            AppHelpers.throwSqlError(21, "Attempted to use statement on a different thread");
            throw null;
        }
        delegate.close();
    }

    @Override
    public final void bindNull(int index) {
        if (owner.recycled.get()) {
            AppHelpers.throwSqlError(21, "Statement is recycled");
            throw null;
        }
        if (ownerThread != HtmlViewer.getThreadId()) {
            AppHelpers.throwSqlError(21, "Attempted to use statement on a different thread");
            throw null;
        }
        delegate.bindNull(index);
    }

    @Override
    public final byte[] getBlob(int columnIndex) {
        if (owner.recycled.get()) {
            AppHelpers.throwSqlError(21, "Statement is recycled");
            throw null;
        }
        if (ownerThread != HtmlViewer.getThreadId()) {
            AppHelpers.throwSqlError(21, "Attempted to use statement on a different thread");
            throw null;
        }
        return delegate.getBlob(columnIndex);
    }

    @Override
    public final int getColumnCount() {
        if (owner.recycled.get()) {
            AppHelpers.throwSqlError(21, "Statement is recycled");
            throw null;
        }
        if (ownerThread != HtmlViewer.getThreadId()) {
            AppHelpers.throwSqlError(21, "Attempted to use statement on a different thread");
            throw null;
        }
        return delegate.getColumnCount();
    }

    @Override
    public final String getColumnName(int pos) {
        if (owner.recycled.get()) {
            AppHelpers.throwSqlError(21, "Statement is recycled");
            throw null;
        }
        if (ownerThread != HtmlViewer.getThreadId()) {
            AppHelpers.throwSqlError(21, "Attempted to use statement on a different thread");
            throw null;
        }
        return delegate.getColumnName(pos);
    }

    @Override
    public final long getLong(int columnIndex) {
        if (owner.recycled.get()) {
            AppHelpers.throwSqlError(21, "Statement is recycled");
            throw null;
        }
        if (ownerThread != HtmlViewer.getThreadId()) {
            AppHelpers.throwSqlError(21, "Attempted to use statement on a different thread");
            throw null;
        }
        return delegate.getLong(columnIndex);
    }

    @Override
    public final boolean isNull(int columnIndex) {
        if (owner.recycled.get()) {
            AppHelpers.throwSqlError(21, "Statement is recycled");
            throw null;
        }
        if (ownerThread != HtmlViewer.getThreadId()) {
            AppHelpers.throwSqlError(21, "Attempted to use statement on a different thread");
            throw null;
        }
        return delegate.isNull(columnIndex);
    }

    @Override
    public final boolean getFirstBoolean() {
        // Reads column 0 through getLong, so the same checks apply; any non-zero value, such as 1
        // or -1, is true.
        return getLong(0) != 0;
    }

    @Override
    public final void bindText(int index, String value) {
        // The null check on value runs before the recycled and thread checks, so a null value
        // fails with the argument error even on a recycled statement.
        ArgChecks.checkNotNull("value", value);
        if (owner.recycled.get()) {
            AppHelpers.throwSqlError(21, "Statement is recycled");
            throw null;
        }
        if (ownerThread != HtmlViewer.getThreadId()) {
            AppHelpers.throwSqlError(21, "Attempted to use statement on a different thread");
            throw null;
        }
        delegate.bindText(index, value);
    }

    @Override
    public final void reset() {
        if (owner.recycled.get()) {
            AppHelpers.throwSqlError(21, "Statement is recycled");
            throw null;
        }
        if (ownerThread != HtmlViewer.getThreadId()) {
            AppHelpers.throwSqlError(21, "Attempted to use statement on a different thread");
            throw null;
        }
        delegate.reset();
    }
}
