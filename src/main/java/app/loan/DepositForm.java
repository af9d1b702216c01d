/*
 * Validates deposit-calculator input strings and stores the parsed amounts, rate and terms in
 * public fields. The text of the first failure goes to errorMessage. validateAll and
 * validateDepositFields call the per-field validators in a fixed order and stop at the first
 * failing check, so errorMessage describes one problem at a time. splitTerm turns terms into
 * years, months and days on a 360-day year of 30-day months. validateTerm must run before the
 * regular term is compared, because that comparison reads the total term fields that validateTerm
 * sets.
 */
package app.loan;

import app.util.AmountParser;

import java.math.BigDecimal;

import constants.RangeLimits;

public final class DepositForm {
  public String errorMessage = "";
  public BigDecimal openingBalance;
  public BigDecimal lumpSumAmount;
  public BigDecimal depositAmount;
  public BigDecimal yearlyIncrease;
  /**
   * Regular deposit term, split in validateAll and set to zero when no regular term string is
   * given.
   */
  public int termYears;
  public int termMonths;
  public int termDays;
  public BigDecimal annualInterestRate;
  /**
   * Total term split by validateTerm; validateAll checks that the regular term does not exceed it.
   */
  public int totalYears;
  public int totalMonths;
  public int totalDays;

    public DepositForm() {
        this.openingBalance = BigDecimal.ZERO;
        this.lumpSumAmount = BigDecimal.ZERO;
        this.depositAmount = BigDecimal.ZERO;
        this.yearlyIncrease = BigDecimal.ZERO;
        this.termYears = 0;
        this.termMonths = 0;
        this.termDays = 0;
        this.annualInterestRate = BigDecimal.ZERO;
        this.totalYears = 0;
        this.totalMonths = 0;
        this.totalDays = 0;
    }
    /**
     * Splits a count in unit termUnit (0 years, 1 months, 2 days) into {years, months, days},
     * using 12 months per year and a 360-day year of 30-day months; any other unit returns all
     * zeros. Example: 400 days gives 1 year with remainder 40, so 1 month and 10 days; 27 months
     * gives 2 years and 3 months.
     */
    public final int[] splitTerm(int totalValue, int termUnit) {
        int[] result = new int[3];
        switch (termUnit) {
            case 2:
                result[0] = totalValue / 360;
                int remainder = totalValue % 360;
                // With no remainder, the array's default zeros already stand for the months and
                // days.
                if (remainder != 0) {
                    result[1] = remainder / 30;
                    result[2] = remainder % 30;
                    break;
                }
                break;
            case 1:
                result[0] = totalValue / 12;
                result[1] = totalValue % 12;
                result[2] = 0;
                break;
            case 0:
                result[0] = totalValue;
                result[1] = 0;
                result[2] = 0;
                break;
        }
        return result;
    }

