/*
 * Robolectric tests of PayActivity's pay button. IapHelper.setOwned is static state that marks a
 * product as already owned; the @After hook clears it so a test that sets it cannot affect the
 * others. tapPay taps pay and polls until the screen finishes, and each test then checks which
 * toast it left. A third test only checks that opening the screen with the subscription's product
 * id hides its content.
 */
package com.st.calculator.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import calculator.photo.math.scientific.equation.converter.R;

import com.st.calculator.pay.util.IapHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    @After
    public void disown() {
        // Ownership is static and survives the test, so it is reset after each one whether or not
        // the test set it.
        IapHelper.setOwned("photo_math_2", false);
    }

    /** Taps pay and lets the billing threads and the main looper run until the screen finishes. */
    private PayActivity tapPay() throws InterruptedException {
        PayActivity activity = Robolectric.buildActivity(PayActivity.class).setup().get();
        activity.findViewById(R.id.pay).performClick();
        // Billing work runs off the main thread. The loop waits up to 300 rounds of 10 ms, running
        // the main looper each round. If the screen never finishes, it returns anyway and the
        // caller's isFinishing assert fails.
        for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void payingEndsUnpaidAndCloses() throws InterruptedException {
        PayActivity activity = tapPay();
        assertTrue(activity.isFinishing());
        // Nothing is owned, so the flow ends with the failure toast and the screen closes.
        assertEquals(activity.getString(R.string.sub_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOwnedSubscriptionSucceedsWithoutAPurchaseFlow() throws InterruptedException {
        // With the product marked as owned, the same tap ends with the success toast.
        IapHelper.setOwned("photo_math_2", true);
        PayActivity activity = tapPay();
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.sub_sec), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSubscriptionProductIdHidesTheContent() {
        // Passing this product id at start is enough to make the root view INVISIBLE right after
        // setup.
        Intent intent = new Intent().putExtra("product_id", "photo_math_2");
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.root_view).getVisibility());
    }
}
