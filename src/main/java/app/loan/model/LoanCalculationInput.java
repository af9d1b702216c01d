/*
 * A plain holder for one basic loan run. The option chooses which of amount, rate, term or EMI is
 * found from the other three, and the results go back into the same object with yearly and monthly
 * schedules.
 */
package app.loan.model;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * The basic loan: option 0 finds the EMI, 1 the loan amount, 2 the rate, 3 the term. The
 * calculation writes the found value and the totals back.
 */
public final class LoanCalculationInput {
    public int option;
    public BigDecimal loanAmount;
    public BigDecimal interestRate;
    /**
     * The term in months, next to the typed term and its unit below.
     */
    public int termMonths;
    /** The term as typed, in the unit of termType (0 years, 1 months). */
    public int termYears;
    public int termType;
    public BigDecimal emi;
    public int frequency;
    public BigDecimal principal;
    public BigDecimal totalInterest;
    public BigDecimal totalRepayments;
    public BigDecimal principalPercentage;
    public BigDecimal interestPercentage;
    public ArrayList<YearRow> yearlyRows;
    /**
     * Each MonthRow also carries its year's principal and interest so far.
     */
    public ArrayList<MonthRow> monthlyRows;
}
