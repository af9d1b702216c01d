package res;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import androidx.core.content.res.ColorStateListInflaterCompat;

public final class ColorListInflater {

    /**
     * Inflates a color state list from its XML, resolving theme attributes against the theme.
     */
    public static ColorStateList inflate(Resources resources, XmlResourceParser parser, Resources.Theme theme) throws Exception {
        return ColorStateListInflaterCompat.createFromXml(resources, parser, theme);
    }
}
