/*
 * Value type wrapping an encoding name, where equality and hash depend only on that name; the name
 * must not be null, since equals and hashCode call methods on it.
 */
package events;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Encoding)) return false;
        Encoding that = (Encoding) o;
        return this.name.equals(that.name);
    }

    @Override
    public final int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= name.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return "Encoding{" + "name=\"" + name + "\"" + "}";
    }
}
