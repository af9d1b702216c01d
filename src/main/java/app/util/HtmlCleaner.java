/*
 * Mutates the given builder: a doctype, a head declaring UTF-8 and the body opening go in front,
 * and the closing body and html tags go at the end.
 */
package app.util;

/**
 * Turns a report's markup (title and tables) into a whole HTML page in place, so that the file a
 * report task writes opens as a page in the app it is shared with.
 */
public final class HtmlCleaner {

    public static StringBuilder clean(StringBuilder html) {
        html.insert(0, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>");
        html.append("</body></html>");
        // The same builder is returned, so calling this twice wraps the markup twice.
        return html;
    }
}
