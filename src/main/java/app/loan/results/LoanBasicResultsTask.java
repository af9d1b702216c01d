/*
 * Runs the loan calculator on a LoanCalculationInput in the background, then shows either an error
 * card or a result card in activity.resultsLayout. The same object flows through the whole task:
 * the calculator works on it and onPostExecute reads the results from it. If either failure check
 * trips, an error message is shown, the activity's controls are enabled again, and the task stops.
 * Otherwise the object becomes activity.loanData and the card for its mode is filled, given save
 * and email listeners and an ad. The report and chart tasks are then started with it.
 */
package app.loan.results;

import app.ads.AdLoader;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.ui.listeners.SaveLoanTermResultClick;
import app.ui.listeners.EmailLoanAmountReportClick;
import app.ui.listeners.SaveLoanAmountResultClick;
import app.ui.listeners.EmailInterestRateReportClick;
import app.ui.listeners.SaveInterestRateResultClick;
import app.ui.listeners.EmailEmiReportClick;
import app.ui.listeners.SaveEmiResultClick;
import app.ui.listeners.EmailLoanTermReportClick;

import app.report.ReportBuildTask;

import app.util.AmountParser;

import app.loan.format.CurrencyFormatter;

import app.loan.model.LoanCalculationInput;

import com.google.android.gms.ads.AdView;
import com.rennorix.compoundinterestcalculator.R;
import com.rennorix.compoundinterestcalculator.ui.LoanActivity;

import java.math.BigDecimal;

import loan.schedule.BaseLoanCalculator;

/**
 * Runs the loan calculation off the main thread, then builds the result card for the chosen mode
 * inside the activity's results layout.
 */
public final class LoanBasicResultsTask extends AsyncTask<LoanCalculationInput, Void, Object> {
    /**
     * Set once from the constructor's context. onPostExecute reads the results layout, the
     * controls and loanData through it.
     */
    public LoanActivity activity;

    /**
     * The context must be a LoanActivity; any other context fails this cast with a
     * ClassCastException.
     */
    public LoanBasicResultsTask(Context context) {
        this.activity = (LoanActivity)context;
    }

    @Override
    public final Object doInBackground(LoanCalculationInput... objects) {
        // Only the first input is used. The same object is returned, so onPostExecute reads
        // whatever the calculator left on it.
        LoanCalculationInput[] inputs = (LoanCalculationInput[]) objects;
        // The calculator's return value is not used; the results are read from the object passed
        // in.
        new BaseLoanCalculator().calculate(inputs[0]);
        return inputs[0];
    }

