/*
 * Shows one of six advanced-loan report tables, picked by spinner position, in the activity's
 * report layout. Positions 0 to 5 map in order to the principal, interest, balance, payment,
 * summary and detail tables. The activity holds the tables; this listener only swaps which one is
 * attached.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.rennorix.compoundinterestcalculator.ui.LoanAdvancedActivity;

public final class LoanAdvancedItemListener implements AdapterView.OnItemSelectedListener {
    public final LoanAdvancedActivity activity;

    public LoanAdvancedItemListener(LoanAdvancedActivity loanAdvancedActivity) {
        this.activity = loanAdvancedActivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView,View view,int n,long l) {
        switch (n) {
            case 0: {
                // Clearing first detaches the previous table, which must lose its parent before it
                // can be added again. A position above 5 matches no case and leaves the layout
                // unchanged.
                this.activity.reportLayout.removeAllViews();
                this.activity.reportLayout.addView(this.activity.principalTable);
                break;
            }
            case 1: {
                this.activity.reportLayout.removeAllViews();
                this.activity.reportLayout.addView(this.activity.interestTable);
                break;
            }
            case 2: {
                this.activity.reportLayout.removeAllViews();
                this.activity.reportLayout.addView(this.activity.balanceTable);
                break;
            }
            case 3: {
                this.activity.reportLayout.removeAllViews();
                this.activity.reportLayout.addView(this.activity.paymentTable);
                break;
            }
            case 4: {
                this.activity.reportLayout.removeAllViews();
                this.activity.reportLayout.addView(this.activity.summaryTable);
                break;
            }
            case 5: {
                this.activity.reportLayout.removeAllViews();
                this.activity.reportLayout.addView(this.activity.detailTable);
            }
            break;
        }
    }

    /**
     * With nothing selected, the table already on show stays in place.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
