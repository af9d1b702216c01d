package tracking;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Stand-in for the analytics uploader's store of queued bundles (table queue).
 */
public class QueueStore {
    public final UploadService owner;
    public final SQLiteDatabase database;
    public final ArrayList<Long> failedRowIds = new ArrayList<>();

    public QueueStore(UploadService owner, SQLiteDatabase database) {
        this.owner = owner;
        this.database = database;
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    public void checkOnWorkerThread() {
    }

    public void checkInitialized() {
        if (database == null) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /** Remembers the rows whose upload failed, to be tried again. */
    public void markFailed(ArrayList<Long> rowIds) {
        failedRowIds.addAll(rowIds);
    }
}
