/*
 * Builds a Fragment of type T through its no-argument constructor and sets its arguments, either
 * from key-value pairs or from a ready Bundle.
 */
package com.privovio.community.utils

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

inline fun <reified T:Fragment> newFragmentInstance(vararg params: Pair<String, Any?>): T {
    return T::class.java.newInstance().apply {
        arguments = bundleOf(*params)
    }
}

inline fun <reified T:Fragment> newFragmentInstance(bundle: Bundle? = null): T {
    return T::class.java.newInstance().apply {
        arguments = bundle
    }
}
