/*
 * A plain holder with no logic. The term fields and compounding code describe the basic savings
 * run, and the fields from maturityAmount down hold the totals and the schedule produced from
 * them.
 */
package app.loan.model;

import java.math.BigDecimal;
import java.util.ArrayList;

/** A basic savings calculation (compound or simple interest): its inputs and results. */
public final class CalculationInput {
    public BigDecimal initialDeposit;
    public BigDecimal ongoingDeposit;
    public int depositFrequency;
    public BigDecimal annualInterestRate;
    /** The whole term. */
    public int years;
    public int months;
    public int days;
    /** 9: no compounding (simple interest). */
    public int compoundingFrequency;

    public BigDecimal maturityAmount;
    public BigDecimal totalDeposits;
    public BigDecimal totalInterest;
    public BigDecimal depositPercent;
    public BigDecimal interestPercent;
    /**
     * One entry per month of the schedule, with a final entry for leftover days.
     */
    public ArrayList<CompoundPeriodEntry> entries;
}
