/*
 * Maps a menu row's string tag to a screen class and starts that screen from the main activity; a
 * tag that matches no case does nothing.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.rennorix.compoundinterestcalculator.ui.LoanActivity;
import com.rennorix.compoundinterestcalculator.ui.CompoundInterestActivity;
import com.rennorix.compoundinterestcalculator.ui.LoanAdvancedActivity;
import com.rennorix.compoundinterestcalculator.ui.MainActivity;
import com.rennorix.compoundinterestcalculator.ui.SettingsActivity;
import com.rennorix.compoundinterestcalculator.ui.SimpleInterestActivity;

/**
 * Opens the screen of the clicked menu row. The row's view carries its title as its tag.
 */
public final class MenuClickListener implements View.OnClickListener {
    /**
     * Serves both as the Context of the Intent and as the activity that starts it.
     */
    public final MainActivity activity;

    public MenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Class<?> screen;
        // The tag must be a String: another type throws ClassCastException, and a null tag makes
        // the string switch throw NullPointerException.
        switch ((String) view.getTag()) {
            case "Basic Loan Calculator":
                screen = LoanActivity.class;
                break;
            case "Compound Interest Calculator":
                screen = CompoundInterestActivity.class;
                break;
            case "Simple Interest Calculator":
                screen = SimpleInterestActivity.class;
                break;
            case "Advanced Loan Calculator":
                screen = LoanAdvancedActivity.class;
                break;
            case "Settings":
                screen = SettingsActivity.class;
                break;
            default:
                // Returns before any Intent is built, so no screen opens.
                return;
        }
        // An explicit Intent for the chosen class; since nothing finishes it, the main activity
        // stays beneath the new screen.
        activity.startActivity(new Intent(activity, screen));
    }
}
