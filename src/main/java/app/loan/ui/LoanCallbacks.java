package app.loan.ui;

/**
 * The basic loan screen's saved-list host marker: the Open handler of LoanActivityAdapter casts
 * the host back to LoanActivityBinder to reach the activity.
 */
public final class LoanCallbacks {

    /**
     * Has no methods.
     */
    public interface LoanActivityCallback {
    }
}
