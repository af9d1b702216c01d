package common;

import core.Scope;

import java.util.ArrayList;

/**
 * Stand-in for the ads service's "average" function, called by code 5.
 */
public final class AverageFunction extends Function {

    public AverageFunction() {
        super(5);
    }

    @Override
    public Expression apply(String name, Scope scope, ArrayList args) {
        double r = 0;
        double[] values = numbers(args);
        for (double v : values) r += v;
        return new Literal(values.length == 0 ? 0 : r / values.length);
    }
}
