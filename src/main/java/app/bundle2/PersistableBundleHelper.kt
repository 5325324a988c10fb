/*
 * Wraps PersistableBundle's boolean and boolean-array puts in @JvmStatic, @DoNotInline functions
 * marked as needing API 22 (LOLLIPOP_MR1); each call forwards its arguments unchanged.
 */
package app.bundle2

import android.os.Build
import android.os.PersistableBundle
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.LOLLIPOP_MR1)
object PersistableBundleHelper {

    @JvmStatic
    @DoNotInline
    fun putBooleanValue(persistableBundle: PersistableBundle, key: String?, value: Boolean) {
        persistableBundle.putBoolean(key, value)
    }

    @JvmStatic
    @DoNotInline
    fun putBooleanArrayValue(persistableBundle: PersistableBundle, key: String?, value: BooleanArray) {
        persistableBundle.putBooleanArray(key, value)
    }
}
