/*
 * Runs a query for one work spec id and appends its result rows to a list the caller owns. It then
 * returns that spec as read from the work database's spec DAO.
 */
package app.core;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class WorkProgressLoader implements Callable {
    public final WorkRepository workManager;
    public final ArrayList output;
    public final String workSpecId;

    public WorkProgressLoader(WorkRepository workManager, ArrayList output, String workSpecId) {
        this.workManager = workManager;
        this.output = output;
        this.workSpecId = workSpecId;
    }

    @Override
    public final Object call() {
        WorkDatabase workDatabase = workManager.workDatabase;
        WorkRecordDao dao = new WorkRecordDao(workDatabase);
        dao.getClass();
        String id = workSpecId;
        ArgChecks.checkNotNull("id", id);
        List list = (List) Coordinates.runQuery(
                dao.database,
                true,
                false,
                new WorkSpecIdQuery(id, 18)
        );
        // Rows are appended, not replaced, so earlier entries in output stay and repeated calls
        // can add duplicates.
        output.addAll(list);
        return workDatabase.workSpecDao().getWorkSpec(id);
    }
}
