package model;

/**
 * Blank space above the first menu group.
 */
public final class TopSpacer {
}
