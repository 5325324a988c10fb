/*
 * Wraps a bound cellphone number in a result Intent and reads it back as SuccessData; both sides
 * nest the value in a Bundle under the private keys.
 */
package com.privovio.almevia

import android.content.Intent
import android.os.Bundle
import com.privovio.almevia.module.variable.SuccessData

private const val VISIT_BIND_RESULT_BUNDLE_KEY = "visit_bind_result_bundle_key"
private const val VISIT_BIND_CELLPHONE_KEY = "visit_bind_cellphone_key"
object VisitBindingHelper {
    internal fun createSuccessDataIntent(cellphone: String): Intent = Intent()
        .putExtra(
            VISIT_BIND_RESULT_BUNDLE_KEY,
            Bundle().apply {
                putString(VISIT_BIND_CELLPHONE_KEY, cellphone)
            }
        )

    fun getSuccessDataFromIntent(intent: Intent?): SuccessData? {
        // Null when the intent is null or lacks that bundle extra.
        val bundle = intent?.getBundleExtra(VISIT_BIND_RESULT_BUNDLE_KEY) ?: return null
        // A bundle missing the number yields an empty cellphone, not null.
        val cellphone = bundle.getString(VISIT_BIND_CELLPHONE_KEY, "")
        return SuccessData(cellphone = cellphone)
    }
}
