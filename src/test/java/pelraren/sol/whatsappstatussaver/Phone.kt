package pelraren.sol.whatsappstatussaver

import android.Manifest
import android.app.Activity
import android.app.Application
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import android.content.pm.PackageInfo
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingStore
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import pelraren.sol.whatsappstatussaver.ui.DrawerActivity
import pelraren.sol.whatsappstatussaver.ui.home.BaseStatusFragment
import pelraren.sol.whatsappstatussaver.ui.home.ImagesTabFragment
import pelraren.sol.whatsappstatussaver.ui.home.SavedTabFragment
import pelraren.sol.whatsappstatussaver.ui.home.VideosTabFragment
import pelraren.sol.whatsappstatussaver.data.StatusSavingService
import pelraren.sol.whatsappstatussaver.data.database.AppDatabase
import pelraren.sol.whatsappstatussaver.utils.PreferenceAdapter
import java.io.File

/** Does the phone's part that Robolectric leaves out, for the start and the tests. */
object Phone {
    val app: Application get() = RuntimeEnvironment.getApplication()
    val storage: File get() = Environment.getExternalStorageDirectory()
    val statusFolder: File get() = File(storage, "WhatsApp/Media/.Statuses")
    val savedFolder: File get() = File(storage, "WhatsAppSaver")

    /** A new process: the app's singletons start empty, as after a real start. */
    fun boot(grantMedia: Boolean = true, installed: Boolean = true) {
        // Setting the static instance fields to null makes getInstance build them anew on this
        // test's application.
        for ((owner, name) in listOf(PreferenceAdapter::class.java to "instance", AppDatabase::class.java to "instance")) {
            owner.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        // Store products and purchases from an earlier test do not carry over.
        BillingStore.reset()
        // ProcessLifecycleOwner outlives a test's application in this JVM: set it back to a new process's state.
        val process = ProcessLifecycleOwner.get()
        // These are a fresh process's values: nothing started or resumed, and pause and stop
        // already sent.
        for ((name, value) in listOf("mStartedCounter" to 0, "mResumedCounter" to 0, "mPauseSent" to true, "mStopSent" to true)) {
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(process, value)
        }
        (process.lifecycle as LifecycleRegistry).currentState = Lifecycle.State.CREATED
        // A fixed device id gives every test the same value.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        // What a phone on Android 13 or later grants: photo and video access, never storage access.
        val media = arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        if (grantMedia) shadowOf(app).grantPermissions(*media) else shadowOf(app).denyPermissions(*media)
        // Only the regular edition is installed, so isInstalled("com.whatsapp") is true and the
        // business check is false.
        if (installed) shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        // Manifest providers are created on first use of their authority, as a phone creates them at start.
        app.contentResolver.acquireContentProviderClient("${app.packageName}.lifecycle-process")!!.close()
    }

    fun installBusiness() = shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp.w4b" })

    fun addStatus(name: String, age: Long = 0): File = File(statusFolder, name).apply {
        // Three bytes are enough to make a real, non-empty file to list and copy.
        parentFile!!.mkdirs()
        writeBytes(byteArrayOf(1, 2, 3))
        // A larger age means an older file. With age 5000 the file is 5 s older than one with age
        // 0, and it sorts after it.
        setLastModified(System.currentTimeMillis() - age)
    }

    /** Runs every service the app started, as the phone would, until none is left. */
    fun runServices(): Int {
        var count = 0
        while (true) {
            idle()
            // With no service queued, this returns how many ran. It is zero if nothing was
            // started.
            val intent = shadowOf(app).nextStartedService ?: return count
            // Each start runs in a new service that is created and destroyed, as a phone runs a
            // not-sticky service.
            Robolectric.buildService(StatusSavingService::class.java, intent).create().startCommand(0, 1).destroy()
            count++
        }
    }

    /** Lets the main looper and Room's background work settle. */
    fun idle(rounds: Int = 3) = repeat(rounds) {
        shadowOf(Looper.getMainLooper()).idle()
        // The sleep gives background threads time to post, and the second idle runs what they
        // posted.
        Thread.sleep(30)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Idles the main looper until the condition holds, for work that crosses threads (network, Room). */
    fun waitFor(condition: () -> Boolean): Boolean {
        // The 10 s limit makes a condition that never holds return false instead of hanging the
        // test.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            idle(1)
            if (condition()) return true
        }
        return false
    }

    /**
     * This counts adapter items, not laid-out rows. No adapter gives 0.
     */
    fun count(list: RecyclerView) = list.adapter?.itemCount ?: 0

    /** Launches the launcher activity and runs the services it starts. */
    fun launch(): ActivityController<DrawerActivity> =
        Robolectric.buildActivity(DrawerActivity::class.java).setup().also { runServices() }

    /** The Images, Videos and Saved tabs, in that order. */
    fun tabs(activity: FragmentActivity): List<BaseStatusFragment> {
        val pages = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<BaseStatusFragment>()
        // single fails if a tab is missing or appears twice.
        return listOf(ImagesTabFragment::class.java, VideosTabFragment::class.java, SavedTabFragment::class.java)
            .map { type -> pages.single { type.isInstance(it) } }
    }

    fun list(tab: Fragment): RecyclerView = laidOut(tab.requireView().findViewById(R.id.recyclerView))

    /** Lays a list out on a phone-sized area, so that its rows exist as views. */
    fun laidOut(list: RecyclerView): RecyclerView = list.apply {
        // Exact 720 × 1280 specs give the list a fixed size, so row widths can be compared with
        // it.
        measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        layout(0, 0, 720, 1280)
    }

    fun menuItem(activity: Activity, id: Int): MenuItem = activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(id)

    fun tapMenu(activity: Activity, id: Int) {
        // This runs the item's handler as a tap would, without the toolbar being drawn.
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0)
        idle()
    }

    /** Every text shown in the window, snackbars included. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
