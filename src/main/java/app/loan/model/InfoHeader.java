/*
 * Holds only the title text shown on an info tab's header card.
 */
package app.loan.model;

/**
 * The title card at the top of an info tab.
 */
public final class InfoHeader {
    public String title;
}
