package internal;

import android.view.View;

import com.google.android.material.internal.ViewUtils;

public final class LayoutDirectionUtils {

    public static boolean isLayoutRtl(View view) {
        return ViewUtils.isLayoutRtl(view);
    }
}
