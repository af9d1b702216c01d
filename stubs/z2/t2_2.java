package z2;

import a4.p21;

/**
 * Stand-in for an ads-service step that moves a pending request to the given state.
 */
public final class t2_2 implements Runnable {
    public final p21 pending;
    public final int state;

    public t2_2(p21 pending, int state) {
        this.pending = pending;
        this.state = state;
    }

    @Override
    public void run() {
        synchronized (pending.b) {
            pending.h = state;
        }
    }
}
