package common;

import core.Scope;

import java.util.ArrayList;

/**
 * Stand-in for the ads service's "sum" function, called by code 3.
 */
public final class SumFunction extends Function {

    public SumFunction() {
        super(3);
    }

    @Override
    public Expression apply(String name, Scope scope, ArrayList args) {
        double r = 0;
        for (double v : numbers(args)) r += v;
        return new Literal(r);
    }
}
