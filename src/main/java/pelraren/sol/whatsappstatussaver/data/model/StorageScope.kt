package pelraren.sol.whatsappstatussaver.data.model

import android.os.Build
import androidx.appcompat.app.AppCompatDelegate

/**
 * Holds the night mode used while none is stored: follow the system on API 29 (Q) and
 * above, where the settings offer it, and bright mode on older versions.
 */
object StorageScope {
    /**
     * Computed once when StorageScope is first accessed and never changes afterwards.
     */
    val defaultUiMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
    else AppCompatDelegate.MODE_NIGHT_NO
}
