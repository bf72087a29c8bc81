/*
 * Gson holder for the apps array; it stays null when the JSON leaves the array out.
 */
package pelraren.sol.whatsappstatussaver.data.app

import com.google.gson.annotations.SerializedName

class AppsData{

    @SerializedName("apps")
    val apps: List<AppsItem>? = null

}
