/*
 * Extends a titled, described menu row with an int colour fixed at construction.
 */
package model;

/**
 * A menu row marked with the colour of its group.
 */
public final class ColoredMenuItem extends PlainMenuItem {
    public final int color;

    public ColoredMenuItem(String title, String description, int color) {
        super(title, description);
        this.color = color;
    }
}
