/*
 * Edge treatment subclass with five public, mutable float fields and no behavior of its own.
 */
package bottombar.animation;

public final class BarMetrics extends com.google.android.material.shape.EdgeTreatment implements Cloneable {

    public float left;

    public float top;

    public float right;

    public float bottom;

    public float radius;
}
