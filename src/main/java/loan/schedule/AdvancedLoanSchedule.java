/*
 * Accumulates an advanced loan's schedule. A results loop supplies each period through
 * addScheduleRow, which stages values and calls addTransaction to snapshot the running totals into
 * a PaymentRow. The per-month helpers extraRepaymentForPeriod, expenseForPeriod,
 * accountBalanceForPeriod and interestRateForPeriod answer what applies in a given month, and
 * accountBalanceForPeriod also changes the offset balance, so it must be called once per month.
 * After the rows exist, the two summary builders group them, sharing the period sum fields, which
 * buildYearlySummaries expects at zero; computeRateRange, computeRepaymentRange and
 * computeUnitAmounts then derive the headline figures.
 */
package loan.schedule;

import app.loan.model.PaymentRow;
import app.loan.model.PeriodSummary;
import app.loan.model.InterestRateChange;
import app.loan.model.RandomExtraRepayment;
import app.loan.model.RegularExtraRepayment;
import app.loan.model.MiscExpenseEntry;
import app.loan.model.RegularMiscExpense;
import app.loan.model.MonthRow;
import app.loan.model.Moratorium;
import app.loan.model.RandomOffsetDeposit;
import app.loan.model.RegularOffsetDeposit;
import app.loan.model.LoanSettings;
import app.loan.model.YearRow;
import common.Constants;
import app.loan.constants.ExpenseNameRegistry;
import app.format.DateFormat;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

/**
 * Holds the loan inputs, the running totals kept while a schedule is stepped through, and the rows
 * and summaries built from them. Every field is public, and the methods below read and overwrite
 * these fields directly.
 */
public final class AdvancedLoanSchedule {
    /**
     * Also the opening balance of the first row in addScheduleRow when paymentRows is empty.
     */
    public BigDecimal loanAmount;
    /**
     * The chained assignment gives loanAmount and interestRate the same ZERO. Field initializers
     * run before the constructor body.
     */
    public BigDecimal interestRate = loanAmount = BigDecimal.ZERO;
    /**
     * Upper bound for the recurring slots in expenseForPeriod and accountBalanceForPeriod;
     * extraRepaymentForPeriod takes its bound from its caller instead.
     */
    public int termMonths = 0;
    public Date startDate = new Date();
    /**
     * Indexed by recurrence slot rather than iterated, so it must hold at least
     * ExpenseNameRegistry.frequencies.length entries.
     */
    public ArrayList<RegularExtraRepayment> recurringAdjustments = new ArrayList<>();
    /**
     * Ranged extra repayments with inclusive start and end months; overlapping ranges simply add
     * up.
     */
    public ArrayList<RandomExtraRepayment> adjustments = new ArrayList<>();
    /**
     * interestRateForPeriod reads it as ascending by startMonth, and computeRateRange switches
     * between the base rate and a row scan on whether it is empty.
     */
    public ArrayList<InterestRateChange> rateChanges = new ArrayList<>();
    /**
     * Recurring offset-account slots, read by accountBalanceForPeriod with the same slot layout as
     * recurringAdjustments.
     */
    public ArrayList<RegularOffsetDeposit> feeRules = new ArrayList<>();
    /**
     * Ranged offset-account amounts; positive ones deposit and negative ones withdraw in their
     * months.
     */
    public ArrayList<RandomOffsetDeposit> bonuses = new ArrayList<>();
    /**
     * Its period and periodType are turned into a month count by moratoriumPeriods.
     */
    public Moratorium moratorium = new Moratorium();
    /**
     * Recurring expense slots, indexed by position in expenseForPeriod.
     */
    public ArrayList<RegularMiscExpense> charges = new ArrayList<>();
    /**
     * Ranged expenses with inclusive start and end months, summed by expenseForPeriod.
     */
    public ArrayList<MiscExpenseEntry> miscExpenses = new ArrayList<>();
    /**
     * Its effectOfExtraRepayments and effectOfInterestRateChanges decide in computeRepaymentRange
     * whether the rows are scanned.
     */
    public LoanSettings recalculationOptions = new LoanSettings();
    /**
     * Used as both minimum and maximum payment when computeRepaymentRange finds that payments do
     * not vary.
     */
    public BigDecimal monthlyRepayment;
    public BigDecimal scheduledRepaymentsPaid;
    /**
     * The denominator of every share in computeUnitAmounts and the value copied into each row's
     * totalPaid.
     */
    public BigDecimal totalRepaymentsPaid;
    /**
     * The numerator of interestPercent.
     */
    public BigDecimal interestPaid;
    /**
     * Copied into each row's chargesTotal and used as the numerator of chargesPercent.
     */
    public BigDecimal extraRepaymentsPaid;
    /**
     * Copied into each row's outstanding, which addScheduleRow then reads as the next row's
     * opening balance.
     */
    public BigDecimal outstandingBalance;
    /**
     * Grows by each positive monthly change in accountBalanceForPeriod.
     */
    public BigDecimal reserveDeposits;
    /**
     * Holds withdrawals as negative amounts, each limited by the balance available that month.
     */
    public BigDecimal reserveWithdrawals;
    /**
     * The offset balance; a withdrawal in accountBalanceForPeriod never leaves it below zero, and
     * addScheduleRow caps it at the opening balance when working out interestSaved.
     */
    public BigDecimal accountBalance;
    /**
     * Copied into each row's expensesTotal and used as the numerator of expensesPercent.
     */
    public BigDecimal expensesPaid;
    public Date endDate;
    public int periodsElapsed;
    public int paidYears;
    public BigDecimal averagePayment;
    /**
     * Set by computeRepaymentRange.
     */
    public BigDecimal minPayment;
    public BigDecimal maxPayment;
    /**
     * Set by computeRateRange.
     */
    public BigDecimal minRate;
    public BigDecimal maxRate;
    /**
     * Shares of totalRepaymentsPaid in percent at two decimal places, set by computeUnitAmounts.
     */
    public BigDecimal principalPercent;
    public BigDecimal interestPercent;
    public BigDecimal chargesPercent;
    public BigDecimal expensesPercent;
    /**
     * One row per period in call order; both summary builders and the range scans read it from
     * index 0.
     */
    public ArrayList<PaymentRow> paymentRows;
    /**
     * Filled by buildYearlySummaries, where summary k covers rows 12k to 12k+11.
     */
    public ArrayList<PeriodSummary> yearSummaries;
    public ArrayList<MonthRow> baseSchedule;
    public ArrayList<YearRow> yearlyBalances;
    /**
     * Filled by buildMonthlySummaries with groups that close on March rows.
     */
    public ArrayList<PeriodSummary> monthSummaries;
    /**
     * When true, computeRepaymentRange scans the rows even if neither option flag is 1.
     */
    public boolean customPayments;
    /**
     * Staged for the next addTransaction, which copies it into the row and then clears it.
     */
    public BigDecimal pendingExtraPayment;
    public BigDecimal pendingCharge;
    /**
     * Scratch sums shared by both summary builders; because they are fields rather than locals,
     * their zero state between calls matters.
     */
    public BigDecimal periodExtraPayment;
    public BigDecimal periodCharge;
    /**
     * Running principal copied into each row's principalTotal and used as the numerator of
     * principalPercent.
     */
    public BigDecimal principalPaid;
    /**
     * Copied into each row's cumulativeFees.
     */
    public BigDecimal runningInterest;
    public BigDecimal periodInterest;
    /**
     * Copied into each row's cumulativeBonus.
     */
    public BigDecimal cumulativeBonus;
    /** The loan has a moratorium (Moratorium.period is not 0). */
    public boolean hasMoratorium;
    /** Interest of the loan without extras, to compare with runningInterest. */
    public BigDecimal originalInterest = BigDecimal.ZERO;
    /** This period's interest and principal, as LoanAdvancedResultsTask works them out. */
    public BigDecimal interestPart = BigDecimal.ZERO;
    /**
     * Passed to addTransaction as the row's principalPaid by addScheduleRow.
     */
    public BigDecimal principalPart = BigDecimal.ZERO;
    public int termReducedBy;
    public BigDecimal interestReducedBy = BigDecimal.ZERO;

