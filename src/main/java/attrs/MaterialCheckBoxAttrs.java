/*
 * A styleable attribute array for reading checkbox appearance from a theme or layout.
 */
package attrs;

import com.rennorix.compoundinterestcalculator.R;

/**
 * The checkbox attributes ThemedCheckBox reads, at the indices it reads them: 0 button tint,
 * 1 center if no text, 2 use material theme colors.
 */
public final class MaterialCheckBoxAttrs {
    /**
     * Array positions are the indices the reader uses, so reordering entries changes what each
     * index returns.
     */
    public static final int[] CHECK_BOX_ATTRS = {R.attr.buttonTint, R.attr.centerIfNoTextEnabled, R.attr.useMaterialThemeColors};
}
