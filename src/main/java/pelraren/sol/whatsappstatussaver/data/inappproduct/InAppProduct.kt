/*
 * Room row of product_table for one purchasable item, keyed by its SKU, so saving the same SKU
 * again overwrites the amount, type and texts.
 */
package pelraren.sol.whatsappstatussaver.data.inappproduct

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "product_table")
data class InAppProduct(

    @ColumnInfo(name = "amount")
    var amount: String,

    @PrimaryKey
    @ColumnInfo(name = "product_sku")
    val productSku: String,

    @ColumnInfo(name = "type")
    val skuType: String,

    @ColumnInfo(name = "title")
    val title: String? = null,

    @ColumnInfo(name = "subtitle")
    val subtitle: String? = null


){
    /**
     * Leaves out title and subtitle.
     */
    override fun toString(): String {
        return "InAppProduct(amount='$amount', productSku='$productSku', skuType='$skuType')"
    }
}
