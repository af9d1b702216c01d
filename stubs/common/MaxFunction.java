package common;

import core.Scope;

import java.util.ArrayList;

/**
 * Stand-in for the ads service's "max" function, called by code 1.
 */
public final class MaxFunction extends Function {

    public MaxFunction() {
        super(1);
    }

    @Override
    public Expression apply(String name, Scope scope, ArrayList args) {
        double r = Double.NEGATIVE_INFINITY;
        for (double v : numbers(args)) r = Math.max(r, v);
        return new Literal(r);
    }
}
