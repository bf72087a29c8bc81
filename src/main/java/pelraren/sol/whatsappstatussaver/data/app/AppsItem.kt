/*
 * One app entry, filled by Gson from the JSON keys and stored by Room as a row of apps_table keyed
 * by its id.
 */
package pelraren.sol.whatsappstatussaver.data.app

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "apps_table")
data class AppsItem (

    @SerializedName("app_name")
    var appName: String? = null,

    @SerializedName("download_link")
    var downloadLink: String? = null,

    @SerializedName("icon")
    var icon: String? = null,

    @SerializedName("description")
    var description: String? = null,

    @PrimaryKey
    @SerializedName("id")
    var appId: Int = 0,

    @SerializedName("platform")
    var platform: String? = null
){
    /**
     * Prints each field under its JSON key name rather than its property name.
     */
    override fun toString(): String {
        return "AppsItem{app_name = '$appName',download_link = '$downloadLink',icon = '$icon'," +
                "description = '$description',id = '$appId',platform = '$platform'}"
    }
}
