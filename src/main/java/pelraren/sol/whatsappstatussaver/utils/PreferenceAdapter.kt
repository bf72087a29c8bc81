/*
 * Wraps one private SharedPreferences file that holds app flags: ad visibility, a first-open
 * marker, the UI mode and a session token. It is reached through a single instance created on
 * first use. Reads go straight to the preferences with fixed defaults. Every write goes through
 * one shared editor and commits synchronously.
 */
package pelraren.sol.whatsappstatussaver.utils

import pelraren.sol.whatsappstatussaver.data.model.StorageScope
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

class PreferenceAdapter @SuppressLint("CommitPrefEdits") private constructor(context: Context) {

    private val preferences: SharedPreferences = context.getSharedPreferences("status-saver", Context.MODE_PRIVATE)
    /**
     * Created once and reused by every setter; each one calls commit, so a later read sees the
     * value at once.
     */
    private val editor: SharedPreferences.Editor = preferences.edit()

    /**
     * Defaults to false, so ads stay off until enableAds stores true.
     */
    val isShowAds: Boolean
        get() = preferences.getBoolean(PrefKey.SHOW_ADS.key, false)

    var sessionToken: String?
        get() = preferences.getString(PrefKey.SESSION_TOKEN.key, "")
        set(token) {
            editor.putString(PrefKey.SESSION_TOKEN.key, token).commit()
        }

    fun getUiMode(): Int {
        // With no stored mode, the default comes from StorageScope.defaultUiMode.
        return preferences.getInt(PrefKey.UI_MODE.key, StorageScope.defaultUiMode)
    }

    val isAlreadyOpened: Boolean
        get() = preferences.getBoolean(PrefKey.ALREADY_OPENED.key, false)

    fun disableAds() {
        editor.putBoolean(PrefKey.SHOW_ADS.key, false).commit()
    }

    fun enableAds() {
        editor.putBoolean(PrefKey.SHOW_ADS.key, true).commit()
    }

    fun setUiMode(mode: Int) {
        editor.putInt(PrefKey.UI_MODE.key, mode).commit()
    }

    fun markAlreadyOpened() {
        editor.putBoolean(PrefKey.ALREADY_OPENED.key, true).commit()
    }

    companion object {

        private var instance: PreferenceAdapter? = null
            private set(value) {
                field = value
            }

        fun getInstance(context: Context): PreferenceAdapter {
            // The first call builds the instance with whatever context it is given; later calls
            // ignore their context argument.
            instance ?: let {
                instance = PreferenceAdapter(context)
            }
            return instance!!
        }
    }

    /**
     * These strings are the keys stored in the file; renaming one makes the stored value under the
     * old key unreachable.
     */
    private enum class PrefKey(val key: String) {
        SESSION_TOKEN("sessionToken"),
        SHOW_ADS("show_ads"),
        ALREADY_OPENED("already-opened"),
        UI_MODE("ui-mode"),
    }
}
