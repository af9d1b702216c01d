/*
 * Swaps the chart in the advanced-loan chart layout to match the spinner position, choosing from
 * seven chart layouts held by the activity: 0 payment, 1 principal, 2 interest, 3 balance, 4
 * extra, 5 rate and 6 fee. Each case empties the container and then adds one chart, so after a
 * match the container has exactly one child.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.rennorix.compoundinterestcalculator.ui.LoanAdvancedActivity;

public final class LoanAdvancedLayoutListener implements AdapterView.OnItemSelectedListener {
    public final LoanAdvancedActivity activity;

    public LoanAdvancedLayoutListener(LoanAdvancedActivity loanAdvancedActivity) {
        this.activity = loanAdvancedActivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView,View view,int n,long l) {
        switch (n) {
            case 0: {
                // removeAllViews has to come before addView. Otherwise a chart layout still
                // attached here would make addView throw, and charts would stack. Positions past 6
                // do nothing.
                this.activity.chartLayout.removeAllViews();
                this.activity.chartLayout.addView(this.activity.paymentChartLayout);
                break;
            }
            case 1: {
                this.activity.chartLayout.removeAllViews();
                this.activity.chartLayout.addView(this.activity.principalChartLayout);
                break;
            }
            case 2: {
                this.activity.chartLayout.removeAllViews();
                this.activity.chartLayout.addView(this.activity.interestChartLayout);
                break;
            }
            case 3: {
                this.activity.chartLayout.removeAllViews();
                this.activity.chartLayout.addView(this.activity.balanceChartLayout);
                break;
            }
            case 4: {
                this.activity.chartLayout.removeAllViews();
                this.activity.chartLayout.addView(this.activity.extraChartLayout);
                break;
            }
            case 5: {
                this.activity.chartLayout.removeAllViews();
                this.activity.chartLayout.addView(this.activity.rateChartLayout);
                break;
            }
            case 6: {
                this.activity.chartLayout.removeAllViews();
                this.activity.chartLayout.addView(this.activity.feeChartLayout);
            }
            break;
        }
    }

    /**
     * An empty selection keeps whatever chart is already shown.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
