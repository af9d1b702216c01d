/*
 * Builds a savings schedule from a CalculationRequest. calculate copies the request into fields,
 * turns the annual percentage into monthly and daily fractions, then walks full years, extra
 * months and extra days in that order. Month steps (applyAdjustment, beginAccrual, applyPeriodEnd)
 * run unless either frequency code is 0, 1 or 2; in that case day steps (applyCharge, accrueDaily,
 * accrueDay) run instead. Every month ends with addEntry, which snapshots the running sums. The
 * totals, two shares of the final balance and the entry list then go back into the request.
 */
package loan.schedule;

import common.Constants;
import app.loan.model.CalculationRequest;
import app.loan.model.CompoundPeriodEntry;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

/**
 * Steps a balance through 30-day months and 360-day years. It adds charges on a periodType
 * schedule and capitalises accrual on a dayCountBasis schedule. Fields that calculate does not
 * assign (entries, accrued, totalCharge, periodTotal, periodAccrual) keep earlier values, so use
 * one instance per calculation.
 */
public final class SavingsSchedule {

    /**
     * Copied from openingBalance and initialDeposit. calculate adds the two once to seed the
     * balance and both deposit sums, and never reads them again.
     */
    public BigDecimal firstAmount = BigDecimal.ZERO;
    public BigDecimal secondAmount = BigDecimal.ZERO;
    /**
     * The recurring sum. calculate may raise it before each year after the first and again before
     * the partial year, so after a run it holds the last value used, not the request's.
     */
    public BigDecimal amount = BigDecimal.ZERO;
    /**
     * The default periodType 3 charges on day 1 of every month. The default dayCountBasis 8
     * capitalises only at month 12, day 30.
     */
    public int periodType = 3;
    /**
     * years, months and days come from the request's term fields and only set monthsLimit and
     * daysLimit. The loops count fullYears, extraMonths and extraDays instead, so when the term is
     * shorter, later steps still accrue but add no amount.
     */
    public int years = 0;
    public int months = 0;
    public int days = 0;
    /**
     * The yearly increase to amount. calculate rescales it by Constants.PERCENT for type 1. A
     * non-zero value with any type other than 0 or 1 sets dayBased but changes nothing.
     */
    public BigDecimal adjustment = BigDecimal.ZERO;
    public int adjustmentType = 0;
    /**
     * Starts as the request's annual percentage. calculate replaces it with the fraction rate /
     * Constants.PERCENT at scale 8.
     */
    public BigDecimal rate = BigDecimal.ZERO;
    /**
     * Loop counts: fullYears 12-month years, then extraMonths months, then extraDays days. A count
     * of 0 leaves its loop empty.
     */
    public int fullYears = 0;
    public int extraMonths = 0;
    public int extraDays = 0;
    /**
     * Overwritten from compoundingFrequency. Codes 0 to 9 have a case in accrueDay and 3 to 9 in
     * applyPeriodEnd; any other code never settles there.
     */
    public int dayCountBasis = 8;
    /**
     * Grows only by amount and by settled accrual. Under basis 9 the accrual comes in once,
     * through totalCharge, at the end.
     */
    public BigDecimal runningBalance = BigDecimal.ZERO;
    /**
     * Sums firstAmount plus secondAmount and every amount added afterwards; returned as
     * request.totalDeposits.
     */
    public BigDecimal totalInterest = BigDecimal.ZERO;
    /**
     * Sums every settled accrual, including the sums basis 9 only records; returned as
     * request.totalInterest.
     */
    public BigDecimal totalCharge = BigDecimal.ZERO;
    /**
     * totalInterest as a share of the final balance, returned as depositPercent.
     */
    public BigDecimal effectiveRate = BigDecimal.ZERO;
    /**
     * Holds one entry per month step plus one for the extra days. The list is handed to the
     * request uncopied.
     */
    public ArrayList<CompoundPeriodEntry> entries = new ArrayList<>();
    /**
     * Year-to-date amounts, including the starting sum in year 1.
     */
    public BigDecimal periodInterest = BigDecimal.ZERO;
    /**
     * Year-to-date settled accrual.
     */
    public BigDecimal periodTotal = BigDecimal.ZERO;
    /**
     * Amounts added since the last addEntry. It starts as the starting sum, so the first entry
     * shows it.
     */
    public BigDecimal periodInterestBase = BigDecimal.ZERO;
    /**
     * The current month's accrual as shown in the entry: either one month step's value or the sum
     * of its day steps.
     */
    public BigDecimal periodAccrual = BigDecimal.ZERO;
    /**
     * Accrual not yet moved into the balance. It can span several months until the basis settles
     * it.
     */
    public BigDecimal accrued = BigDecimal.ZERO;
    /**
     * After calculate, monthlyRate holds rate/12 and is applied once per month step. dailyRate
     * holds rate/360 and is applied once per day step.
     */
    public BigDecimal monthlyRate = BigDecimal.ZERO;
    public BigDecimal dailyRate = BigDecimal.ZERO;
    /**
     * Set when adjustment is non-zero. It does not choose day steps; it turns on yearly increases
     * and sends month steps down the amount branch even when amount is zero.
     */
    public boolean dayBased = false;
    /**
     * A limit of 0 means no limit, so every period counts as in range.
     */
    public int monthsLimit = 0;
    /**
     * The same rule applies to day offsets. With a zero term both limits are 0, so every step is
     * in range.
     */
    public int daysLimit = 0;
    public SavingsSchedule() {
    }

