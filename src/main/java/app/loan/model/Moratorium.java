/*
 * One moratorium row tied to its loan by loanName, with 0/1 codes for its unit and interest.
 */
package app.loan.model;

/** The moratorium of a loan: its length, its unit (0 years, 1 months) and whether interest is paid (1). */
public final class Moratorium {
    public String loanName;
    public int period;
    public int periodType;
    public int interestPaid;
}