    /**
     * Every BigDecimal total and accumulator starts at ZERO, so the first add() on it never meets
     * null. Sharing one ZERO instance is harmless because BigDecimal is immutable.
     */
    public AdvancedLoanSchedule() {
        BigDecimal zero = BigDecimal.ZERO;
        this.monthlyRepayment = zero;
        this.scheduledRepaymentsPaid = zero;
        this.totalRepaymentsPaid = zero;
        this.interestPaid = zero;
        this.extraRepaymentsPaid = zero;
        this.outstandingBalance = zero;
        this.reserveDeposits = zero;
        this.reserveWithdrawals = zero;
        this.accountBalance = zero;
        this.expensesPaid = zero;
        // endDate starts at construction time until something overwrites it.
        this.endDate = new Date();
        this.periodsElapsed = 0;
        this.paidYears = 0;
        BigDecimal summaryZero = BigDecimal.ZERO;
        this.averagePayment = summaryZero;
        this.minPayment = summaryZero;
        this.maxPayment = summaryZero;
        this.minRate = summaryZero;
        this.maxRate = summaryZero;
        this.principalPercent = summaryZero;
        this.interestPercent = summaryZero;
        this.chargesPercent = summaryZero;
        this.expensesPercent = summaryZero;
        // Lists start empty, so the builders never meet null and never see rows from another
        // instance.
        this.paymentRows = new ArrayList<>();
        this.yearSummaries = new ArrayList<>();
        this.baseSchedule = new ArrayList<>();
        this.yearlyBalances = new ArrayList<>();
        this.monthSummaries = new ArrayList<>();
        this.customPayments = false;
        BigDecimal accumulatorZero = BigDecimal.ZERO;
        this.pendingExtraPayment = accumulatorZero;
        this.pendingCharge = accumulatorZero;
        this.periodExtraPayment = accumulatorZero;
        this.periodCharge = accumulatorZero;
        this.principalPaid = accumulatorZero;
        this.runningInterest = accumulatorZero;
        this.periodInterest = accumulatorZero;
        this.cumulativeBonus = accumulatorZero;
    }

    /**
     * Records one schedule row. The running totals are copied from the fields as they stand at
     * this call, so they must already include this period. The per-row values come in through the
     * arguments.
     */
    public final void addTransaction(Date date, BigDecimal amount, BigDecimal interest, BigDecimal rate, BigDecimal principalPaid, BigDecimal expense) {
        PaymentRow row = new PaymentRow();
        row.date = date;
        row.payment = amount;
        // Extra payment and charge come from the staged fields, not from arguments, so
        // addScheduleRow sets them before calling.
        row.extraPayment = this.pendingExtraPayment;
        row.charge = this.pendingCharge;
        // outstandingBalance must already be this period's closing balance, since addScheduleRow
        // reads it back as the next row's opening balance.
        row.outstanding = this.outstandingBalance;
        // Both summary builders copy principalTotal, cumulativeFees, chargesTotal, reserveBalance,
        // cumulativeBonus and expensesTotal from a group's last row, so these must stay running
        // totals.
        row.principalTotal = this.principalPaid;
        row.cumulativeFees = this.runningInterest;
        row.interest = interest;
        row.chargesTotal = this.extraRepaymentsPaid;
        row.rate = rate;
        row.expense = expense;
        row.reserveBalance = this.accountBalance;
        row.cumulativeBonus = this.cumulativeBonus;
        row.principalPaid = principalPaid;
        row.expensesTotal = this.expensesPaid;
        // Rows are only ever appended, so the list order is the call order.
        this.paymentRows.add(row);
        // Pending extra payment and charge belong only to the row just written. Clearing them
        // keeps them from being counted again in the next row.
        this.pendingCharge = this.pendingExtraPayment = BigDecimal.ZERO;
    }

