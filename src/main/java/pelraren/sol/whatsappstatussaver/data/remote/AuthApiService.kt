/*
 * Declares the Retrofit endpoints used to load other apps: a form-encoded registration that posts
 * a device id, and an app list request that carries the session token in its Authorization header.
 */
package pelraren.sol.whatsappstatussaver.data.remote

import pelraren.sol.whatsappstatussaver.data.app.AppsResponse
import pelraren.sol.whatsappstatussaver.data.model.response.ResponseEnvelope
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthApiService {
    @POST("register")
    @FormUrlEncoded
    fun register(@Field("deviceId") deviceId: String?): Call<ResponseEnvelope?>?

    @GET("apps?id=7&platform=android")
    fun fetchApps(@Header("Authorization") token: String?): Call<AppsResponse?>?
}
