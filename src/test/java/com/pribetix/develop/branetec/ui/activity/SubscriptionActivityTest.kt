/*
 * Drives SubscriptionActivity under Robolectric against the test BillingClient and the
 * BILLING_STATUS preferences; the @After method resets the client's shared state. The four tests
 * cover the first open (intro, then prompt), a purchase the test completes, purchases found on
 * connect that are pending or for another product, and how the stored open count changes the third
 * and fourth open. A success ends with MainActivity started and the activity finishing.
 */
package com.pribetix.develop.branetec.ui.activity

import android.content.Context
import android.os.Looper
import android.view.View
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SubscriptionActivityTest {
    /**
     * Getters, so each use reads the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("BILLING_STATUS", Context.MODE_PRIVATE)

    @After fun resetStore() = BillingClient.reset()

    /**
     * Idles the main looper, so work posted during setup has run before the assertions.
     */
    private fun open(): SubscriptionActivity {
        val activity = Robolectric.buildActivity(SubscriptionActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Returns null when the activity started nothing.
     */
    private fun startedActivity(activity: SubscriptionActivity) =
        shadowOf(activity).nextStartedActivity?.component?.className

    /**
     * No open count is stored yet, so the screen starts with the intro.
     */
    @Test fun firstOpenIntroThenPromptUnpaidThenBackToMain() {
        val activity = open()
        val binding = activity.binding
        assertEquals(View.VISIBLE, binding.introLayout.visibility)
        assertEquals(View.GONE, binding.subscribeLayout.visibility)
        binding.closeButton.performClick()
        assertEquals(View.GONE, binding.introLayout.visibility)
        assertEquals(View.VISIBLE, binding.subscribeLayout.visibility)
        binding.purchaseButton.performClick()
        // No SkuDetails were added, so the product is unknown: a toast, no purchase flow and
        // nothing stored.
        assertEquals("Item is not available, please try again!", ShadowToast.getTextOfLatestToast())
        assertFalse(BillingClient.isPurchaseFlowOpen())
        assertFalse(prefs.getBoolean("isPurchased", false))
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        assertEquals(MainActivity::class.java.name, startedActivity(activity))
    }

    @Test fun purchaseCompletedByTheTestUnlocksAndOpensMain() {
        // The price from these details must show up in the description as "$9.99 per year".
        BillingClient.addSkuDetails(SkuDetails("stone_free_trial", "$9.99"))
        val activity = open()
        assertTrue(activity.binding.descriptionText.text.contains("$9.99 per year"))
        activity.binding.introPurchaseButton.performClick()
        // Delivers the purchase as if the store's flow had finished.
        BillingClient.completePurchaseFlow()
        // The purchase is processed on the IO dispatcher, then handled on the main thread.
        val deadline = System.currentTimeMillis() + 5000
        // Sleeping gives the IO thread time, and idling runs what it posts to the main thread. The
        // loop stops once the activity finishes or after 5 s.
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(prefs.getBoolean("isPurchased", false))
        assertEquals(MainActivity::class.java.name, startedActivity(activity))
        assertTrue(FirebaseAnalytics.getInstance(app).loggedEvents.contains("FreeTrialMain"))
    }

    @Test fun pendingOrOtherProductPurchaseFoundOnConnectDoesNotUnlock() {
        // A pending purchase of the trial product and a completed purchase of another product.
        val pending = Purchase("stone_free_trial", "t1", Purchase.PurchaseState.PENDING)
        val other = Purchase("other_product", "t2", Purchase.PurchaseState.PURCHASED)
        BillingClient.addPurchase(pending)
        BillingClient.addPurchase(other)
        val activity = open()
        // Processing (IO dispatcher) is over once the later purchase is acknowledged.
        val deadline = System.currentTimeMillis() + 5000
        // Only a background thread acknowledges, so the test polls here and idles the main looper
        // once afterwards.
        while (!other.isAcknowledged && System.currentTimeMillis() < deadline) Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
        // The completed purchase gets acknowledged even though it is for another product; neither
        // purchase may unlock or close the screen.
        assertTrue(other.isAcknowledged)
        assertFalse(pending.isAcknowledged)
        assertFalse(prefs.getBoolean("isPurchased", false))
        assertFalse(activity.isFinishing)
    }

    @Test fun thirdOpenShowsThePromptWithCloseHiddenFourthSkipsToMain() {
        // apply() writes to disk later, but the same preferences object already returns the new
        // count.
        prefs.edit().putInt("countOpen", 2).apply()
        val third = open()
        assertEquals(View.GONE, third.binding.introLayout.visibility)
        assertEquals(View.VISIBLE, third.binding.subscribeLayout.visibility)
        assertEquals(View.GONE, third.binding.closeButton.visibility)
        // Advances the main looper's clock by 3 seconds, after which the close button must be
        // visible.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(View.VISIBLE, third.binding.closeButton.visibility)
        third.binding.closeButton.performClick()
        assertEquals(MainActivity::class.java.name, startedActivity(third))

        // At a count of 3 the screen must skip straight to MainActivity.
        prefs.edit().putInt("countOpen", 3).apply()
        val fourth = open()
        assertTrue(fourth.isFinishing)
        assertEquals(MainActivity::class.java.name, startedActivity(fourth))
    }
}