    /**
     * Called at each year end. periodInterest and periodTotal therefore hold year-to-date sums in
     * each entry.
     */
    public final void resetPeriod() {
        // accrued is left alone, so accrual still unsettled at year end carries into the next
        // year's first settlement.
        this.periodInterest = BigDecimal.ZERO;
        this.periodTotal =  this.periodInterest;
    }

    /**
     * Example: monthsLimit 27 (2 years 3 months). Offset year 2, month 3 gives 27, so it is in
     * range. Month 4 gives 28, so it is not.
     */
    public final boolean isMonthInRange(int fullYearOffset, int monthOffset) {
        // Callers pass completed years and the 1-based month, so the final month of the term
        // itself is still in range.
        return this.monthsLimit == 0 || ((fullYearOffset * 12) + monthOffset) <= this.monthsLimit;
    }

    /**
     * Uses a 360-day year and 30-day months. Example: daysLimit 425 (1 year, 2 months, 5 days).
     * Offset (1, 2, 5) gives 425, which is in range.
     */
    public final boolean isDayInRange(int fullYearOffset, int monthOffset, int dayOffset) {
        // Callers pass completed months; month steps pass day 0 to test the month's start.
        // Example, daysLimit 425: year 2 month 3 gives 360 + 60 + 0 = 420, which is in range,
        // while month 4 gives 450, which is not.
        return this.daysLimit == 0 || ((fullYearOffset * 360) + (monthOffset * 30) + dayOffset) <= this.daysLimit;
    }

    /**
     * One month step. periodAccrual is replaced, not added to. accrued keeps growing until a
     * capitalisation step moves it into the balance.
     */
    public final void beginAccrual() {
        // Neither step rounds. The product's scale is the balance's scale plus 8, and once the
        // product is added back the balance keeps that scale, so the scale grows with every
        // settlement. Example: balance 1000 with monthlyRate 0.005 gives 5.000.
        this.periodAccrual = this.runningBalance.multiply(this.monthlyRate);
        this.accrued = this.accrued.add(this.periodAccrual);
    }

    /**
     * One day step. periodAccrual adds up over the month until addEntry zeroes it.
     */
    public final void accrueDaily() {
        // Each day uses the balance as it stands that day, so an earlier settlement in the month
        // (basis 0, 1 or 2) or that day's amount raises the later days' accrual.
        BigDecimal v = this.runningBalance.multiply(this.dailyRate);
        this.periodAccrual = this.periodAccrual.add(v);
        this.accrued = this.accrued.add(v);
    }

