/*
 * Supplies the more-apps screen with its list by observing the stored apps and going to the server
 * only when that list is null or empty. Without a session token, that pass only registers the
 * device and saves the returned token. The app fetch runs only on a later empty emission, once a
 * token is stored. Fetched apps are inserted into the repository rather than passed to the view,
 * so the view receives apps only through the observer. A failed or unsuccessful fetch is reported
 * to the view as unavailable.
 */
package pelraren.sol.whatsappstatussaver.data.remote

import pelraren.sol.whatsappstatussaver.data.app.AppsResponse
import pelraren.sol.whatsappstatussaver.data.model.response.ResponseEnvelope
import pelraren.sol.whatsappstatussaver.data.database.AppsRepository
import pelraren.sol.whatsappstatussaver.ui.more_apps.MoreAppsView
import pelraren.sol.whatsappstatussaver.utils.PreferenceAdapter
import android.provider.Settings
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The loader is itself the callback for the app list request; `fetchApps(...).enqueue(this)`
 * routes results to onResponse and onFailure below.
 */
class MoreAppsLoader(val activity: AppCompatActivity) : Callback<AppsResponse?> {
    private val listener: MoreAppsView
    private val database: AppsRepository

    init {
        database = AppsRepository(activity.application)
        // The activity doubles as the view that receives results, so construction throws unless it
        // implements MoreAppsView.
        listener = if (activity is MoreAppsView) {
            activity
        } else {
            throw IllegalArgumentException("Calling activity must implement MoreAppsView")
        }
    }

    /**
     * Load more apps from the local database, requesting them from the server when none are stored
     */
    fun loadApps() {
        // The observer is bound to the activity's lifecycle, and every emission reruns this whole
        // block, so each empty emission builds a fresh client and service.
        database.getApps().observe(activity, Observer { appsList ->
            if (appsList == null || appsList.isEmpty()) {
                val httpLoggingInterceptor = HttpLoggingInterceptor()
                    .apply {
                        level = HttpLoggingInterceptor.Level.BODY
                        // Body-level logging would print headers too; redacting Authorization
                        // keeps the bearer token out of the log.
                        redactHeader("Authorization")
                    }
                val client = OkHttpClient.Builder()
                    .addInterceptor(httpLoggingInterceptor)
                    .build()
                val gson = GsonBuilder().setLenient().create()
                val retrofitBuilder = Retrofit.Builder()
                    .baseUrl(System.getProperty("api.base.url", "https://backend.example/api/")!!)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                val apiService = retrofitBuilder.build().create(
                    AuthApiService::class.java
                )
                // An empty or null stored token means the device has not registered yet, so this
                // pass registers instead of fetching.
                if (TextUtils.isEmpty(PreferenceAdapter.getInstance(activity).sessionToken)) {
                    val deviceId =
                        Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
                    val registerRequest = apiService.register(deviceId)
                    registerRequest!!.enqueue(object : Callback<ResponseEnvelope?> {
                        override fun onResponse(
                            call: Call<ResponseEnvelope?>,
                            response: Response<ResponseEnvelope?>
                        ) {
                            val envelope = response.body()
                            if (envelope != null) {
                                try {
                                    // A response with no data leaves the token unset, so the next
                                    // empty emission registers again.
                                    val data = envelope.data ?: return
                                    // The token is taken from the message field of the response
                                    // data.
                                    PreferenceAdapter.getInstance(activity).sessionToken = data.message
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    return
                                }
                            }
                        }

                        // A failed registration leaves the token empty; nothing is shown to the
                        // view.
                        override fun onFailure(call: Call<ResponseEnvelope?>, t: Throwable) {
                            // Ignore
                        }
                    })
                } else apiService.fetchApps(
                    "Bearer " + PreferenceAdapter.getInstance(activity).sessionToken
                )!!.enqueue(this)
            } else {
                listener.showApps(appsList)
            }
        })
    }

    /**
     * A successful response with null data or null apps inserts nothing and does not notify the
     * view.
     */
    override fun onResponse(call: Call<AppsResponse?>, response: Response<AppsResponse?>) {
        if (response.isSuccessful) {
            response.body()?.data?.let { data ->
                data.apps?.let { database.insert(it) }
            }
        } else {
            listener.onAppsUnavailable()
        }
    }

    override fun onFailure(call: Call<AppsResponse?>, t: Throwable) {
        listener.onAppsUnavailable()
    }
}
