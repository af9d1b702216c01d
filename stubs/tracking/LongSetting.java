package tracking;

/**
 * Stand-in for a stored number setting of the analytics uploader.
 */
public final class LongSetting {
    public long value;

    public void set(long value) {
        this.value = value;
    }
}