    /**
     * Requires at least one of opening balance, lump sum or regular deposit, then checks each
     * amount, the yearly increase, the rate and the total term. The regular term is checked only
     * when the regular deposit or the yearly increase is nonzero. Each later step runs only while
     * isValid is still true, so the first failure's message is kept. Empty optional amounts become
     * zero.
     */
    public final boolean validateAll(String openingBalanceStr, String lumpSumStr, String depositAmountStr, String yearlyIncreaseStr, int yearlyIncreaseType, String termStr, int termType, String rateStr, String totalTermStr, int totalTermType) {
        boolean isValid = true;
        if (openingBalanceStr.isEmpty() && lumpSumStr.isEmpty() && depositAmountStr.isEmpty()) {
            this.errorMessage = "One of the deposit fields is required";
            isValid = false;
        } else {
            if (!openingBalanceStr.isEmpty()) {
                this.openingBalance = AmountParser.parseAmount(openingBalanceStr);
                if (this.openingBalance == null) {
                    this.errorMessage = "Account Opening Balance amount is invalid";
                    isValid = false;
                } else if (this.openingBalance.compareTo(RangeLimits.maxAmount) == 1 || this.openingBalance.compareTo(RangeLimits.minAmount) == -1) {
                    this.errorMessage = "Account Opening Balance amount range is (-9,999,999,999.00) to 9,999,999,999.00";
                    isValid = false;
                }
            } else {
                this.openingBalance = BigDecimal.ZERO;
            }
            if (isValid && !validateLumpSum(lumpSumStr)) {
                isValid = false;
            }
            if (isValid && !validateDeposit(depositAmountStr)) {
                isValid = false;
            }
            if (isValid) {
                // yearlyIncreaseType 0 treats the value as an amount and 1 as a percentage; any
                // other type accepts the parsed value without a range check.
                if (!yearlyIncreaseStr.isEmpty()) {
                    this.yearlyIncrease = AmountParser.parseAmount(yearlyIncreaseStr);
                    if (this.yearlyIncrease == null) {
                        this.errorMessage = "Regular Deposit yearly increase amount is invalid";
                        isValid = false;
                    } else {
                        if (yearlyIncreaseType == 0 && (this.yearlyIncrease.compareTo(RangeLimits.maxAmount) == 1 || this.yearlyIncrease.compareTo(RangeLimits.minAmount) == -1)) {
                            this.errorMessage = "Regular Deposit yearly increase amount range is (-9,999,999,999.00) to 9,999,999,999.00";
                            isValid = false;
                        } else if (yearlyIncreaseType == 1 && (this.yearlyIncrease.compareTo(RangeLimits.maxPercent) == 1 || this.yearlyIncrease.compareTo(RangeLimits.minPercent) == -1)) {
                            this.errorMessage = "Regular Deposit yearly increase percentage range is (-1000)% to 1000%";
                            isValid = false;
                        }
                    }
                } else {
                    this.yearlyIncrease = BigDecimal.ZERO;
                }
            }
            if (isValid) {
                if (!validateInterestRate(rateStr)) {
                    isValid = false;
                }
                if (isValid) {
                    if (!validateTerm(totalTermStr, totalTermType)) {
                        isValid = false;
                    } else if (this.depositAmount.compareTo(BigDecimal.ZERO) == 0 && this.yearlyIncrease.compareTo(BigDecimal.ZERO) == 0) {
                        // Skip regular deposit term validation
                    } else if (!termStr.isEmpty()) {
                        int regularYears = AmountParser.parseInteger(termStr);
                        if (regularYears == -1) {
                            this.errorMessage = "Regular Deposit Term is invalid";
                            isValid = false;
                        } else {
                            // The regular term uses its own unit, termType, and is converted to
                            // days the same way as the total term. Example: 15 years is 5400 days,
                            // which exceeds a 10-year total of 3600 days and fails; equal lengths
                            // pass.
                            int[] regularTerms = splitTerm(regularYears, termType);
                            this.termYears = regularTerms[0];
                            this.termMonths = regularTerms[1];
                            this.termDays = regularTerms[2];
                            int regularTotalDays = (this.termYears * 360) + (this.termMonths * 30) + this.termDays;
                            int totalDaysInTerm = (this.totalYears * 360) + (this.totalMonths * 30) + this.totalDays;
                            if (regularTotalDays > totalDaysInTerm) {
                                this.errorMessage = "Regular Deposit Term should not exceed Total Term";
                                isValid = false;
                            }
                        }
                    } else {
                        // An empty regular term with a nonzero deposit is accepted and recorded as
                        // zero length.
                        this.termYears = 0;
                        this.termMonths = 0;
                        this.termDays = 0;
                    }
                }
            }
        }
        return isValid;
    }

