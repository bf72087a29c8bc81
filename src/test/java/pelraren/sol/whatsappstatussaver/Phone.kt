package pelraren.sol.whatsappstatussaver

import android.Manifest
import android.app.Application
import android.content.pm.PackageInfo
import android.os.Environment
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingStore
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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
    fun boot(grantStorage: Boolean = true, installed: Boolean = true) {
        for ((owner, name) in listOf(PreferenceAdapter::class.java to "instance", AppDatabase::class.java to "instance")) {
            owner.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        BillingStore.reset()
        if (grantStorage) shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (installed) shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        // Manifest providers are created on first use of their authority, as a phone creates them at start.
        app.contentResolver.acquireContentProviderClient("${app.packageName}.lifecycle-process")!!.close()
    }

    fun installBusiness() = shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp.w4b" })

    fun addStatus(name: String, age: Long = 0): File = File(statusFolder, name).apply {
        parentFile!!.mkdirs()
        writeBytes(byteArrayOf(1, 2, 3))
        setLastModified(System.currentTimeMillis() - age)
    }

    /** Runs every service the app started, as the phone would, until none is left. */
    fun runServices(): Int {
        var count = 0
        while (true) {
            idle()
            val intent = shadowOf(app).nextStartedService ?: return count
            Robolectric.buildService(StatusSavingService::class.java, intent).create().startCommand(0, 1).destroy()
            count++
        }
    }

    /** Lets the main looper and Room's background work settle. */
    fun idle(rounds: Int = 3) = repeat(rounds) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(30)
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun count(list: RecyclerView) = list.adapter?.itemCount ?: 0
}
