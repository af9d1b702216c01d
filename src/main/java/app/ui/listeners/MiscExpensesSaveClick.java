/*
 * Validates and saves the miscellaneous expenses form in two independent stages. The regular stage
 * checks one amount and start month per frequency in ExpenseNameRegistry.frequencies and, if all
 * pass, writes them through repository.updateMiscRegular. The random stage rebuilds the activity's
 * random input lists from the table rows and checks amount, start month and end month in that
 * order. If all of those pass, it replaces the loan's random expenses through
 * repository.replaceMiscRandom. Each check stops at the first bad field and marks it with an
 * error. The activity finishes only when both stages succeed.
 */
package app.ui.listeners;

import app.util.AmountParser;
import app.loan.model.RegularMiscExpense;
import app.loan.model.MiscExpenseEntry;

import android.view.View;
import android.widget.EditText;
import android.widget.TableRow;

import com.rennorix.compoundinterestcalculator.ui.LoanMiscExpensesActivity;

import java.math.BigDecimal;
import java.util.ArrayList;

import app.loan.constants.ExpenseNameRegistry;

public final class MiscExpensesSaveClick implements View.OnClickListener {

    private final LoanMiscExpensesActivity activity;

    public MiscExpensesSaveClick(LoanMiscExpensesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.hideKeyboard();
        activity.clearErrors();

        // Values to be saved to database
        ArrayList<BigDecimal> regAmounts = new ArrayList<>(); // Amount values for Regular Expenses
        ArrayList<Integer> regStartMonths = new ArrayList<>(); // Start Month values for Regular Expenses
        // Allocated but not used further
        ArrayList<Integer> regEndMonths = new ArrayList<>();
        ArrayList<Integer> regMiscGrowthRateType = new ArrayList<>();
        ArrayList<BigDecimal> regMiscGrowthRate = new ArrayList<>();
        boolean regularSuccess = true;
        BigDecimal regularAmount;
        int regularStartMonth;
        // A blank amount is read as "0", so an unused frequency is accepted with amount zero. A
        // null from parseAmount is treated as unreadable input.
        for (int loopCounter = 1; loopCounter <= ExpenseNameRegistry.frequencies.length; loopCounter++) {
            EditText currentAmtField = activity.regularAmountInputs.get(loopCounter - 1);
            String amountStr = currentAmtField.getText().toString();
            amountStr = amountStr.isEmpty() ? "0" : amountStr;
            regularAmount = AmountParser.parseAmount(amountStr);
            if (regularAmount == null) {
                currentAmtField.setError("Enter the Expense Amount");
                regularSuccess = false;
                break;
            } else {
                regAmounts.add(regularAmount);
            }
            EditText currentStartField = activity.regularMonthInputs.get(loopCounter - 1);
            String startMonthStr = currentStartField.getText().toString();
            // A blank start month likewise becomes 0 before parsing.
            startMonthStr = startMonthStr.isEmpty() ? "0" : startMonthStr;
            regularStartMonth = AmountParser.parseInteger(startMonthStr);
            // The code treats -1 as an unparsable month. A month of 0 is allowed only with a zero
            // amount: amount 250 with a blank start month gives 0 and fails, while amount 0 with a
            // blank start month passes.
            if (regularStartMonth == -1 || (regularAmount.compareTo(BigDecimal.ZERO) != 0 && regularStartMonth == 0)) {
                currentStartField.setError("Enter the Start Month");
                regularSuccess = false;
                break;
            } else {
                regStartMonths.add(regularStartMonth);
            }
        }
        // Regular expenses are written here whether or not the random rows later validate. A
        // random-row error therefore leaves the regular changes already saved while the screen
        // stays open.
        if (regularSuccess) {
            ArrayList<RegularMiscExpense> charges = new ArrayList<>();
            // The lists are matched by position, so entry i pairs frequencies[i] with the i-th
            // amount and start month collected above. Both lists are full-length here because this
            // block runs only when the loop finished without a break.
            for (int loopCount = 1; loopCount <= ExpenseNameRegistry.frequencies.length; loopCount++) {
                RegularMiscExpense charge = new RegularMiscExpense();
                charge.loanName = activity.loanName;
                charge.frequency = ExpenseNameRegistry.frequencies[loopCount - 1];
                charge.amount = regAmounts.get(loopCount - 1);
                charge.startMonth = regStartMonths.get(loopCount - 1);
                charges.add(charge);
            }
            activity.repository.updateMiscRegular(charges);
        }
        // Rebuilt on each save so they reflect rows added or removed since the last click.
        activity.randomRowInputs = new ArrayList<>();
        activity.randomStartInputs = new ArrayList<>();
        activity.randomEndInputs = new ArrayList<>();
        // Counts every child after the first, matching the loop below, which also skips the first
        // child.
        int randRowCount = activity.randomTable.getChildCount() - 1;
        for (int loopCount = 1; loopCount < activity.randomTable.getChildCount(); loopCount++) {
            View randRowView = activity.randomTable.getChildAt(loopCount);
            if (randRowView instanceof TableRow) {
                TableRow randRow = (TableRow) randRowView;
                EditText amountField = (EditText) randRow.getChildAt(0);
                activity.randomRowInputs.add(amountField);
                EditText startField = (EditText) randRow.getChildAt(1);
                activity.randomStartInputs.add(startField);
                EditText endField = (EditText) randRow.getChildAt(2);
                activity.randomEndInputs.add(endField);
            }
        }
        // Allocated but not used further
        ArrayList<String> randomRowStr = new ArrayList<>();
        ArrayList<String> randomStartStr = new ArrayList<>();
        ArrayList<BigDecimal> randRowValues = new ArrayList<>();
        ArrayList<Integer> randomStartValues = new ArrayList<>();
        ArrayList<Integer> randomEndValues = new ArrayList<>();
        ArrayList<EditText> randomMiscList;
        int loopCounter;
        boolean randomExpenseSuccess = true;
        BigDecimal randomRowValue;
        int randomValue;
        randomMiscList = activity.randomRowInputs;
        loopCounter = 0;
        for (EditText randomAmountField : randomMiscList) {
            String amountStr = randomAmountField.getText().toString();
            // Unlike regular expenses, a random row with a blank amount is rejected rather than
            // read as zero.
            if (amountStr.isEmpty()) {
                randomExpenseSuccess = false;
                randomAmountField.setError("Enter the Expense Amount");
                break;
            } else {
                randomRowValue = AmountParser.parseAmount(amountStr);
                if (randomRowValue == null) {
                    randomExpenseSuccess = false;
                    randomAmountField.setError("Enter the Expense Amount");
                    break;
                } else {
                    randRowValues.add(randomRowValue);
                }
            }
            loopCounter++;
        }
        // Each later pass runs only if the earlier one completed. This means randRowValues, and
        // later randomStartValues, already hold a value for each row indexed by loopCounter.
        if (randomExpenseSuccess) {
            randomMiscList = activity.randomStartInputs;
            loopCounter = 0;
            for (EditText randomAmountField : randomMiscList) {
                String amountStr = randomAmountField.getText().toString();
                amountStr = amountStr.isEmpty() ? "0" : amountStr;
                randomValue = AmountParser.parseInteger(amountStr);
                // Same zero-month rule as regular expenses: a nonzero amount needs a start month
                // of at least 1.
                if (randomValue == -1 || (randRowValues.get(loopCounter).compareTo(BigDecimal.ZERO) != 0 && randomValue == 0)) {
                    randomExpenseSuccess = false;
                    randomAmountField.setError("Enter the Start Month");
                    break;
                } else {
                    randomStartValues.add(randomValue);
                }
                loopCounter++;
            }
        }
        if (randomExpenseSuccess) {
            loopCounter = 0;
            for (EditText randomAmountField : activity.randomEndInputs) {
                String amountStr = randomAmountField.getText().toString();
                amountStr = amountStr.isEmpty() ? "0" : amountStr;
                randomValue = AmountParser.parseInteger(amountStr);
                if (randomValue == -1 || (randRowValues.get(loopCounter).compareTo(BigDecimal.ZERO) != 0 && randomValue == 0)) {
                    randomExpenseSuccess = false;
                    randomAmountField.setError("Enter the End Month");
                    break;
                } else {
                    // The end month may equal the start month but not come before it: start 3 with
                    // end 2 fails, while start 3 with end 3 passes.
                    if (randomValue >= randomStartValues.get(loopCounter)) {
                        randomEndValues.add(randomValue);
                    } else {
                        randomExpenseSuccess = false;
                        randomAmountField.setError("End Month should be greater than or equal to Start Month");
                        break;
                    }
                }
                loopCounter++;
            }
        }
        if (randomExpenseSuccess) {
            ArrayList<MiscExpenseEntry> extraChargesList = new ArrayList<>();
            // Builds one entry per counted row from the three parallel value lists, and
            // replaceMiscRandom receives the whole list for this loan name.
            for (int i = 0; i < randRowCount; i++) {
                MiscExpenseEntry extraCharge = new MiscExpenseEntry();
                extraCharge.loanName = activity.loanName;
                extraCharge.amount = randRowValues.get(i);
                extraCharge.startMonth = randomStartValues.get(i);
                extraCharge.endMonth = randomEndValues.get(i);
                extraChargesList.add(extraCharge);
            }
            activity.repository.replaceMiscRandom(activity.loanName, extraChargesList);
        }
        // Finishing needs both flags; if either stage failed, the activity stays open with the
        // error shown.
        if (regularSuccess && randomExpenseSuccess) {
            activity.finish();
        }
    }
}
