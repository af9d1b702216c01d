/*
 * Pairs an expandable card's title with its body content.
 */
package app.loan.model;

import data.InfoContent;

/**
 * An expandable info card: its title and the text shown when it is open.
 */
public final class InfoItem {
    public String title;
    public InfoContent content;
}
