/*
 * Wraps a LoanActivity so it can be passed where a LoanActivityCallback is expected; it adds no
 * behaviour beyond storing the activity.
 */
package app.ui.listeners;

import com.rennorix.compoundinterestcalculator.ui.LoanActivity;

import app.loan.ui.LoanCallbacks;

public final class LoanActivityBinder implements LoanCallbacks.LoanActivityCallback {
    public final LoanActivity activity;

    public LoanActivityBinder(LoanActivity activity) {
        this.activity = activity;
    }
}
