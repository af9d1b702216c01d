/*
 * Fills a CalculationInput in place: its fields go into a fresh CalculationRequest,
 * SavingsSchedule.calculate runs on it, and the six results are copied back into the same input.
 */
package loan.schedule;

import app.loan.model.CalculationInput;
import app.loan.model.CalculationRequest;

import java.math.BigDecimal;

/**
 * The savings schedule of the basic forms: a lump sum and a regular deposit over the whole term,
 * with no opening balance, no yearly increase and no separate deposit term. It hands the input on
 * to SavingsSchedule and copies the results back.
 */
public final class BasicSavingsSchedule {

    public final void computeSchedule(CalculationInput input) {
        CalculationRequest request = new CalculationRequest();
        // With a zero opening balance, the starting sum is the initial deposit alone.
        request.openingBalance = BigDecimal.ZERO;
        request.initialDeposit = input.initialDeposit;
        request.ongoingDeposit = input.ongoingDeposit;
        request.depositFrequency = input.depositFrequency;
        // A zero increase leaves SavingsSchedule's recurring amount the same for every year.
        request.yearlyIncrease = BigDecimal.ZERO;
        request.annualInterestRate = input.annualInterestRate;
        request.totalYears = input.years;
        request.totalMonths = input.months;
        request.totalDays = input.days;
        request.compoundingFrequency = input.compoundingFrequency;
        // A new SavingsSchedule is made per call, since its running sums are never reset.
        new SavingsSchedule().calculate(request);
        input.maturityAmount = request.maturityAmount;
        input.totalDeposits = request.totalDeposits;
        input.totalInterest = request.totalInterest;
        input.depositPercent = request.depositPercent;
        input.interestPercent = request.interestPercent;
        // This is the schedule's own entry list, passed on without copying.
        input.entries = request.entries;
    }
}
