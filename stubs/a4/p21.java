package a4;

/**
 * Stand-in for an ads-service pending request: lock b, state h, c once input arrived, input e, timer f, future a.
 */
public class p21 {
    public final Object b = new Object();
    public int h = 1;
    public boolean c;
    public s30 e;
    public final Timer f = new Timer();
    public final ly1 a = new ly1();

    /** Notes when the wait for the result began. */
    public static final class Timer {
        public long start;

        public void n() {
            start = System.currentTimeMillis();
        }
    }
}
