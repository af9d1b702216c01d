/*
 * Holds one immutable title string, set once by the constructor.
 */
package model;

public final class MenuHeader {
    public final String title;

    public MenuHeader(String title) {
        this.title = title;
    }
}
