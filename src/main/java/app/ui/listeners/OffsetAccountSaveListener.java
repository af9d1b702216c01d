/*
 * Turns the offset account form into stored deposit rules. Regular deposits come from the
 * activity's regularAmountInputs and regularMonthInputs, one pair per
 * ExpenseNameRegistry.frequencies entry, and are written with updateOffsetAccountRegular. Added
 * rows are read fresh from randomTable and checked in three passes: amounts, start months, end
 * months. They are then written with replaceOffsetAccountRandom for the activity's loanName. Each
 * pass stops at its first bad input and marks it with setError. The two save flags decide whether
 * the screen finishes.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.TableRow;

import com.rennorix.compoundinterestcalculator.ui.LoanOffsetAccountActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

import app.loan.constants.ExpenseNameRegistry;
import app.loan.model.RandomOffsetDeposit;
import app.loan.model.RegularOffsetDeposit;
import app.util.AmountParser;

/**
 * Validates and saves the offset form in two independent parts: regular deposits as
 * RegularOffsetDeposits and added rows as RandomOffsetDeposits. The activity closes only when both
 * parts are saved.
 */
public final class OffsetAccountSaveListener implements View.OnClickListener {

    public final LoanOffsetAccountActivity activity;

    public OffsetAccountSaveListener(LoanOffsetAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LoanOffsetAccountActivity offsetActivity = this.activity;
        offsetActivity.hideKeyboard();
        // Errors left from an earlier click are cleared before the checks mark any field, so only
        // failures found by this click are shown.
        offsetActivity.clearErrors();

        // Turns false at the first invalid regular input; it controls both the regular save and
        // the closing of the screen.
        boolean saved = true;

        // These two lists are filled in step: an entry goes into monthList only after its amount
        // has passed, so both end with the same size when saved stays true.
        ArrayList<BigDecimal> amountList = new ArrayList<>();
        ArrayList<Integer> monthList = new ArrayList<>();

        ArrayList<EditText> regularAmounts = offsetActivity.regularAmountInputs;
        ArrayList<EditText> regularMonths = offsetActivity.regularMonthInputs;

        // i runs from 1 to frequencies.length; with three names, indexes 0, 1 and 2 of each input
        // list are read.
        int i = 1;

        // The loop stops at the first invalid input, so one error is shown and no regular rules
        // are saved.
        while (true) {
            if (i > ExpenseNameRegistry.frequencies.length) break;

            EditText depositInput = regularAmounts.get(i - 1);
            String amount = depositInput.getText().toString();

            // An empty regular amount counts as 0, so unused entries are saved as zero.
            amount = amount.isEmpty() ? "0" : amount;

            // A null result marks the amount as invalid; any non-null value, zero included, is
            // accepted.
            BigDecimal parsedAmount = AmountParser.parseAmount(amount);

            if (parsedAmount == null) {
                depositInput.setError("Enter the Deposit Amount");
                saved = false;
                break;
            } else {
                amountList.add(parsedAmount);

                EditText startInput = regularMonths.get(i - 1);
                String startMonth = startInput.getText().toString();
                startMonth = startMonth.isEmpty() ? "0" : startMonth;

                // The result -1 is treated as unreadable. Empty input was already turned into "0"
                // above, so it goes to the zero-month check instead.
                int month = AmountParser.parseInteger(startMonth);
                // A month of -1 is rejected. Month 0, which is also what an empty field gives, is
                // allowed only with a zero amount: amount 0 with no month passes, but amount 500
                // with no month fails.
                if (month == -1 || (parsedAmount.compareTo(BigDecimal.ZERO) != 0 && month == 0)) {
                    startInput.setError("Enter the Start Month");
                    saved = false;
                    break;
                } else {
                    monthList.add(month);
                    i++;
                }
            }
        }

        // Both lists now hold one entry per name, so index j - 1 lines up with
        // ExpenseNameRegistry.frequencies.
        if (saved) {
            ArrayList<RegularOffsetDeposit> regularList = new ArrayList<>();

            // Entry j - 1 pairs the name frequencies[j - 1] with the amount and month read from
            // the inputs at the same index.
            for (int j = 1; j <= ExpenseNameRegistry.frequencies.length; ++j) {
                RegularOffsetDeposit frequency = new RegularOffsetDeposit();
                // Every rule carries the same loanName, taken from the activity.
                frequency.loanName = offsetActivity.loanName;
                frequency.frequency = ExpenseNameRegistry.frequencies[j - 1];
                frequency.amount = amountList.get(j - 1);
                frequency.startMonth = monthList.get(j - 1);
                regularList.add(frequency);
            }

            // These rules are stored before the added rows are checked, so a later error there
            // does not undo them.
            offsetActivity.repository.updateOffsetAccountRegular(regularList);
        }

        // The input lists are rebuilt from the table on every click, so rows added or deleted
        // since the last click are included.
        offsetActivity.randomRowInputs = new ArrayList<>();
        offsetActivity.randomStartInputs = new ArrayList<>();
        offsetActivity.randomEndInputs = new ArrayList<>();

        // count includes the header row at child 0; with a header and two added rows it is 3.
        int count = offsetActivity.randomTable.getChildCount();

        // Child 0 is the header row. Each later row supplies its amount, start and end inputs from
        // children 0, 1 and 2.
        for (int index = 1; index < count; ++index) {
            View childView = offsetActivity.randomTable.getChildAt(index);
            if (childView instanceof TableRow) {
                TableRow table = (TableRow) childView;
                // The casts require children 0, 1 and 2 of every TableRow to be EditTexts; any
                // other view in those places throws ClassCastException.
                offsetActivity.randomRowInputs.add((EditText) table.getChildAt(0));
                offsetActivity.randomStartInputs.add((EditText) table.getChildAt(1));
                offsetActivity.randomEndInputs.add((EditText) table.getChildAt(2));
            }
        }

        // The extra rows are validated and saved independently of the regular deposits
        boolean randomSaved = true;

        ArrayList<BigDecimal> randomAmountList = new ArrayList<>();
        ArrayList<Integer> randomStartMonthList = new ArrayList<>();
        ArrayList<Integer> randomEndMonthList = new ArrayList<>();

        int k = 0;

        ArrayList<EditText> randomAmounts = offsetActivity.randomRowInputs;
        ArrayList<EditText> randomStartMonths = offsetActivity.randomStartInputs;
        ArrayList<EditText> randomEndMonths = offsetActivity.randomEndInputs;

        // Amounts are checked first. The first empty or unparsable amount stops this pass and
        // leaves randomSaved false, which skips both month passes.
        Iterator<EditText> randomAmountIter = randomAmounts.iterator();
        while (true) {
            if (!randomAmountIter.hasNext()) {
                break;
            }

            EditText randomAmountInput = randomAmountIter.next();
            String amount = randomAmountInput.getText().toString();
            // An empty amount is not accepted for these rows
            BigDecimal parsedAmount = amount.isEmpty() ? null : AmountParser.parseAmount(amount);

            if (parsedAmount == null) {
                randomAmountInput.setError("Enter the Deposit Amount");
                randomSaved = false;
                break;
            }

            // Only amounts that passed are added, so after a full pass this list has one entry per
            // row, in table order.
            randomAmountList.add(parsedAmount);
        }

        // Rows are checked column by column: all amounts first, then all start months, then all
        // end months. k and m give the row whose amount applies.
        if (randomSaved) {
            Iterator<EditText> randomStartMonthIter = randomStartMonths.iterator();
            while (true) {
                if (!randomStartMonthIter.hasNext()) {
                    break;
                }

                EditText randomStartInput = randomStartMonthIter.next();
                String startMonth = randomStartInput.getText().toString();
                // An empty start month becomes "0" and is then judged by the zero-amount rule
                // below.
                startMonth = startMonth.isEmpty() ? "0" : startMonth;
                int randomStartMonth = AmountParser.parseInteger(startMonth);

                // This is the same month rule as for regular deposits: month 0 is accepted only
                // when the row's amount is zero.
                if (randomStartMonth == -1 || (randomAmountList.get(k).compareTo(BigDecimal.ZERO) != 0 && randomStartMonth == 0)) {
                    randomStartInput.setError("Enter the Start Month");
                    randomSaved = false;
                    break;
                } else {
                    randomStartMonthList.add(randomStartMonth);
                    ++k;
                }
            }
        }

        // m is the row index for the end-month pass. randomAmountList and randomStartMonthList
        // both have an entry at m, because the earlier passes completed for every row.
        int m = 0;

        if (randomSaved) {
            Iterator<EditText> randomEndMonthIter = randomEndMonths.iterator();
            while (randomEndMonthIter.hasNext()) {
                EditText randomEndInput = randomEndMonthIter.next();
                String endMonth = randomEndInput.getText().toString();
                endMonth = endMonth.isEmpty() ? "0" : endMonth;
                int randomEndMonth = AmountParser.parseInteger(endMonth);

                // End months follow the same rejection rule: -1 fails, and 0 fails unless the
                // row's amount is zero. So amount 0 with no start and no end gives start 0 and end
                // 0, and it passes.
                if (randomEndMonth == -1 || (randomAmountList.get(m).compareTo(BigDecimal.ZERO) != 0 && randomEndMonth == 0)) {
                    randomEndInput.setError("Enter the End Month");
                    randomSaved = false;
                    break;
                }

                int startMonth = randomStartMonthList.get(m);

                // An end month equal to the start is allowed: with start 12, end 12 passes and end
                // 11 fails.
                if (randomEndMonth < startMonth) {
                    randomEndInput.setError("End Month should be greater than or equal to Start Month");
                    randomSaved = false;
                    break;
                }

                randomEndMonthList.add(randomEndMonth);
                ++m;
            }
        }

        if (randomSaved) {
            ArrayList<RandomOffsetDeposit> bonuses = new ArrayList<>();

            // count - 1 is the number of children after the header, and it matches the list sizes
            // only when every one of those children is a TableRow.
            for (int index = 0; index < count - 1; ++index) {
                // Each RandomOffsetDeposit takes the row's amount, start month and end month from
                // the same index of the three parallel lists.
                RandomOffsetDeposit bonus = new RandomOffsetDeposit();
                bonus.loanName = offsetActivity.loanName;
                bonus.amount = randomAmountList.get(index);
                bonus.startMonth = randomStartMonthList.get(index);
                bonus.endMonth = randomEndMonthList.get(index);
                bonuses.add(bonus);
            }

            // When no rows were added, an empty list is passed.
            offsetActivity.repository.replaceOffsetAccountRandom(offsetActivity.loanName, bonuses);
        }

        // The screen stays open after any error, so the error message remains visible.
        if (saved && randomSaved) {
            // finish() is reached only here. A click with all regular fields empty and no added
            // rows still saves zero-amount rules and an empty row list, then closes.
            offsetActivity.finish();
        }
    }
}
