package pelraren.sol.whatsappstatussaver

import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.AppCompatTextView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pelraren.sol.whatsappstatussaver.ui.DrawerActivity

@RunWith(RobolectricTestRunner::class)
class DrawerActivityTest {
    @Before
    fun boot() = Phone.boot()

    private fun drawerTitles(activity: DrawerActivity): List<String> {
        val menu = activity.findViewById<RecyclerView>(R.id.recyclerViewMenu)
        menu.measure(0, 0)
        menu.layout(0, 0, 600, 2000)
        return (0 until menu.childCount).map { menu.getChildAt(it).findViewById<AppCompatTextView>(R.id.textView_title).text.toString() }
    }

    @Test
    fun startsFromTheLauncherWithTheDrawerMenu() {
        Robolectric.buildActivity(DrawerActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            assertEquals("Status Saver", activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
            assertEquals(listOf("Status", "Remove ads", "Share app", "More apps", "Settings"), drawerTitles(activity))
        }
    }
}
