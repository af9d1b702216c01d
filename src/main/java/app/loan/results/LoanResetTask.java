/*
 * Clears the saved inputs of one loan on a background thread, working entirely through the
 * LoanDatabase given to the constructor and keyed by loanId. The loan record, regular extra
 * repayments, regular offset deposits, moratorium, regular misc expenses and loan settings are
 * each read, zeroed in memory and written back. Random extra repayments, interest rate changes,
 * random offset entries and random misc entries are instead replaced with empty lists.
 */
package app.loan.results;

import android.content.Context;
import android.os.AsyncTask;

import app.loan.db.LoanDatabase;
import app.loan.model.RegularExtraRepayment;
import app.loan.model.RegularMiscExpense;
import app.loan.model.RegularOffsetDeposit;
import app.loan.model.LoanSettings;
import app.loan.model.Loan;
import app.loan.model.Moratorium;

import com.rennorix.compoundinterestcalculator.ui.LoanAdvancedActivity;

import java.math.BigDecimal;
import java.util.ArrayList;

public final class LoanResetTask extends AsyncTask {

    public String loanId;
    public LoanDatabase calculator;

    /**
     * The Context is cast to LoanAdvancedActivity, so any other Context throws ClassCastException
     * here.
     */
    public LoanResetTask(Context loanAdvanced2, LoanDatabase loanCalculator,
                         String loanId) {
        LoanAdvancedActivity activity = (LoanAdvancedActivity) loanAdvanced2;
        this.calculator = loanCalculator;
        this.loanId = loanId;
    }

    @Override
    public final Object doInBackground(Object[] objects) {

        Void[] voids = (Void[]) objects;
        // Each read-modify-write below expects the getter to return an object for loanId; values
        // are changed in memory and then saved with one update call per kind.
        Loan loan = calculator.getLoan(loanId);
        // The stored loan keeps its name, type and dates; its amounts and term are zeroed.
        loan.amount = BigDecimal.ZERO;
        loan.interestRate = BigDecimal.ZERO;
        loan.term = 0;
        loan.emiAmount = BigDecimal.ZERO;
        calculator.updateLoan(loan);
        ArrayList<RegularExtraRepayment> regular = calculator.getExtraRepaymentsRegular(loanId);
        // Regular rules are kept as rows with zero amount and start month rather than deleted, so
        // their number stays the same.
        for (RegularExtraRepayment rule : regular) {
            rule.amount = BigDecimal.ZERO;
            rule.startMonth = 0;
        }
        calculator.updateExtraRepaymentRegular(regular);
        // One-off entries have nothing to zero, so each of their lists is replaced with an empty
        // one.
        calculator.replaceExtraRepaymentsRandom(loanId, new ArrayList<>());
        calculator.replaceInterestRateChanges(loanId, new ArrayList<>());

        ArrayList<RegularOffsetDeposit> offsetReset = calculator.getOffsetAccountRegular(loanId);
        for (RegularOffsetDeposit rule: offsetReset) {
            rule.amount = BigDecimal.ZERO;
            rule.startMonth = 0;
        }
        calculator.updateOffsetAccountRegular(offsetReset);

        calculator.replaceOffsetAccountRandom(loanId, new ArrayList<>());

        Moratorium moratorium = calculator.getMoratorium(loanId);
        moratorium.period = 0;
        moratorium.periodType = 0;
        moratorium.interestPaid = 0;
        calculator.updateMoratorium(moratorium);

        ArrayList<RegularMiscExpense> feeReset = calculator.getMiscRegular(loanId);
        for (RegularMiscExpense rule : feeReset) {
            rule.amount = BigDecimal.ZERO;
            rule.startMonth = 0;
        }
        calculator.updateMiscRegular(feeReset);

        calculator.replaceMiscRandom(loanId, new ArrayList<>());

        LoanSettings yearlyRepeat = calculator.getLoanSettings(loanId);
        yearlyRepeat.effectOfExtraRepayments = 0;
        yearlyRepeat.effectOfInterestRateChanges = 0;
        calculator.updateLoanSettings(yearlyRepeat);
        // Nothing is handed to onPostExecute, which uses no result.
        return null;

    }

    @Override
    public final void onPostExecute(Object aVoid) {
        Void result = (Void) aVoid;
    }
}
