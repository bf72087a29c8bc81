/*
 * Message text parsed from JSON; it stays null when the key is absent.
 */
package pelraren.sol.whatsappstatussaver.data.model.response

import com.google.gson.annotations.SerializedName

class ResponseMessage {

    @SerializedName("message")
    val message: String? = null
}
