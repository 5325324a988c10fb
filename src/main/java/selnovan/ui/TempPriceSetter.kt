/*
 * Function object that forwards each target price to the activity's view model as its temporary
 * value.
 */
package selnovan.ui

import com.privovio.android_linenrufuture.view.monitor.selnovan.AddNewSelnoVanActivity

class TempPriceSetter ( private val activity: AddNewSelnoVanActivity ):(Long)-> Unit {
    override fun invoke( targetPrice : Long ) {
        activity.viewModel.setTempSelnoVan(targetPrice)
    }
}