    /**
     * Records one period of LoanAdvancedResultsTask's loop: the extra repayment and the offset account's
     * change go in as the pending extra payment and charge, the period's interest and principal
     * are interestPart and principalPart. The row also gets its opening balance (the previous
     * row's closing balance, or the loan amount), what it paid in all, the running total paid and
     * the interest the offset balance saved this period.
     */
    public final void addScheduleRow(Date date, BigDecimal repayment, BigDecimal extraRepayment, BigDecimal rate, BigDecimal expense, BigDecimal accountChange) {
        // Read before the new row is added, since afterwards the last row would be this one. The
        // first call gets loanAmount, for example 200000; the second gets the first row's
        // outstanding.
        BigDecimal openingBalance = this.paymentRows.isEmpty()
                ? this.loanAmount : this.paymentRows.get(this.paymentRows.size() - 1).outstanding;
        // Staging these lets addTransaction copy them into the row and then reset them.
        this.pendingExtraPayment = extraRepayment;
        this.pendingCharge = accountChange;
        addTransaction(date, repayment, this.interestPart, rate, this.principalPart, expense);
        // The row just added is the last element, because addTransaction appends.
        PaymentRow row = this.paymentRows.get(this.paymentRows.size() - 1);
        row.openingBalance = openingBalance;
        // A repayment of 1000, an extra 200 and an expense of 50 give a totalPayment of 1250;
        // accountChange is not part of it.
        row.totalPayment = repayment.add(extraRepayment).add(expense);
        // totalRepaymentsPaid is copied as it stands, so the caller must already have added this
        // period to it.
        row.totalPaid = this.totalRepaymentsPaid;
        // Only the part of the offset balance up to the opening balance earns the saving, and
        // never less than zero. A balance of 30000, an opening of 20000 and a rate of 6 give 20000
        // times 0.00500000, which is 100.
        row.interestSaved = this.accountBalance.min(openingBalance).max(BigDecimal.ZERO).multiply(monthlyRate(rate));
    }

    /**
     * The result keeps 8 decimal places, rounded with DIVIDE_ROUNDING.
     */
    public final BigDecimal monthlyRate(BigDecimal amount) {
        BigDecimal zero = BigDecimal.ZERO;
        // Takes an annual percent: 6 gives 0.00500000 and 5 gives 0.00416667, and a negative rate
        // gives a negative monthly rate.
        return amount.divide(Constants.RATE_DIVISOR, 8, Constants.DIVIDE_ROUNDING);
    }

    /**
     * Each share is taken of totalAmount. If totalAmount is zero, the four percentages keep their
     * earlier values.
     */
    public final void computeUnitAmounts() {
        // compareTo ignores scale, so a zero stored as 0.00 is also caught here; equals(ZERO)
        // would miss it. The guard stops divide() from throwing ArithmeticException.
        if (this.totalRepaymentsPaid.compareTo(BigDecimal.ZERO) != 0) {
            RoundingMode divideRounding = Constants.DIVIDE_ROUNDING;
            BigDecimal percent = Constants.PERCENT;
            RoundingMode displayRounding = Constants.DISPLAY_ROUNDING;
            // The quotient keeps 8 decimal places before it is scaled by PERCENT. Only then is it
            // cut to 2 places for display.
            this.principalPercent = this.principalPaid.divide(this.totalRepaymentsPaid, 8, divideRounding).multiply(percent).setScale(2, displayRounding);
            // Interest of 25000 against a total of 125000 gives 0.20000000, then 20.00000000, then
            // 20.00.
            this.interestPercent = this.interestPaid.divide(this.totalRepaymentsPaid, 8, divideRounding).multiply(percent).setScale(2, displayRounding);
            this.chargesPercent = this.extraRepaymentsPaid.divide(this.totalRepaymentsPaid, 8, divideRounding).multiply(percent).setScale(2, displayRounding);
            // Each share is rounded on its own, so the four need not sum to exactly 100.00.
            this.expensesPercent = this.expensesPaid.divide(this.totalRepaymentsPaid, 8, divideRounding).multiply(percent).setScale(2, displayRounding);
        }
    }

