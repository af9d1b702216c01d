/*
 * Fixed list of four tab titles; the array index is the page position.
 */
package tabs;

/**
 * Tab titles of the savings screens' four pages, in page order.
 */
public final class TabData {
    public static final String[] PAGES = {"Home", "Report", "Graph", "Info"};
}
