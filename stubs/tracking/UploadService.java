/*
 * Keeps upload state in public fields, counts scheduleUpload and uploadData calls without doing
 * any work, throws IllegalStateException from ensureInitialized while queueStore is null, and
 * writes each log level's message and values, comma-joined, to android.util.Log under the tag
 * "Upload".
 */
package tracking;

import com.google.android.gms.common.util.DefaultClock;

import java.util.ArrayList;

/**
 * Stand-in for the analytics uploader: its state, settings, store and log.
 */
public class UploadService {
    public ArrayList uploadingRowIds;
    public ArrayList retriedRowIds;
    public final Settings settings = new Settings();
    public QueueStore queueStore;
    public NetworkState networkState;
    public long pendingUploadTime;
    public long uploadDisabledTime;
    public boolean isUploading;
    public int scheduled;
    public int uploads;
    public boolean moreToUpload;
    public final Log log = new Log();
    public final Scheduler scheduler = new Scheduler();

    public static void requireInitialized(Object part) {
        if (part == null) {
            throw new IllegalStateException("Upload component not initialized");
        }
    }

    public Scheduler getScheduler() {
        return scheduler;
    }

    public void ensureInitialized() {
        requireInitialized(queueStore);
    }

    public Object getClock() {
        return DefaultClock.getInstance();
    }

    public Log getLog() {
        return log;
    }

    public void scheduleUpload() {
        scheduled++;
    }

    public void uploadData() {
        uploads++;
    }

    public void onUploadFinished() {
    }

    public boolean hasMoreToUpload() {
        return moreToUpload;
    }

    /** The times of the last successful, failed and throttled uploads. */
    public static final class Settings {
        public final LongSetting lastSuccessTime = new LongSetting();
        public final LongSetting lastFailureTime = new LongSetting();
        public final LongSetting lastThrottleTime = new LongSetting();
    }

    public static final class Scheduler {

        public void checkOnWorkerThread() {
        }
    }

    public static final class Log {
        public final Level verbose = new Level(android.util.Log.VERBOSE);
        public final Level error = new Level(android.util.Log.ERROR);
    }

    /** One log level: the message, then its values. */
    public static final class Level {
        public final int priority;

        public Level(int priority) {
            this.priority = priority;
        }

        public void log(String message, Object... values) {
            StringBuilder text = new StringBuilder(message);
            for (Object value : values) {
                text.append(", ").append(value);
            }
            android.util.Log.println(priority, "Upload", text.toString());
        }
    }
}
