package pelraren.sol.whatsappstatussaver.data

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.os.IBinder
import java.io.File

/**
 * Finds the statuses of both messenger editions and the saved copies, saves and deletes copies,
 * and broadcasts the lists to HomeFragment after every action.
 */
class StatusSavingService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or one without the extra gives an empty list, so a plain start only
        // broadcasts.
        val paths = intent?.getStringArrayListExtra(EXTRA_PATHS).orEmpty()
        when (intent?.action) {
            ACTION_SAVE -> {
                savedFolder().mkdirs()
                for (path in paths) {
                    // Copies are named by file name alone, so saving again replaces the copy. Two
                    // statuses with the same name in different folders share one copy, and the
                    // last path wins.
                    File(path).copyTo(File(savedFolder(), File(path).name), overwrite = true)
                }
            }
            // Only the copies in the saved folder go; a status path names its copy by file name.
            ACTION_DELETE -> paths.forEach { File(savedFolder(), File(it).name).delete() }
        }
        // This runs after every action and after a plain start, so HomeFragment always gets lists
        // that include the change just made.
        broadcastStatuses()
        // This stops only if startId is the latest start, so a start queued meanwhile keeps the
        // service alive.
        stopSelf(startId)
        // After a kill the service is not recreated, and the next start rebuilds the lists anyway.
        return START_NOT_STICKY
    }

    private fun broadcastStatuses() {
        val storage = Environment.getExternalStorageDirectory()
        // Folders that do not exist add nothing, so a phone with one edition, or none, still gets
        // a list.
        val statuses = STATUS_FOLDERS.flatMap { listFiles(File(storage, it)) }
            .filter { it.name.endsWith(".jpg") || it.name.endsWith(".gif") || it.name.endsWith(".mp4") }
            .sortedWith(NewestFirst())
        // The package is set, so only this app's receivers get the paths.
        val intent = Intent("setup-icon_select_all-views")
            .addCategory(Intent.CATEGORY_DEFAULT)
            .setPackage(packageName)
            .putStringArrayListExtra("fetched-statuses", ArrayList(statuses.map { it.absolutePath }))
            .putStringArrayListExtra("saved-statuses", ArrayList(listFiles(savedFolder()).sortedWith(NewestFirst()).map { it.absolutePath }))
            .putExtra("the-user-has-whatsapp", isInstalled("com.whatsapp"))
            .putExtra("the-user-has-business-whatsapp", isInstalled("com.whatsapp.w4b"))
        sendBroadcast(intent)
    }

    /**
     * listFiles() is null for a missing or unreadable folder, which becomes empty here. Subfolders
     * are dropped.
     */
    private fun listFiles(folder: File): List<File> = folder.listFiles()?.filter { it.isFile }.orEmpty()

    private fun isInstalled(packageName: String): Boolean = try {
        packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    private class NewestFirst : FileComparator() {
        /**
         * The arguments are reversed, so the later time sorts first. For example, a file modified
         * now comes before one modified 5000 ms ago.
         */
        override fun compare(first: File, second: File): Int = second.lastModified().compareTo(first.lastModified())
    }

    companion object {
        private const val ACTION_SAVE = "save-statuses"
        private const val ACTION_DELETE = "delete-statuses"
        private const val EXTRA_PATHS = "paths"

        /** The old folders at the top of the storage and the newer ones under Android/media. */
        private val STATUS_FOLDERS = listOf(
            "WhatsApp/Media/.Statuses",
            "WhatsApp Business/Media/.Statuses",
            "Android/media/com.whatsapp/WhatsApp/Media/.Statuses",
            "Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses"
        )

        /** The folder that StatusUtils.isStatusSaved looks in. */
        private fun savedFolder() = File(Environment.getExternalStorageDirectory(), "WhatsAppSaver")

        fun startService(context: Context) {
            context.startService(Intent(context, StatusSavingService::class.java))
        }

        // The callers clear their lists right after, so the intents take copies.
        fun saveStatuses(context: Context, paths: ArrayList<String>) {
            context.startService(Intent(context, StatusSavingService::class.java).setAction(ACTION_SAVE).putStringArrayListExtra(EXTRA_PATHS, ArrayList(paths)))
        }

        fun deleteStatuses(context: Context, paths: ArrayList<String>) {
            context.startService(Intent(context, StatusSavingService::class.java).setAction(ACTION_DELETE).putStringArrayListExtra(EXTRA_PATHS, ArrayList(paths)))
        }
    }
}
