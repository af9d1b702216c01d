/*
 * Each call fills in the input object in place. It first solves for the one unknown the option
 * selects: the EMI and months directly, the loan amount by scaling a unit payment, and the rate by
 * bisection. It then walks the months in BigDecimal, building a row for each month and a row for
 * each run of twelve, and finally sets the totals and shares. The rate and months cases can return
 * early, leaving the schedule and totals as they were. The static helpers work in double and share
 * the annuity formula.
 */
package loan.schedule;

import common.Constants;
import app.loan.model.LoanCalculationInput;
import app.loan.model.YearRow;
import app.loan.model.MonthRow;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Monthly amortisation of a loan at a fixed annual rate. calculate finds the value the option asks
 * for (0 the EMI, 1 the loan amount, 2 the annual rate, 3 the months), writes it back, then fills
 * the month-by-month and year-by-year schedule and the totals.
 */
public final class BaseLoanCalculator {

    /**
     * The repayment that clears balance in months equal monthly payments at the annual rate (%).
     */
    public static BigDecimal emi(BigDecimal balance, BigDecimal annualRate, int months) {
        // Dividing by 1200 turns an annual percent into a monthly fraction (12 months times 100),
        // so 6 becomes 0.005.
        return BigDecimal.valueOf(emi(balance.doubleValue(), annualRate.doubleValue() / 1200, months))
                .setScale(2, Constants.DISPLAY_ROUNDING);
    }

    /**
     * The number of monthly repayments of emi that clear balance at the annual rate (%), the last
     * one smaller; 0 when the repayment never clears it.
     */
    public static int months(BigDecimal balance, BigDecimal annualRate, BigDecimal emi) {
        double r = annualRate.doubleValue() / 1200;
        double principal = balance.doubleValue();
        double payment = emi.doubleValue();
        // When the payment is no more than the month's interest, the balance never falls. For
        // example, 10000 at 12% gives r = 0.01 and interest of 100, so an EMI of 100 returns 0.
        if (payment <= 0 || payment <= principal * r) {
            return 0;
        }
        // This is the annuity formula solved for n, and at zero rate the term is plain division.
        double n = r == 0 ? principal / payment : -Math.log(1 - principal * r / payment) / Math.log(1 + r);
        // a fraction of a cent left over is not another month
        return (int) Math.ceil(n - 1e-9);
    }

    /**
     * Here r is the monthly fraction, not a percent, and the result is P·r·g/(g−1) with g =
     * (1+r)^months. At r = 0, 1000 over 4 months gives 250.
     */
    private static double emi(double principal, double r, int months) {
        if (r == 0) {
            return principal / months;
        }
        double growth = Math.pow(1 + r, months);
        return principal * r * growth / (growth - 1);
    }

    public final void calculate(LoanCalculationInput input) {
        int option = input.option;
        BigDecimal monthlyRate = null;
        if (option == 0) {
            input.emi = emi(input.loanAmount, input.interestRate, input.termMonths);
        } else if (option == 1) {
            double r = input.interestRate.doubleValue() / 1200;
            // emi(1, r, n) is the payment per unit borrowed, so dividing the EMI by it gives the
            // principal the EMI can carry.
            input.loanAmount = BigDecimal.valueOf(input.emi.doubleValue() / emi(1, r, input.termMonths))
                    .setScale(2, Constants.DISPLAY_ROUNDING);
        } else if (option == 2) {
            // the EMI grows with the rate: halve the monthly rate's range until it fits the EMI
            double low = -0.99;
            double high = 1;
            double principal = input.loanAmount.doubleValue();
            double payment = input.emi.doubleValue();
            // Each step keeps high where the EMI reaches the payment and moves low up where it
            // falls short. After 200 halvings the two are equal to double precision.
            for (int i = 0; i < 200; i++) {
                double middle = (low + high) / 2;
                if (emi(principal, middle, input.termMonths) < payment) {
                    low = middle;
                } else {
                    high = middle;
                }
            }
            // the schedule runs at the rate found; only the rate shown and saved is rounded
            monthlyRate = BigDecimal.valueOf(low);
            input.interestRate = BigDecimal.valueOf(low * 1200).setScale(2, Constants.DISPLAY_ROUNDING);
            // A negative rate means the payment is below the interest-free repayment, loanAmount /
            // months, so no schedule is built.
            if (input.interestRate.signum() < 0) {
                return;
            }
        } else if (option == 3) {
            input.termMonths = months(input.loanAmount, input.interestRate, input.emi);
            if (input.termMonths == 0) {
                return;
            }
            // the term found is saved and listed in months
            input.termYears = input.termMonths;
            input.termType = 1;
        }
        // interest is charged as the advanced loan's schedule charges it: the monthly rate to 8
        // places, each month's interest unrounded
        if (monthlyRate == null) {
            monthlyRate = input.interestRate.divide(Constants.RATE_DIVISOR, 8, Constants.DIVIDE_ROUNDING);
        }
        BigDecimal balance = input.loanAmount;
        BigDecimal totalInterest = BigDecimal.ZERO;
        BigDecimal totalRepayments = BigDecimal.ZERO;
        input.monthlyRows = new ArrayList<>();
        input.yearlyRows = new ArrayList<>();
        YearRow year = null;
        // The loop also stops once the balance reaches zero, so there can be fewer rows than
        // termMonths.
        for (int month = 1; month <= input.termMonths && balance.signum() > 0; month++) {
            MonthRow row = new MonthRow();
            row.openingBalance = balance;
            row.interest = balance.multiply(monthlyRate);
            // On the last month, or when the EMI exceeds what is owed, the whole balance plus
            // interest is paid, so the balance ends at zero. For example, a balance of 50 with 0.5
            // interest and an EMI of 200 gives a payment of 50.5.
            row.payment = month == input.termMonths || balance.add(row.interest).compareTo(input.emi) < 0
                    ? balance.add(row.interest) : input.emi;
            row.principal = row.payment.subtract(row.interest);
            balance = balance.subtract(row.principal);
            row.balance = balance;
            // Months 1, 13, 25 and so on each open a new year row, so years count from the loan's
            // start.
            if (month % 12 == 1) {
                year = new YearRow();
                year.openingBalance = row.openingBalance;
                year.payment = BigDecimal.ZERO;
                year.principal = BigDecimal.ZERO;
                year.interest = BigDecimal.ZERO;
                input.yearlyRows.add(year);
            }
            year.payment = year.payment.add(row.payment);
            year.principal = year.principal.add(row.principal);
            year.interest = year.interest.add(row.interest);
            year.balance = balance;
            // Each month row carries the year's running principal and interest so far.
            row.yearPrincipal = year.principal;
            row.yearInterest = year.interest;
            input.monthlyRows.add(row);
            totalInterest = totalInterest.add(row.interest);
            totalRepayments = totalRepayments.add(row.payment);
        }
        input.principal = input.loanAmount;
        input.totalInterest = totalInterest;
        input.totalRepayments = totalRepayments;
        if (totalRepayments.signum() > 0) {
            // The interest share is taken as the rest of PERCENT, so the two shares always add up
            // to it.
            input.principalPercentage = input.principal.multiply(Constants.PERCENT)
                    .divide(totalRepayments, 2, Constants.DIVIDE_ROUNDING);
            input.interestPercentage = Constants.PERCENT.subtract(input.principalPercentage);
        } else {
            input.principalPercentage = BigDecimal.ZERO;
            input.interestPercentage = BigDecimal.ZERO;
        }
    }
}
