/*
 * Pairs a singleton component factory, whose create hands the container to
 * FirebaseMessagingRegistrar.a, with a static helper that finishes one formatted currency row of a
 * report and starts the next one.
 */
package app.loan.results;

import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import java.math.BigDecimal;

import app.loan.format.CurrencyFormatter;

public final class ReportFactory implements ComponentFactory {
    public static final ReportFactory INSTANCE = new ReportFactory();

    @Override
    public final Object create(ComponentContainer container) {
        return FirebaseMessagingRegistrar.a(container);
    }

    /**
     * Finishes the row in sb with the formatted amount and rowEnd, then copies it into report; it
     * returns a new builder seeded with tableCol1 for the next row, and sb still holds the
     * finished row.
     */
    public static StringBuilder appendRow(BigDecimal amount, StringBuilder sb,
                                   String rowEnd,StringBuilder report,
                                   String tableCol1){
        sb.append(CurrencyFormatter.format(amount));
        sb.append(rowEnd);
        report.append(sb.toString());
        return new StringBuilder().append(tableCol1);
    }


}