    /**
     * Despite the name, each summary covers the rows up to and including a March row. For rows
     * that start in January, the first summary is January to March and later ones run April to
     * March. Summaries are appended, and the list is never cleared, so a second call adds
     * duplicates.
     */
    public final void buildMonthlySummaries() {
        // Per-period sums kept locally and reset whenever a summary closes.
        BigDecimal paymentSum = BigDecimal.ZERO;
        Date firstDate = new Date();
        new Date();
        BigDecimal zero = BigDecimal.ZERO;
        // These period sums are instance fields. Zeroing them here, and again after each summary,
        // means this method always leaves them at zero. buildYearlySummaries relies on that.
        this.periodExtraPayment = zero;
        this.periodCharge = zero;
        this.periodInterest = zero;
        // size lets the loop spot the final row, which closes a summary even when it is not a
        // March row.
        int size = this.paymentRows.size();
        Iterator<PaymentRow> iterator = this.paymentRows.iterator();
        BigDecimal principalSum = paymentSum;
        BigDecimal expenseSum = principalSum;
        BigDecimal maxValue = expenseSum;
        int i = 0;
        int loopIndex = 1;
        BigDecimal minValue = maxValue;
        // Twenty monthly rows starting in May give two summaries: May to March, 11 rows, then
        // April to December, 9 rows.
        while (iterator.hasNext()) {
            PaymentRow row = iterator.next();
            i++;
            // loopIndex is 1 only on the first row of a period. On that row the rate range and
            // firstDate restart from it.
            if (loopIndex == 1) {
                // A period's rate range starts from its own first row, so earlier periods' rates
                // do not leak into it.
                minValue = row.rate;
                firstDate = row.date;
                maxValue = minValue;
            }
            // The current row's date; when this row closes the period, it is the period's end
            // date.
            Date lastDate = row.date;
            this.periodExtraPayment = this.periodExtraPayment.add(row.extraPayment);
            this.periodCharge = this.periodCharge.add(row.charge);
            this.periodInterest = this.periodInterest.add(row.interest);
            paymentSum = paymentSum.add(row.payment);
            principalSum = principalSum.add(row.principalPaid);
            expenseSum = expenseSum.add(row.expense);
            BigDecimal compare = row.rate;
            // BigDecimal.compareTo returns exactly -1, 0 or 1, and rates that differ only in scale
            // count as equal.
            if (compare.compareTo(minValue) == -1) {
                minValue = compare;
            }
            if (compare.compareTo(maxValue) == 1) {
                maxValue = compare;
            }
            // The month is read in the default time zone. A date near midnight at a month boundary
            // can land in a different month than in another zone.
            Calendar instance = Calendar.getInstance();
            instance.setTime(row.date);
            // Calendar.MONTH is zero-based, so the comparison uses the Calendar.MARCH constant
            // rather than a literal 3.
            int calendarMonth = instance.get(Calendar.MONTH);
            // a summary closes with each March row and with the last row
            if (calendarMonth == Calendar.MARCH) {
                PeriodSummary summary = new PeriodSummary();
                DateFormat.formatRange(firstDate, lastDate);
                summary.payment = paymentSum;
                summary.extraPayment = this.periodExtraPayment;
                summary.charge = this.periodCharge;
                // These fields are running totals already held in each row, so the closing row's
                // value is the period-end figure. The fields summed above are per-period figures
                // instead.
                summary.principalTotal = row.principalTotal;
                summary.cumulativeFees = row.cumulativeFees;
                summary.interest = this.periodInterest;
                summary.chargesTotal = row.chargesTotal;
                summary.expense = expenseSum;
                summary.reserveBalance = row.reserveBalance;
                summary.cumulativeBonus = row.cumulativeBonus;
                // minRate and maxRate cover only the rows of this period.
                summary.minRate = minValue;
                summary.maxRate = maxValue;
                summary.principalPaid = principalSum;
                summary.expensesTotal = row.expensesTotal;
                this.monthSummaries.add(summary);
                // One ZERO is shared by all the reset sums; BigDecimal is immutable, so later add
                // calls make new objects instead of changing it.
                paymentSum = BigDecimal.ZERO;
                this.periodExtraPayment = paymentSum;
                this.periodCharge = paymentSum;
                this.periodInterest = paymentSum;
                principalSum = paymentSum;
                expenseSum = principalSum;
                // Setting 0 here, followed by the ++ below, makes the next row start a new period.
                loopIndex = 0;
            } else if (i == size) {
                // Only a final row that is not a March row closes here; a March last row was
                // handled above, so no extra empty summary is made.
                PeriodSummary summary = new PeriodSummary();
                DateFormat.formatRange(firstDate, lastDate);
                summary.payment = paymentSum;
                summary.extraPayment = this.periodExtraPayment;
                summary.charge = this.periodCharge;
                summary.principalTotal = row.principalTotal;
                summary.cumulativeFees = row.cumulativeFees;
                summary.interest = this.periodInterest;
                summary.chargesTotal = row.chargesTotal;
                summary.expense = expenseSum;
                summary.reserveBalance = row.reserveBalance;
                summary.cumulativeBonus = row.cumulativeBonus;
                summary.minRate = minValue;
                summary.maxRate = maxValue;
                summary.principalPaid = principalSum;
                summary.expensesTotal = row.expensesTotal;
                this.monthSummaries.add(summary);
                paymentSum = BigDecimal.ZERO;
                this.periodExtraPayment = paymentSum;
                this.periodCharge = paymentSum;
                this.periodInterest = paymentSum;
                principalSum = paymentSum;
                expenseSum = principalSum;
                loopIndex = 0;
            }
            // After a close, loopIndex goes from 0 to 1; otherwise it grows past 1 and the
            // first-row branch stays off.
            loopIndex++;
        }
    }

