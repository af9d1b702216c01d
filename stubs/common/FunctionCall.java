package common;

import java.util.ArrayList;

/**
 * Stand-in for a call of a named function, with its arguments, in the ads service's expression language.
 */
public final class FunctionCall extends Expression {
    public final String name;
    public final ArrayList args;

    public FunctionCall(String name, ArrayList args) {
        this.name = name;
        this.args = args;
    }
}