    /**
     * Empty input means zero, which then passes the range check; a null from the parser means the
     * input could not be read.
     */
    public final boolean validateLumpSum(String str) {
        if (str.isEmpty()) {
            this.lumpSumAmount = BigDecimal.ZERO;
        } else {
            this.lumpSumAmount = AmountParser.parseAmount(str);
            if (this.lumpSumAmount == null) {
                this.errorMessage = "Lump Sum Deposit amount is invalid";
                return false;
            }
        }
        if (this.lumpSumAmount.compareTo(RangeLimits.maxAmount) == 1) {
            this.errorMessage = "Deposit amount range is (-9,999,999,999.00) to 9,999,999,999.00";
            return false;
        } else if (this.lumpSumAmount.compareTo(RangeLimits.minAmount) == -1) {
            this.errorMessage = "Deposit amount range is (-9,999,999,999.00) to 9,999,999,999.00";
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same rules as validateLumpSum; validateAll later reads depositAmount to decide whether the
     * regular term must be checked.
     */
    public final boolean validateDeposit(String str) {
        if (str.isEmpty()) {
            this.depositAmount = BigDecimal.ZERO;
        } else {
            this.depositAmount = AmountParser.parseAmount(str);
            if (this.depositAmount == null) {
                this.errorMessage = "Regular Deposit amount is invalid";
                return false;
            }
        }
        if (this.depositAmount.compareTo(RangeLimits.maxAmount) == 1) {
            this.errorMessage = "Deposit amount range is (-9,999,999,999.00) to 9,999,999,999.00";
            return false;
        } else if (this.depositAmount.compareTo(RangeLimits.minAmount) == -1) {
            this.errorMessage = "Deposit amount range is (-9,999,999,999.00) to 9,999,999,999.00";
            return false;
        } else {
            return true;
        }
    }

    /**
     * Requires a lump sum or a regular deposit, then checks both amounts, the rate and the term in
     * that order, stopping at the first failure. It never touches openingBalance, yearlyIncrease
     * or the regular term fields.
     */
    public final boolean validateDepositFields(String lumpSumStr, String depositStr, String rateStr, String termStr, int termType) {
        if (lumpSumStr.isEmpty() && depositStr.isEmpty()) {
            this.errorMessage = "One of the deposit fields is required";
            return false;
        }
        boolean isValid = true;
        if (!validateLumpSum(lumpSumStr)) {
            isValid = false;
        }
        if (isValid && !validateDeposit(depositStr)) {
            isValid = false;
        }
        if (isValid && !validateInterestRate(rateStr)) {
            isValid = false;
        }
        if (isValid && !validateTerm(termStr, termType)) {
            return false;
        }
        return isValid;
    }

    /**
     * The split is stored in the total term fields before the range checks, so those fields are
     * updated even when the term is then rejected.
     */
    public final boolean validateTerm(String termStr, int termType) {
        if (termStr.isEmpty()) {
            this.errorMessage = "Enter the Term";
            return false;
        }
        // parseInteger returns -1 for input it cannot read.
        int totalYears = AmountParser.parseInteger(termStr);
        if (totalYears == -1) {
            this.errorMessage = "Term is invalid";
            return false;
        }
        int[] terms = splitTerm(totalYears, termType);
        this.totalYears = terms[0];
        this.totalMonths = terms[1];
        this.totalDays = terms[2];
        // Calcola il totale in giorni
        int totalDays = (this.totalYears * 360) + (this.totalMonths * 30) + this.totalDays;
        // Valida che il Total sia maggiore di 0
        if (totalDays < 1) {
            // Example: any unit with input 0 gives 0 days and fails here.
            this.errorMessage = "Term should not be zero";
            return false;
        }
        // Valida che il Total sia <= 100 anni (36000 giorni)
        if (totalDays > 36000) {
            // Example: 1201 months splits into 100 years and 1 month, which is 36030 days, so it
            // fails.
            this.errorMessage = "Term should not be more than 100 years";
            return false;
        }
        return true;
    }

    /**
     * The rate has no zero default and must lie within the inclusive RangeLimits percentage
     * bounds; if parsing fails, the field is left null.
     */
    public final boolean validateInterestRate(String str) {
        if (str.isEmpty()) {
            this.errorMessage = "Enter the Annual Interest Rate";
            return false;
        }
        this.annualInterestRate = AmountParser.parseAmount(str);
        if (this.annualInterestRate == null) {
            this.errorMessage = "Annual Interest Rate is invalid";
            return false;
        }
        if (this.annualInterestRate.compareTo(RangeLimits.maxPercent) == 1) {
            this.errorMessage = "Annual Interest Rate range is (-1000)% to 1000%";
            return false;
        } else if (this.annualInterestRate.compareTo(RangeLimits.minPercent) == -1) {
            this.errorMessage = "Annual Interest Rate range is (-1000)% to 1000%";
            return false;
        } else {
            return true;
        }
    }
}