    /**
     * Groups rows in twelves counted from the first row, not by calendar year. Thirty rows give
     * summaries after rows 12, 24 and 30. The period sums are not reset here, so they must be zero
     * on entry. The constructor and buildMonthlySummaries both leave them that way. Summaries are
     * appended without clearing the list.
     */
    public final void buildYearlySummaries() {
        BigDecimal paymentSum = BigDecimal.ZERO;
        int size = this.paymentRows.size();
        Iterator<PaymentRow> iterator = this.paymentRows.iterator();
        BigDecimal principalSum = paymentSum;
        BigDecimal expenseSum = principalSum;
        BigDecimal minValue = expenseSum;
        BigDecimal maxValue = minValue;
        int i = 0;
        int loopIndex = 1;
        while (iterator.hasNext()) {
            PaymentRow row = iterator.next();
            i++;
            // The rate range restarts on the first row of each twelve-row group.
            if (loopIndex == 1) {
                minValue = row.rate;
                maxValue = minValue;
            }
            this.periodExtraPayment = this.periodExtraPayment.add(row.extraPayment);
            this.periodCharge = this.periodCharge.add(row.charge);
            this.periodInterest = this.periodInterest.add(row.interest);
            paymentSum = paymentSum.add(row.payment);
            principalSum = principalSum.add(row.principalPaid);
            expenseSum = expenseSum.add(row.expense);
            BigDecimal compare = row.rate;
            if (compare.compareTo(minValue) == -1) {
                minValue = compare;
            }
            if (compare.compareTo(maxValue) == 1) {
                maxValue = compare;
            }
            // a summary closes every twelfth row and with the last row
            int monthIndex = i % 12;
            // With 12 rows exactly, this branch closes the only summary, and the i == size branch
            // below is not reached.
            if (monthIndex == 0) {
                PeriodSummary summary = new PeriodSummary();
                summary.payment = paymentSum;
                summary.extraPayment = this.periodExtraPayment;
                summary.charge = this.periodCharge;
                // Unlike the monthly summaries, yearly ones also carry the closing row's
                // outstanding balance.
                summary.outstanding = row.outstanding;
                summary.principalTotal = row.principalTotal;
                summary.cumulativeFees = row.cumulativeFees;
                summary.interest = this.periodInterest;
                summary.chargesTotal = row.chargesTotal;
                summary.expense = expenseSum;
                summary.reserveBalance = row.reserveBalance;
                summary.cumulativeBonus = row.cumulativeBonus;
                summary.minRate = minValue;
                summary.maxRate = maxValue;
                summary.principalPaid = principalSum;
                summary.expensesTotal = row.expensesTotal;
                this.yearSummaries.add(summary);
                paymentSum = BigDecimal.ZERO;
                this.periodExtraPayment = paymentSum;
                this.periodCharge = paymentSum;
                this.periodInterest = paymentSum;
                principalSum = paymentSum;
                expenseSum = principalSum;
                loopIndex = 0;
            } else if (i == size) {
                // Only a final group shorter than twelve rows closes here.
                PeriodSummary summary = new PeriodSummary();
                summary.payment = paymentSum;
                summary.extraPayment = this.periodExtraPayment;
                summary.charge = this.periodCharge;
                summary.outstanding = row.outstanding;
                summary.principalTotal = row.principalTotal;
                summary.cumulativeFees = row.cumulativeFees;
                summary.interest = this.periodInterest;
                summary.chargesTotal = row.chargesTotal;
                summary.expense = expenseSum;
                summary.reserveBalance = row.reserveBalance;
                summary.cumulativeBonus = row.cumulativeBonus;
                summary.minRate = minValue;
                summary.maxRate = maxValue;
                summary.principalPaid = principalSum;
                summary.expensesTotal = row.expensesTotal;
                this.yearSummaries.add(summary);
                paymentSum = BigDecimal.ZERO;
                this.periodExtraPayment = paymentSum;
                this.periodCharge = paymentSum;
                this.periodInterest = paymentSum;
                principalSum = paymentSum;
                expenseSum = principalSum;
                loopIndex = 0;
            }
            loopIndex++;
        }
        // Each summary also gets its first row's opening balance, the year's total payments and
        // interest saved, and the running total paid at its last row.
        for (int year = 0; year < this.yearSummaries.size(); year++) {
            PeriodSummary summary = this.yearSummaries.get(year);
            // Both totals restart at zero before the rows of this group are added.
            summary.totalPayment = summary.interestSaved = BigDecimal.ZERO;
            // With 30 rows, year 2 covers indices 24 to 29, since last is the smaller of 36 and
            // 30.
            int last = Math.min(year * 12 + 12, size);
            // Summary k is read as rows 12k to 12k+11, which holds when yearSummaries was empty
            // before this call.
            for (int index = year * 12; index < last; index++) {
                PaymentRow row = this.paymentRows.get(index);
                summary.totalPayment = summary.totalPayment.add(row.totalPayment);
                summary.interestSaved = summary.interestSaved.add(row.interestSaved);
            }
            // openingBalance comes from the group's first row and totalPaid from its last, so the
            // two bracket the year.
            summary.openingBalance = this.paymentRows.get(year * 12).openingBalance;
            summary.totalPaid = this.paymentRows.get(last - 1).totalPaid;
        }
    }

    /**
     * Rate changes are read as ascending by startMonth. Each change holds from its start month up
     * to the next change's start month, excluding that month. With no changes, or before the first
     * one, the base interestRate applies.
     */
    public final BigDecimal interestRateForPeriod(int month) {
        // With a non-empty list every path sets rate before returning: the first change either
        // returns the base rate or claims the month, and each continue moves on to a change whose
        // start is at or below month.
        BigDecimal rate = BigDecimal.ZERO;
        int size = this.rateChanges.size();
        if (size == 0) {
            return this.interestRate;
        }
        // With a base of 6 and changes starting at 13 and 25, months 1 to 12 give 6, months 13 to
        // 24 the first change's rate, and month 25 onward the second's.
        int index = 0;
        while (index < size) {
            InterestRateChange change = this.rateChanges.get(index);
            int fromMonth = change.startMonth;
            // Only the first change can trigger this. Later ones are reached only when month is at
            // or past the previous start.
            if (month < fromMonth) {
                rate = this.interestRate;
                break;
            }
            // index now points at the next change. A month at or past its start is left for that
            // change to claim.
            if (++index < size) {
                int nextMonth = this.rateChanges.get(index).startMonth;
                if (month < fromMonth || month >= nextMonth) {
                    continue;
                }
            } else if (index != size || month < fromMonth) {
                continue;
            }
            rate = change.rate;
            break;
        }
        return rate;
    }

