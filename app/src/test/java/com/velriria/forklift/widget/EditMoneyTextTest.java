package com.velriria.forklift.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditMoneyTextTest {

    private EditMoneyText enter(String text) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditMoneyText price = new EditMoneyText(activity);
        price.setText(text);
        price.dfsgsdgsdg();
        return price;
    }

    @Test
    public void amountsOver999AreRewrittenInTenThousands() {
        assertEquals("1.2345", enter("12345").getText().toString());
    }

    @Test
    public void amountsUpTo999StayAsEntered() {
        assertEquals("999", enter("999").getText().toString());
    }
}
