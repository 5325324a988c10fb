/*
 * Returns a picked stock's key and name to the calling activity as an OK result, then closes it
 * with a fade.
 */
package com.privovio.stockauthorityforum.model.interfaceimpl

import android.app.Activity
import android.content.Intent
import com.privovio.cunstomgroup.page.singledata.IGoToSingleDataPage
import kotlinx.android.parcel.Parcelize

@Parcelize
class StockTagSingleDataPage : IGoToSingleDataPage {
    override fun onClick(activity: Activity, key: String, name: String) {
            val intent = Intent()
            intent.putExtra("pick_stock_id_key", key)
            intent.putExtra("pick_stock_name_key", name)
            // The result must be set before finish to reach the caller.
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
            activity.overridePendingTransition(
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
    }
}
