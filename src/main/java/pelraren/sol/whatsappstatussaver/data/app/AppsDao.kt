/*
 * Reads and writes the stored list of app entries kept in apps_table.
 */
package pelraren.sol.whatsappstatussaver.data.app

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AppsDao {

    @Query("SELECT * FROM apps_table")
    fun observeApps(): LiveData<List<AppsItem>>

    /**
     * Blocking call; a row whose id already exists is replaced rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertApps(apps: List<AppsItem>)

}
