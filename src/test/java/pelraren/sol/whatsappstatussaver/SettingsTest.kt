/*
 * Robolectric tests that drive the settings screen as a user would: each builds SettingsActivity,
 * lays out its settings list, clicks rows found by their visible title and checks what was stored,
 * applied or started. Phone.boot runs before every test. tap needs each title to be unique on
 * screen. The mail tests call installMailApp so that a mailto handler exists; before that call,
 * Feedback starts nothing.
 */
package pelraren.sol.whatsappstatussaver

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pelraren.sol.whatsappstatussaver.ui.settings.SettingsActivity
import pelraren.sol.whatsappstatussaver.utils.PreferenceAdapter

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Before
    fun boot() = Phone.boot()

    /**
     * setup() takes the activity through create, start, resume and visible.
     */
    private fun open() = Robolectric.buildActivity(SettingsActivity::class.java).setup()

    /**
     * Walks depth first, each parent before its children in child order; a view that is no group
     * gives a one-element list. Example: a group holding two text views gives three views, the
     * group first.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** Taps the settings row with this title. */
    private fun tap(activity: SettingsActivity, title: String) {
        // A RecyclerView creates its row views only on layout, so the list is laid out first, else
        // no row text could be found.
        Phone.laidOut(activity.findViewById(R.id.recyclerView_settings))
        // single fails when no TextView, or more than one, shows this exact title.
        val text = views(activity.window.decorView).filterIsInstance<TextView>().single { it.text.toString() == title }
        (text.parent as View).performClick()
        Phone.idle()
    }

    /** A phone has a mail app. */
    private fun installMailApp() = shadowOf(Phone.app.packageManager).addResolveInfoForIntent(
        Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")),
        ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail.app"; name = "Compose" } })

    @Test
    fun choosingDarkModeStoresAndAppliesItAndClosesTheScreen() {
        open().use { controller ->
            val activity = controller.get()
            Phone.laidOut(activity.findViewById(R.id.recyclerView_settings))
            assertTrue(Phone.texts(activity.findViewById(R.id.recyclerView_settings)).containsAll(
                listOf("Theme and UI", "Night mode", "About", "Privacy policy", "Rate us", "Feedback", "Version 1.0.5")))
            tap(activity, "Night mode")
            // Found by its fragment tag, which must equal the tag the dialog is shown with.
            val dialog = activity.supportFragmentManager.findFragmentByTag("selectModeDialog") as DialogFragment
            assertEquals(activity.window.decorView.width, dialog.dialog!!.window!!.decorView.width)
            val modes = Phone.laidOut(dialog.requireView().findViewById(R.id.recyclerView_mode))
            // Empty strings are dropped, such as an unlabelled radio button's, since a radio
            // button is a TextView too; the three titles remain, in order.
            assertEquals(listOf("System default", "Dark", "Light"), Phone.texts(modes).filter { it.isNotEmpty() })
            assertTrue(modes.getChildAt(0).findViewById<android.widget.RadioButton>(R.id.radio_button).isChecked)
            modes.getChildAt(1).performClick()
            dialog.requireView().findViewById<View>(R.id.button_okay).performClick()
            // Picking row 1, Dark, then OK must both store MODE_NIGHT_YES and make it the global
            // default.
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, PreferenceAdapter.getInstance(activity).getUiMode())
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun theNightModeRowReadsBrightModeWhileNightModeIsOn() {
        // The mode is stored and the application's onCreate is run again, so start-up code sees
        // Dark before the screen opens.
        PreferenceAdapter.getInstance(Phone.app).setUiMode(AppCompatDelegate.MODE_NIGHT_YES)
        Phone.app.onCreate()
        open().use { controller ->
            val list = Phone.laidOut(controller.get().findViewById(R.id.recyclerView_settings))
            assertTrue(Phone.texts(list).contains("Bright mode"))
            assertTrue(!Phone.texts(list).contains("Night mode"))
            // The rows read against the dark background.
            val row = views(list).filterIsInstance<TextView>().single { it.text.toString() == "Bright mode" }
            val background = TypedValue().also { controller.get().theme.resolveAttribute(android.R.attr.colorBackground, it, true) }.data
            // calculateContrast gives a ratio from 1, equal luminance, to 21, black on white; 4.5
            // is the usual minimum for body text.
            assertTrue(ColorUtils.calculateContrast(row.currentTextColor, background) > 4.5)
        }
    }

    @Test
    fun privacyPolicyOpensItsUrlAndTheVersionRowDoesNothing() {
        open().use { controller ->
            val activity = controller.get()
            tap(activity, "Version 1.0.5")
            // nextStartedActivity removes and returns the oldest started intent, so null means the
            // Version row started nothing.
            assertNull(shadowOf(activity).nextStartedActivity)
            tap(activity, "Privacy policy")
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(activity.getString(R.string.privacy_policy_url), intent.dataString)
        }
    }

    @Test
    fun feedbackMailsTheDeviceLinesOnlyWhenAMailAppExists() {
        open().use { controller ->
            val activity = controller.get()
            tap(activity, "Feedback")
            assertNull(shadowOf(activity).nextStartedActivity)
            installMailApp()
            tap(activity, "Feedback")
            val mail = shadowOf(activity).nextStartedActivity
            assertEquals("mailto:", mail.dataString)
            assertEquals("Status Saver: Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT))
            assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Android "))
        }
    }

    @Test
    fun aLowRatingOpensTheFormWhoseTextIsMailed() {
        installMailApp()
        open().use { controller ->
            val activity = controller.get()
            tap(activity, "Rate us")
            // The rating dialog is found as the latest shown dialog, not through the fragment
            // manager.
            val dialog = ShadowDialog.getLatestDialog()
            val all = views(dialog.window!!.decorView)
            all.filterIsInstance<RatingBar>().single().rating = 2f
            all.filterIsInstance<EditText>().single().setText("Bigger previews, please")
            // With a rating of 2 and text typed, exactly one button is visible, the one that
            // sends.
            all.filterIsInstance<Button>().single { it.visibility == View.VISIBLE }.performClick()
            val mail = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_SENDTO, mail.action)
            // The mail text is the typed text, three line breaks, then the device lines.
            assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Bigger previews, please\n\n\nAndroid "))
        }
    }
}
