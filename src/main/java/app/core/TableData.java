package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The cells of the eclipse table: a header row and one String[] per eclipse. Views showing the
 * table register a Runnable that runs whenever the rows change.
 */
public final class TableData {
    public String[] headers = new String[0];
    public final List<String[]> rows = new ArrayList<>();
    public TableStyle style = new TableStyle();
    public Object listener = null;
    public final List<Runnable> observers = new ArrayList<>();

    public final void setHeaders(String... headers) {
        this.headers = headers;
        changed();
    }

    public final void setRows(List rows) {
        this.rows.clear();
        if (rows != null) {
            for (Object row : rows) {
                this.rows.add((String[]) row);
            }
        }
        changed();
    }

    public final int getColumnCount() {
        int count = this.headers.length;
        for (String[] row : this.rows) {
            count = Math.max(count, row.length);
        }
        return count;
    }

    public final String getCell(int row, int column) {
        String[] cells = row < 0 ? this.headers : this.rows.get(row);
        return column < cells.length && cells[column] != null ? cells[column] : "";
    }

    public final void changed() {
        for (Runnable observer : new ArrayList<>(this.observers)) {
            observer.run();
        }
    }
}
