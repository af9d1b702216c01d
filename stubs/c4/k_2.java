package c4;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for the app set ID client, with its fallback client (b).
 */
public final class k_2 {
    public final Fallback b;

    public k_2(Object fallbackInfo) {
        this.b = new Fallback(fallbackInfo);
    }

    /** Answers with the app set ID information it was given. */
    public static final class Fallback {
        public final Object info;

        public Fallback(Object info) {
            this.info = info;
        }

        public Task<Object> a() {
            return Tasks.forResult(info);
        }
    }
}
