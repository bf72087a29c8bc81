/*
 * Tests PreviewActivity, which is opened with the extras LIST_URL, POSITION and IS_SAVED over
 * files that Phone.addStatus writes into the status folder. Save and delete go through
 * StatusSavingService, which runs only when Phone.runServices is called. A file therefore exists
 * or is gone only after that call. page() reads the view of the fragment the pager registered at
 * its current position.
 */
package pelraren.sol.whatsappstatussaver

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast
import pelraren.sol.whatsappstatussaver.ui.preview.PreviewActivity
import pelraren.sol.whatsappstatussaver.ui.preview.PreviewPagerAdapter
import pelraren.sol.whatsappstatussaver.utils.PreferenceAdapter
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PreviewTest {
    @Before
    fun boot() = Phone.boot()

    private fun open(paths: List<File>, position: Int, saved: Boolean): ActivityController<PreviewActivity> {
        val intent = Intent(Phone.app, PreviewActivity::class.java)
            .putExtra("LIST_URL", ArrayList(paths.map { it.absolutePath }))
            .putExtra("POSITION", position)
            .putExtra("IS_SAVED", saved)
        // Idling lets the pager create its page fragments before a test reads them.
        return Robolectric.buildActivity(PreviewActivity::class.java, intent).setup().also { Phone.idle() }
    }

    private fun page(activity: PreviewActivity): View {
        val pager = activity.findViewById<ViewPager>(R.id.viewpager_preview)
        // Registered fragments are looked up by pager position.
        return (pager.adapter as PreviewPagerAdapter).getRegisteredFragments().get(pager.currentItem).requireView()
    }

    @Test
    fun pagesFromTheTappedStatusSavesItAndTheBackArrowCloses() {
        val image = Phone.addStatus("photo.jpg")
        val video = Phone.addStatus("clip.mp4")
        // The list is video then image, and position 1 opens on the image.
        open(listOf(video, image), 1, saved = false).use { controller ->
            val activity = controller.get()
            val pager = activity.findViewById<ViewPager>(R.id.viewpager_preview)
            assertEquals(1, pager.currentItem)
            assertEquals(View.VISIBLE, page(activity).findViewById<View>(R.id.photo_view).visibility)
            assertTrue(Phone.menuItem(activity, R.id.action_save).isVisible)
            // IS_SAVED false shows save and hides delete.
            assertFalse(Phone.menuItem(activity, R.id.action_delete).isVisible)

            Phone.tapMenu(activity, R.id.action_save)
            // The service copies the status by file name, into WhatsAppSaver/photo.jpg.
            Phone.runServices()
            assertTrue(File(Phone.savedFolder, "photo.jpg").exists())
            Phone.tapMenu(activity, R.id.action_save)
            // The second tap finds the copy the service made and only shows the toast.
            assertEquals("Already saved", ShadowToast.getTextOfLatestToast())

            // Switching without animation, and then idling, builds the video page.
            pager.setCurrentItem(0, false)
            Phone.idle()
            val player = page(activity).findViewById<PlayerView>(R.id.full_status_video_view)
            assertEquals(View.VISIBLE, player.visibility)
            // The video page has a player attached, not only a visible view.
            assertNotNull(player.player)
            assertEquals(View.GONE, page(activity).findViewById<View>(R.id.photo_view).visibility)

            // The toolbar's home arrow finishes the screen.
            activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun deletingTheLastSavedPageClosesTheScreen() {
        val status = Phone.addStatus("kept.jpg")
        // The copy is put straight into the saved folder under the same name, as a save would
        // leave it.
        val copy = File(Phone.savedFolder, "kept.jpg").also { status.copyTo(it) }
        open(listOf(copy), 0, saved = true).use { controller ->
            val activity = controller.get()
            assertTrue(Phone.menuItem(activity, R.id.action_delete).isVisible)
            Phone.tapMenu(activity, R.id.action_delete)
            // Deleting the only page closes the screen before the service has even run.
            assertTrue(activity.isFinishing)
            Phone.runServices()
            // For example, the path WhatsAppSaver/kept.jpg maps to the copy of that name, and the
            // service deletes it.
            assertFalse(copy.exists())
            // The delete touches only the saved folder, so the status file itself stays.
            assertTrue(status.exists())
        }
    }

    @Test
    fun withAdsOnShowsABanner() {
        // Ads are switched on before the screen opens.
        PreferenceAdapter.getInstance(Phone.app).enableAds()
        val image = Phone.addStatus("photo.jpg")
        open(listOf(image), 0, saved = false).use { controller ->
            val banner = controller.get().findViewById<FrameLayout>(R.id.frame_ad_view)
            assertTrue(banner.getChildAt(0) is AdView)
        }
    }
}
