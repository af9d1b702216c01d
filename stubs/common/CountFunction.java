package common;

import core.Scope;

import java.util.ArrayList;

/**
 * Stand-in for the ads service's "count" function, called by code 4.
 */
public final class CountFunction extends Function {

    public CountFunction() {
        super(4);
    }

    @Override
    public Expression apply(String name, Scope scope, ArrayList args) {
        return new Literal(args.size());
    }
}
