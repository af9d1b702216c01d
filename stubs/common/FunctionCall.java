package common;

import java.util.ArrayList;

/**
 * Stand-in for a call of a function, with its arguments, in the ads service's expression language. The
 * name is the decimal text of the function's alias code (e.g. "1" for max), as the registry keys it.
 */
public final class FunctionCall extends Expression {
    public final String name;
    public final ArrayList args;

    public FunctionCall(String name, ArrayList args) {
        this.name = name;
        this.args = args;
    }
}
