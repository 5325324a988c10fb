/*
 * Maps the checked radio button in the strategy group to a temporary monitor strategy on the
 * activity's view model: higher selects ID 7, lower selects ID 8, and any other checked id,
 * including -1 after the group is cleared, changes nothing.
 */
package selnovan.ui

import android.widget.RadioGroup
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.view.monitor.selnovan.AddNewSelnoVanActivity
import com.privovio.android_linenrufuture.view.monitor.selnovan.StrategyIdEnum

class StrategyRadioListener(
    private val activity: AddNewSelnoVanActivity
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.higher_radioButton -> {
                activity.viewModel.setTempMonitorStrategy(StrategyIdEnum.ID_7_EQUAL_HIGHER_THAN_TXF_TARGET_PRICE)
            }
            R.id.lower_radioButton -> {
                activity.viewModel.setTempMonitorStrategy(StrategyIdEnum.ID_8_EQUAL_LOWER_THAN_TXF_TARGET_PRICE)
            }
        }
    }
}
