package pelraren.sol.whatsappstatussaver.data.model

import android.os.Build

/**
 * Holds a flag that depends on the API level: `-1` on API 29 (Q) and
 * above, `1` on older versions.
 */
object StorageScope {
    /**
     * Computed once when StorageScope is first accessed and never changes afterwards.
     */
    val scopedStorageFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) -1
    else 1
}