    /**
     * Capitalises accrued on the day set by dayCountBasis. Day runs 1..30, so day 30 is the
     * month's last day. dayCount runs 1..360 within a year.
     */
    public final void accrueDay(int month, int day, int dayCount) {
        switch (this.dayCountBasis) {
            case 4: {
                // Settles on day 30 of even months, six times a year. Cases 5, 6 and 7 follow the
                // same pattern with four, three and two months, each including month 12.
                if ((month == 2 || month == 4 || month == 6 || month == 8 || month == 10 || month == 12) && day == 30) {
                    this.periodTotal = this.periodTotal.add(this.accrued);
                    this.totalCharge = this.totalCharge.add(this.accrued);
                    this.runningBalance = this.runningBalance.add(this.accrued);
                    this.accrued = BigDecimal.ZERO;
                }
                break;
            }
            case 5: {
                if ((month == 3 || month == 6 || month == 9 || month == 12) && day == 30) {
                    this.periodTotal = this.periodTotal.add(this.accrued);
                    this.totalCharge = this.totalCharge.add(this.accrued);
                    this.runningBalance = this.runningBalance.add(this.accrued);
                    this.accrued = BigDecimal.ZERO;
                }
                break;
            }
            case 6: {
                if ((month == 4 || month == 8 || month == 12) && day == 30) {
                    this.periodTotal = this.periodTotal.add(this.accrued);
                    this.totalCharge = this.totalCharge.add(this.accrued);
                    this.runningBalance = this.runningBalance.add(this.accrued);
                    this.accrued = BigDecimal.ZERO;
                }
                break;
            }
            case 7: {
                if ((month == 6 || month == 12) && day == 30) {
                    this.periodTotal = this.periodTotal.add(this.accrued);
                    this.totalCharge = this.totalCharge.add(this.accrued);
                    this.runningBalance = this.runningBalance.add(this.accrued);
                    this.accrued = BigDecimal.ZERO;
                }
                break;
            }
            // Cases 1 and 2 fire every 7th or 14th dayCount and also on day 360, so the year never
            // ends with accrual left over.
            case 1: {
                // Example for case 1: settlements fall at dayCount 7, 14, ..., 357 and then 360, a
                // three-day stretch. Case 2 settles at 14, ..., 350 and then 360, a ten-day
                // stretch.
                if (dayCount == 360 || ((dayCount % 7) == 0)) {
                    this.periodTotal = this.periodTotal.add(this.accrued);
                    this.totalCharge = this.totalCharge.add(this.accrued);
                    this.runningBalance = this.runningBalance.add(this.accrued);
                    this.accrued = BigDecimal.ZERO;
                }
                break;
            }
            case 2: {
                if (dayCount == 360 || ((dayCount % 14) == 0)) {
                    this.periodTotal = this.periodTotal.add(this.accrued);
                    this.totalCharge = this.totalCharge.add(this.accrued);
                    this.runningBalance = this.runningBalance.add(this.accrued);
                    this.accrued = BigDecimal.ZERO;
                }
                break;
            }
            // Basis 9 adds to the totals but never to runningBalance. calculate adds totalCharge
            // to the balance once at the end.
            case 9: {
                if (month == 12 && day == 30) {
                    this.periodTotal = this.periodTotal.add(this.accrued);
                    this.totalCharge = this.totalCharge.add(this.accrued);
                    this.accrued = BigDecimal.ZERO;
                }
                break;
            }
            // Basis 0 capitalises every day.
            case 0: {
                // Runs right after accrueDaily, so each day's accrual is part of the balance the
                // next day accrues on.
                this.periodTotal = this.periodTotal.add(this.accrued);
                this.totalCharge = this.totalCharge.add(this.accrued);
                this.runningBalance = this.runningBalance.add(this.accrued);
                this.accrued = BigDecimal.ZERO;
                break;
            }
            case 3: {
                // Settles monthly on the last day. Case 8 below settles once, on the year's last
                // day.
                if (day == 30) {
                    this.periodTotal = this.periodTotal.add(this.accrued);
                    this.totalCharge = this.totalCharge.add(this.accrued);
                    this.runningBalance = this.runningBalance.add(this.accrued);
                    this.accrued = BigDecimal.ZERO;
                }

                break;
            }
            case 8: {
                if (month == 12 && day == 30) {
                    this.periodTotal = this.periodTotal.add(this.accrued);
                    this.totalCharge = this.totalCharge.add(this.accrued);
                    this.runningBalance = this.runningBalance.add(this.accrued);
                    this.accrued = BigDecimal.ZERO;
                }

                break;
            }
        }
    }

    /**
     * Final step: flushes all remaining accrual whatever the schedule. Basis 9 again leaves
     * runningBalance unchanged.
     */
    public final void closePeriod() {
        if (this.dayCountBasis == 9) {
            this.periodTotal = this.periodTotal.add(this.accrued);
            this.totalCharge = this.totalCharge.add(this.accrued);
        } else {
            this.periodTotal = this.periodTotal.add(this.accrued);
            this.totalCharge = this.totalCharge.add(this.accrued);
            this.runningBalance = this.runningBalance.add(this.accrued);
        }

        // No entry is added here. Callers follow with addEntry so the flushed sum appears in the
        // final row.
        this.accrued = BigDecimal.ZERO;
    }

