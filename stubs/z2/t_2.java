package z2;

/**
 * Stand-in for an ads-service receiver of a value.
 */
public class t_2 {
    public Object received;

    public void C(Object value) {
        this.received = value;
    }
}
