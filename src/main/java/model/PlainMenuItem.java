/*
 * Holds an immutable title and description; ColoredMenuItem extends it with a colour.
 */
package model;

public class PlainMenuItem {
    public final String title;
    public final String description;

    public PlainMenuItem(String title, String description) {
        this.title = title;
        this.description = description;
    }
}
