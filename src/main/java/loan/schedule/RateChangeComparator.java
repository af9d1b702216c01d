/*
 * Sorts rate changes in ascending order by startMonth alone.
 */
package loan.schedule;

import app.loan.model.InterestRateChange;

import java.util.Comparator;

/**
 * Orders interest rate changes by start month, earliest first, as AdvancedLoanSchedule's
 * interestRateForPeriod reads them.
 */
public final class RateChangeComparator implements Comparator<InterestRateChange> {
    @Override
    public int compare(InterestRateChange first, InterestRateChange second) {
        // Integer.compare cannot overflow as a subtraction could. Equal start months return 0, so
        // a stable sort keeps their input order.
        return Integer.compare(first.startMonth, second.startMonth);
    }
}
