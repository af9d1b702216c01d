/*
 * Checks small pieces in isolation under Robolectric: the two parallel lists of a HashManager,
 * when ThemeOverlayHelper wraps a context, value equality of descriptors, encodings and events,
 * and how ThemedCheckBox picks its button tint. Each test builds its own objects, so no state
 * passes between tests.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.widget.CompoundButtonCompat;

import app.checkbox.ThemedCheckBox;
import app.descriptor.FieldDescriptor;
import app.theme.ThemeOverlayHelper;

import callbacks.HashManager;

import com.rennorix.compoundinterestcalculator.R;

import events.Encoding;
import events.Event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    /** The rate-changes save keeps rates in entries and start months in extra, paired by index. */
    @Test
    public void hashManagerSevenHoldsTwoSeparateLists() {
        // Built with 7, the manager exposes entries and extra as raw-typed lists, hence the
        // ArrayList casts; one rate against two months shows the lists grow independently.
        HashManager values = new HashManager(7);
        ((ArrayList) values.entries).add(new BigDecimal("4.5"));
        ((ArrayList) values.extra).add(3);
        ((ArrayList) values.extra).add(7);
        assertEquals(1, ((ArrayList) values.entries).size());
        assertEquals(7, ((ArrayList) values.extra).get(1));
    }

    @Test
    public void themeOverlayWrapsOnlyWhenSetAndOnce() {
        Context context = new ContextThemeWrapper(Robolectric.buildActivity(Activity.class).get(), R.style.AppTheme);
        // With an empty attribute set there is no overlay to apply, so the very same context comes
        // back.
        assertSame(context, ThemeOverlayHelper.wrapWithThemeOverlay(context, Robolectric.buildAttributeSet().build(), 0, 0));
        AttributeSet overlay = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.MaterialComponents.Dark").build();
        // The overlay attribute names a style, so the result is a ContextThemeWrapper whose theme
        // resource is that style.
        Context wrapped = ThemeOverlayHelper.wrapWithThemeOverlay(context, overlay, 0, 0);
        assertEquals(R.style.ThemeOverlay_MaterialComponents_Dark, ((ContextThemeWrapper) wrapped).getThemeResId());
        // Passing the already wrapped context again returns it as is instead of nesting a second
        // wrapper with the same overlay.
        assertSame(wrapped, ThemeOverlayHelper.wrapWithThemeOverlay(wrapped, overlay, 0, 0));
    }

    @Test
    public void descriptorsAndEncodingsAreEqualByValue() {
        FieldDescriptor name = FieldDescriptor.of("name");
        // FieldDescriptor.of(name) must equal a descriptor built with an empty property map, hash
        // the same, and print its properties as [].
        assertEquals(new FieldDescriptor("name", Collections.emptyMap()), name);
        assertEquals(new FieldDescriptor("name", Collections.emptyMap()).hashCode(), name.hashCode());
        assertNotEquals(FieldDescriptor.of("other"), name);
        assertEquals("FieldDescriptor{name=name, properties=[]}", name.toString());
        assertEquals(new Encoding("json"), new Encoding("json"));
        assertEquals(new Encoding("json").hashCode(), new Encoding("json").hashCode());
        assertNotEquals(new Encoding("proto"), new Encoding("json"));
        // The local Event equals the library's Event.ofData with the same payload but not the
        // overload that also takes an int, so that extra value takes part in equality.
        assertTrue(new Event<>("data").equals(com.google.android.datatransport.Event.ofData("data")));
        assertFalse(new Event<>("data").equals(com.google.android.datatransport.Event.ofData(1, "data")));
    }

    @Test
    public void themedCheckBoxTakesTheThemeTintOrItsOwn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Context context = new ContextThemeWrapper(activity, R.style.AppTheme);
        // Both boxes ask for the theme's colours; only the second also sets its own buttonTint,
        // which is expected to win over the theme.
        ThemedCheckBox themed = new ThemedCheckBox(context,
                Robolectric.buildAttributeSet().addAttribute(R.attr.useMaterialThemeColors, "true").build());
        ThemedCheckBox tinted = new ThemedCheckBox(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.useMaterialThemeColors, "true").addAttribute(R.attr.buttonTint, "#FFFF0000").build());
        // Both views are attached to the activity's window before their tint lists are read.
        activity.setContentView(themed);
        activity.addContentView(tinted, new android.view.ViewGroup.LayoutParams(100, 100));
        // Colours are looked up for the enabled and checked state; 0 is only the fallback if no
        // entry matches.
        int[] checked = {android.R.attr.state_enabled, android.R.attr.state_checked};
        assertEquals(0xFF00897B, CompoundButtonCompat.getButtonTintList(themed).getColorForState(checked, 0));
        assertEquals(0xFFFF0000, CompoundButtonCompat.getButtonTintList(tinted).getColorForState(checked, 0));
        // centerIfNoTextEnabled is expected to be true without any attribute setting it.
        assertTrue(themed.centerIfNoTextEnabled);
    }
}
