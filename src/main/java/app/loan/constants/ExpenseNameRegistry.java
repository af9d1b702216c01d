/*
 * Constants only. The string arrays are indexed by tab or spinner position, and the BigDecimal
 * pairs mark the allowed input ranges.
 */
package app.loan.constants;

import java.math.BigDecimal;

/** Fixed labels and limits of the loan screens. */
public final class ExpenseNameRegistry {
    /** Titles of the four loan tabs. */
    public static final String[] context = {"Input", "Report", "Graph", "Saved"};

    /**
     * The frequency labels that key the rows of the three regular tables (extra repayments,
     * offset deposits, expenses). The slot order fixes the recurrence: every 1, 2, 3, 4, 6 and 12
     * months.
     */
    public static final String[] frequencies = {"Monthly", "Every 2 Months", "Quarterly", "Every 4 Months", "Half-Yearly", "Yearly"};

    /** Term units by the term-type spinner position. */
    public static final String[] termUnits = {"Years", "Months"};

    /**
     * Zero and maximum bound the loan amount; the maximum keeps two decimals like the money text.
     */
    public static final BigDecimal zeroLoanAmount = BigDecimal.ZERO;
    public static final BigDecimal maxLoanAmount = new BigDecimal("9999999999.00");
    public static final BigDecimal zeroEmiAmount = BigDecimal.ZERO;
    public static final BigDecimal maxEmiAmount = new BigDecimal("9999999999.00");
    /**
     * The rate cap is in percent, so 100 means 100 %.
     */
    public static final BigDecimal maxInterestRate = new BigDecimal("100");
}
