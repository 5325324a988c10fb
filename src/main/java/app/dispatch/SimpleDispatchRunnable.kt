/*
 * Runs one of four small jobs picked by the constructor: each constructor stores its argument in
 * target and fixes taskKind from 0 to 3, and run switches on that number and casts target back.
 * Kind 0 clears f on a LocationManagerCompat.f_2 and then calls its onLocationChanged with null.
 * Kind 1 calls applyVerifyCodeStyle on a VerifyFragment, kind 2 calls start on n of a b_2, and
 * kind 3 stores a PreferenceStringSet's values as one joined string under its key.
 */
package app.dispatch

import android.location.Location
import androidx.core.location.LocationManagerCompat
import com.privovio.almevia.view.visitbind.verify.VerifyFragment
import com.google.android.exoplayer2.ui.b_2
import prefs.PreferenceStringSet

class SimpleDispatchRunnable : Runnable {
    // Selects which task run() performs on the target.
    @JvmField
    val taskKind: Int
    @JvmField
    val target: Any
    constructor(holder: LocationManagerCompat.f_2) {
        taskKind = 0
        this.target = holder
    }
    constructor(fragment: VerifyFragment) {
        taskKind = 1
        this.target = fragment
    }
    constructor(store: b_2) {
        taskKind = 2
        this.target = store
    }
    constructor(prefs: PreferenceStringSet) {
        taskKind = 3
        this.target = prefs
    }

    override fun run() {
        when (taskKind) {
            0 -> {
                val valuePost = target as LocationManagerCompat.f_2
                valuePost.f = null
                valuePost.onLocationChanged(null as Location?)
            }
            1 -> {
                val verifyFragment = target as VerifyFragment
                verifyFragment.applyVerifyCodeStyle()
            }
            2 -> {
                val store = target as b_2
                store.n.start()
            }
            else -> {
                val set = target as PreferenceStringSet
                synchronized(set.values) {
                    val editor = set.preferences.edit()
                    val key = set.key
                    // Every entry is followed by the separator, including the last one.
                    val builder = StringBuilder()
                    for (value in set.values) {
                        builder.append(value)
                        builder.append(set.separator)
                    }
                    // The string is built and committed while the lock on values is held, so the
                    // stored text reflects one consistent view of the set; for example, values a
                    // and b with separator "," give "a,b,".
                    editor.putString(key, builder.toString()).commit()
                }
            }
        }
    }
}