    @Override
    public final void onPostExecute(Object result) {
        // This cast holds because doInBackground always returns the LoanCalculationInput it was
        // given.
        LoanCalculationInput object = (LoanCalculationInput) result;
        LoanActivity activity = this.activity;
        // In mode 2 a negative rate is reported as a repayment too small to clear the loan within
        // the tenure. compareTo == -1 means strictly below zero, so a zero rate still shows
        // results.
        if (object.option == 2 && object.interestRate.compareTo(BigDecimal.ZERO) == -1) {
            // The error card is inflated and added just like the result cards; the only thing set
            // on it is its message text.
            View errorView = activity.getLayoutInflater()
                    .inflate(R.layout.layout_bank_loan_results_error, activity.resultsLayout, false);
            activity.resultsLayout.addView(errorView);
            ((TextView) errorView.findViewById(R.id.textErrorMessage)).setText("The given Monthly Repayment (EMI) is not sufficient to pay off the Loan within the given tenure.\n\nSo, you have to increase the Monthly Repayment (EMI) amount and then try again");
            // Both error paths re-enable the controls and return before loanData is replaced and
            // before the schedule and chart tasks start, so the previous loanData stays in place.
            activity.calculateButton.setEnabled(true);
            activity.resetButton.setEnabled(true);
            activity.yearRadio.setEnabled(true);
            activity.monthRadio.setEnabled(true);
            activity.paymentsRadio.setEnabled(true);
            activity.trendRadio.setEnabled(true);
            return;
        }
        // This is read after the mode 2 check, which reads option directly.
        int mode = object.option;
        // In mode 3 a term of zero months is reported as a repayment that never clears the loan.
        if (mode == 3 && object.termMonths == 0) {
            View errorView = activity.getLayoutInflater()
                    .inflate(R.layout.layout_bank_loan_results_error, activity.resultsLayout, false);
            activity.resultsLayout.addView(errorView);
            ((TextView) errorView.findViewById(R.id.textErrorMessage)).setText("The given Monthly Repayment (EMI) is not sufficient to pay off the Loan.\n\nSo, you have to increase the Monthly Repayment (EMI) amount and then try again");
            activity.calculateButton.setEnabled(true);
            activity.resetButton.setEnabled(true);
            activity.yearRadio.setEnabled(true);
            activity.monthRadio.setEnabled(true);
            activity.paymentsRadio.setEnabled(true);
            activity.trendRadio.setEnabled(true);
            return;
        }
        // Stored before any view is built; every field shown below is read back from
        // activity.loanData.
        activity.loanData = object;
        // Mode 0 shows the EMI, 1 the loan amount, 2 the annual rate and 3 the term. Each mode has
        // its own layout and its own save and email listeners. Any other mode adds no view but
        // still starts both follow-up tasks.
        if (mode == 0) {
            // Inflated with attachToRoot false so the parent supplies the layout params, then
            // added explicitly on the next line.
            View view = activity.getLayoutInflater()
                    .inflate(R.layout.layout_bank_loan_results_emi, activity.resultsLayout, false);
            activity.resultsLayout.addView(view);
            // These views are looked up in the card just inflated rather than in the activity, so
            // they resolve to this card's fields.
            TextView emiText = (TextView) view.findViewById(R.id.textEMI);
            TextView principalText = (TextView) view.findViewById(R.id.textPrincipalPaid);
            TextView interestText = (TextView) view.findViewById(R.id.textInterestPaid);
            TextView totalText = (TextView) view.findViewById(R.id.textTotalRepayments);
            Button saveButton = (Button) view.findViewById(R.id.buttonSave);
            Button emailButton = (Button) view.findViewById(R.id.buttonEmail);
            emiText.setText(CurrencyFormatter.format(activity.loanData.emi));
            principalText.setText(CurrencyFormatter.format(activity.loanData.principal));
            interestText.setText(CurrencyFormatter.format(activity.loanData.totalInterest));
            totalText.setText(CurrencyFormatter.format(activity.loanData.totalRepayments));
            // Each listener receives only the activity, not the figures shown on this card.
            saveButton.setOnClickListener(new SaveEmiResultClick(activity));
            emailButton.setOnClickListener(new EmailEmiReportClick(activity));
            // Every result layout carries its own AdView under the same id, and one ad load is
            // requested for each card shown.
            AdLoader.load((AdView) view.findViewById(R.id.adViewMediumRect));
        } else if (mode == 1) {
            View view = activity.getLayoutInflater()
                    .inflate(R.layout.layout_bank_loan_results_loan_amount, activity.resultsLayout, false);
            activity.resultsLayout.addView(view);
            // Mode 1 shows the principal as the loan amount and has no separate EMI or
            // principal-paid field.
            TextView amountText = (TextView) view.findViewById(R.id.textLoanAmount);
            TextView interestText = (TextView) view.findViewById(R.id.textInterestPaid);
            TextView totalText = (TextView) view.findViewById(R.id.textTotalRepayments);
            Button saveButton = (Button) view.findViewById(R.id.buttonSave);
            Button emailButton = (Button) view.findViewById(R.id.buttonEmail);
            amountText.setText(CurrencyFormatter.format(activity.loanData.principal));
            interestText.setText(CurrencyFormatter.format(activity.loanData.totalInterest));
            totalText.setText(CurrencyFormatter.format(activity.loanData.totalRepayments));
            saveButton.setOnClickListener(new SaveLoanAmountResultClick(activity));
            emailButton.setOnClickListener(new EmailLoanAmountReportClick(activity));
            AdLoader.load((AdView) view.findViewById(R.id.adViewMediumRect));
        } else if (mode == 2) {
            View view = activity.getLayoutInflater()
                    .inflate(R.layout.layout_bank_loan_results_interest_rate, activity.resultsLayout, false);
            activity.resultsLayout.addView(view);
            // Mode 2 shows the solved annual rate next to the same three totals that modes 0 and 3
            // use.
            TextView rateText = (TextView) view.findViewById(R.id.textAnnualInterestRate);
            TextView principalText = (TextView) view.findViewById(R.id.textPrincipalPaid);
            TextView interestText = (TextView) view.findViewById(R.id.textInterestPaid);
            TextView totalText = (TextView) view.findViewById(R.id.textTotalRepayments);
            Button saveButton = (Button) view.findViewById(R.id.buttonSave);
            Button emailButton = (Button) view.findViewById(R.id.buttonEmail);
            // The rate goes through the currency formatter, so it gets the same number formatting
            // as the amounts, with a percent sign appended.
            rateText.setText(CurrencyFormatter.format(activity.loanData.interestRate) + "%");
            principalText.setText(CurrencyFormatter.format(activity.loanData.principal));
            interestText.setText(CurrencyFormatter.format(activity.loanData.totalInterest));
            totalText.setText(CurrencyFormatter.format(activity.loanData.totalRepayments));
            saveButton.setOnClickListener(new SaveInterestRateResultClick(activity));
            emailButton.setOnClickListener(new EmailInterestRateReportClick(activity));
            AdLoader.load((AdView) view.findViewById(R.id.adViewMediumRect));
        } else if (mode == 3) {
            View view = activity.getLayoutInflater()
                    .inflate(R.layout.layout_bank_loan_results_loan_term, activity.resultsLayout, false);
            activity.resultsLayout.addView(view);
            // Mode 3 writes the solved term into its own field, above the shared principal,
            // interest and total fields.
            TextView termText = (TextView) view.findViewById(R.id.textLoanTerm);
            TextView principalText = (TextView) view.findViewById(R.id.textPrincipalPaid);
            TextView interestText = (TextView) view.findViewById(R.id.textInterestPaid);
            TextView totalText = (TextView) view.findViewById(R.id.textTotalRepayments);
            Button saveButton = (Button) view.findViewById(R.id.buttonSave);
            Button emailButton = (Button) view.findViewById(R.id.buttonEmail);
            // The term is shown twice, first in the formatted form and then as the raw month
            // count, for example "(30 Months)" for 30.
            termText.setText(AmountParser.formatTerm(activity.loanData.termMonths) + " (" + activity.loanData.termMonths + " Months)");
            principalText.setText(CurrencyFormatter.format(activity.loanData.principal));
            interestText.setText(CurrencyFormatter.format(activity.loanData.totalInterest));
            totalText.setText(CurrencyFormatter.format(activity.loanData.totalRepayments));
            saveButton.setOnClickListener(new SaveLoanTermResultClick(activity));
            emailButton.setOnClickListener(new EmailLoanTermReportClick(activity));
            // The success path does not re-enable the calculate, reset or radio controls here,
            // unlike the two error paths.
            AdLoader.load((AdView) view.findViewById(R.id.adViewMediumRect));
        }
        // Both follow-up tasks receive the LoanCalculationInput just stored, and they run only after
        // a successful result.
        new ReportBuildTask(activity).execute(new LoanCalculationInput[]{activity.loanData});
        new BuildLoanChartsTask(activity).execute(new LoanCalculationInput[]{activity.loanData});
    }
}