    /**
     * Adds amount on the first day of each periodType interval; capitalisation happens on closing
     * days. periodType 9 or any unlisted code never charges.
     */
    public final void applyCharge(int month, int day, int dayCount) {
        switch (this.periodType) {
            case 4: {
                // Odd months only, so a year's first charge falls on month 1 day 1, then every two
                // months. Cases 5 to 8 likewise start at month 1.
                if ((month == 1 || month == 3 || month == 5 || month == 7 || month == 9 || month == 11) && day == 1) {
                    // Every case adds amount to the same four sums (this row, the year, the run
                    // and the balance), so the run total and the balance move together.
                    this.periodInterestBase = this.periodInterestBase.add(this.amount);
                    this.periodInterest = this.periodInterest.add(this.amount);
                    this.totalInterest = this.totalInterest.add(this.amount);
                    this.runningBalance = this.runningBalance.add(this.amount);
                }
                break;
            }
            case 5: {
                if ((month == 1 || month == 4 || month == 7 || month == 10) && day == 1) {
                    this.periodInterestBase = this.periodInterestBase.add(this.amount);
                    this.periodInterest = this.periodInterest.add(this.amount);
                    this.totalInterest = this.totalInterest.add(this.amount);
                    this.runningBalance = this.runningBalance.add(this.amount);
                }
                break;
            }
            case 6: {
                if ((month == 1 || month == 5 || month == 9) && day == 1) {
                    this.periodInterestBase = this.periodInterestBase.add(this.amount);
                    this.periodInterest = this.periodInterest.add(this.amount);
                    this.totalInterest = this.totalInterest.add(this.amount);
                    this.runningBalance = this.runningBalance.add(this.amount);
                }
                break;
            }
            case 7: {
                if ((month == 1 || month == 7) && day == 1) {
                    this.periodInterestBase = this.periodInterestBase.add(this.amount);
                    this.periodInterest = this.periodInterest.add(this.amount);
                    this.totalInterest = this.totalInterest.add(this.amount);
                    this.runningBalance = this.runningBalance.add(this.amount);
                }
                break;
            }
            // dayCount 1, 8, 15, ... for case 1; 1, 15, 29, ... for case 2.
            case 1: {
                if (((dayCount - 1) % 7) == 0) {
                    this.periodInterestBase = this.periodInterestBase.add(this.amount);
                    this.periodInterest = this.periodInterest.add(this.amount);
                    this.totalInterest = this.totalInterest.add(this.amount);
                    this.runningBalance = this.runningBalance.add(this.amount);
                }
                break;
            }
            case 2: {
                if (((dayCount - 1) % 14) == 0) {
                    this.periodInterestBase = this.periodInterestBase.add(this.amount);
                    this.periodInterest = this.periodInterest.add(this.amount);
                    this.totalInterest = this.totalInterest.add(this.amount);
                    this.runningBalance = this.runningBalance.add(this.amount);
                }
                break;
            }
            case 0: {
                // Charges on every day step, 360 times per full year.
                this.periodInterestBase = this.periodInterestBase.add(this.amount);
                this.periodInterest = this.periodInterest.add(this.amount);
                this.totalInterest = this.totalInterest.add(this.amount);
                this.runningBalance = this.runningBalance.add(this.amount);
                break;
            }
            case 3: {
                if (day == 1) {
                    // Charges on day 1 of every month, 12 times per year.
                    this.periodInterestBase = this.periodInterestBase.add(this.amount);
                    this.periodInterest = this.periodInterest.add(this.amount);
                    this.totalInterest = this.totalInterest.add(this.amount);
                    this.runningBalance = this.runningBalance.add(this.amount);
                }

                break;
            }
            case 8: {
                // Charges on month 1 day 1 only, once per year.
                if (month == 1 && day == 1) {
                    this.periodInterestBase = this.periodInterestBase.add(this.amount);
                    this.periodInterest = this.periodInterest.add(this.amount);
                    this.totalInterest = this.totalInterest.add(this.amount);
                    this.runningBalance = this.runningBalance.add(this.amount);
                }

                break;
            }
        }
    }

    /**
     * Month-step version of applyCharge. Type 3 charges every month. Types 0, 1 and 2 never reach
     * here, because calculate uses day steps for them.
     */
    public final void applyAdjustment(int month) {
        switch (this.periodType) {
            case 3: {
                // Charges on every month step, 12 times per full year. The other cases use the
                // same start months as applyCharge.
                this.periodInterestBase = this.periodInterestBase.add(this.amount);
                this.periodInterest = this.periodInterest.add(this.amount);
                this.totalInterest = this.totalInterest.add(this.amount);
                this.runningBalance = this.runningBalance.add(this.amount);
                break;
            }
            case 4: {
                if (month == 1 || month == 3 || month == 5 || month == 7 || month == 9 || month == 11) {
                    this.periodInterestBase = this.periodInterestBase.add(this.amount);
                    this.periodInterest = this.periodInterest.add(this.amount);
                    this.totalInterest = this.totalInterest.add(this.amount);
                    this.runningBalance = this.runningBalance.add(this.amount);
                }
                break;
            }
            case 5: {
                if (month == 1 || month == 4 || month == 7 || month == 10) {
                    this.periodInterestBase = this.periodInterestBase.add(this.amount);
                    this.periodInterest = this.periodInterest.add(this.amount);
                    this.totalInterest = this.totalInterest.add(this.amount);
                    this.runningBalance = this.runningBalance.add(this.amount);
                }
                break;
            }
            case 6: {
                if (month == 1 || month == 5 || month == 9) {
                    this.periodInterestBase = this.periodInterestBase.add(this.amount);
                    this.periodInterest = this.periodInterest.add(this.amount);
                    this.totalInterest = this.totalInterest.add(this.amount);
                    this.runningBalance = this.runningBalance.add(this.amount);
                }
                break;
            }
            case 7: {
                if (month == 1 || month == 7) {
                    this.periodInterestBase = this.periodInterestBase.add(this.amount);
                    this.periodInterest = this.periodInterest.add(this.amount);
                    this.totalInterest = this.totalInterest.add(this.amount);
                    this.runningBalance = this.runningBalance.add(this.amount);
                }
                break;
            }
            // Charges once a year, in month 1. periodType 9 and other codes match no case, so
            // nothing is added for them.
            case 8: {
                if (month == 1) {
                    this.periodInterestBase = this.periodInterestBase.add(this.amount);
                    this.periodInterest = this.periodInterest.add(this.amount);
                    this.totalInterest = this.totalInterest.add(this.amount);
                    this.runningBalance = this.runningBalance.add(this.amount);
                }
                break;
            }
        }
    }

