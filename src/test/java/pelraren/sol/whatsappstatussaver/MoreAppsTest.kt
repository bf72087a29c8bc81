/*
 * Tests MoreAppsActivity against a local AppsBackend stub that serves the files under
 * stubs/backend. The first open only registers, storing a session token while the spinner stays. A
 * later open fetches the apps and lists them. Stored rows show even with the stub stopped. A
 * refused token or a stopped server leaves the spinner up. Each test starts its own stub and
 * points api.base.url at it.
 */
package pelraren.sol.whatsappstatussaver

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import appsbackend.AppsBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import pelraren.sol.whatsappstatussaver.data.app.AppsItem
import pelraren.sol.whatsappstatussaver.data.database.AppDatabase
import pelraren.sol.whatsappstatussaver.ui.more_apps.MoreAppsActivity
import pelraren.sol.whatsappstatussaver.utils.PreferenceAdapter
import java.nio.file.Path

@RunWith(RobolectricTestRunner::class)
class MoreAppsTest {
    private lateinit var backend: AppsBackend

    @Before
    fun startBackend() {
        Phone.boot()
        // Port 0 lets the system pick a free port, which port() then reads back.
        backend = AppsBackend.start(0, Path.of("stubs/backend"))
        System.setProperty("api.base.url", "http://127.0.0.1:${backend.port()}/api/")
    }

    @After
    fun stopBackend() {
        backend.stop()
        // Clearing the property keeps later tests from inheriting this stub's URL.
        System.clearProperty("api.base.url")
    }

    private fun open() = Robolectric.buildActivity(MoreAppsActivity::class.java).setup()

    private fun list(activity: MoreAppsActivity) = activity.findViewById<RecyclerView>(R.id.recyclerView_more_apps)

    /**
     * After ten idle rounds, the spinner is still visible and the list is still gone, meaning
     * nothing was listed.
     */
    private fun spinnerStays(activity: MoreAppsActivity) {
        Phone.idle(10)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.progress_bar).visibility)
        assertEquals(View.GONE, list(activity).visibility)
    }

    @Test
    fun registersThenFetchesStoresAndListsTheAppsAndATapOpensTheLink() {
        val preferences = PreferenceAdapter.getInstance(Phone.app)
        open().use { controller ->
            assertTrue(Phone.waitFor { !preferences.sessionToken.isNullOrEmpty() })
            spinnerStays(controller.get())
        }
        // A second open, now holding a token, is the one that fetches and lists.
        open().use { controller ->
            val activity = controller.get()
            assertTrue(Phone.waitFor { list(activity).isShown })
            val rows = Phone.laidOut(list(activity))
            assertEquals(2, Phone.count(rows))
            // Each row fills the full width of the list.
            assertEquals(rows.width, rows.getChildAt(0).width)
            assertEquals(listOf("Photo Notes", "Write notes on your photos"), Phone.texts(rows.getChildAt(0)))
            assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById<View>(R.id.view_divider).visibility)
            // The last row hides its divider with INVISIBLE, which keeps its space.
            assertEquals(View.INVISIBLE, rows.getChildAt(1).findViewById<View>(R.id.view_divider).visibility)
            // The icon loads later, so the check polls, laying the list out again each time.
            assertTrue(Phone.waitFor { Phone.laidOut(list(activity)).getChildAt(0).findViewById<ImageView>(R.id.app_icon).drawable != null })
            rows.getChildAt(1).performClick()
            val open = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, open.action)
            assertEquals("https://apps.example/clip-trimmer", open.dataString)
        }
    }

    @Test
    fun storedAppsShowWithoutARequestAndALinkNothingOpensShowsTheToast() {
        // With the stub stopped, any row shown must come from the database.
        backend.stop()
        val dao = AppDatabase.getDatabase(Phone.app).getAppsDao()
        // The insert runs on its own thread and is joined, because Room refuses queries on the
        // main thread by default.
        Thread { dao.insertApps(listOf(AppsItem("Stored App", "market://details?id=stored", null, "Kept from before", 3, "android"))) }
            .apply { start(); join() }
        // With this flag, starting an activity that nothing resolves throws, so the market link
        // finds no handler.
        shadowOf(Phone.app).checkActivities(true)
        open().use { controller ->
            val activity = controller.get()
            assertTrue(Phone.waitFor { list(activity).isShown })
            val rows = Phone.laidOut(list(activity))
            assertEquals(listOf("Stored App", "Kept from before"), Phone.texts(rows.getChildAt(0)))
            rows.getChildAt(0).performClick()
            assertEquals("Couldn't find PlayStore on this device", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun aRefusedTokenOrADownServerLeavesTheSpinner() {
        val preferences = PreferenceAdapter.getInstance(Phone.app)
        // A token the stub never issued, so its requests are refused.
        preferences.sessionToken = "not-issued"
        open().use { controller -> spinnerStays(controller.get()) }
        backend.stop()
        open().use { controller -> spinnerStays(controller.get()) }
        // The token is still set after both failures.
        assertFalse(preferences.sessionToken.isNullOrEmpty())
    }
}
