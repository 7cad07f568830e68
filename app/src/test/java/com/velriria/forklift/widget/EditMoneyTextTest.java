/*
 * Checks under Robolectric that EditMoneyText.formatAmount rewrites an amount above 999 as a count
 * of ten-thousands, and leaves amounts up to 999 as typed.
 */
package com.velriria.forklift.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditMoneyTextTest {

    /**
     * Each case gets a fresh activity and field, so no text carries over between cases; the
     * assertions read the text that formatAmount leaves behind.
     */
    private EditMoneyText enter(String text) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditMoneyText price = new EditMoneyText(activity);
        price.setText(text);
        price.formatAmount();
        return price;
    }

    @Test
    public void amountsOver999AreRewrittenInTenThousands() {
        assertEquals("1.2345", enter("12345").getText().toString());
        // The expected strings fix the exact output: 1234.5 becomes 0.1234, not a rounded 0.1235,
        // and 9876543210 becomes 987654 with no fractional digits.
        assertEquals("0.1234", enter("1234.5").getText().toString());
        assertEquals("987654", enter("9876543210").getText().toString());
    }

    @Test
    public void amountsUpTo999StayAsEntered() {
        assertEquals("999", enter("999").getText().toString());
        assertEquals("123.45", enter("123.45").getText().toString());
    }
}
