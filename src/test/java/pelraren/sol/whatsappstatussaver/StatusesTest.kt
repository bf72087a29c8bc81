/*
 * Robolectric tests of the main screen: each puts status files where the messenger keeps them,
 * launches DrawerActivity with Phone.launch and checks the three tabs, selection mode and its
 * menu, the permission request, the empty states and the first-run overlay. Phone.boot runs before
 * every test; a test needing other permissions or packages calls it again with arguments. After
 * saving, deleting or starting StatusSavingService, tests call Phone.runServices before checking
 * folders or lists.
 */
package pelraren.sol.whatsappstatussaver

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import pelraren.sol.whatsappstatussaver.data.StatusSavingService
import pelraren.sol.whatsappstatussaver.ui.DrawerActivity
import pelraren.sol.whatsappstatussaver.ui.home.HomeFragment
import pelraren.sol.whatsappstatussaver.ui.preview.PreviewActivity
import pelraren.sol.whatsappstatussaver.utils.PreferenceAdapter
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StatusesTest {
    @Before
    fun boot() = Phone.boot()

    /**
     * Collects the checkbox of each row that is currently a child view of the tab's list, in child
     * order.
     */
    private fun checkBoxes(tab: androidx.fragment.app.Fragment) = Phone.list(tab).let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<CheckBox>(R.id.checkbox_select) }
    }

    @Test
    fun findsStatusesOfBothEditionsNewestFirstAndListsThemByKind() {
        // The age argument makes older.jpg older than newer.jpg, which fixes the order expected in
        // the preview list below.
        val older = Phone.addStatus("older.jpg", age = 60_000)
        val newer = Phone.addStatus("newer.jpg")
        // A video in the business edition's status folder; it must land on the Videos tab too.
        val business = File(Phone.storage, "Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/clip.mp4")
        business.parentFile!!.mkdirs()
        business.writeText("video")
        // The counts below, 2 images and 1 video, leave .nomedia out of both tabs even though it
        // sits in the status folder.
        Phone.addStatus(".nomedia")
        Phone.launch().use { controller ->
            val (images, videos, saved) = Phone.tabs(controller.get())
            assertEquals(2, Phone.count(Phone.list(images)))
            assertEquals(1, Phone.count(Phone.list(videos)))
            // The order of the list the tab hands to the preview is newest first.
            Phone.list(images).getChildAt(0).performClick()
            val preview = shadowOf(controller.get()).nextStartedActivity
            assertEquals(listOf(newer.absolutePath, older.absolutePath), preview.getStringArrayListExtra("LIST_URL"))
            // An empty Saved tab hides its list and shows the no-data image and its message
            // instead.
            assertEquals(View.GONE, Phone.list(saved).visibility)
            assertEquals(View.VISIBLE, saved.requireView().findViewById<View>(R.id.image_no_data).visibility)
            assertTrue(Phone.texts(saved.requireView()).contains("No saved statuses yet"))
        }
    }

    @Test
    fun selectSaveShareDeleteAndBackLeavesSelectionMode() {
        val first = Phone.addStatus("first.jpg")
        Phone.addStatus("second.jpg", age = 1000)
        Phone.launch().use { controller ->
            val activity = controller.get()
            val (images, _, saved) = Phone.tabs(activity)
            // A long click enters selection mode: every row shows its checkbox, and on a statuses
            // tab Save and Share appear while Delete stays hidden.
            Phone.list(images).getChildAt(0).performLongClick()
            Phone.idle()
            assertTrue(checkBoxes(images).all { it.visibility == View.VISIBLE })
            assertTrue(Phone.menuItem(activity, R.id.action_save).isVisible)
            assertTrue(Phone.menuItem(activity, R.id.action_share).isVisible)
            assertFalse(Phone.menuItem(activity, R.id.action_delete).isVisible)

            Phone.tapMenu(activity, R.id.action_select_all)
            assertTrue(checkBoxes(images).all { it.isChecked })
            // Sharing goes through a chooser whose wrapped intent is a SEND_MULTIPLE with one
            // stream Uri per selected status, here 2.
            Phone.tapMenu(activity, R.id.action_share)
            val chooser = shadowOf(activity).nextStartedActivity
            val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)
            assertEquals(2, share.getParcelableArrayListExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.size)

            // Saving copies both files under their own names, the Saved tab then lists 2, and
            // selection mode ends.
            Phone.tapMenu(activity, R.id.action_save)
            Phone.runServices()
            assertEquals(setOf("first.jpg", "second.jpg"), Phone.savedFolder.list()!!.toSet())
            assertEquals(2, Phone.count(Phone.list(saved)))
            assertFalse(checkBoxes(images).any { it.visibility == View.VISIBLE })

            // Delete on the Saved tab removes the copies and leaves the statuses alone.
            activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewpager_status).setCurrentItem(2, false)
            Phone.idle()
            Phone.list(saved).getChildAt(0).performLongClick()
            Phone.idle()
            assertTrue(Phone.menuItem(activity, R.id.action_delete).isVisible)
            // Only the first saved row is checked, so Delete removes one of two copies: folder and
            // list drop to 1, and first.jpg stays.
            checkBoxes(saved)[0].performClick()
            Phone.tapMenu(activity, R.id.action_delete)
            Phone.runServices()
            assertEquals(1, Phone.savedFolder.list()!!.size)
            assertEquals(1, Phone.count(Phone.list(saved)))
            assertTrue(first.exists())

            Phone.list(saved).getChildAt(0).performLongClick()
            Phone.idle()
            // The first back only leaves selection mode and hides the checkboxes; only the second
            // back finishes the activity.
            activity.onBackPressed()
            assertFalse(activity.isFinishing)
            assertFalse(checkBoxes(saved).any { it.visibility == View.VISIBLE })
            activity.onBackPressed()
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun photoAndVideoAccessIsAskedAndGrantingStartsTheServiceWhileADenialShowsItsToast() {
        // Booted again without media access, so launching must ask for it.
        Phone.boot(grantMedia = false)
        Phone.launch().use { controller ->
            val activity = controller.get()
            val request = shadowOf(activity).lastRequestedPermission
            // Both media permissions are asked in one request, images first.
            assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO), request.requestedPermissions.toList())
            val granted = PackageManager.PERMISSION_GRANTED
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(granted, granted))
            assertEquals(StatusSavingService::class.java.name, shadowOf(Phone.app).nextStartedService.component!!.className)
            val home = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as HomeFragment
            // The fragment's handler is called directly with request code 100 and a denied result,
            // which must show this toast.
            home.onRequestPermissionsResult(100, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
            assertEquals("Sorry, This app cannot work on your device", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun aRecreatedHomeViewKeepsThreeTabsAndItsPagesShowNewStatuses() {
        Phone.addStatus("first.jpg")
        Phone.launch().use { controller ->
            val activity = controller.get()
            val manager = activity.supportFragmentManager
            val home = manager.findFragmentById(R.id.nav_host_fragment)!!
            // As on a return from the back stack: the view goes and comes back, the fragment stays.
            manager.beginTransaction().detach(home).commitNow()
            manager.beginTransaction().attach(home).commitNow()
            Phone.idle()
            assertEquals(3, activity.findViewById<TabLayout>(R.id.tablayout).tabCount)
            Phone.addStatus("second.jpg")
            StatusSavingService.startService(activity)
            Phone.runServices()
            assertEquals(2, Phone.count(Phone.list(Phone.tabs(activity)[0])))
        }
    }

    @Test
    fun noEditionInstalledOrNoStatusShowsItsSnackbar() {
        Phone.addStatus("a.jpg")
        // With the main edition's package gone, launch shows the not-installed snackbar and lists
        // nothing, though a.jpg sits in the status folder.
        shadowOf(Phone.app.packageManager).removePackage("com.whatsapp")
        Phone.launch().use { controller ->
            val window = controller.get().window.decorView
            assertTrue(Phone.texts(window).contains("Sorry, you do not have WhatsApp Installed"))
            assertEquals(0, Phone.count(Phone.list(Phone.tabs(controller.get())[0])))
        }
        Phone.boot(grantMedia = true, installed = true)
        Phone.launch().use { controller ->
            val images = Phone.tabs(controller.get())[0]
            assertEquals(1, Phone.count(Phone.list(images)))
            // The status goes, as statuses expire: the tab empties too.
            File(Phone.statusFolder, "a.jpg").delete()
            StatusSavingService.startService(controller.get())
            Phone.runServices()
            assertTrue(Phone.texts(controller.get().window.decorView).contains("No status at the moment"))
            assertEquals(View.GONE, Phone.list(images).visibility)
            assertTrue(Phone.texts(images.requireView()).contains("No images yet"))
        }
    }

    @Test
    fun firstRunOverlayOpensTheFirstStatusOnceAndNeverShowsAgain() {
        val status = Phone.addStatus("first.jpg")
        Phone.launch().use { controller ->
            val activity: DrawerActivity = controller.get()
            assertEquals(View.VISIBLE, activity.viewFocus.visibility)
            val time = SystemClock.uptimeMillis()
            // One ACTION_DOWN at (100, 400) on the overlay opens the preview of the first status,
            // hides the overlay and records that it was opened.
            activity.viewFocus.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100f, 400f, 0))
            val preview = shadowOf(activity).nextStartedActivity
            assertEquals(PreviewActivity::class.java.name, preview.component!!.className)
            assertEquals(status.absolutePath, preview.getStringExtra("URL"))
            assertEquals(View.GONE, activity.viewFocus.visibility)
            assertTrue(PreferenceAdapter.getInstance(activity).isAlreadyOpened)
            // A later rescan leaves the overlay hidden, as the stored flag is already set.
            StatusSavingService.startService(activity)
            Phone.runServices()
            assertEquals(View.GONE, activity.viewFocus.visibility)
        }
    }
}
