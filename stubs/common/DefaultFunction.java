package common;

import core.Scope;

import java.util.ArrayList;

/**
 * Stand-in for the ads service's fallback for calls no function is registered for: the call stays unevaluated.
 */
public final class DefaultFunction extends Function {

    public DefaultFunction() {
        super(0);
    }

    @Override
    public Expression apply(String name, Scope scope, ArrayList args) {
        return new FunctionCall(name, args);
    }
}
