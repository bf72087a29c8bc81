/*
 * Tests ads and the "Remove ads" dialog against BillingStore, the billing fake that Phone.boot
 * resets. Without store products, the dialog lists its built-in prices. storeSellsThePlans adds
 * three products, whose prices then replace those. openDialog waits until a given price is listed.
 * A price that only the store gives therefore proves the store products arrived. markPaid makes a
 * buy succeed, and without it the buy ends cancelled.
 */
package pelraren.sol.whatsappstatussaver

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingStore
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import pelraren.sol.whatsappstatussaver.ui.DrawerActivity
import pelraren.sol.whatsappstatussaver.utils.PreferenceAdapter

@RunWith(RobolectricTestRunner::class)
class RemoveAdsTest {
    @Before
    fun boot() = Phone.boot()

    private fun storeSellsThePlans() {
        // Two subscriptions and one in-app product, each with its price.
        BillingStore.addProduct("pro_version_monthly", BillingClient.SkuType.SUBS, "$1.49")
        BillingStore.addProduct("pro_version_yearly", BillingClient.SkuType.SUBS, "$11.99")
        BillingStore.addProduct("pro_version_one_time_purchase", BillingClient.SkuType.INAPP, "$24.99")
    }

    private fun drawerRow(activity: DrawerActivity, title: String): View? {
        val menu = Phone.laidOut(activity.findViewById(R.id.recyclerViewMenu))
        // Null when no row carries the title, which the paid test relies on.
        return (0 until menu.childCount).map { menu.getChildAt(it) }.firstOrNull { Phone.texts(it).contains(title) }
    }

    /** Opens the dialog from the drawer and returns it once it lists this price, with its plan rows laid out. */
    private fun openDialog(activity: DrawerActivity, price: String): Pair<DialogFragment, RecyclerView> {
        // The "!!" fails the test when the row is missing.
        drawerRow(activity, "Remove ads")!!.performClick()
        Phone.idle()
        // This dialog sits in the activity's fragment manager, under the tag removeAdDialog.
        val dialog = activity.supportFragmentManager.findFragmentByTag("removeAdDialog") as DialogFragment
        assertEquals(activity.window.decorView.width, dialog.dialog!!.window!!.decorView.width)
        val plans = { Phone.laidOut(dialog.requireView().findViewById(R.id.recyclerView_pricing)) }
        // The poll lays the plan list out again on each round, so new prices get rows.
        assertTrue(Phone.waitFor { dialog.isAdded && Phone.texts(plans()).contains(price) })
        // Every write to the products table lists the plans anew, dropping a choice: let the writes settle.
        Phone.idle(10)
        return dialog to plans()
    }

    @Test
    fun unpaidUserGetsAdsAndTheRemoveAdsEntries() {
        Phone.launch().use { controller ->
            val activity = controller.get()
            // A fresh boot shows ads.
            assertTrue(PreferenceAdapter.getInstance(activity).isShowAds)
            assertTrue(drawerRow(activity, "Remove ads") != null)
            assertTrue(Phone.menuItem(activity, R.id.action_ads).isVisible)
            // take(2) checks only the Images and Videos tabs; the Saved tab is not checked.
            for (tab in Phone.tabs(activity).take(2)) {
                val banner = tab.requireView().findViewById<FrameLayout>(R.id.frame_layout_ad)
                assertEquals(View.VISIBLE, banner.visibility)
                assertTrue(banner.getChildAt(0) is AdView)
            }
        }
    }

    @Test
    fun dialogListsTheBuiltInPlansWhileTheDatabaseHasNoneAndNeedsAChoice() {
        Phone.launch().use { controller ->
            val (dialog, plans) = openDialog(controller.get(), "$0.99")
            val texts = Phone.texts(plans)
            assertTrue(texts.containsAll(listOf("Monthly", "$0.99", "Yearly", "$9.94", "One-time purchase", "$18.99")))
            dialog.requireView().findViewById<View>(R.id.button_buy_now).performClick()
            Phone.idle()
            // Buying with no plan chosen leaves the dialog open.
            assertTrue(dialog.isAdded)
            dialog.requireView().findViewById<View>(R.id.image_button_close).performClick()
            Phone.idle()
            assertFalse(dialog.isAdded)
        }
    }

    @Test
    fun storeProductsAreStoredAndABuyTheUserCancelsShowsItsToast() {
        storeSellsThePlans()
        Phone.launch().use { controller ->
            val (dialog, plans) = openDialog(controller.get(), "$11.99")
            assertTrue(Phone.texts(plans).containsAll(listOf("$1.49", "$11.99", "$24.99")))
            // Tapping the row itself picks this plan.
            plans.getChildAt(0).performClick()
            dialog.requireView().findViewById<View>(R.id.button_buy_now).performClick()
            Phone.idle(5)
            assertFalse(dialog.isAdded)
            // No product is marked paid, so the buy ends cancelled: the dialog closes, the toast
            // shows and ads stay on.
            assertEquals("You have cancelled the purchase", ShadowToast.getTextOfLatestToast())
            assertTrue(PreferenceAdapter.getInstance(controller.get()).isShowAds)
        }
    }

    @Test
    fun aPaidPurchaseTurnsAdsOffAndHidesTheEntries() {
        storeSellsThePlans()
        // Marked paid before launch, so buying the yearly plan succeeds.
        BillingStore.markPaid("pro_version_yearly")
        Phone.launch().use { controller ->
            val activity = controller.get()
            val (dialog, plans) = openDialog(activity, "$11.99")
            // single fails unless exactly one row lists "Yearly".
            val yearly = (0 until plans.childCount).map { plans.getChildAt(it) }.single { Phone.texts(it).contains("Yearly") }
            // Here the choice is made through the row's radio button.
            yearly.findViewById<View>(R.id.radio_button_price).performClick()
            dialog.requireView().findViewById<View>(R.id.button_buy_now).performClick()
            Phone.idle(5)
            assertFalse(PreferenceAdapter.getInstance(activity).isShowAds)
            assertNull(drawerRow(activity, "Remove ads"))
            assertFalse(Phone.menuItem(activity, R.id.action_ads).isVisible)
            // Once ads are off, the Images tab's ad frame is GONE.
            assertEquals(View.GONE, Phone.tabs(activity)[0].requireView().findViewById<View>(R.id.frame_layout_ad).visibility)
        }
    }
}
