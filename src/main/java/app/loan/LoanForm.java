/*
 * Validates loan-calculator input and stores the parsed amount, rate, term and EMI in public
 * fields, with the latest failure text in errorMessage. validateAll reads three text inputs and
 * checks amount, rate and term in that order. On the first failure it shows errorMessage on the
 * input that failed and stops. validateEmi runs separately; validateAll does not call it. The
 * limits come from ExpenseNameRegistry.
 */
package app.loan;

import app.util.AmountParser;

import android.widget.EditText;

import java.math.BigDecimal;

import app.loan.constants.ExpenseNameRegistry;

public final class LoanForm {
  public BigDecimal loanAmount;
  public BigDecimal interestRate;
  public int termYears;
  public int termMonths;
  public BigDecimal emi;
  public String errorMessage;

    public LoanForm() {
        this.loanAmount = BigDecimal.ZERO;
        this.interestRate = BigDecimal.ZERO;
        this.termYears = 0;
        this.termMonths = 0;
        this.emi = BigDecimal.ZERO;
        this.errorMessage = "";
    }

    public final boolean validateAll(EditText amountEditText, EditText rateEditText, EditText termEditText, int termType) {
        String loanAmountStr = amountEditText.getText().toString();
        String interestRateStr = rateEditText.getText().toString();
        String loanTermStr = termEditText.getText().toString();

        if (!validateLoanAmount(loanAmountStr)) {
            // setError shows the message on that input, so the user sees which field failed.
            amountEditText.setError(this.errorMessage);
            return false;
        }

        if (!validateInterestRate(interestRateStr)) {
            rateEditText.setError(this.errorMessage);
            return false;
        }

        if (!validateLoanTerm(loanTermStr, termType)) {
            termEditText.setError(this.errorMessage);
            return false;
        }

        return true;
    }

    /**
     * Empty and unreadable input share one message. compareTo ignores scale, so "0.00" also counts
     * as zero, and the != 1 test lets any value up to and including maxEmiAmount pass.
     */
    public final boolean validateEmi(String str) {
        if (str.isEmpty()) {
            this.errorMessage = "Enter Monthly Repayment (EMI) Amount";
            return false;
        }
        this.emi = AmountParser.parseAmount(str);
        if (this.emi == null) {
            this.errorMessage = "Enter Monthly Repayment (EMI) Amount";
            return false;
        }
        if (this.emi.compareTo(ExpenseNameRegistry.zeroEmiAmount) == 0) {
            this.errorMessage = "Monthly Repayment (EMI) amount should not be Zero";
            return false;
        }
        if (this.emi.compareTo(ExpenseNameRegistry.maxEmiAmount) != 1) {
            return true;
        }
        this.errorMessage = "Monthly Repayment (EMI) amount should not exceed 9,999,999,999.00";
        return false;
    }

    /**
     * Only the upper bound is checked, and it is inclusive.
     */
    public final boolean validateInterestRate(String str) {
        if (str.isEmpty()) {
            this.errorMessage = "Enter the Annual Interest Rate (%)";
            return false;
        }
        this.interestRate = AmountParser.parseAmount(str);
        if (this.interestRate == null) {
            this.errorMessage = "Enter the Annual Interest Rate (%)";
            return false;
        }
        if (this.interestRate.compareTo(ExpenseNameRegistry.maxInterestRate) == 1) {
            this.errorMessage = "Annual Interest Rate should not exceed 100%";
            return false;
        }
        return true;
    }

    /**
     * Follows the same pattern as validateEmi, using the loan limits.
     */
    public final boolean validateLoanAmount(String str) {
        if (str.isEmpty()) {
            this.errorMessage = "Enter the Loan Amount";
            return false;
        }
        this.loanAmount = AmountParser.parseAmount(str);
        if (this.loanAmount == null) {
            this.errorMessage = "Enter the Loan Amount";
            return false;
        }
        if (this.loanAmount.compareTo(ExpenseNameRegistry.zeroLoanAmount) == 0) {
            this.errorMessage = "Loan amount should not be Zero";
            return false;
        }
        if (this.loanAmount.compareTo(ExpenseNameRegistry.maxLoanAmount) != 1) {
            return true;
        }
        this.errorMessage = "Loan amount should not exceed 9,999,999,999.00";
        return false;
    }

    /**
     * Converts the term to months: for unit i == 0 the value is years and is multiplied by 12;
     * otherwise it is taken as months. Example: 30 years gives 360 months and passes; 101 years
     * gives 1212 months and fails the 1200-month limit, which is 100 years.
     */
    public final boolean validateLoanTerm(String str, int i) {
        if (str.isEmpty()) {
            this.errorMessage = "Enter the Loan Term";
            return false;
        }
        // parseInteger returns -1 for input it cannot read.
        this.termMonths = AmountParser.parseInteger(str);
        if (this.termMonths == -1) {
            this.errorMessage = "Enter the Loan Term";
            return false;
        }
        // termYears keeps the raw parsed count for either unit before termMonths may be rewritten.
        this.termYears = this.termMonths;
        if (i == 0) {
            this.termMonths = this.termYears * 12;
        }
        if (this.termMonths == 0) {
            this.errorMessage = "Loan Term should be at least a month";
            return false;
        }
        if (this.termMonths <= 1200) {
            return true;
        }
        this.errorMessage = "Loan Term should not exceed 100 Years";
        return false;
    }
}