    /**
     * Without rate changes every row carries the base rate, so no scan is needed. With changes,
     * paymentRows must not be empty, or get(0) throws.
     */
    public final void computeRateRange() {
        // With no changes both bounds are the base rate, even when the row list is empty.
        this.maxRate = this.minRate = this.interestRate;
        if (this.rateChanges.size() > 0) {
            this.minRate = this.paymentRows.get(0).rate;
            this.maxRate = this.paymentRows.get(0).rate;
            for (PaymentRow row : this.paymentRows) {
                BigDecimal compare = row.rate;
                if (compare.compareTo(this.minRate) == -1) {
                    this.minRate = compare;
                }
                if (compare.compareTo(this.maxRate) == 1) {
                    this.maxRate = compare;
                }
            }
        }
    }

    /**
     * The payment only varies under a step-up or step-down flag, or when payments are custom.
     * Otherwise min and max are the single payment. The scan needs at least one row.
     */
    public final void computeRepaymentRange() {
        this.maxPayment = this.minPayment = this.monthlyRepayment;
        LoanSettings flags = this.recalculationOptions;
        // The flags are compared with 1 exactly; any other value leaves both bounds at
        // monthlyRepayment unless customPayments is true.
        if (flags.effectOfExtraRepayments == 1 || flags.effectOfInterestRateChanges == 1 || this.customPayments) {
            this.minPayment = this.paymentRows.get(0).payment;
            this.maxPayment = this.paymentRows.get(0).payment;
            for (PaymentRow row : this.paymentRows) {
                BigDecimal compare = row.payment;
                if (compare.compareTo(this.minPayment) == -1) {
                    this.minPayment = compare;
                }
                if (compare.compareTo(this.maxPayment) == 1) {
                    this.maxPayment = compare;
                }
            }
        }
    }

    /**
     * Sum of the extra payments due in this month: the six recurring slots plus every ranged
     * adjustment that covers it. The result does not depend on the order of the adjustments.
     */
    public final BigDecimal extraRepaymentForPeriod(int month, int lastMonth) {
        BigDecimal zero = BigDecimal.ZERO;
        // Sum of the recurring slots due this month; the order of addition does not change a
        // BigDecimal sum.
        BigDecimal periodic = zero;
        // entry index picks the recurrence: every month in range, then every 2, 3, 4, 6 or 12 months
        for (int index = 0; index < ExpenseNameRegistry.frequencies.length; index++) {
            // recurringAdjustments needs at least NAMES.length entries, or get(index) throws. Slot
            // index, not content, fixes each entry's recurrence.
            RegularExtraRepayment entry = this.recurringAdjustments.get(index);
            BigDecimal amount = entry.amount;
            // dueMonth is a local copy that the step loops advance, so entry.startMonth itself is
            // never changed.
            int dueMonth = entry.startMonth;
            due:
            {
                switch (index) {
                    case 0:
                        // Only positive amounts with a start month of 1 or more count. The
                        // every-month slot applies from the start month through lastMonth
                        // inclusive.
                        if (amount.compareTo(BigDecimal.ZERO) != 1 || dueMonth <= 0 || month < dueMonth || month > lastMonth) {
                            // Inside the labeled block, continue moves to the next slot, so the
                            // add below is skipped. break due falls through to the add.
                            continue;
                        }
                        // Slot 0 with an amount of 100 and start month 4, called with lastMonth
                        // 12, adds 100 in months 4 to 12 and nothing in months 1 to 3 or from 13
                        // on.
                        break due;
                    case 1:
                        // compareTo returning 1 means strictly positive, so zero and negative
                        // amounts in slots 1 to 5 never count, as in slot 0.
                        if (amount.compareTo(BigDecimal.ZERO) == 1 && dueMonth > 0) {
                            // Due months are the start month plus whole steps, up to lastMonth.
                            // For example, a start of 3 with a step of 2 and lastMonth 8 gives
                            // months 3, 5 and 7.
                            for (; dueMonth <= lastMonth; dueMonth += 2) {
                                if (month == dueMonth) {
                                    break due;
                                }
                            }
                        }
                        continue;
                    case 2:
                        if (amount.compareTo(BigDecimal.ZERO) == 1 && dueMonth > 0) {
                            // A start of 2 with a step of 3 and lastMonth 12 gives due months 2,
                            // 5, 8 and 11.
                            for (; dueMonth <= lastMonth; dueMonth += 3) {
                                if (month == dueMonth) {
                                    break due;
                                }
                            }
                        }
                        continue;
                    case 3:
                        if (amount.compareTo(BigDecimal.ZERO) == 1 && dueMonth > 0) {
                            // A start of 1 with a step of 4 and lastMonth 12 gives due months 1, 5
                            // and 9.
                            for (; dueMonth <= lastMonth; dueMonth += 4) {
                                if (month == dueMonth) {
                                    break due;
                                }
                            }
                        }
                        continue;
                    case 4:
                        if (amount.compareTo(BigDecimal.ZERO) == 1 && dueMonth > 0) {
                            // A start of 6 with a step of 6 and lastMonth 24 gives 6, 12, 18 and
                            // 24, since lastMonth itself counts.
                            for (; dueMonth <= lastMonth; dueMonth += 6) {
                                if (month == dueMonth) {
                                    break due;
                                }
                            }
                        }
                        continue;
                    case 5:
                        if (amount.compareTo(BigDecimal.ZERO) == 1 && dueMonth > 0) {
                            // A start of 12 with a step of 12 and lastMonth 30 gives only 12 and
                            // 24.
                            for (; dueMonth <= lastMonth; dueMonth += 12) {
                                if (month == dueMonth) {
                                    break due;
                                }
                            }
                        }
                        continue;
                    // Slots past the sixth never contribute, even if NAMES holds more.
                    default:
                        continue;
                }
            }
            // Reached only through break due, that is, only when this slot is due in month.
            periodic = periodic.add(amount);
        }
        BigDecimal periodicTotal = zero.add(periodic);
        BigDecimal ranged = BigDecimal.ZERO;
        // Unlike the slots, ranged adjustments are not bounded by lastMonth.
        for (RandomExtraRepayment adjustment : this.adjustments) {
            BigDecimal amount = adjustment.amount;
            int fromMonth = adjustment.startMonth;
            int toMonth = adjustment.endMonth;
            // Both ends are inclusive, and the amount is added whatever its sign or size.
            if (month >= fromMonth && month <= toMonth) {
                ranged = ranged.add(amount);
            }
        }
        // A slot total of 100 plus ranged amounts of 250 and -50 returns 300.
        return periodicTotal.add(ranged);
    }

