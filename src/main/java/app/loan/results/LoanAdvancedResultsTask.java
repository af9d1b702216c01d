/*
 * Calculates an advanced loan schedule on a worker thread and shows its totals on the UI thread.
 * doInBackground copies the inputs of records[0] onto an AdvancedLoanSchedule and takes one of two
 * paths, with or without a moratorium. Each path first works out the interest of the plain loan,
 * then runs period by period with extra repayments, rate changes, expenses and the account
 * balance, and may add one final period. The results are copied back onto the same record, which
 * onPostExecute stores on the activity, shows in a new card and hands to the table and chart
 * tasks.
 */
package app.loan.results;

import app.ads.AdLoader;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import loan.schedule.BaseLoanCalculator;
import loan.schedule.AdvancedLoanSchedule;
import loan.schedule.RateChangeComparator;

import com.google.android.gms.ads.AdView;
import com.rennorix.compoundinterestcalculator.R;
import com.rennorix.compoundinterestcalculator.ui.LoanAdvancedActivity;

import common.Constants;

import app.loan.format.CurrencyFormatter;
import app.format.DateFormat;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import app.ui.listeners.LoanAdvancedTaskClick;
import app.ui.listeners.LoanSaveListener;

import app.loan.model.LoanCalculationInput;
import app.loan.model.YearRow;
import app.loan.model.LoanAdvancedRecord;
import app.loan.model.Moratorium;
import app.loan.model.MonthRow;

import app.util.AmountParser;

/**
 * Works out the advanced loan schedule on a worker thread, then fills the results layout on the UI
 * thread. The raw AsyncTask type means that params and the result are cast by hand.
 */
public final class LoanAdvancedResultsTask extends AsyncTask {
    /**
     * Set in the constructor; onPostExecute stores the result on it and builds the card through
     * its inflater and resultsLayout.
     */
    public LoanAdvancedActivity activity;

    public LoanAdvancedResultsTask(Context context) {
        // The context must be a LoanAdvancedActivity, or this cast throws a ClassCastException.
        activity = (LoanAdvancedActivity) context;
    }

