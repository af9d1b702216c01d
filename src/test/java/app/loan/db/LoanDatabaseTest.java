/*
 * Runs one LoanDatabase through a full round trip: loans are inserted, updated and read back field
 * by field, each kind of child row is written and re-read, and finally a loan is deleted. The
 * DEFAULT loan already exists in a fresh database, so its per-frequency rows, moratorium and
 * settings are read and updated in place, while ranged lists and rate changes are replaced
 * wholesale per loan name.
 */
package app.loan.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.format.DateFormat;
import app.loan.constants.ExpenseNameRegistry;
import app.loan.model.RandomExtraRepayment;
import app.loan.model.RegularExtraRepayment;
import app.loan.model.RandomOffsetDeposit;
import app.loan.model.RegularMiscExpense;
import app.loan.model.RegularOffsetDeposit;
import app.loan.model.LoanSettings;
import app.loan.model.InterestRateChange;
import app.loan.model.Loan;
import app.loan.model.Moratorium;
import app.loan.model.MiscExpenseEntry;

@RunWith(RobolectricTestRunner.class)
public class LoanDatabaseTest {
    /**
     * Name of the loan that is present before any insert; it is listed under type A.
     */
    private static final String DEFAULT = "Default_Advanced_Loan_468";

    /**
     * Sets every stored field to a distinct value so each can be checked after a round trip; only
     * name and type vary between calls.
     */
    private static Loan loan(String name, String type) {
        Loan loan = new Loan();
        loan.name = name;
        loan.type = type;
        loan.amount = new BigDecimal("25000.50");
        loan.interestRate = new BigDecimal("6.5");
        loan.term = 5;
        loan.termType = "0";
        loan.startDate = DateFormat.parseDate("01-Mar-2024");
        loan.endDate = DateFormat.parseDate("01-Feb-2029");
        loan.emiAmount = new BigDecimal("489.17");
        loan.repaymentFrequency = 2;
        return loan;
    }

