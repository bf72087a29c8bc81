/*
 * Room access to product_table: a live query of all products and a blocking insert that replaces
 * any row with the same SKU.
 */
package pelraren.sol.whatsappstatussaver.data.inappproduct

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface InAppProductDao {

    @Query("SELECT * FROM product_table")
    fun observeProducts(): LiveData<List<InAppProduct>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertProduct(product: InAppProduct)
}
