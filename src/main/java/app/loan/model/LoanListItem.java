/*
 * A loan row whose name also keys Open and Delete and is compared with the screen's current loan
 * name.
 */
package app.loan.model;

/** One row of a saved-loans list; every value is display text. */
public final class LoanListItem {
    public String name;
    public String amount;
    public String interestRate;
    public String term;
    public String emi;

    public LoanListItem(String name, String amount, String interestRate, String term, String emi) {
        this.name = name;
        this.amount = amount;
        this.interestRate = interestRate;
        this.term = term;
        this.emi = emi;
    }
}
