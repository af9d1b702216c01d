package common;

import core.Scope;

import java.util.ArrayList;

/**
 * Stand-in for the ads service's "min" function, called by code 2.
 */
public final class MinFunction extends Function {

    public MinFunction() {
        super(2);
    }

    @Override
    public Expression apply(String name, Scope scope, ArrayList args) {
        double r = Double.POSITIVE_INFINITY;
        for (double v : numbers(args)) r = Math.min(r, v);
        return new Literal(r);
    }
}
