/*
 * Top-level Gson reply for the app list; only data can be read from outside, and the other fields
 * show up only in toString.
 */
package pelraren.sol.whatsappstatussaver.data.app

import com.google.gson.annotations.SerializedName

class AppsResponse {
    @SerializedName("code")
    private var code: Int = 0

    @SerializedName("data")
    var data: AppsData? = null
        /**
         * Only Gson's reflection sets this field.
         */
        private set

    @SerializedName("error")
    private var error: Boolean = false

    @SerializedName("message")
    private var message: String? = null

    override fun toString(): String {
        return "AppsResponse{code = '$code',data = '$data',error = '$error',message = '$message'}"
    }
}
