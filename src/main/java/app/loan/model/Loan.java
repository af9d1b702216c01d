/*
 * A plain holder mirroring one saved loan row, read back by LoanActivityAdapter.open to refill the
 * form.
 */
package app.loan.model;

import java.math.BigDecimal;
import java.util.Date;

/** One saved loan (a row of table_loan_master); type is "A" (advanced) or "B" (basic). */
public final class Loan {
    public String name;
    public String type;
    /**
     * The basic-loan option (0 to 3), used as the calculation-type spinner position.
     */
    public int calculationType;
    public BigDecimal amount;
    public BigDecimal interestRate;
    public int term;
    /** The term-type spinner position as text: "0" years, "1" months. */
    public String termType;
    public Date startDate;
    public Date endDate;
    public BigDecimal emiAmount;
    public int repaymentFrequency;
}
