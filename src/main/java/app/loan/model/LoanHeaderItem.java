/*
 * A list row holding only the header's title; LoanActivityAdapter gives it view type 0.
 */
package app.loan.model;

/** The header row of a saved-loans list. */
public final class LoanHeaderItem {
    public String title;

    public LoanHeaderItem(String title) {
        this.title = title;
    }
}
