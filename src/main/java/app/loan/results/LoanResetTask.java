package app.loan.results;

import android.content.Context;
import android.os.AsyncTask;

import app.loan.db.LoanDatabase;
import app.loan.model.Adjustment2;
import app.loan.model.Charge;
import app.loan.model.FeeRule;
import app.loan.model.Flags;
import app.loan.model.Loan;
import app.loan.model.LoanCounters;

import com.rennorix.compoundinterestcalculator.ui.LoanAdvancedActivity;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Resets the stored inputs for loanId. Regular rules keep their rows but get zero amount and
 * count. Random entries and rate changes are replaced with empty lists. Moratorium counters and
 * settings flags are set to zero.
 */
public final class LoanResetTask extends AsyncTask {

    public String loanId;
    public LoanDatabase calculator;

    public LoanResetTask(Context loanAdvanced2, LoanDatabase loanCalculator,
                         String loanId) {
        LoanAdvancedActivity activity = (LoanAdvancedActivity) loanAdvanced2;
        this.calculator = loanCalculator;
        this.loanId = loanId;
    }

    @Override
    public final Object doInBackground(Object[] objects) {

        Void[] voids = (Void[]) objects;
        Loan loan = calculator.getLoan(loanId);
        // The stored loan keeps its name, type and dates; its amounts and term are zeroed.
        loan.amount = BigDecimal.ZERO;
        loan.interestRate = BigDecimal.ZERO;
        loan.term = 0;
        loan.emiAmount = BigDecimal.ZERO;
        calculator.updateLoan(loan);
        ArrayList<Adjustment2> regular = calculator.getExtraRepaymentsRegular(loanId);
        // Regular entries are zeroed in place, not deleted, so the same rules exist after the
        // reset.
        for (Adjustment2 rule : regular) {
            rule.amount = BigDecimal.ZERO;
            rule.startMonth = 0;
        }
        calculator.updateExtraRepaymentRegular(regular);
        calculator.replaceExtraRepaymentsRandom(loanId, new ArrayList<>());
        calculator.replaceInterestRateChanges(loanId, new ArrayList<>());

        ArrayList<FeeRule> offsetReset = calculator.getOffsetAccountRegular(loanId);
        for (FeeRule rule: offsetReset) {
            rule.amount = BigDecimal.ZERO;
            rule.startMonth = 0;
        }
        calculator.updateOffsetAccountRegular(offsetReset);

        calculator.replaceOffsetAccountRandom(loanId, new ArrayList<>());

        LoanCounters moratorium = calculator.getMoratorium(loanId);
        moratorium.period = 0;
        moratorium.periodType = 0;
        moratorium.interestPaid = 0;
        calculator.updateMoratorium(moratorium);

        ArrayList<Charge> feeReset = calculator.getMiscRegular(loanId);
        for (Charge rule : feeReset) {
            rule.amount = BigDecimal.ZERO;
            rule.startMonth = 0;
        }
        calculator.updateMiscRegular(feeReset);

        calculator.replaceMiscRandom(loanId, new ArrayList<>());

        Flags yearlyRepeat = calculator.getLoanSettings(loanId);
        yearlyRepeat.effectOfExtraRepayments = 0;
        yearlyRepeat.effectOfInterestRateChanges = 0;
        calculator.updateLoanSettings(yearlyRepeat);
        // There is no result; onPostExecute receives null and does nothing with it.
        return null;

    }

    @Override
    public final void onPostExecute(Object aVoid) {
        Void result = (Void) aVoid;
    }
}