    /**
     * Same slot recurrences as extraPaymentForMonth, with two differences. The bound is termMonths
     * instead of a caller-given last month. Any nonzero amount counts, negative ones included.
     * charges needs at least NAMES.length entries.
     */
    public final BigDecimal expenseForPeriod(int month) {
        BigDecimal zero = BigDecimal.ZERO;
        BigDecimal periodic = zero;
        // entry index picks the recurrence: every month in range, then every 2, 3, 4, 6 or 12 months
        for (int index = 0; index < ExpenseNameRegistry.frequencies.length; index++) {
            // Here the slot amount has no sign check, only a nonzero one, so a recurring refund
            // lowers the month's expense.
            RegularMiscExpense entry = this.charges.get(index);
            BigDecimal amount = entry.amount;
            int dueMonth = entry.startMonth;
            due:
            {
                switch (index) {
                    case 0:
                        // A start month past termMonths means slot 0 is never due.
                        if (amount.compareTo(BigDecimal.ZERO) == 0 || dueMonth <= 0 || month < dueMonth || month > this.termMonths) {
                            continue;
                        }
                        break due;
                    case 1:
                        if (amount.compareTo(BigDecimal.ZERO) != 0 && dueMonth > 0) {
                            // Due months run up to termMonths inclusive, so with termMonths 0 no
                            // stepped slot is ever due.
                            for (; dueMonth <= this.termMonths; dueMonth += 2) {
                                if (month == dueMonth) {
                                    break due;
                                }
                            }
                        }
                        continue;
                    case 2:
                        if (amount.compareTo(BigDecimal.ZERO) != 0 && dueMonth > 0) {
                            // A start of 3 with a step of 3 and termMonths 10 gives due months 3,
                            // 6 and 9.
                            for (; dueMonth <= this.termMonths; dueMonth += 3) {
                                if (month == dueMonth) {
                                    break due;
                                }
                            }
                        }
                        continue;
                    case 3:
                        if (amount.compareTo(BigDecimal.ZERO) != 0 && dueMonth > 0) {
                            for (; dueMonth <= this.termMonths; dueMonth += 4) {
                                if (month == dueMonth) {
                                    break due;
                                }
                            }
                        }
                        continue;
                    case 4:
                        if (amount.compareTo(BigDecimal.ZERO) != 0 && dueMonth > 0) {
                            // A start of 2 with a step of 6 and termMonths 14 gives due months 2
                            // and 8; 14 is reached only from a start that lands on it.
                            for (; dueMonth <= this.termMonths; dueMonth += 6) {
                                if (month == dueMonth) {
                                    break due;
                                }
                            }
                        }
                        continue;
                    case 5:
                        if (amount.compareTo(BigDecimal.ZERO) != 0 && dueMonth > 0) {
                            for (; dueMonth <= this.termMonths; dueMonth += 12) {
                                if (month == dueMonth) {
                                    break due;
                                }
                            }
                        }
                        continue;
                    default:
                        continue;
                }
            }
            // Negative amounts lower the sum, so the month's result can fall below zero.
            periodic = periodic.add(amount);
        }
        BigDecimal periodicTotal = zero.add(periodic);
        BigDecimal ranged = BigDecimal.ZERO;
        // Ranged entries apply from startMonth through endMonth inclusive.
        for (MiscExpenseEntry expense : this.miscExpenses) {
            BigDecimal amount = expense.amount;
            int fromMonth = expense.startMonth;
            int toMonth = expense.endMonth;
            // Ranged expenses ignore termMonths, so a range past the term still applies to any
            // later month asked about.
            if (month >= fromMonth && month <= toMonth) {
                ranged = ranged.add(amount);
            }
        }
        return periodicTotal.add(ranged);
    }