    /**
     * Calculates the advanced loan schedule on the background thread
     * and stores the results in the first record passed in.
     */
    @Override
    public final Object doInBackground(Object[] params) {
        // The task must be started with a LoanAdvancedRecord[] array. An Object[] made by plain
        // varargs would fail this cast. Only records[0] is read, written and returned.
        LoanAdvancedRecord[] records = (LoanAdvancedRecord[]) params;

        // A new schedule is made for every run, so no totals carry over from an earlier
        // calculation.
        AdvancedLoanSchedule accountInput = new AdvancedLoanSchedule();

        // Get the first item in the LoanAdvancedRecord array
        LoanAdvancedRecord accountRecord = records[0];

        // BigDecimal is immutable, so changes to this working balance never touch
        // accountInput.loanAmount.
        BigDecimal balance = accountRecord.amount;
        // loanAmount keeps the starting amount; the local balance is the one that the moratorium
        // path's plain-loan run reduces.
        accountInput.loanAmount = balance;
        accountInput.interestRate = accountRecord.interestRate;
        accountInput.termMonths = accountRecord.loanTermInMonths;
        accountInput.startDate = accountRecord.startDate;
        // Lists and settings are assigned by reference, not copied, so any changes the schedule
        // makes to them also show on the record.
        accountInput.adjustments = accountRecord.extraRepaymentsRandom;
        accountInput.recurringAdjustments = accountRecord.extraRepaymentsRegular;
        accountInput.rateChanges = accountRecord.interestRateChanges;
        accountInput.miscExpenses = accountRecord.miscRandom;
        accountInput.charges = accountRecord.miscRegular;
        Moratorium moratorium = accountRecord.moratorium;
        accountInput.moratorium = moratorium;
        accountInput.feeRules = accountRecord.offsetAccountRegular;
        accountInput.bonuses = accountRecord.offsetAccountRandom;
        // recalculationOptions decides below how rate changes and extra repayments alter the term
        // or the repayment.
        accountInput.recalculationOptions = accountRecord.loanSettings;

        // Any nonzero periods value selects the moratorium path. moratorium must not be null.
        boolean hasMoratorium = moratorium.period != 0;
        accountInput.hasMoratorium = hasMoratorium;

        // Both paths set originalInterest, monthlyRepayment and the schedule rows; the code after
        // the if-else runs the same way for either.
        if (hasMoratorium) {
            // interest during the moratorium is either paid (1) or added to the balance
            boolean payInterestDuringMoratorium = moratorium.interestPaid == 1;

            // repayment stays zero through the moratorium and is set once, at the first period
            // after it.
            BigDecimal repayment = BigDecimal.ZERO;
            // Grows only when moratorium interest is not paid; it is added to balance in one step
            // at the last moratorium period.
            BigDecimal accumulatedInterest = BigDecimal.ZERO;

            // simulate the loan without extras to get the original interest and balances
            for (int period = 1; period <= accountInput.termMonths; period++) {
                // get the remaining term
                int remainingTerm = accountInput.termMonths - (period - 1);

                // Re-read every period; it is compared with period to split moratorium periods
                // from repayment periods.
                int moratoriumPeriods = accountInput.moratoriumPeriods();

                MonthRow scheduleRow;
                // period starts at 1, so period > 0 always holds and period <= moratoriumPeriods
                // alone picks the branch; a 6-period moratorium covers periods 1 to 6.
                if ((period > 0) && (period <= moratoriumPeriods)) {
                    // The plain-loan run uses only the base rate and the full balance, with no
                    // account balance, extras or rate changes.
                    BigDecimal interestPerMonth =
                            balance.multiply(accountInput.monthlyRate(accountInput.interestRate));

                    // With option 1 the moratorium interest is counted as paid. With any other
                    // value it is held back and added to the balance later.
                    if (payInterestDuringMoratorium) {
                        // Paid moratorium interest counts toward originalInterest, the baseline
                        // later compared with the interest actually charged.
                        accountInput.originalInterest = accountInput.originalInterest.add(interestPerMonth);
                    }
                    else {
                        accumulatedInterest = accumulatedInterest.add(interestPerMonth);
                    }

                    // The balance stays fixed during the moratorium and grows only here, once. For
                    // example, 100000 with 500 interest a month over 6 periods becomes 103000
                    // after period 6.
                    if ((period == accountInput.moratoriumPeriods()) && (!payInterestDuringMoratorium)) {
                        // add the interest accumulated during the moratorium to the balance
                        balance = balance.add(accumulatedInterest);
                    }

                    // The row carries only the balance; it is kept for the year-end sampling after
                    // this loop.
                    scheduleRow = new MonthRow();
                }
                else {
                    // The repayment is worked out only once, at the first period after the
                    // moratorium, and is then reused for every later period. Before that point it
                    // stays zero. This simulation uses only the base interestRate.
                    if (period == (accountInput.moratoriumPeriods() + 1)) {
                        // first repayment after the moratorium
                        repayment = BaseLoanCalculator.emi(
                                balance, accountInput.interestRate, remainingTerm);

                        // This is interest over the remaining term: the repayment times the number
                        // of periods, less the balance. For example, 1000 × 24 − 20000 = 4000.
                        BigDecimal totalInterest =
                                repayment.multiply(new BigDecimal(remainingTerm)).subtract(balance);

                        // Added on top of any paid moratorium interest, so originalInterest covers
                        // both stages of the plain loan.
                        accountInput.originalInterest = accountInput.originalInterest.add(totalInterest);
                    }

                    // reduce the balance by the principal part of the repayment
                    balance = balance.subtract(repayment.subtract(
                            balance.multiply(accountInput.monthlyRate(accountInput.interestRate))));

                    // By now balance has dropped by the repayment less this period's interest. For
                    // example, 100000 at a monthly rate of 0.005 with a 1100 repayment pays 500
                    // interest and 600 principal, leaving 99400.
                    scheduleRow = new MonthRow();
                }

                // In moratorium periods this is the unchanged balance, or the capitalised one from
                // the last moratorium period.
                scheduleRow.balance = balance;
                accountInput.baseSchedule.add(scheduleRow);
            }

            // The loop above adds one row for each period of termMonths.
            int totalPaymentPeriods = accountInput.baseSchedule.size();
            int monthNo = 0;

            // keep the balance at the end of each year and at the last period
            for (MonthRow scheduleRow : accountInput.baseSchedule) {
                monthNo++;

                // monthNo counts from 1, so monthOfYear is 0 at months 12, 24, 36 and so on.
                int monthOfYear = monthNo % 12;

                // An entry is added at months 12, 24, 36 and so on, and also at the month equal to
                // totalPaymentPeriods.
                if ((monthOfYear == 0) || (monthNo == totalPaymentPeriods)) {
                    YearRow yearlyPost = new YearRow();
                    // The year-end entry takes the balance of that month's row.
                    yearlyPost.balance = scheduleRow.balance;
                    // The two tests are joined by ||, so when the term is a multiple of 12, such
                    // as 24, the last month adds a single entry.
                    accountInput.yearlyBalances.add(yearlyPost);
                }
            }

            // run the calculation with the extras
            accountInput.outstandingBalance = accountInput.loanAmount;

            // The run with extras restarts from the full loan amount. loanTerm is a local copy
            // because a rate change may recount it, while termMonths stays as entered.
            int loanTerm = accountInput.termMonths;

            // Sums unpaid moratorium interest until it is added to the balance.
            BigDecimal capitalisedInterest = BigDecimal.ZERO;

            // Same test as payInterestDuringMoratorium above, since accountInput.moratorium is the
            // same Moratorium object.
            boolean payMoratoriumInterest = accountInput.moratorium.interestPaid == 1;

            // The list is sorted in place. It is the same list as accountRecord.interestRateChanges,
            // assigned above, so the record's order changes too. The sort runs before the first
            // interestRateForPeriod call.
            Collections.sort(accountInput.rateChanges, new RateChangeComparator());

            // A fresh Calendar in the default time zone and locale, set to startDate.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(accountInput.startDate);

            // Zero through the moratorium periods and set at the first repayment period; the check
            // after the loop compares the leftover balance with its last value.
            BigDecimal scheduledRepayment = BigDecimal.ZERO;

            // The loop stops at the end of loanTerm or once the balance reaches zero, whichever
            // comes first.
            for (int period = 1;
                 period <= loanTerm && accountInput.outstandingBalance.compareTo(BigDecimal.ZERO) == 1;
                 period++) {
                // periodsElapsed counts every row added, including the moratorium periods and the
                // extra final period.
                accountInput.periodsElapsed++;
                // The calendar moves one month before each row, so the first payment falls a month
                // after startDate. Because the same Calendar keeps adding, a day clipped at a
                // month end stays clipped: 31 Jan becomes 29 Feb (in a leap year) and then 29 Mar.
                calendar.add(Calendar.MONTH, 1);
                // Overwritten every period, so after the loop endDate is the date of the last row.
                accountInput.endDate = calendar.getTime();

                int previousPeriod = period - 1;
                // remainingTerm counts this period as well; with loanTerm 240 it is 240 in period
                // 1 and 1 in period 240.
                int remainingTerm = loanTerm - previousPeriod;

                // The extra repayment is requested with the local loanTerm, which a rate change
                // may already have recounted.
                BigDecimal extraRepayment = accountInput.extraRepaymentForPeriod(period, loanTerm);
                // The rate may differ per period, unlike the plain-loan run, which used
                // interestRate throughout.
                BigDecimal rate = accountInput.interestRateForPeriod(period);
                // Expenses are requested in moratorium periods too, so they are charged while
                // repayments pause.
                BigDecimal expense = accountInput.expenseForPeriod(period);
                // Expenses accumulate in every period, whichever branch runs.
                accountInput.expensesPaid = accountInput.expensesPaid.add(expense);

                int moratoriumPeriods = accountInput.moratoriumPeriods();

                // As before, period > 0 always holds, so this branch covers periods 1 to
                // moratoriumPeriods.
                if ((period > 0) && (period <= moratoriumPeriods)) {
                    // The returned balance goes into this period's row.
                    BigDecimal accountBalance = accountInput.accountBalanceForPeriod(period);

                    // interest is charged on the outstanding balance less the account balance
                    BigDecimal interest;
                    // The interest reads the field accountInput.accountBalance rather than the
                    // local value, so it follows accountBalanceForPeriod. It is zero when the
                    // account covers the whole balance. For example, (200000 − 50000) ×
                    // monthlyRate(rate).
                    if (accountInput.accountBalance.compareTo(accountInput.outstandingBalance) == 1) {
                        interest = BigDecimal.ZERO;
                    }
                    else {
                        interest = accountInput.outstandingBalance.subtract(accountInput.accountBalance)
                                .multiply(accountInput.monthlyRate(rate));
                    }
                    // interestPart is overwritten with zero further down when the interest is not
                    // paid.
                    accountInput.interestPart = interest;

                    if (!payMoratoriumInterest) {
                        capitalisedInterest = capitalisedInterest.add(interest);
                    }

                    // Capitalisation happens only once, at the last moratorium period, so no
                    // interest is charged on moratorium interest. For example, 500 a month for 6
                    // periods adds 3000 at period 6.
                    if ((period == accountInput.moratoriumPeriods()) && (!payMoratoriumInterest)) {
                        // This happens before this period's extra repayment is taken off, so the
                        // extra reduces the larger balance.
                        accountInput.outstandingBalance = accountInput.outstandingBalance.add(capitalisedInterest);
                    }

                    // the extra repayment cannot exceed the outstanding balance
                    if (accountInput.outstandingBalance.compareTo(extraRepayment) == -1) {
                        // A 700 extra against a 500 balance is cut to 500 and leaves zero; a 300
                        // extra would leave 200.
                        extraRepayment = accountInput.outstandingBalance;
                        // Subtracting a value from itself gives zero at that value's scale.
                        accountInput.outstandingBalance = extraRepayment.subtract(extraRepayment);
                    }
                    else {
                        accountInput.outstandingBalance = accountInput.outstandingBalance.subtract(extraRepayment);
                    }

                    Date paymentDate;
                    BigDecimal repaymentMade;
                    // With paid interest, the row records the interest as the repayment. Otherwise
                    // the row records zero.
                    if (payMoratoriumInterest) {
                        accountInput.principalPaid = accountInput.principalPaid.add(accountInput.principalPart);
                        // Paid moratorium interest counts toward runningInterest, and so toward
                        // interestPaid and the interest comparison at the end.
                        accountInput.runningInterest = accountInput.runningInterest.add(accountInput.interestPart);
                        accountInput.extraRepaymentsPaid = accountInput.extraRepaymentsPaid.add(extraRepayment);
                        // totalRepaymentsPaid adds principal, interest, extra and expense in the
                        // same way in every branch.
                        accountInput.totalRepaymentsPaid = accountInput.totalRepaymentsPaid
                                .add(accountInput.principalPart)
                                .add(accountInput.interestPart)
                                .add(extraRepayment)
                                .add(expense);
                        // paymentDate is the value just stored as endDate.
                        paymentDate = calendar.getTime();
                        // With 100000 owed, nothing in the account and a monthly rate of 0.005,
                        // the row shows a repayment of 500.
                        repaymentMade = accountInput.interestPart;
                    }
                    else {
                        // Capitalised interest is zeroed here, so runningInterest and interestPaid
                        // leave it out. It is charged later through the larger balance from the
                        // last moratorium period.
                        accountInput.interestPart = BigDecimal.ZERO;
                        accountInput.principalPaid = accountInput.principalPaid.add(accountInput.principalPart);
                        accountInput.runningInterest = accountInput.runningInterest.add(accountInput.interestPart);
                        accountInput.extraRepaymentsPaid = accountInput.extraRepaymentsPaid.add(extraRepayment);
                        accountInput.totalRepaymentsPaid = accountInput.totalRepaymentsPaid
                                .add(accountInput.principalPart)
                                .add(accountInput.interestPart)
                                .add(extraRepayment)
                                .add(expense);
                        paymentDate = calendar.getTime();
                        // repaymentMade stays zero, so the row shows no repayment while the
                        // interest is being capitalised.
                        repaymentMade = BigDecimal.ZERO;
                    }

                    // One row per moratorium period, dated with the calendar already moved forward
                    // this period.
                    accountInput.addScheduleRow(paymentDate, repaymentMade, extraRepayment, rate, expense, accountBalance);
                }
                else {
                    // With a 6-period moratorium on a 240-period term, period 7 sets the repayment
                    // from the balance after capitalisation, at that period's rate, over the 234
                    // periods left.
                    if (period == (accountInput.moratoriumPeriods() + 1)) {
                        // first repayment after the moratorium
                        scheduledRepayment = BaseLoanCalculator.emi(
                                accountInput.outstandingBalance, rate, remainingTerm);
                        // monthlyRepayment is set only here in this path, so later changes to
                        // scheduledRepayment do not reach it.
                        accountInput.monthlyRepayment = scheduledRepayment;
                    }

                    // the interest rate changed, recalculate the term or the repayment
                    if (rate.compareTo(accountInput.interestRateForPeriod(previousPeriod)) != 0) {
                        // The rate is compared with the previous period's rate, so a change
                        // triggers recalculation once, in the period it takes effect.
                        int rateChangeOption = accountInput.recalculationOptions.effectOfInterestRateChanges;
                        // months is given the current repayment, so option 0 sets the term to
                        // however many periods that repayment needs at the new rate.
                        if (rateChangeOption == 0) {
                            // Term option 0 keeps the repayment and recounts the term from the
                            // start of the loan. If previousPeriod is 12 and o_2.c returns 100,
                            // loanTerm becomes 112 and remainingTerm 100. Since the loop bound
                            // reads loanTerm, this lengthens or shortens the loop.
                            loanTerm = BaseLoanCalculator.months(
                                    accountInput.outstandingBalance, rate, scheduledRepayment) + previousPeriod;
                            // remainingTerm is recounted too, so a later extra-repayment
                            // recalculation in this period uses the new term.
                            remainingTerm = loanTerm - previousPeriod;
                        }
                        else if (rateChangeOption == 1) {
                            // remainingTerm includes this period, so the new repayment already
                            // applies to it.
                            scheduledRepayment = BaseLoanCalculator.emi(
                                    accountInput.outstandingBalance, rate, remainingTerm);
                        }
                    }

                    // This is called before the interest below, which reads
                    // accountInput.accountBalance rather than this return value.
                    BigDecimal accountBalance = accountInput.accountBalanceForPeriod(period);

                    // compareTo == 1 means the account holds more than is owed, so no interest is
                    // charged. With 200000 owed, 50000 in the account and a monthly rate of 0.005,
                    // interest is 750.
                    accountInput.interestPart =
                            accountInput.accountBalance.compareTo(accountInput.outstandingBalance) == 1
                                    ? BigDecimal.ZERO
                                    : accountInput.outstandingBalance.subtract(accountInput.accountBalance)
                                            .multiply(accountInput.monthlyRate(rate));

                    // This check runs before the interest is added, so the final row pays the
                    // remainder plus interest. For example, a remainder of 400 with interest of 2
                    // gives a repayment of 402, even when 1000 is scheduled.
                    if (accountInput.outstandingBalance.compareTo(scheduledRepayment) == -1) {
                        // the last repayment clears the outstanding balance
                        BigDecimal remainingBalance = accountInput.outstandingBalance;
                        accountInput.principalPart = remainingBalance;
                        // The balance is now zero, so the loop condition ends the loop after this
                        // row.
                        accountInput.outstandingBalance = remainingBalance.subtract(remainingBalance);
                        // In the period that clears the loan, any extra repayment is dropped.
                        extraRepayment = BigDecimal.ZERO;
                        // This period's totals use the whole remainder as principal and the
                        // interest worked out above.
                        accountInput.principalPaid = accountInput.principalPaid.add(accountInput.principalPart);
                        accountInput.runningInterest = accountInput.runningInterest.add(accountInput.interestPart);
                        accountInput.extraRepaymentsPaid = accountInput.extraRepaymentsPaid.add(extraRepayment);
                        accountInput.totalRepaymentsPaid = accountInput.totalRepaymentsPaid
                                .add(accountInput.principalPart)
                                .add(accountInput.interestPart)
                                .add(extraRepayment)
                                .add(expense);
                        // The scheduled repayment is replaced by the smaller final amount. This
                        // row and the check after the loop then use that amount, not the regular
                        // one.
                        scheduledRepayment = accountInput.principalPart.add(accountInput.interestPart);
                        // The smaller final amount is what counts toward scheduledRepaymentsPaid
                        // for this period.
                        accountInput.scheduledRepaymentsPaid = accountInput.scheduledRepaymentsPaid.add(scheduledRepayment);
                    }
                    else {
                        // This becomes negative when the interest exceeds the repayment, and
                        // subtracting it then raises the balance.
                        BigDecimal principalPart = scheduledRepayment.subtract(accountInput.interestPart);
                        accountInput.principalPart = principalPart;
                        // A 1000 repayment with 750 interest takes 250 off the balance before any
                        // extra repayment.
                        accountInput.outstandingBalance = accountInput.outstandingBalance.subtract(principalPart);

                        // the extra repayment cannot exceed the outstanding balance
                        if (accountInput.outstandingBalance.compareTo(extraRepayment) == -1) {
                            extraRepayment = accountInput.outstandingBalance;
                            // The extra is cut to what is left and the balance becomes zero, which
                            // ends the loop.
                            accountInput.outstandingBalance = extraRepayment.subtract(extraRepayment);
                        }
                        else {
                            // Otherwise the whole extra comes off the balance; for example, 200
                            // taken off 5000 leaves 4800.
                            accountInput.outstandingBalance = accountInput.outstandingBalance.subtract(extraRepayment);
                        }

                        accountInput.principalPaid = accountInput.principalPaid.add(accountInput.principalPart);
                        accountInput.runningInterest = accountInput.runningInterest.add(accountInput.interestPart);
                        accountInput.extraRepaymentsPaid = accountInput.extraRepaymentsPaid.add(extraRepayment);
                        accountInput.totalRepaymentsPaid = accountInput.totalRepaymentsPaid
                                .add(accountInput.principalPart)
                                .add(accountInput.interestPart)
                                .add(extraRepayment)
                                .add(expense);
                        // The full scheduled amount, interest included, counts toward
                        // scheduledRepaymentsPaid.
                        accountInput.scheduledRepaymentsPaid = accountInput.scheduledRepaymentsPaid.add(scheduledRepayment);
                    }

                    // The row is dated with the calendar moved forward this period, the same date
                    // as endDate.
                    accountInput.addScheduleRow(calendar.getTime(), scheduledRepayment, extraRepayment, rate, expense, accountBalance);

                    // after an extra repayment the repayment may be recalculated for the remaining term
                    if (extraRepayment.compareTo(BigDecimal.ZERO) != 0) {
                        // Option 1 spreads the new balance over the periods that are left. With
                        // any other value the repayment stays the same and the loan ends sooner.
                        if (accountInput.recalculationOptions.effectOfExtraRepayments == 1) {
                            // remainingTerm counts this period, so one is taken off: with 100
                            // periods left including this one, the new repayment covers 99.
                            int periodsLeft = remainingTerm - 1;
                            // This is skipped in the last period of the term, where no periods are
                            // left.
                            if (periodsLeft != 0) {
                                // The new repayment uses this period's rate and the balance after
                                // the extra repayment.
                                scheduledRepayment = BaseLoanCalculator.emi(
                                        accountInput.outstandingBalance, rate, periodsLeft);
                            }
                        }
                    }
                }
            }

            // a balance smaller than the repayment is left, pay it in one more period
            if (accountInput.outstandingBalance.compareTo(BigDecimal.ZERO) == 1
                    && accountInput.outstandingBalance.compareTo(scheduledRepayment) == -1) {
                // This runs only when a balance above zero but below the repayment is left, so at
                // most one extra period is added. No extra repayment is made in it.
                accountInput.periodsElapsed++;
                // This uses the local loanTerm, which a rate change may have recounted, not
                // accountInput.termMonths.
                int nextPeriod = loanTerm + 1;
                // The extra period is dated one month after the last loop row, and endDate moves
                // with it.
                calendar.add(Calendar.MONTH, 1);
                accountInput.endDate = calendar.getTime();

                // Requests period loanTerm + 1, which the loop never reached; with a 240-period
                // term this is period 241.
                BigDecimal rate = accountInput.interestRateForPeriod(nextPeriod);
                BigDecimal expense = accountInput.expenseForPeriod(nextPeriod);
                // The expense of this extra period is counted toward expensesPaid and the total,
                // as in every loop period.
                accountInput.expensesPaid = accountInput.expensesPaid.add(expense);
                // The returned balance goes into the extra row; the interest below reads
                // accountInput.accountBalance.
                BigDecimal accountBalance = accountInput.accountBalanceForPeriod(nextPeriod);

                // Same rule as in the loop: interest is charged only on the part of the balance
                // that the account does not cover, and none when the account exceeds it.
                accountInput.interestPart =
                        accountInput.accountBalance.compareTo(accountInput.outstandingBalance) == 1
                                ? BigDecimal.ZERO
                                : accountInput.outstandingBalance.subtract(accountInput.accountBalance)
                                        .multiply(accountInput.monthlyRate(rate));

                BigDecimal remainingBalance = accountInput.outstandingBalance;
                accountInput.principalPart = remainingBalance;
                // The whole remainder is paid as principal, leaving zero.
                accountInput.outstandingBalance = remainingBalance.subtract(remainingBalance);
                accountInput.principalPaid = accountInput.principalPaid.add(accountInput.principalPart);
                accountInput.runningInterest = accountInput.runningInterest.add(accountInput.interestPart);
                // Unlike the loop totals, this sum has no extra-repayment term.
                accountInput.totalRepaymentsPaid = accountInput.totalRepaymentsPaid
                        .add(accountInput.principalPart)
                        .add(accountInput.interestPart)
                        .add(expense);

                // A remainder of 250 with interest of 1.25 gives a final repayment of 251.25.
                BigDecimal finalRepayment = accountInput.principalPart.add(accountInput.interestPart);
                accountInput.scheduledRepaymentsPaid = accountInput.scheduledRepaymentsPaid.add(finalRepayment);

                // The extra-repayment column of this row is always zero.
                accountInput.addScheduleRow(calendar.getTime(), finalRepayment, BigDecimal.ZERO, rate, expense, accountBalance);
            }

            // interestPaid is taken only after all periods, so it covers the extra final period
            // but not capitalised moratorium interest.
            accountInput.interestPaid = accountInput.runningInterest;
        }
        else {
            // calculate the loan without extras to get the repayment and original interest
            LoanCalculationInput baseInput = new LoanCalculationInput();
            // Only option, loanAmount, interestRate and termMonths are set, so the base
            // calculation sees no extras, rate changes, expenses or account balance.
            baseInput.option = 0;
            baseInput.loanAmount = accountInput.loanAmount;
            baseInput.interestRate = accountInput.interestRate;
            baseInput.termMonths = accountInput.termMonths;
            // The calculator fills monthlyRepayment, totalInterest and yearlyBalances on
            // baseInput. Those fields are read only after this call.
            new BaseLoanCalculator().calculate(baseInput);

            // The run with extras starts from this repayment; rate changes and extra repayments
            // may change scheduledRepayment later.
            BigDecimal scheduledRepayment = baseInput.emi;
            // monthlyRepayment keeps this first value whatever happens to scheduledRepayment
            // below.
            accountInput.monthlyRepayment = scheduledRepayment;
            // originalInterest is the plain loan's total interest, the baseline for
            // interestReducedBy.
            accountInput.originalInterest = baseInput.totalInterest;
            // The yearly balances of the base loan replace the list on accountInput. They are not
            // built from the schedule with extras.
            accountInput.yearlyBalances = baseInput.yearlyRows;

            // run the calculation with the extras
            accountInput.outstandingBalance = accountInput.loanAmount;

            // A local copy of the term. When option 0 recounts it on a rate change, the loop bound
            // and the extra final period follow it, while termMonths stays as entered.
            int loanTerm = accountInput.termMonths;

            Calendar calendar = Calendar.getInstance();
            // Dates advance one month per period from startDate, as in the moratorium path.
            calendar.setTime(accountInput.startDate);

            // The list is sorted in place, so accountRecord.interestRateChanges, which is the same list,
            // is reordered too. The sort runs before the loop asks for any rate.
            Collections.sort(accountInput.rateChanges, new RateChangeComparator());

            // The bound reads loanTerm on every pass, so a recounted term changes how many periods
            // run. compareTo(ZERO) == 1 stops the loop once the balance is no longer above zero,
            // which is how extra repayments end the loan early.
            for (int period = 1;
                 period <= loanTerm && accountInput.outstandingBalance.compareTo(BigDecimal.ZERO) == 1;
                 period++) {
                // Counts every period actually run; termReducedBy is later worked out from this
                // count.
                accountInput.periodsElapsed++;
                calendar.add(Calendar.MONTH, 1);
                accountInput.endDate = calendar.getTime();

                int previousPeriod = period - 1;
                // Includes this period: with a 360-period term it is 360 in period 1.
                int remainingTerm = loanTerm - previousPeriod;

                // loanTerm here may already reflect an earlier rate change.
                BigDecimal extraRepayment = accountInput.extraRepaymentForPeriod(period, loanTerm);
                BigDecimal rate = accountInput.interestRateForPeriod(period);
                // In period 1 this asks for the rate of period 0.
                BigDecimal previousRate = accountInput.interestRateForPeriod(previousPeriod);
                BigDecimal expense = accountInput.expenseForPeriod(period);
                // Added before the branch below, so the expense counts even in the period that
                // clears the loan.
                accountInput.expensesPaid = accountInput.expensesPaid.add(expense);

                // the interest rate changed, recalculate the term or the repayment
                if (rate.compareTo(previousRate) != 0) {
                    // Only a change between consecutive periods triggers this, so each rate change
                    // is handled once, in its first period.
                    int rateChangeOption = accountInput.recalculationOptions.effectOfInterestRateChanges;
                    if (rateChangeOption == 0) {
                        // Term option 0 keeps the repayment and recounts the term from the start.
                        // For example, previousPeriod 12 plus a result of 100 gives loanTerm 112.
                        // The loop bound reads loanTerm, so the loop follows the new term. Options
                        // other than 0 and 1 change nothing.
                        loanTerm = BaseLoanCalculator.months(
                                accountInput.outstandingBalance, rate, scheduledRepayment) + previousPeriod;
                        // A later extra-repayment recalculation in this period then spreads over
                        // the recounted remaining term.
                        remainingTerm = loanTerm - previousPeriod;
                    }
                    else if (rateChangeOption == 1) {
                        // The repayment is recomputed from the current balance at the new rate
                        // over remainingTerm, which includes this period.
                        scheduledRepayment = BaseLoanCalculator.emi(
                                accountInput.outstandingBalance, rate, remainingTerm);
                    }
                }

                // The returned balance goes into this period's row, while the interest below is
                // worked out from accountInput.accountBalance.
                BigDecimal accountBalance = accountInput.accountBalanceForPeriod(period);

                // interest is charged on the outstanding balance less the account balance
                accountInput.interestPart =
                        accountInput.accountBalance.compareTo(accountInput.outstandingBalance) == 1
                                ? BigDecimal.ZERO
                                : accountInput.outstandingBalance.subtract(accountInput.accountBalance)
                                        .multiply(accountInput.monthlyRate(rate));

                // The loan is cleared this period. The principal is the whole remainder and the
                // repayment is the principal plus the interest, which may be below the usual
                // repayment.
                if (accountInput.outstandingBalance.compareTo(scheduledRepayment) == -1) {
                    // the last repayment clears the outstanding balance
                    BigDecimal remainingBalance = accountInput.outstandingBalance;
                    // A remainder of 600 against a 1000 repayment, with interest of 3, is paid as
                    // 600 principal in a 603 repayment.
                    accountInput.principalPart = remainingBalance;
                    accountInput.outstandingBalance = remainingBalance.subtract(remainingBalance);
                    // Dropped so that this period's extra is counted neither in
                    // extraRepaymentsPaid nor in the row.
                    extraRepayment = BigDecimal.ZERO;
                    accountInput.principalPaid = accountInput.principalPaid.add(accountInput.principalPart);
                    accountInput.runningInterest = accountInput.runningInterest.add(accountInput.interestPart);
                    accountInput.extraRepaymentsPaid = accountInput.extraRepaymentsPaid.add(extraRepayment);
                    accountInput.totalRepaymentsPaid = accountInput.totalRepaymentsPaid
                            .add(accountInput.principalPart)
                            .add(accountInput.interestPart)
                            .add(extraRepayment)
                            .add(expense);
                    // After this the balance is zero, so the loop ends at its next test.
                    scheduledRepayment = accountInput.principalPart.add(accountInput.interestPart);
                    accountInput.scheduledRepaymentsPaid = accountInput.scheduledRepaymentsPaid.add(scheduledRepayment);
                }
                else {
                    // This is negative when the interest exceeds the repayment, which then raises
                    // the balance.
                    BigDecimal principalPart = scheduledRepayment.subtract(accountInput.interestPart);
                    accountInput.principalPart = principalPart;
                    // With a 1200 repayment and 900 interest, 300 comes off the balance here,
                    // before any extra.
                    accountInput.outstandingBalance = accountInput.outstandingBalance.subtract(principalPart);

                    // the extra repayment cannot exceed the outstanding balance
                    if (accountInput.outstandingBalance.compareTo(extraRepayment) == -1) {
                        // A 5000 extra against a 3000 balance pays 3000 and leaves zero.
                        extraRepayment = accountInput.outstandingBalance;
                        accountInput.outstandingBalance = extraRepayment.subtract(extraRepayment);
                    }
                    else {
                        accountInput.outstandingBalance = accountInput.outstandingBalance.subtract(extraRepayment);
                    }

                    accountInput.principalPaid = accountInput.principalPaid.add(accountInput.principalPart);
                    accountInput.runningInterest = accountInput.runningInterest.add(accountInput.interestPart);
                    accountInput.extraRepaymentsPaid = accountInput.extraRepaymentsPaid.add(extraRepayment);
                    accountInput.totalRepaymentsPaid = accountInput.totalRepaymentsPaid
                            .add(accountInput.principalPart)
                            .add(accountInput.interestPart)
                            .add(extraRepayment)
                            .add(expense);
                    // The full scheduled amount counts, whether or not an extra was also paid.
                    accountInput.scheduledRepaymentsPaid = accountInput.scheduledRepaymentsPaid.add(scheduledRepayment);
                }

                // The row takes the extra repayment after any cap, and the account balance
                // returned earlier this period.
                accountInput.addScheduleRow(calendar.getTime(), scheduledRepayment, extraRepayment, rate, expense, accountBalance);

                // after an extra repayment the repayment may be recalculated for the remaining term
                if (extraRepayment.compareTo(BigDecimal.ZERO) != 0) {
                    if (accountInput.recalculationOptions.effectOfExtraRepayments == 1) {
                        // No recalculation happens in the last period, where periodsLeft is 0.
                        // With any option other than 1, the repayment stays the same and the term
                        // shortens.
                        int periodsLeft = remainingTerm - 1;
                        if (periodsLeft != 0) {
                            // Recomputed from the balance after this period's extra, at this
                            // period's rate.
                            scheduledRepayment = BaseLoanCalculator.emi(
                                    accountInput.outstandingBalance, rate, periodsLeft);
                        }
                    }
                }
            }

            // a balance smaller than the repayment is left, pay it in one more period
            if (accountInput.outstandingBalance.compareTo(BigDecimal.ZERO) == 1
                    && accountInput.outstandingBalance.compareTo(scheduledRepayment) == -1) {
                // At most one extra period is added, and only for a remainder smaller than the
                // repayment. Extra repayments are neither made nor counted here.
                accountInput.periodsElapsed++;
                // loanTerm + 1 is the first period past the loop; if option 0 recounted the term,
                // this follows the recounted value.
                int nextPeriod = loanTerm + 1;
                calendar.add(Calendar.MONTH, 1);
                accountInput.endDate = calendar.getTime();

                BigDecimal rate = accountInput.interestRateForPeriod(nextPeriod);
                // Period loanTerm + 1 is asked for its rate, expense and account balance like any
                // loop period.
                BigDecimal expense = accountInput.expenseForPeriod(nextPeriod);
                // The extra period's expense is counted as in every loop period.
                accountInput.expensesPaid = accountInput.expensesPaid.add(expense);
                BigDecimal accountBalance = accountInput.accountBalanceForPeriod(nextPeriod);

                // Interest is charged only on the part of the balance that the account does not
                // cover.
                accountInput.interestPart =
                        accountInput.accountBalance.compareTo(accountInput.outstandingBalance) == 1
                                ? BigDecimal.ZERO
                                : accountInput.outstandingBalance.subtract(accountInput.accountBalance)
                                        .multiply(accountInput.monthlyRate(rate));

                BigDecimal remainingBalance = accountInput.outstandingBalance;
                accountInput.principalPart = remainingBalance;
                // The whole remainder is paid as principal and the balance becomes zero.
                accountInput.outstandingBalance = remainingBalance.subtract(remainingBalance);
                accountInput.principalPaid = accountInput.principalPaid.add(accountInput.principalPart);
                accountInput.runningInterest = accountInput.runningInterest.add(accountInput.interestPart);
                accountInput.totalRepaymentsPaid = accountInput.totalRepaymentsPaid
                        .add(accountInput.principalPart)
                        .add(accountInput.interestPart)
                        .add(expense);

                // This smaller amount counts toward scheduledRepaymentsPaid even though it is
                // below the usual repayment.
                BigDecimal finalRepayment = accountInput.principalPart.add(accountInput.interestPart);
                accountInput.scheduledRepaymentsPaid = accountInput.scheduledRepaymentsPaid.add(finalRepayment);

                // Recorded with a zero extra repayment, dated one month after the last loop row.
                accountInput.addScheduleRow(calendar.getTime(), finalRepayment, BigDecimal.ZERO, rate, expense, accountBalance);
            }

            // interestPaid is all interest charged in this path, the extra final period included.
            accountInput.interestPaid = accountInput.runningInterest;
        }

        // Called after either path, once every row has been added.
        accountInput.computeUnitAmounts();

        // compare the planned term and interest with the calculated ones
        accountInput.termReducedBy = accountInput.termMonths - accountInput.periodsElapsed;
        // This is negative when the calculated schedule pays more interest than the base loan.
        accountInput.interestReducedBy = accountInput.originalInterest.subtract(accountInput.runningInterest);

        // The summaries and ranges are built only after the schedule is complete and both
        // comparisons are set.
        accountInput.buildMonthlySummaries();
        accountInput.buildYearlySummaries();
        accountInput.computeRepaymentRange();
        accountInput.computeRateRange();

        // get the result values
        accountRecord.monthlyRepayment = accountInput.monthlyRepayment;
        // Every result is copied back onto the record passed in, so the caller's object holds the
        // outcome; lists are assigned by reference.
        accountRecord.totalRepaymentsPaid = accountInput.totalRepaymentsPaid;
        accountRecord.interestPaid = accountInput.interestPaid;
        accountRecord.extraRepaymentsPaid = accountInput.extraRepaymentsPaid;
        accountRecord.scheduledRepaymentsPaid = accountInput.scheduledRepaymentsPaid;
        accountRecord.principalPaid = accountInput.principalPaid;
        // reserveDeposits and reserveWithdrawals are stored under the record's amountDeposited and
        // amountWithdrawn.
        accountRecord.amountDeposited = accountInput.reserveDeposits;
        accountRecord.amountWithdrawn = accountInput.reserveWithdrawals;
        accountRecord.accountBalance = accountInput.accountBalance;
        accountRecord.expensesPaid = accountInput.expensesPaid;
        accountRecord.endDate = accountInput.endDate;
        accountRecord.periodsElapsed = accountInput.periodsElapsed;
        accountRecord.termReducedBy = accountInput.termReducedBy;
        accountRecord.interestReducedBy = accountInput.interestReducedBy;
        // minRepayment and maxRepayment decide in onPostExecute whether one repayment or a range
        // is shown.
        accountRecord.minRepayment = accountInput.minPayment;
        accountRecord.maxRepayment = accountInput.maxPayment;
        accountRecord.minRate = accountInput.minRate;
        accountRecord.maxRate = accountInput.maxRate;
        accountRecord.yearlyPrincipal = accountInput.principalPercent;
        accountRecord.yearlyInterest = accountInput.interestPercent;
        accountRecord.yearlyExtraRepayments = accountInput.chargesPercent;
        accountRecord.yearlyExpenses = accountInput.expensesPercent;
        // payments and periodSummaryList are the lists the report task reads for its monthly and
        // yearly tables.
        accountRecord.payments = accountInput.paymentRows;
        accountRecord.periodSummaryList = accountInput.yearSummaries;
        // Without a moratorium these are the plain loan's yearly balances from baseInput; with
        // one, they are sampled from baseSchedule.
        accountRecord.yearlyBalances = accountInput.yearlyBalances;

        // records[0] is accountRecord, so the filled record itself is returned.
        return records[0];
    }

