/*
 * A mutable holder for one info card's formatted text; the field stays null until something
 * assigns it.
 */
package data;

import android.text.Spanned;

/**
 * The styled text of an info card.
 */
public final class InfoContent {
    public Spanned text;
}
