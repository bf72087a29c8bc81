/*
 * Gives access to stored in-app products: a live list read from Room, and inserts either
 * fire-and-forget through insert or awaited through the suspend insertProduct, both doing the
 * blocking write on the IO dispatcher.
 */
package pelraren.sol.whatsappstatussaver.data.database

import pelraren.sol.whatsappstatussaver.data.inappproduct.InAppProduct
import pelraren.sol.whatsappstatussaver.data.inappproduct.InAppProductDao
import android.app.Application
import androidx.lifecycle.LiveData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InAppProductRepository(application: Application): CoroutineScope{

    private val productDao: InAppProductDao = AppDatabase.getDatabase(application).getProductDao()


    /**
     * Each read of this property asks the DAO again, so it returns a new LiveData every time.
     */
    val products: LiveData<List<InAppProduct>> get() = productDao.observeProducts()


    fun insert(inAppProduct: InAppProduct){
        launch {
            insertProduct(inAppProduct)
        }
    }

     suspend fun insertProduct(inAppProduct: InAppProduct){
        withContext(Dispatchers.IO){
            productDao.insertProduct(inAppProduct)
        }
    }
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

}