    /**
     * BigDecimal is immutable, so the entry can share these references.
     */
    public final void addEntry() {
        CompoundPeriodEntry entry = new CompoundPeriodEntry();
        // The deposit columns come from periodInterestBase, periodInterest and totalInterest; the
        // interest columns come from periodAccrual, periodTotal and totalCharge.
        entry.deposit = this.periodInterestBase;
        entry.interest = this.periodAccrual;
        entry.yearDeposit = this.periodInterest;
        entry.yearInterest = this.periodTotal;
        entry.cumulativeDeposit = this.totalInterest;
        entry.cumulativeInterest = this.totalCharge;
        entry.balance = this.runningBalance;
        this.entries.add(entry);
        // Only the per-month figures are zeroed here. periodInterest and periodTotal stay
        // cumulative until resetPeriod.
        this.periodInterestBase = BigDecimal.ZERO;
        // periodAccrual must be cleared because accrueDaily adds to it; beginAccrual overwrites it
        // anyway.
        this.periodAccrual = this.periodInterestBase;
    }

    /**
     * Copies inputs, runs either month steps or day steps, then writes the totals and entries back
     * into request.
     */
    public final void calculate(CalculationRequest request) {
        this.firstAmount = request.openingBalance;
        this.secondAmount = request.initialDeposit;
        this.amount = request.ongoingDeposit;
        this.periodType = request.depositFrequency;
        this.years = request.termYears;
        this.months = request.termMonths;
        this.days = request.termDays;
        this.adjustment = request.yearlyIncrease;
        this.adjustmentType = request.yearlyIncreaseType;
        this.rate = request.annualInterestRate;
        this.fullYears = request.totalYears;
        this.extraMonths = request.totalMonths;
        this.extraDays = request.totalDays;
        this.dayCountBasis = request.compoundingFrequency;
        BigDecimal percent = Constants.PERCENT;
        RoundingMode rounding = Constants.DIVIDE_ROUNDING;
        // Rates are kept at scale 8 with Constants.DIVIDE_ROUNDING.
        this.rate = this.rate.divide(percent, 8, rounding);
        // Each rate divides the already rounded fraction, so it is rounded twice. Example:
        // fraction 0.06 gives monthlyRate 0.00500000 and dailyRate 0.0001666..., cut to 8 places
        // by DIVIDE_ROUNDING.
        this.monthlyRate = this.rate.divide(new BigDecimal("12"), 8, rounding);
        this.dailyRate = this.rate.divide(new BigDecimal("360"), 8, rounding);
        // Example: years 2, months 3, days 10 gives monthsLimit 27 and daysLimit 820.
        this.monthsLimit = this.years * 12 + this.months;
        this.daysLimit = this.years * 360 + this.months * 30 + this.days;
        // The starting balance, totalInterest and periodInterest all begin from firstAmount plus
        // secondAmount.
        this.periodInterestBase = this.firstAmount.add(this.secondAmount);
        this.periodInterest = this.periodInterestBase;
        this.totalInterest = this.periodInterestBase;
        this.runningBalance = this.periodInterestBase;
        // compareTo ignores scale, so 0.00 counts as no amount.
        boolean hasAmount = this.amount.compareTo(BigDecimal.ZERO) != 0;
        // A non-zero adjustment grows amount every year. Type 1 treats it as a percentage and
        // turns it into a fraction; type 0 adds it as a fixed sum.
        if (this.adjustment.compareTo(BigDecimal.ZERO) != 0) {
            this.dayBased = true;
            if (this.adjustmentType == 1) {
                this.adjustment = this.adjustment.divide(percent, 8, rounding);
            }
        }

        int year;
        int month;
        // Month steps need both codes outside 0 to 2. Example: periodType 3 with dayCountBasis 0
        // runs on day steps, since one day-based code is enough.
        if (this.periodType != 0 && this.periodType != 1 && this.periodType != 2
                && this.dayCountBasis != 0 && this.dayCountBasis != 1 && this.dayCountBasis != 2) {
            // Month-by-month steps
            if (!hasAmount && !this.dayBased) {
                // With no amount and no adjustment, nothing is charged, so each month only accrues
                // and capitalises.
                for (year = 1; year <= this.fullYears; ++year) {
                    for (month = 1; month <= 12; ++month) {
                        this.beginAccrual();
                        // The order is accrue, settle, then record, so each row shows the balance
                        // and year-to-date figures after this month's settlement.
                        this.applyPeriodEnd(month);
                        this.addEntry();
                    }

                    // Runs after the 12th entry, so the next year's rows count from zero.
                    this.resetPeriod();
                }

                // Months of the partial year carry their own numbers 1 to extraMonths, so a basis
                // whose settlement months are not reached leaves accrual pending for the final
                // flush.
                for (month = 1; month <= this.extraMonths; ++month) {
                    this.beginAccrual();
                    // The last step closes the run only when no extra days follow.
                    if (month == this.extraMonths && this.extraDays == 0) {
                        this.closePeriod();
                    } else {
                        this.applyPeriodEnd(month);
                    }

                    this.addEntry();
                }

                if (this.extraDays != 0) {
                    // Extra days accrue as simple interest. Example: extraDays 10 adds balance ×
                    // rate/360 × 10.
                    this.periodAccrual = this.runningBalance.multiply(this.dailyRate).multiply(new BigDecimal(this.extraDays));
                    // The days' accrual is one simple-interest sum on the balance left after the
                    // extra months. It is joined to anything still pending before closePeriod.
                    this.accrued = this.accrued.add(this.periodAccrual);
                    this.closePeriod();
                    this.addEntry();
                }
            } else {
                for (year = 1; year <= this.fullYears; ++year) {
                    // Year 1 uses the original amount. Example, type 0 with amount 100 and
                    // adjustment 10: years 1, 2 and 3 charge 100, 110 and 120.
                    if (this.dayBased && year >= 2) {
                        // Type 0 adds a fixed sum each year.
                        if (this.adjustmentType == 0) {
                            this.amount = this.amount.add(this.adjustment);
                        }

                        // Type 1 compounds, unrounded. Example: amount 100 with adjustment 0.10
                        // charges 110 in year 2 and 121 in year 3.
                        if (this.adjustmentType == 1) {
                            BigDecimal v = this.amount.multiply(this.adjustment);
                            this.amount = this.amount.add(v);
                        }
                    }

                    for (month = 1; month <= 12; ++month) {
                        // With no day counts, the range check uses whole months. Otherwise it
                        // checks the start day of each month.
                        if (this.days == 0 && this.extraDays == 0) {
                            // Example: monthsLimit 18 in year 2 admits months 1 to 6 (12 + 6 =
                            // 18). From month 7 on, no amount is added, but accrual continues.
                            if (this.isMonthInRange(year - 1, month)) {
                                this.applyAdjustment(month);
                            }
                        } else if (this.isDayInRange(year - 1, month - 1, 0)) {
                            this.applyAdjustment(month);
                        }

                        // Runs after the amount is added, so this month's amount already accrues.
                        // Example: balance 0, amount 100, monthlyRate 0.005: month 1 accrues 0.5.
                        this.beginAccrual();
                        this.applyPeriodEnd(month);
                        this.addEntry();
                    }

                    this.resetPeriod();
                }

                // One more increase applies to the partial year, but only if at least one full
                // year ran.
                if (this.dayBased && this.fullYears >= 1) {
                    // Example with type 0, amount 100, adjustment 10 and fullYears 2: year 2
                    // charges 110 and the partial year 120.
                    if (this.adjustmentType == 0) {
                        this.amount = this.amount.add(this.adjustment);
                    }

                    if (this.adjustmentType == 1) {
                        BigDecimal v = this.amount.multiply(this.adjustment);
                        this.amount = this.amount.add(v);
                    }
                }

                for (month = 1; month <= this.extraMonths; ++month) {
                    if (this.days == 0 && this.extraDays == 0) {
                        // Offsets continue from fullYears completed years, so the same term limit
                        // applies across the year boundary.
                        if (this.isMonthInRange(this.fullYears, month)) {
                            this.applyAdjustment(month);
                        }
                    } else if (this.isDayInRange(this.fullYears, month - 1, 0)) {
                        this.applyAdjustment(month);
                    }

                    this.beginAccrual();
                    if (month == this.extraMonths && this.extraDays == 0) {
                        // Passing 12 makes every month-based basis (3 to 9) settle on the final
                        // extra month.
                        this.applyPeriodEnd(12);
                    } else {
                        // Earlier extra months pass their own number, so a basis settles only in
                        // those of its months that fall inside the partial year.
                        this.applyPeriodEnd(month);
                    }

                    this.addEntry();
                }

                if (this.extraDays != 0) {
                    // Tests the last extra day, so the amount is added only if the term reaches
                    // the very end of the run.
                    if (this.isDayInRange(this.fullYears, this.extraMonths, this.extraDays)) {
                        // extraMonths + 1 is the month the extra days fall in.
                        this.applyAdjustment(this.extraMonths + 1);
                    }

                    // Runs after that amount is added, so the days' simple interest includes it.
                    this.periodAccrual = this.runningBalance.multiply(this.dailyRate).multiply(new BigDecimal(this.extraDays));
                    this.accrued = this.accrued.add(this.periodAccrual);
                    this.closePeriod();
                    this.addEntry();
                }
            }
        } else {
            // Day-by-day steps over 30-day months
            int dayCount;

            for (year = 1; year <= this.fullYears; ++year) {
                // Applies the same yearly increase as month steps, before the year's first day.
                if (this.dayBased && year >= 2) {
                    if (this.adjustmentType == 0) {
                        this.amount = this.amount.add(this.adjustment);
                    }

                    if (this.adjustmentType == 1) {
                        BigDecimal v = this.amount.multiply(this.adjustment);
                        this.amount = this.amount.add(v);
                    }
                }

                // dayCount restarts each year, so the 7- and 14-day schedules realign on day 1.
                dayCount = 1;
                for (month = 1; month <= 12; ++month) {
                    for (int day = 1; day <= 30; ++day) {
                        // With whole-month terms, every day of an in-range month is eligible.
                        // Otherwise each day is tested on its own offset, so amounts can stop
                        // mid-month.
                        if (this.days == 0 && this.extraDays == 0) {
                            if (this.isMonthInRange(year - 1, month)) {
                                this.applyCharge(month, day, dayCount);
                            }
                        } else if (this.isDayInRange(year - 1, month - 1, day)) {
                            this.applyCharge(month, day, dayCount);
                        }

                        // Accrues, then settles on the same day. Under basis 0 with no amount
                        // added, a balance of 1000 at dailyRate 0.0001 settles 0.1 on day 1, so
                        // day 2 accrues on 1000.1.
                        this.accrueDaily();
                        this.accrueDay(month, day, dayCount);
                        // Runs from 1 to 360 across the year.
                        ++dayCount;
                    }

                    // Adds one entry per 30 days, so the rows line up with month steps.
                    this.addEntry();
                }

                this.resetPeriod();
            }

            // Applies the same partial-year increase as month steps.
            if (this.dayBased && this.fullYears >= 1) {
                if (this.adjustmentType == 0) {
                    this.amount = this.amount.add(this.adjustment);
                }

                if (this.adjustmentType == 1) {
                    BigDecimal v = this.amount.multiply(this.adjustment);
                    this.amount = this.amount.add(v);
                }
            }

            // Restarts for the partial year. The extra days below continue this count.
            dayCount = 1;
            // Partial-year day steps keep the same order: amount, accrual, then settlement.
            for (month = 1; month <= this.extraMonths; ++month) {
                for (int day = 1; day <= 30; ++day) {
                    if (this.days == 0 && this.extraDays == 0) {
                        if (this.isMonthInRange(this.fullYears, month)) {
                            this.applyCharge(month, day, dayCount);
                        }
                    } else if (this.isDayInRange(this.fullYears, month - 1, day)) {
                        this.applyCharge(month, day, dayCount);
                    }

                    this.accrueDaily();
                    // The last day of the run closes instead of following the schedule.
                    if (month == this.extraMonths && day == 30 && this.extraDays == 0) {
                        this.closePeriod();
                    } else {
                        // Earlier days follow the basis with the partial-year dayCount, so case 1
                        // also settles at dayCount 7, 14, ... here.
                        this.accrueDay(month, day, dayCount);
                    }

                    ++dayCount;
                }

                this.addEntry();
            }

            // Extra days fall in the month after the extra months.
            int nextMonth = this.extraMonths + 1;
            // Example: after 2 extra months, dayCount starts here at 61, so periodType 1 first
            // charges at 64, where (64 - 1) % 7 is 0.
            for (int day = 1; day <= this.extraDays; ++day) {
                if (this.isDayInRange(this.fullYears, this.extraMonths, day)) {
                    // nextMonth places these days after the extra months. For periodType 3, day 1
                    // here is a month start, so an amount is added if it is in range.
                    this.applyCharge(nextMonth, day, dayCount);
                }

                this.accrueDaily();
                // The final day closes, flushing accrual the basis would otherwise leave
                // unsettled.
                if (day == this.extraDays) {
                    this.closePeriod();
                } else {
                    this.accrueDay(nextMonth, day, dayCount);
                }

                ++dayCount;
            }

            // Only adds an entry when extra days ran. The loop above is empty when extraDays is 0.
            if (this.extraDays != 0) {
                this.addEntry();
            }
        }

        // Basis 9 kept charges out of the balance until now.
        if (this.dayCountBasis == 9) {
            this.runningBalance = this.runningBalance.add(this.totalCharge);
        }

        // Both rates are a share of the final balance, multiplied by Constants.PERCENT and set to
        // scale 2. A zero balance has nothing to share: both rates are 0 (the divisor 1 leaves 0 / 1).
        BigDecimal share = this.runningBalance.signum() == 0 ? BigDecimal.ONE : this.runningBalance;
        // The run keeps runningBalance equal to totalInterest plus totalCharge, with basis 9
        // catching up just above, so the two shares add up to about Constants.PERCENT. Example:
        // totalInterest 1200 over a balance of 1250 gives 0.96000000 before scaling.
        this.effectiveRate = this.totalInterest.divide(share, 8, Constants.DIVIDE_ROUNDING);
        this.effectiveRate = this.effectiveRate.multiply(Constants.PERCENT);
        this.effectiveRate = this.effectiveRate.setScale(2, Constants.DISPLAY_ROUNDING);
        // The same steps applied to totalCharge give the interestPercent share.
        BigDecimal chargeRate = this.totalCharge.divide(share, 8, Constants.DIVIDE_ROUNDING).multiply(Constants.PERCENT).setScale(2, Constants.DISPLAY_ROUNDING);
        // request.entries receives this instance's own list.
        request.maturityAmount = this.runningBalance;
        request.totalDeposits = this.totalInterest;
        request.totalInterest = this.totalCharge;
        request.depositPercent = this.effectiveRate;
        request.interestPercent = chargeRate;
        request.entries = this.entries;
    }

