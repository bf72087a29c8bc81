/*
 * Room database holding the product and app tables, handed out through getDatabase as one shared
 * instance per process; both repositories reach their DAOs through it.
 */
package pelraren.sol.whatsappstatussaver.data.database

import pelraren.sol.whatsappstatussaver.data.app.AppsDao
import pelraren.sol.whatsappstatussaver.data.app.AppsItem
import pelraren.sol.whatsappstatussaver.data.inappproduct.InAppProduct
import pelraren.sol.whatsappstatussaver.data.inappproduct.InAppProductDao
import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [InAppProduct::class, AppsItem::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase(){

    abstract fun getProductDao(): InAppProductDao
    abstract fun getAppsDao(): AppsDao

    companion object {
        @Volatile private var instance: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                // Checked again inside the lock, so two threads that both pass the first null
                // check still build only one database.
                instance ?: buildDatabase(context).also { instance = it }
            }

        private fun buildDatabase(context: Context) =
            Room.databaseBuilder(
                context.applicationContext,
                AppDatabase::class.java,
                "whatsapp-database"
            ).build()
    }

}