    @Test
    public void loanWithItsExtrasIsSavedReadBackAndDeleted() {
        LoanDatabase db = new LoanDatabase(RuntimeEnvironment.getApplication());
        db.insertLoan(loan("Car", "A"));
        db.insertLoan(loan("Bike", "B"));
        // A new object with the same name goes to updateLoan, so the row is found by name rather
        // than by object identity; only the EMI differs.
        Loan car = loan("Car", "A");
        car.emiAmount = new BigDecimal("500.00");
        db.updateLoan(car);

        Loan read = db.getLoan("Car");
        assertEquals("A", read.type);
        // Comparing strings keeps the trailing zero, so the stored amount must keep its scale of 2
        // rather than come back as 25000.5.
        assertEquals("25000.50", read.amount.toString());
        assertEquals(new BigDecimal("6.5"), read.interestRate);
        assertEquals(5, read.term);
        assertEquals("0", read.termType);
        assertEquals("01-Mar-2024", DateFormat.formatDate(read.startDate));
        assertEquals("01-Feb-2029", DateFormat.formatDate(read.endDate));
        assertEquals("500.00", read.emiAmount.toString());
        assertEquals(2, read.repaymentFrequency);
        // Type A lists DEFAULT before Car and type B lists Bike alone, so each query filters by
        // type and keeps that order.
        assertEquals(Arrays.asList(DEFAULT, "Car"), db.getLoanNamesByType("A"));
        assertEquals(Arrays.asList("Bike"), db.getLoanNamesByType("B"));

        // regular rows: seeded for the default loan, one per frequency label, updated in place
        ArrayList<RegularExtraRepayment> extras = db.getExtraRepaymentsRegular(DEFAULT);
        // The row count equals the number of frequency labels, so index 2 is the row for the third
        // label.
        assertEquals(ExpenseNameRegistry.frequencies.length, extras.size());
        extras.get(2).amount = new BigDecimal("100");
        extras.get(2).startMonth = 3;
        db.updateExtraRepaymentRegular(extras);
        ArrayList<RegularOffsetDeposit> deposits = db.getOffsetAccountRegular(DEFAULT);
        // A negative regular offset amount must be stored and read back unchanged.
        deposits.get(0).amount = new BigDecimal("-50");
        deposits.get(0).startMonth = 1;
        db.updateOffsetAccountRegular(deposits);
        ArrayList<RegularMiscExpense> fees = db.getMiscRegular(DEFAULT);
        fees.get(5).amount = new BigDecimal("12.5");
        fees.get(5).startMonth = 12;
        db.updateMiscRegular(fees);
        // Every check is a fresh read, so the values must come from storage, not from the objects
        // still held in the test.
        assertEquals(ExpenseNameRegistry.frequencies[2], db.getExtraRepaymentsRegular(DEFAULT).get(2).frequency);
        assertEquals(3, db.getExtraRepaymentsRegular(DEFAULT).get(2).startMonth);
        assertEquals(new BigDecimal("-50"), db.getOffsetAccountRegular(DEFAULT).get(0).amount);
        assertEquals(12, db.getMiscRegular(DEFAULT).get(5).startMonth);

        // ranged rows and rate changes: replaced as a whole per loan
        RandomExtraRepayment extra = new RandomExtraRepayment();
        extra.loanName = "Car";
        extra.amount = new BigDecimal("500");
        extra.startMonth = 2;
        extra.endMonth = 4;
        // Each replace call takes the loan name and that loan's complete new list.
        db.replaceExtraRepaymentsRandom("Car", new ArrayList<>(Arrays.asList(extra)));
        RandomOffsetDeposit deposit = new RandomOffsetDeposit();
        deposit.loanName = "Car";
        deposit.amount = new BigDecimal("-250");
        deposit.startMonth = 6;
        deposit.endMonth = 6;
        db.replaceOffsetAccountRandom("Car", new ArrayList<>(Arrays.asList(deposit)));
        MiscExpenseEntry fee = new MiscExpenseEntry();
        fee.loanName = "Car";
        fee.amount = new BigDecimal("75");
        fee.startMonth = 1;
        // Months are inclusive ranges; the deposit above covers the single month 6 with equal
        // start and end, this fee months 1 to 60.
        fee.endMonth = 60;
        db.replaceMiscRandom("Car", new ArrayList<>(Arrays.asList(fee)));
        InterestRateChange change = new InterestRateChange();
        change.loanName = "Car";
        change.rate = new BigDecimal("7.25");
        change.startMonth = 13;
        db.replaceInterestRateChanges("Car", new ArrayList<>(Arrays.asList(change)));
        assertEquals(4, db.getExtraRepaymentsRandom("Car").get(0).endMonth);
        assertEquals(new BigDecimal("-250"), db.getOffsetAccountRandom("Car").get(0).amount);
        assertEquals(60, db.getMiscRandom("Car").get(0).endMonth);
        assertEquals(new BigDecimal("7.25"), db.getInterestRateChanges("Car").get(0).rate);
        assertEquals(13, db.getInterestRateChanges("Car").get(0).startMonth);
        // Replacing with an empty list leaves the loan with no rate changes at all.
        db.replaceInterestRateChanges("Car", new ArrayList<InterestRateChange>());
        assertTrue(db.getInterestRateChanges("Car").isEmpty());

        Moratorium moratorium = db.getMoratorium(DEFAULT);
        moratorium.period = 6;
        moratorium.periodType = 1;
        moratorium.interestPaid = 1;
        db.updateMoratorium(moratorium);
        LoanSettings settings = db.getLoanSettings(DEFAULT);
        settings.effectOfInterestRateChanges = 1;
        db.updateLoanSettings(settings);
        Moratorium readMoratorium = db.getMoratorium(DEFAULT);
        assertEquals(6, readMoratorium.period);
        assertEquals(1, readMoratorium.periodType);
        assertEquals(1, readMoratorium.interestPaid);
        // effectOfExtraRepayments was never changed on the object and still reads 0 after the
        // settings update.
        assertEquals(0, db.getLoanSettings(DEFAULT).effectOfExtraRepayments);
        assertEquals(1, db.getLoanSettings(DEFAULT).effectOfInterestRateChanges);

        db.deleteLoan("Car");
        assertFalse(db.getLoanNames().contains("Car"));
        // After deletion getLoan still returns a Loan object, only with a null name, so callers
        // must check the name rather than the reference.
        assertNull(db.getLoan("Car").name);
    }
}