    /**
     * Works out this month's net reserve change and applies it to reserveBalance, reserveDeposits
     * and reserveWithdrawals. Calling it twice for the same month applies the change twice.
     * feeRules needs at least NAMES.length entries.
     */
    public final BigDecimal accountBalanceForPeriod(int month) {
        BigDecimal zero = BigDecimal.ZERO;
        BigDecimal periodic = zero;
        // entry index picks the recurrence: every month in range, then every 2, 3, 4, 6 or 12 months
        for (int index = 0; index < ExpenseNameRegistry.frequencies.length; index++) {
            RegularOffsetDeposit entry = this.feeRules.get(index);
            BigDecimal amount = entry.amount;
            int dueMonth = entry.startMonth;
            due:
            {
                switch (index) {
                    case 0:
                        // The same nonzero test as in expenseForPeriod, so a negative slot is a
                        // recurring withdrawal from the offset account.
                        if (amount.compareTo(BigDecimal.ZERO) == 0 || dueMonth <= 0 || month < dueMonth || month > this.termMonths) {
                            continue;
                        }
                        break due;
                    case 1:
                        if (amount.compareTo(BigDecimal.ZERO) != 0 && dueMonth > 0) {
                            for (; dueMonth <= this.termMonths; dueMonth += 2) {
                                if (month == dueMonth) {
                                    break due;
                                }
                            }
                        }
                        continue;
                    case 2:
                        if (amount.compareTo(BigDecimal.ZERO) != 0 && dueMonth > 0) {
                            for (; dueMonth <= this.termMonths; dueMonth += 3) {
                                if (month == dueMonth) {
                                    break due;
                                }
                            }
                        }
                        continue;
                    case 3:
                        if (amount.compareTo(BigDecimal.ZERO) != 0 && dueMonth > 0) {
                            for (; dueMonth <= this.termMonths; dueMonth += 4) {
                                if (month == dueMonth) {
                                    break due;
                                }
                            }
                        }
                        continue;
                    case 4:
                        if (amount.compareTo(BigDecimal.ZERO) != 0 && dueMonth > 0) {
                            for (; dueMonth <= this.termMonths; dueMonth += 6) {
                                if (month == dueMonth) {
                                    break due;
                                }
                            }
                        }
                        continue;
                    case 5:
                        if (amount.compareTo(BigDecimal.ZERO) != 0 && dueMonth > 0) {
                            for (; dueMonth <= this.termMonths; dueMonth += 12) {
                                if (month == dueMonth) {
                                    break due;
                                }
                            }
                        }
                        continue;
                    default:
                        continue;
                }
            }
            periodic = periodic.add(amount);
        }
        BigDecimal periodicTotal = zero.add(periodic);
        BigDecimal ranged = BigDecimal.ZERO;
        // Negative bonus amounts withdraw from the balance in their months.
        for (RandomOffsetDeposit bonus : this.bonuses) {
            BigDecimal amount = bonus.amount;
            int fromMonth = bonus.startMonth;
            int toMonth = bonus.endMonth;
            if (month >= fromMonth && month <= toMonth) {
                ranged = ranged.add(amount);
            }
        }
        // The net of all slots and ranges for the month, so a deposit and a withdrawal due in the
        // same month cancel before the balance is touched.
        BigDecimal change = periodicTotal.add(ranged);
        BigDecimal newBalance;
        // Positive changes are always deposited in full.
        if (change.compareTo(BigDecimal.ZERO) == 1) {
            // A balance of 1000 and a change of 300 raise deposits by 300 and the balance to 1300.
            this.reserveDeposits = this.reserveDeposits.add(change);
            newBalance = this.accountBalance.add(change);
        } else {
            // A zero change leaves every reserve field untouched.
            if (change.compareTo(BigDecimal.ZERO) != -1) {
                // The early return is needed on this path because newBalance is never assigned
                // here.
                return change;
            }
            // With nothing in reserve, a withdrawal records nothing and returns zero, not the
            // requested change.
            if (this.accountBalance.compareTo(BigDecimal.ZERO) == 0) {
                return BigDecimal.ZERO;
            }
            // a withdrawal larger than the balance only empties it
            if (change.multiply(new BigDecimal("-1")).compareTo(this.accountBalance) == 1) {
                // A balance of 50 against a change of -80 records -50 as the withdrawal and leaves
                // the balance at 0. The method still returns -80.
                BigDecimal withdrawal = this.accountBalance.multiply(new BigDecimal("-1"));
                this.reserveWithdrawals = this.reserveWithdrawals.add(withdrawal);
                newBalance = BigDecimal.ZERO;
            } else {
                // Withdrawals are kept as negative amounts, so reserveWithdrawals only falls.
                this.reserveWithdrawals = this.reserveWithdrawals.add(change);
                // A balance of 500 and a change of -200 lower withdrawals by 200 and leave 300; a
                // change of exactly -500 also lands here and empties the balance.
                newBalance = this.accountBalance.add(change);
            }
        }
        // Both deposit and withdrawal paths store the new balance here, so a caller reading
        // accountBalance afterwards sees this month's result.
        this.accountBalance = newBalance;
        return change;
    }

    /**
     * Converts the counter to months. With unit 0, a value of 15 gives 180. Any unit other than 0
     * or 1 gives 0.
     */
    public final int moratoriumPeriods() {
        Moratorium counters = this.moratorium;
        // months starts as the raw counter, so unit 1 returns it unchanged: 7 gives 7.
        int months = counters.period;
        int unit = counters.periodType;
        // unit 0 counts years, unit 1 counts months
        if (unit != 0) {
            if (unit != 1) {
                // An unknown unit yields 0, so such a moratorium covers no months.
                months = 0;
            }
        } else {
            months *= 12;
        }
        // A zero period returns 0 under any unit.
        return months;
    }
}
