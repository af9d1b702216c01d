package common;

import core.Scope;

import java.util.ArrayList;

/**
 * Stand-in for the ads service's "round" function, called by code 7.
 */
public final class RoundFunction extends Function {

    public RoundFunction() {
        super(7);
    }

    @Override
    public Expression apply(String name, Scope scope, ArrayList args) {
        return new Literal(Math.round(numbers(args)[0]));
    }
}
