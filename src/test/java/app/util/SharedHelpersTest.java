/*
 * Covers shared form and format helpers. DepositForm.validateDepositFields parses four text inputs
 * plus an int, storing amounts and a split term on success or a single error message on failure;
 * CurrencyFormatter and AmountParser turn amounts and month counts into display text.
 * InfoCardAdapter is bound to a real RecyclerView to check that an opened card stays open across a
 * full rebind.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.SpannedString;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.loan.DepositForm;
import app.loan.format.CurrencyFormatter;
import app.loan.model.InfoHeader;
import app.loan.model.InfoItem;
import app.loan.ui.InfoCardAdapter;

import com.rennorix.compoundinterestcalculator.R;

import data.InfoContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SharedHelpersTest {

    @Test
    public void depositFormReadsAmountsAndRejectsBadOnes() {
        DepositForm form = new DepositForm();
        // With 2 as the last argument, term 400 splits into 1 year, 1 month and 10 days, which
        // fits 360-day years and 30-day months: 400 = 360 + 30 + 10.
        assertTrue(form.validateDepositFields("1500.50", "-200", "5", "400", 2));
        assertEquals(0, new BigDecimal("1500.50").compareTo(form.lumpSumAmount));
        assertEquals(0, new BigDecimal("-200").compareTo(form.depositAmount));
        assertEquals(1, form.totalYears);
        assertEquals(1, form.totalMonths);
        assertEquals(10, form.totalDays);

        // Each failing case uses a fresh form and reads the one errorMessage the call leaves
        // behind.
        form = new DepositForm();
        assertFalse(form.validateDepositFields("12a", "", "5", "1", 0));
        assertEquals("Lump Sum Deposit amount is invalid", form.errorMessage);
        form = new DepositForm();
        // The comma in 1,000 is rejected, unlike the grouping CurrencyFormatter writes on output.
        assertFalse(form.validateDepositFields("", "1,000", "5", "1", 0));
        assertEquals("Regular Deposit amount is invalid", form.errorMessage);
        form = new DepositForm();
        // 10,000,000,000 is one more than the upper bound of 9,999,999,999.00, so it fails the
        // range check.
        assertFalse(form.validateDepositFields("10000000000", "", "5", "1", 0));
        assertEquals("Deposit amount range is (-9,999,999,999.00) to 9,999,999,999.00", form.errorMessage);
        form = new DepositForm();
        assertFalse(form.validateDepositFields("100", "", "1001", "1", 0));
        assertEquals("Annual Interest Rate range is (-1000)% to 1000%", form.errorMessage);
        form = new DepositForm();
        // With 0 as the last argument a fractional term such as 1.5 is refused.
        assertFalse(form.validateDepositFields("100", "", "5", "1.5", 0));
        assertEquals("Term is invalid", form.errorMessage);

        assertEquals("9,999,999,999.00", CurrencyFormatter.format(new BigDecimal("9999999999")));
        // 1234.565 becomes 1,234.57, so halves round away from zero rather than to even, and the
        // minus sign stays in front.
        assertEquals("-1,234.57", CurrencyFormatter.format(new BigDecimal("-1234.565")));
        assertEquals("0.00", CurrencyFormatter.format(BigDecimal.ZERO));
        // 27 months is 2 × 12 + 3.
        assertEquals("2 Years 3 Months", AmountParser.formatTerm(27));
    }

    @Test
    public void infoCardOpensOnClickAndStaysOpenWhenRebound() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> items = new ArrayList<>();
        InfoHeader header = new InfoHeader();
        header.title = "Info";
        items.add(header);
        for (String title : new String[]{"Term", "Rate"}) {
            InfoItem item = new InfoItem();
            item.title = title;
            item.content = new InfoContent();
            item.content.text = new SpannedString(title + " text");
            items.add(item);
        }
        // The list is measured and laid out by hand at 480 × 800 so the header and both items have
        // view holders to look up.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new InfoCardAdapter(items));
        FrameLayout root = new FrameLayout(activity);
        root.addView(list);
        activity.setContentView(root);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // Position 0 is the header, so position 2 is the Rate card.
        View card = list.findViewHolderForAdapterPosition(2).itemView;
        card.findViewById(R.id.layoutParent).performClick();
        assertEquals(View.VISIBLE, card.findViewById(R.id.layoutChild).getVisibility());

        // After a full rebind the Rate card must come back open while the untouched Term card at 1
        // stays GONE, so binding restores each card's own open state.
        list.getAdapter().notifyDataSetChanged();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.layoutChild).getVisibility());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layoutChild).getVisibility());
    }
}