    /**
     * Shows the results of the calculation once the task has completed.
     */
    @Override
    public final void onPostExecute(Object result) {
        // onPostExecute runs on the UI thread and receives records[0], the same object that was
        // filled in the background.
        LoanAdvancedRecord loanInput = (LoanAdvancedRecord) result;
        // The record is stored on the activity before the views are filled, because everything
        // below, including the listeners, reads activity.loanInput.
        activity.loanInput = loanInput;

        // Each completed run adds another card; earlier cards stay in resultsLayout.
        View layoutBankLoanAdvancedResults = activity.getLayoutInflater()
                .inflate(R.layout.layout_bank_loan_advanced_results, activity.resultsLayout, false);
        // The layout is inflated with attachToRoot false so that it picks up the parent's layout
        // params. It is then added explicitly here.
        activity.resultsLayout.addView(layoutBankLoanAdvancedResults);

        // All views are found inside the new card, so the text set below goes to this card only.
        TextView textViewMonthlyRepaymentBeforeRoundingUp =
                (TextView) layoutBankLoanAdvancedResults.findViewById(R.id.textMonthlyRepaymentEMI);

        TextView textViewTotalPrincipalRepaid =
                (TextView) layoutBankLoanAdvancedResults.findViewById(R.id.textPrincipalPaid);

        TextView textViewTotalInterestRepaid =
                (TextView) layoutBankLoanAdvancedResults.findViewById(R.id.textInterestPaid);

        TextView textViewExtraRepayments =
                (TextView) layoutBankLoanAdvancedResults.findViewById(R.id.textExtraRepaymentsPaid);

        TextView textViewExpenseCosts =
                (TextView) layoutBankLoanAdvancedResults.findViewById(R.id.textExpensesPaid);

        TextView textViewTotalRepaymentsMade =
                (TextView) layoutBankLoanAdvancedResults.findViewById(R.id.textTotalRepaymentsPaid);

        TextView textViewCalculationPeriods =
                (TextView) layoutBankLoanAdvancedResults.findViewById(R.id.textLoanTerm);

        TextView textViewCalculationDateFrom =
                (TextView) layoutBankLoanAdvancedResults.findViewById(R.id.textLoanStartDate);

        TextView textViewCalculationDateTo =
                (TextView) layoutBankLoanAdvancedResults.findViewById(R.id.textLoanEndDate);

        TextView textViewAnnualInterestRate =
                (TextView) layoutBankLoanAdvancedResults.findViewById(R.id.textAnnualInterestRate);

        TextView textViewAmountDeposited =
                (TextView) layoutBankLoanAdvancedResults.findViewById(R.id.textAmountDeposited);

        TextView textViewAmountWithdrawn =
                (TextView) layoutBankLoanAdvancedResults.findViewById(R.id.textAmountWithdrawn);

        TextView textViewAccountBalance =
                (TextView) layoutBankLoanAdvancedResults.findViewById(R.id.textAccountBalance);

        // The labels for the term and interest comparisons are set further down, depending on the
        // sign of each result.
        TextView textViewPeriodsSaved =
                (TextView) layoutBankLoanAdvancedResults.findViewById(R.id.textLoanTermReducedByString);

        TextView textViewPeriodSavingsAmount =
                (TextView) layoutBankLoanAdvancedResults.findViewById(R.id.textLoanTermReducedBy);

        TextView textViewInterestSavedString =
                (TextView) layoutBankLoanAdvancedResults.findViewById(R.id.textInterestReducedByString);

        TextView textViewInterestSavingsAmount =
                (TextView) layoutBankLoanAdvancedResults.findViewById(R.id.textInterestReducedBy);

        Button buttonSave =
                (Button) layoutBankLoanAdvancedResults.findViewById(R.id.buttonSave);

        Button buttonEmail =
                (Button) layoutBankLoanAdvancedResults.findViewById(R.id.buttonEmail);

        // set the text on the relevant label controls on the layout for the
        // monthly repayment, or its range when it changed during the loan
        textViewMonthlyRepaymentBeforeRoundingUp
                .setText(
                        activity.loanInput.minRepayment.setScale(2, Constants.DISPLAY_ROUNDING)
                                .compareTo(
                                        activity.loanInput.maxRepayment.setScale(2, Constants.DISPLAY_ROUNDING)) == 0 ?

                                CurrencyFormatter.format(activity.loanInput.minRepayment)
                                :
                                CurrencyFormatter.format(activity.loanInput.minRepayment)
                                        + " to "
                                        + CurrencyFormatter.format(activity.loanInput.maxRepayment)
                );

        // principalPaid is the sum of every row's principal part from doInBackground.
        textViewTotalPrincipalRepaid
                .setText(CurrencyFormatter.format(activity.loanInput.principalPaid));

        textViewTotalInterestRepaid
                .setText(CurrencyFormatter.format(activity.loanInput.interestPaid));

        textViewExtraRepayments
                .setText(CurrencyFormatter.format(activity.loanInput.extraRepaymentsPaid));

        // expensesPaid sums the expense of every period, the extra final period included.
        textViewExpenseCosts
                .setText(CurrencyFormatter.format(activity.loanInput.expensesPaid));

        // totalRepaymentsPaid includes principal, interest, extra repayments and expenses.
        textViewTotalRepaymentsMade
                .setText(CurrencyFormatter.format(activity.loanInput.totalRepaymentsPaid));

        // set the text on the relevant label controls on the layout for the
        // number of periods that the loan will run for, and the calculation start and end date
        textViewCalculationPeriods
                .setText(AmountParser.formatTerm(activity.loanInput.periodsElapsed));

        // startDate is the entered date; endDate is the date of the last row written in
        // doInBackground.
        textViewCalculationDateFrom
                .setText(DateFormat.formatDate(activity.loanInput.startDate));

        textViewCalculationDateTo
                .setText(DateFormat.formatDate(activity.loanInput.endDate));

        // set the text on the relevant label controls for the interest rate that applies to loan
        textViewAnnualInterestRate
                .setText(
                        (activity.loanInput.minRate.compareTo(activity.loanInput.maxRate)) == 0 ?
                                (activity.loanInput.minRate.toString()) + "%"
                                :
                                (activity.loanInput.minRate.toString()) + "%" + " to " + (activity.loanInput.maxRate.toString()) + "%");

        // amountDeposited holds the reserveDeposits total copied in doInBackground.
        textViewAmountDeposited.setText(CurrencyFormatter.format(activity.loanInput.amountDeposited));

        // The sign is flipped for display, so -250 shows as 250.
        textViewAmountWithdrawn.setText(CurrencyFormatter.format(activity.loanInput.amountWithdrawn.multiply(new BigDecimal("-1"))));

        textViewAccountBalance.setText(CurrencyFormatter.format(activity.loanInput.accountBalance));

        // set the text on the relevant label control for the periods saved by comparing the planned
        // term and the calculated term
        if (activity.loanInput.termReducedBy >= 0) {
            // Zero takes this branch too, so an unchanged term shows as reduced by zero; a
            // 240-period term paid off in 228 periods shows 12.
            textViewPeriodsSaved.setText("Loan Term Reduced By");
            // formatTerm is given the plain count of periods saved.
            textViewPeriodSavingsAmount.setText(AmountParser.formatTerm(activity.loanInput.termReducedBy));
        } else if (activity.loanInput.termReducedBy < 0) {
            textViewPeriodsSaved.setText("Loan Term Increased By");
            // A 240-period term that ran 241 periods has termReducedBy -1, shown as 1.
            textViewPeriodSavingsAmount.setText(AmountParser.formatTerm(activity.loanInput.termReducedBy * -1));
        }

        // set the text to show the interest saved or the extra interest paid
        BigDecimal interestReducedBy = activity.loanInput.interestReducedBy.setScale(2, Constants.DISPLAY_ROUNDING);
        // Compared after rounding to two places with Constants.DISPLAY_ROUNDING, so any amount
        // that rounds to zero shows as savings.
        if (interestReducedBy.compareTo(BigDecimal.ZERO) >= 0) {
            // interest savings
            textViewInterestSavedString.setText("Interest Reduced by (Savings)");
            // The amount is already rounded to two places before formatting.
            textViewInterestSavingsAmount.setText(CurrencyFormatter.format(interestReducedBy));
        } else if (interestReducedBy.compareTo(BigDecimal.ZERO) == -1) {
            // extra interest expenses
            textViewInterestSavedString.setText("Interest Increased by (Expenses)");
            // Flipped for display: -1500.00 becomes 1500.00.
            interestReducedBy = interestReducedBy.multiply(new BigDecimal("-1"));
            textViewInterestSavingsAmount.setText(CurrencyFormatter.format(interestReducedBy));
        }

        // save button handler
        buttonSave.setOnClickListener(
                new LoanSaveListener(activity));

        // email button handler
        buttonEmail.setOnClickListener(
                new LoanAdvancedTaskClick(activity));

        // Load ads
        AdLoader.load((AdView) layoutBankLoanAdvancedResults.findViewById(R.id.adViewMediumRect));

        // The save and email tasks both get the same record object that the views above display.
        new LoanTableTask(activity).execute(new LoanAdvancedRecord[]{activity.loanInput});

        // Started right after the table task with the same record; under execute's default serial
        // executor, the charts are built once the tables are done.
        new LoanChartsTask(activity).execute(new LoanAdvancedRecord[]{activity.loanInput});
    }
}
