/*
 * Styles an AppCompat checkbox with Material theming and can center its button when there is no
 * label. The constructor wraps the context in a theme overlay, reads an optional button tint and
 * two flags, and stores the flags. On attach, setUseMaterialThemeColors may install a cached
 * four-state tint built from theme colors. onDraw shifts the button and the background hotspot by
 * the same offset when centering applies.
 */
package app.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import com.google.android.material.color.MaterialColors;

import com.rennorix.compoundinterestcalculator.R;

import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.internal.ViewUtils;

import com.google.android.material.resources.MaterialResources;

import attrs.MaterialCheckBoxAttrs;

import app.theme.ThemeOverlayHelper;

import androidx.core.widget.CompoundButtonCompat;

import androidx.core.graphics.drawable.DrawableCompat;

public final class ThemedCheckBox extends AppCompatCheckBox {
    /**
     * ColorStateList picks the first row that matches, so each row here states both the enabled
     * and the checked state, and the color arrays built below must keep this row order.
     */
    public static final int[][] CHECKED_STATE_SPECS = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    /**
     * Built on first use by getMaterialThemeColorsTintList and then reused; nothing shown clears
     * it.
     */
    public ColorStateList materialThemeTintList;
    public boolean useMaterialThemeColors;
    public boolean centerIfNoTextEnabled;

    public ThemedCheckBox(Context context, AttributeSet attributeSet) {
        super(ThemeOverlayHelper.wrapWithThemeOverlay(context, attributeSet, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox), attributeSet, R.attr.checkboxStyle);
        // Reads the context back from the view so the attributes below resolve against the
        // overlay-wrapped context passed to super.
        context = this.getContext();
        TypedArray typedArray = ThemeEnforcement.obtainStyledAttributes(context, attributeSet, MaterialCheckBoxAttrs.CHECK_BOX_ATTRS, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox);
        // index 0: button tint, 2: use material theme colors, 1: center if no text
        if (typedArray.hasValue(0)) {
            CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(context, typedArray, 0));
        }

        useMaterialThemeColors = typedArray.getBoolean(2, false);
        // Centering defaults to on unless the style turns it off.
        centerIfNoTextEnabled = typedArray.getBoolean(1, true);
        typedArray.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.materialThemeTintList == null) {
            int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
            int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
            // Each color is blended over colorSurface: the checked and enabled state gets
            // colorControlActivated at full strength, the unchecked and enabled state gets
            // colorOnSurface at 0.54, and both disabled states get colorOnSurface at 0.38.
            this.materialThemeTintList = new ColorStateList(CHECKED_STATE_SPECS, new int[]{MaterialColors.layer(colorSurface, colorControlActivated, 1.0f), MaterialColors.layer(colorSurface, colorOnSurface, 0.54f), MaterialColors.layer(colorSurface, colorOnSurface, 0.38f), MaterialColors.layer(colorSurface, colorOnSurface, 0.38f)});
        }

        return this.materialThemeTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The themed tint is applied on attach only while no button tint is set, so a value already
        // present there is kept.
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            this.setUseMaterialThemeColors(true);
        }

    }

    @Override
    public final void onDraw(Canvas canvas) {
        // without text, the button drawable is drawn centered in the view
        if (centerIfNoTextEnabled && TextUtils.isEmpty(this.getText())) {
            Drawable drawable = CompoundButtonCompat.getButtonDrawable(this);
            if (drawable != null) {
                int direction = ViewUtils.isLayoutRtl(this) ? -1 : 1;
                // For example, a width of 100 and a drawable width of 32 give an offset of (100 -
                // 32) / 2 = 34, which becomes -34 in right-to-left layout.
                int offset = (this.getWidth() - drawable.getIntrinsicWidth()) / 2;
                offset = offset * direction;
                int saveCount = canvas.save();
                canvas.translate((float) offset, 0.0f);
                super.onDraw(canvas);
                // Restoring here keeps the translation from affecting anything drawn on this
                // canvas after the checkbox.
                canvas.restoreToCount(saveCount);
                if (this.getBackground() != null) {
                    Rect bounds = drawable.getBounds();
                    // Moves the ripple hotspot by the same offset so touch feedback lines up with
                    // the drawn button rather than its unshifted bounds.
                    DrawableCompat.setHotspotBounds(this.getBackground(), bounds.left + offset, bounds.top, bounds.right + offset, bounds.bottom);
                    return;
                }
            } else {
                // When there is no button drawable, nothing is shifted.
                super.onDraw(canvas);
            }

        } else {
            super.onDraw(canvas);
        }

    }

    public void setCenterIfNoTextEnabled(boolean enabled) {
        centerIfNoTextEnabled = enabled;
    }

    public void setUseMaterialThemeColors(boolean enabled) {
        useMaterialThemeColors = enabled;
        // Passing false sets a null tint rather than the cached list.
        ColorStateList colorStateList = enabled ? this.getMaterialThemeColorsTintList() : null;
        // Sets the tint right away, so calling this before attach makes onAttachedToWindow find a
        // non-null tint and leave it in place.
        CompoundButtonCompat.setButtonTintList(this, colorStateList);
    }
}
