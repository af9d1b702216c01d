package common;

import core.Scope;

/**
 * Stand-in for the ads service's argument checks.
 */
public final class Validator {

    public static void check(Scope scope) {
        if (scope == null) {
            throw new IllegalArgumentException("no scope");
        }
    }
}