    /**
     * The month-step counterpart of accrueDay, settling accrued after the given month. Basis 3
     * settles every month, and bases 4 to 8 at the end of each 2-, 3-, 4-, 6- or 12-month block.
     * Basis 9 only records at month 12. Codes 0, 1 and 2 have no case because they send calculate
     * to day steps, and any other code leaves accrual pending.
     */
    public final void applyPeriodEnd(int month) {
        switch (this.dayCountBasis) {
            case 3: {
                this.periodTotal = this.periodTotal.add(this.accrued);
                this.totalCharge = this.totalCharge.add(this.accrued);
                this.runningBalance = this.runningBalance.add(this.accrued);
                this.accrued = BigDecimal.ZERO;
                break;
            }
            case 4: {
                if (month == 2 || month == 4 || month == 6 || month == 8 || month == 10 || month == 12) {
                    this.periodTotal = this.periodTotal.add(this.accrued);
                    this.totalCharge = this.totalCharge.add(this.accrued);
                    this.runningBalance = this.runningBalance.add(this.accrued);
                    this.accrued = BigDecimal.ZERO;
                }
                break;
            }
            case 5: {
                if (month == 3 || month == 6 || month == 9 || month == 12) {
                    this.periodTotal = this.periodTotal.add(this.accrued);
                    this.totalCharge = this.totalCharge.add(this.accrued);
                    this.runningBalance = this.runningBalance.add(this.accrued);
                    this.accrued = BigDecimal.ZERO;
                }
                break;
            }
            case 6: {
                if (month == 4 || month == 8 || month == 12) {
                    this.periodTotal = this.periodTotal.add(this.accrued);
                    this.totalCharge = this.totalCharge.add(this.accrued);
                    this.runningBalance = this.runningBalance.add(this.accrued);
                    this.accrued = BigDecimal.ZERO;
                }
                break;
            }
            case 7: {
                if (month == 6 || month == 12) {
                    this.periodTotal = this.periodTotal.add(this.accrued);
                    this.totalCharge = this.totalCharge.add(this.accrued);
                    this.runningBalance = this.runningBalance.add(this.accrued);
                    this.accrued = BigDecimal.ZERO;
                }
                break;
            }
            case 8: {
                if (month == 12) {
                    this.periodTotal = this.periodTotal.add(this.accrued);
                    this.totalCharge = this.totalCharge.add(this.accrued);
                    this.runningBalance = this.runningBalance.add(this.accrued);
                    this.accrued = BigDecimal.ZERO;
                }
                break;
            }
            case 9: {
                if (month == 12) {
                    this.periodTotal = this.periodTotal.add(this.accrued);
                    this.totalCharge = this.totalCharge.add(this.accrued);
                    this.accrued = BigDecimal.ZERO;
                }
                break;
            }
        }
    }
}
