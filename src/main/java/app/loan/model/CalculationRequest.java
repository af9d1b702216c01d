/*
 * A plain holder with no logic for the advanced savings run. Next to the basic inputs it adds an
 * opening balance, a yearly increase of the regular deposit and a separate term for those
 * deposits. The fields from maturityAmount down hold the results.
 */
package app.loan.model;

import java.math.BigDecimal;
import java.util.ArrayList;

/** An advanced savings calculation (compound or simple interest): its inputs and results. */
public final class CalculationRequest {
    public BigDecimal openingBalance;
    public BigDecimal initialDeposit;
    public BigDecimal ongoingDeposit;
    public int depositFrequency;
    /** Added to the regular deposit each year: an amount (yearlyIncreaseType 0) or a percentage (1). */
    public BigDecimal yearlyIncrease;
    public int yearlyIncreaseType;
    /** The term of the regular deposits (0: no limit). */
    public int termYears;
    public int termMonths;
    public int termDays;
    public BigDecimal annualInterestRate;
    /** The whole term. */
    public int totalYears;
    public int totalMonths;
    public int totalDays;
    /** 9: no compounding (simple interest). */
    public int compoundingFrequency;

    public BigDecimal maturityAmount;
    public BigDecimal totalDeposits;
    public BigDecimal totalInterest;
    public BigDecimal depositPercent;
    public BigDecimal interestPercent;
    /**
     * Read by CompoundAdvancedReportTask as one entry per month: twelve make a year row and a year
     * separator, with a shorter last year allowed.
     */
    public ArrayList<CompoundPeriodEntry> entries;
}
