/*
 * Wraps the apps DAO for callers: reads come back as Room LiveData, and writes start on the main
 * dispatcher, then switch to the IO dispatcher because the DAO insert blocks.
 */
package pelraren.sol.whatsappstatussaver.data.database

import pelraren.sol.whatsappstatussaver.data.app.AppsDao
import pelraren.sol.whatsappstatussaver.data.app.AppsItem
import android.app.Application
import androidx.lifecycle.LiveData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppsRepository(application: Application) : CoroutineScope {
    private val appsDao: AppsDao = AppDatabase.getDatabase(application).getAppsDao()


    fun getApps(): LiveData<List<AppsItem>> = appsDao.observeApps()

    fun insert(apps: List<AppsItem>) {
        // Returns at once; the rows are written later, and observers of getApps then see them.
        launch {
            withContext(Dispatchers.IO) {
                appsDao.insertApps(apps)
            }
        }
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main


}
