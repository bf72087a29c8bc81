/*
 * Robolectric tests of the launcher screen DrawerActivity: what the application start applies,
 * what each drawer row does, how the menu drops "Remove ads", and the how-to-use dialog. Each test
 * first calls Phone.boot, so preferences and database start empty. The helpers lay the drawer list
 * out at 720 by 1280 through Phone.laidOut, because rows exist as views only after a layout pass.
 * They then match rows by the texts inside them.
 */
package pelraren.sol.whatsappstatussaver

import android.content.Intent
import android.os.Looper
import java.time.Duration
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pelraren.sol.whatsappstatussaver.data.StatusSavingService
import pelraren.sol.whatsappstatussaver.ui.DrawerActivity
import pelraren.sol.whatsappstatussaver.ui.more_apps.MoreAppsActivity
import pelraren.sol.whatsappstatussaver.ui.settings.SettingsActivity
import pelraren.sol.whatsappstatussaver.utils.PreferenceAdapter

@RunWith(RobolectricTestRunner::class)
class DrawerActivityTest {
    /**
     * Gives every TextView text of each row, in row order. A row holding more than its title would
     * add entries and break the list comparisons below.
     */
    private fun titles(activity: DrawerActivity): List<String> {
        val menu = Phone.laidOut(activity.findViewById(R.id.recyclerViewMenu))
        return (0 until menu.childCount).flatMap { Phone.texts(menu.getChildAt(it)) }
    }

    /** Opens the drawer, taps the row with this title and says whether the drawer closed. */
    private fun tapDrawer(activity: DrawerActivity, title: String): Boolean {
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        // Opening without animation makes the drawer open at once, so its rows can be tapped right
        // away.
        drawer.openDrawer(GravityCompat.START, false)
        val menu = Phone.laidOut(activity.findViewById(R.id.recyclerViewMenu))
        (0 until menu.childCount).map { menu.getChildAt(it) }.single { Phone.texts(it) == listOf(title) }.performClick()
        // Frames of the closing slide, as a phone draws them.
        repeat(20) {
            // Twenty steps of 50 ms give the close about one second of looper time. computeScroll
            // moves the slide on by one step each round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            drawer.computeScroll()
        }
        // True only when the drawer has fully closed within that second.
        return !drawer.isDrawerOpen(GravityCompat.START)
    }

    @Test
    fun applicationStartAppliesTheStoredModeAndStartsTheServiceInTheForeground() {
        // Media access is denied here, so the service start below must not depend on that
        // permission.
        Phone.boot(grantMedia = false)
        // The mode is stored before onCreate runs, so the start has a stored value to read.
        PreferenceAdapter.getInstance(Phone.app).setUiMode(AppCompatDelegate.MODE_NIGHT_YES)
        Phone.app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        Robolectric.buildActivity(DrawerActivity::class.java).setup().use {
            // Phone.boot put the process lifecycle back to CREATED, so STARTED here comes from
            // this activity's start.
            assertTrue(ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
            // buildActivity is used here instead of Phone.launch, because launch runs and drains
            // the started services, which would leave nothing to check.
            assertEquals(StatusSavingService::class.java.name, shadowOf(Phone.app).nextStartedService.component!!.className)
        }
    }

    @Test
    fun drawerRowsRunTheirActionsAndCloseTheDrawer() {
        Phone.boot()
        Phone.launch().use { controller ->
            val activity = controller.get()
            // Phone.launch has also run the services it started, so the status broadcast has
            // already been sent.
            assertEquals("Status Saver", activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
            val menu = Phone.laidOut(activity.findViewById(R.id.recyclerViewMenu))
            assertNotNull(menu.getChildAt(0).findViewById<ImageView>(R.id.imageview_icon).drawable)
            // After Phone.boot ads are on, so the "Remove ads" row is listed.
            assertEquals(listOf("Status", "Remove ads", "Share app", "More apps", "Settings"), titles(activity))

            // "Status" only closes the drawer and starts no activity.
            assertTrue(tapDrawer(activity, "Status"))
            assertNull(shadowOf(activity).nextStartedActivity)
            assertTrue(tapDrawer(activity, "Share app"))
            val chooser = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            // The share intent travels inside the chooser as its EXTRA_INTENT.
            val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals("Share | Whatsapp Status Saver", share.getStringExtra(Intent.EXTRA_SUBJECT))
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Hey check out this app"))
            assertTrue(tapDrawer(activity, "More apps"))
            assertEquals(MoreAppsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
            assertTrue(tapDrawer(activity, "Settings"))
            assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun refreshMenuDropsRemoveAdsWhenAdsAreOff() {
        Phone.boot()
        Phone.launch().use { controller ->
            PreferenceAdapter.getInstance(Phone.app).disableAds()
            controller.get().refreshMenu()
            assertEquals(listOf("Status", "Share app", "More apps", "Settings"), titles(controller.get()))
        }
    }

    @Test
    fun howToUseListsTheThreeStepsAndGotItCloses() {
        Phone.boot()
        Phone.launch().use { controller ->
            val activity = controller.get()
            // tapMenu idles the looper, so the dialog transaction has been committed by the next
            // line.
            Phone.tapMenu(activity, R.id.action_info)
            val home = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            // The dialog lives in the home fragment's child manager, not in the activity's.
            val dialog = home.childFragmentManager.findFragmentByTag("howToUseDialog") as DialogFragment
            // The window spans the screen and "Got it" shows inside it.
            val window = dialog.dialog!!.window!!.decorView
            // The dialog window is exactly as wide as the activity window.
            assertEquals(activity.window.decorView.width, window.width)
            val gotIt = dialog.requireView().findViewById<View>(R.id.button_got_it)
            // The button's top inside the window plus its height must not pass the window height,
            // so it shows in full.
            assertTrue(gotIt.height > 0 && IntArray(2).also { gotIt.getLocationInWindow(it) }[1] + gotIt.height <= window.height)
            val steps = Phone.laidOut(dialog.requireView().findViewById(R.id.recyclerView_how_to))
            assertEquals(3, steps.childCount)
            for (i in 0 until 3) {
                val row = steps.getChildAt(i)
                // Row i shows its number and then its step text. For example, i = 0 gives "1" and
                // how_to_use_1.
                assertEquals(listOf("${i + 1}", activity.getString(listOf(R.string.how_to_use_1, R.string.how_to_use_2, R.string.how_to_use_3)[i])), Phone.texts(row))
                assertNotNull(row.findViewById<ImageView>(R.id.imageview_instruction).drawable)
            }
            dialog.requireView().findViewById<View>(R.id.button_got_it).performClick()
            Phone.idle()
            // The dismissal is committed only after Phone.idle, which is why the check comes after
            // it.
            assertFalse(dialog.isAdded)
        }
    }
}
