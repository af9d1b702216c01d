package common;

import core.Scope;

import java.util.ArrayList;

/**
 * Stand-in for the ads service's "abs" function, called by code 6.
 */
public final class AbsFunction extends Function {

    public AbsFunction() {
        super(6);
    }

    @Override
    public Expression apply(String name, Scope scope, ArrayList args) {
        return new Literal(Math.abs(numbers(args)[0]));
    }
}
