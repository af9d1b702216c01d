package model;

/**
 * Blank space below the last menu group.
 */
public final class BottomSpacer {
}
