package pelraren.sol.whatsappstatussaver

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import pelraren.sol.whatsappstatussaver.ui.DrawerActivity
import pelraren.sol.whatsappstatussaver.ui.home.BaseStatusFragment
import java.io.File
import java.io.FileOutputStream

/**
 * The start: `mvn -q test -Dtest=StartApp -Dstatuses=DIR`. Does the phone's part (photo and video access,
 * both messenger editions installed, the files of DIR in the messenger's status folder), launches the
 * launcher activity, runs the services the app starts, saves the screen to target/start.png and
 * prints each tab's title and item count.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        Phone.boot()
        Phone.installBusiness()
        // An unset or empty statuses property skips the copy.
        System.getProperty("statuses")?.takeIf { it.isNotEmpty() }?.let { dir ->
            Phone.statusFolder.mkdirs()
            // Only plain files are copied, replacing same names; subfolders are skipped, and a
            // missing DIR gives null from listFiles, so nothing is copied.
            File(dir).listFiles()?.filter { it.isFile }?.forEach { it.copyTo(File(Phone.statusFolder, it.name), true) }
        }
        val controller = Robolectric.buildActivity(DrawerActivity::class.java).setup()
        Phone.runServices()
        Phone.idle(10)
        val activity = controller.get()
        val view = activity.window.decorView
        // At w360dp-h640dp-xhdpi (density 2) the screen is 720x1280 pixels.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target").mkdirs()
        FileOutputStream("target/start.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Toolbar: ${activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title}")
        val tabs = activity.findViewById<TabLayout>(R.id.tablayout)
        val pages = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<BaseStatusFragment>()
        for (i in 0 until tabs.tabCount) {
            // The prefix list fixes the tab order as Images, Videos, Saved.
            val list = pages.first { it.javaClass.simpleName.startsWith(listOf("Images", "Videos", "Saved")[i]) }
                .requireView().findViewById<RecyclerView>(R.id.recyclerView)
            // A hidden list counts as 0, since an empty tab hides its list.
            println("Tab ${tabs.getTabAt(i)!!.text}: ${if (list.isShown) Phone.count(list) else 0}")
        }
        println("Screen saved to target/start.png")
        controller.pause().stop().destroy()
    }
}
