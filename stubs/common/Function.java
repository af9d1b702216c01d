package common;

import core.Scope;

import java.util.ArrayList;

/**
 * Stand-in for a function of the ads service's expression language, known by its alias codes.
 */
public abstract class Function {
    public final ArrayList<Alias> aliases = new ArrayList<>();

    protected Function(int code) {
        aliases.add(new Alias(code));
    }

    public abstract Expression apply(String name, Scope scope, ArrayList args);

    /** The arguments' numbers; an argument that is not a number throws IllegalArgumentException. */
    protected static double[] numbers(ArrayList args) {
        double[] values = new double[args.size()];
        for (int i = 0; i < values.length; i++) {
            if (!(args.get(i) instanceof Literal)) {
                throw new IllegalArgumentException("not a number: " + args.get(i));
            }
            values[i] = ((Literal) args.get(i)).value;
        }
        return values;
    }
}
