/*
 * Validates and stores the extra repayments entered on the extra-repayments screen in two
 * independent passes. The first pass reads one amount and one start month for each entry of
 * ExpenseNameRegistry.frequencies and saves them through the repository if every pair is accepted.
 * The second pass collects the amount, start month and end month fields of the random input table
 * rows, checks them in three sweeps and hands them to the repository. The activity finishes only
 * when both passes succeed; otherwise the first offending field in each pass shows an error.
 */
package app.ui.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.rennorix.compoundinterestcalculator.ui.LoanExtraRepaymentsActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.util.AmountParser;
import app.loan.model.RandomExtraRepayment;
import app.loan.model.RegularExtraRepayment;
import app.loan.constants.ExpenseNameRegistry;

public final class SaveExtraRepaymentsListener
implements View.OnClickListener {

    public final LoanExtraRepaymentsActivity activity;

    public SaveExtraRepaymentsListener(
            final LoanExtraRepaymentsActivity act) {
        this.activity = act;
    }

    @Override
    public final void onClick(final View view) {
        final LoanExtraRepaymentsActivity actvity
                = activity;

        // Errors left from an earlier click are cleared first, so only the problems found in this
        // pass are shown.
        actvity.hideKeyboard();
        actvity.clearErrors();

        boolean isValid = true;
        String fieldError;

        // Parallel lists filled in frequency order, where index i holds the values for
        // frequencies[i]; the build loop below depends on this order.
        final List<BigDecimal> regularAmounts
                = new ArrayList<>();
        final List<Integer> regularStartMonths
                = new ArrayList<>();

        final List<EditText> regularAmountInputs
                = actvity.regularAmountInputs;
        final List<EditText> regularStartMonthInputs
                = actvity.regularStartMonthInputs;

        // Validate Regular Repayments
        for (int ndex = 1; ndex <=
                ExpenseNameRegistry.frequencies.length; ndex++) {
            String amount;
            BigDecimal amountValue;
            int repeatValue;

            // The input lists must hold at least frequencies.length fields in frequency order,
            // because each field is fetched by position ndex - 1.
            amount = regularAmountInputs
                    .get(ndex - 1).getText().toString();
            // A blank amount counts as zero, so an untouched row is accepted and stored with
            // amount 0.
            amount = amount.equals("")
                    ? "0" : amount;

            amountValue = AmountParser.parseAmount(amount);
            // A null result marks text that could not be parsed; the loop stops at the first bad
            // field, so only one error is shown.
            if (amountValue != null) {
                regularAmounts.add(amountValue);
            } else {
                isValid = false;
                fieldError = "Enter the Repayment Amount";
                regularAmountInputs.get(
                        ndex - 1).setError(fieldError);
                break;
            }

            amount = regularStartMonthInputs
                    .get(ndex - 1).getText().toString();
            amount = amount.equals("")
                    ? "0" : amount;

            repeatValue = AmountParser.parseInteger(amount);
            // parseInteger's -1 counts as a failure. A non-zero amount needs a non-zero start
            // month: amount 500 with a blank month gives month 0 and is rejected, while amount 0
            // with month 0 is accepted.
            if ((repeatValue != -1) &&
                    (amountValue.compareTo(BigDecimal.ZERO) == 0
                            || repeatValue != 0)) {
                regularStartMonths.add(repeatValue);
            } else {
                isValid = false;
                fieldError = "Enter the Start Month";
                regularStartMonthInputs.get(
                        ndex - 1).setError(fieldError);
                break;
            }
        }

        final List<RegularExtraRepayment>
                regularRepayments;

        // Regular repayments are saved as soon as they validate, even if the random rows later
        // fail, so a click that ends in an error can still have stored this half.
        if (isValid) {
            regularRepayments
                    = new ArrayList<>();

            for (int ndex = 1; ndex <=
                    ExpenseNameRegistry.frequencies.length; ndex++) {
                final RegularExtraRepayment regularRepayment = new RegularExtraRepayment();
                regularRepayment.loanName = actvity.loanName;
                regularRepayment.frequency = ExpenseNameRegistry.frequencies
                        [ndex - 1];
                regularRepayment.amount = regularAmounts
                        .get(ndex - 1);
                regularRepayment.startMonth = regularStartMonths
                        .get(ndex - 1);
                regularRepayments.add(regularRepayment);
            }

            actvity.repository.updateExtraRepaymentRegular(new ArrayList<>(regularRepayments));
        }

        // Validate Additional Random Repayments
        final TableLayout table = actvity.randomInputTable;

        // The loop below starts at child 1, so child 0 is never read. For example, a table with
        // four children yields three rows.
        final int childMax = table.getChildCount();
        // The activity's random input lists are rebuilt from the table on every click, so rows
        // added or removed since the last click are picked up.
        actvity.randomAmountInputs = new ArrayList<>();
        actvity.randomStartMonthInputs = new ArrayList<>();
        actvity.randomEndMonthInputs = new ArrayList<>();

        for (int ndex = 1; ndex < childMax; ndex++) {
            final View tableRow = table.getChildAt(ndex);
            if (tableRow instanceof TableRow) {
                // Cells 0, 1 and 2 of each row must be EditText fields; any other view in those
                // positions makes the casts throw.
                final ViewGroup row = (TableRow) tableRow;
                // Collect the amount, start month and end month inputs of the row
                EditText amountInput = (EditText) row.getChildAt(0);
                actvity.randomAmountInputs.add(amountInput);
                EditText startMonthInput = (EditText) row.getChildAt(1);
                actvity.randomStartMonthInputs.add(startMonthInput);
                EditText endMonthInput = (EditText) row.getChildAt(2);
                actvity.randomEndMonthInputs.add(endMonthInput);
            }
        }

        final List<RandomExtraRepayment>
                randomInputAdjusts;

        // Random repayments are checked even when the regular ones failed
        boolean isRandomValid = true;

        final List<BigDecimal>
                moveAmounts = new ArrayList<>();
        final List<Integer>
                moveStartMonths = new ArrayList<>();
        final List<Integer>
                moveEndMonths = new ArrayList<>();

        int repeatValue;
        String amount;
        BigDecimal amountValue;

        final List<EditText> freeAmountInputs =
                actvity.randomAmountInputs;
        final List<EditText> freeStartMonthInputs =
                actvity.randomStartMonthInputs;
        final List<EditText> freeEndMonthInputs =
                actvity.randomEndMonthInputs;

        // Validate Random Amount Inputs
        for (final EditText input : freeAmountInputs) {
            amount = input.getText().toString();
            // Unlike the regular amounts, a blank random amount is an error rather than zero.
            if (!amount.isEmpty()) {
                amountValue = AmountParser.parseAmount(amount);
                if (amountValue != null) {
                    moveAmounts.add(amountValue);
                } else {
                    isRandomValid = false;
                    fieldError = "Enter the Repayment Amount";
                    input.setError(fieldError);
                    break;
                }
            } else {
                isRandomValid = false;
                fieldError = "Enter the Repayment Amount";
                input.setError(fieldError);
                break;
            }
        }

        // moveIndex matches each month field with the amount, and later the start month, of the
        // same row, because the three lists share row order.
        int moveIndex = 0;

        // The month sweeps run only when every amount parsed, because they look up moveAmounts by
        // position.
        if (isRandomValid) {
            // Validate Random Start Months
            for (EditText input : freeStartMonthInputs) {
                amount = input.getText().toString();
                amount = amount.equals("")
                        ? "0" : amount;
                repeatValue = AmountParser.parseInteger(amount);

                // This is the same rule as for the regular start month: a non-zero amount needs a
                // non-zero month, and a zero amount allows month 0.
                if ((repeatValue != -1) &&
                        (moveAmounts.get(moveIndex).compareTo(BigDecimal.ZERO) == 0
                                || repeatValue != 0)) {
                    moveStartMonths.add(repeatValue);
                    moveIndex += 1;
                } else {
                    isRandomValid = false;
                    fieldError = "Enter the Start Month";
                    input.setError(fieldError);
                    break;
                }
            }
        }

        if (isRandomValid) {
            moveIndex = 0;

            // Validate Random End Months
            for (EditText input : freeEndMonthInputs) {
                amount = input.getText().toString();
                amount = amount.equals("")
                        ? "0" : amount;

                repeatValue = AmountParser.parseInteger(amount);
                if ((repeatValue != -1) &&
                        (moveAmounts.get(moveIndex).compareTo(BigDecimal.ZERO) == 0
                                || repeatValue != 0)) {
                    // The end month must not come before the start month. Start 3 with end 2
                    // fails; start 3 with end 3 passes.
                    if (repeatValue >= moveStartMonths.get(moveIndex)) {
                        moveEndMonths.add(repeatValue);
                        moveIndex += 1;
                    } else {
                        isRandomValid = false;
                        fieldError = "End Month should be greater than or equal to Start Month";
                        input.setError(fieldError);
                        break;
                    }
                } else {
                    isRandomValid = false;
                    fieldError = "Enter the End Month";
                    input.setError(fieldError);
                    break;
                }
            }
        }

        if (isRandomValid) {
            randomInputAdjusts
                    = new ArrayList<>();

            // The loop runs childMax - 1 times, once per child after the first, so every such
            // child must have been a TableRow for the value lists to be long enough. When the
            // table has only its first child, nothing is added.
            for (int ndex = 0; ndex < childMax
                    - 1; ndex++) {
                final RandomExtraRepayment randomInputAdjust =
                        new RandomExtraRepayment();

                randomInputAdjust.loanName = actvity.loanName;
                randomInputAdjust.amount = moveAmounts.get(ndex);
                randomInputAdjust.startMonth = moveStartMonths.get(ndex);
                randomInputAdjust.endMonth = moveEndMonths.get(ndex);
                randomInputAdjusts.add(randomInputAdjust);
            }

            // When the table has no input rows, this is called with an empty list.
            actvity.repository.replaceExtraRepaymentsRandom(
                    actvity.loanName, new ArrayList<>(randomInputAdjusts));
        }

        // On any failure the screen stays open with the error visible, and a half that passed has
        // already been saved above.
        if (isValid && isRandomValid) {
            actvity.finish();
        }
    }
}
