/*
 * Gson wrapper around a message object under the data key; only parsing sets data.
 */
package pelraren.sol.whatsappstatussaver.data.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ResponseEnvelope {

    @Expose
    @SerializedName("data")
    var data: ResponseMessage? = null
        private set
}
