/*
 * This screen creates or edits a price-alert condition on a future contract. createIntent puts an
 * optional SelnoVanConditionViewData in the intent extras. In onCreate, observers render the live
 * index and future prices in two header views, and then the subscription starts. A condition in
 * the extras puts the screen in edit mode: its target price and direction are prefilled, and one
 * confirm button updates it. Without one, the screen is in add mode: the target starts at the
 * latest future price, and there are buttons for adding and staying or adding and leaving. Price
 * edits and radio changes go to helper listeners that are built with this activity.
 */
package com.privovio.android_linenrufuture.view.monitor.selnovan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.databinding.ActivityAddNewSelnoVanBinding
import com.privovio.android_linenrufuture.model.monitor.data.SelnoVanConditionViewData
import com.privovio.android_linenrufuture.view.base.BaseViewBindingActivity
import selnovan.ui.StrategyRadioListener
import selnovan.ui.TempPriceSetter
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddNewSelnoVanActivity: BaseViewBindingActivity<ActivityAddNewSelnoVanBinding>() {

    companion object {
        /**
         * 新增 monitor price
         */
        fun createIntent(
            context: Context,
            data: SelnoVanConditionViewData? = null
        ): Intent {
            return Intent(context, AddNewSelnoVanActivity::class.java).apply {
                // With no data, the intent has no extras, and onCreate falls into add mode.
                if (data != null) {
                    val bundle = Bundle().apply {
                        // This key must match the key read back in onCreate.
                        this.putParcelable("BUNDLE_MONITOR_PRICE_DATA", data)
                    }
                    this.putExtras(bundle)
                }
            }
        }
    }

    /**
     * This is a Koin-provided view model. Internal visibility lets code in the same module reach
     * it.
     */
    internal val viewModel: AddOrModifySelnoVanViewModel by viewModel()

    override val viewBindingFactory: (LayoutInflater) -> ActivityAddNewSelnoVanBinding
        get() = ActivityAddNewSelnoVanBinding::inflate

    override fun onBackPressed() {
        super.onBackPressed()
        lifecycleScope.launch {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        viewModel.apply {
            liveIndexState.observe(this@AddNewSelnoVanActivity) { price ->
                binding.indexTopRealtimePriceView.setTitle(price.title)
                binding.indexTopRealtimePriceView.setRealtimeValue(price.closePrice, price.changePrice)
            }
            liveFuturePrice.observe(this@AddNewSelnoVanActivity) { price ->
                binding.futureTopRealtimePriceView.setTitle(price.title)
                binding.futureTopRealtimePriceView.setRealtimeValue(price.closePrice, price.changePrice)
            }
            // This starts the feed whose updates the two observers above render into the header
            // views.
            subscribeIndexAndFuture()
        }

        // A condition in the extras selects edit mode. Otherwise the elvis branch below sets up
        // add mode.
        intent.extras?.getParcelable<SelnoVanConditionViewData>("BUNDLE_MONITOR_PRICE_DATA")
            ?.run {
                // The existing condition is handed to the view model before the form is filled
                // from it.
                viewModel.setDefaultSelnoVan(this)
                binding.apply {
                    addSelnoVanTargetPriceInputView.setPrice(strategy.targetPrice.toString())

                    // IDs 1 and 7 check the higher radio button, and IDs 2 and 8 check the lower
                    // one. Any other strategy leaves the radio group as the layout set it.
                    when(this@run.strategy.strategyId) {
                        StrategyIdEnum.ID_1_EQUAL_HIGHER_THAN_TARGET_PRICE, StrategyIdEnum.ID_7_EQUAL_HIGHER_THAN_TXF_TARGET_PRICE -> {
                            addSelnoVanTargetStrategyRadioGroup.check(R.id.higher_radioButton)
                        }
                        StrategyIdEnum.ID_2_EQUAL_LOWER_THAN_TARGET_PRICE, StrategyIdEnum.ID_8_EQUAL_LOWER_THAN_TXF_TARGET_PRICE -> {
                            addSelnoVanTargetStrategyRadioGroup.check(R.id.lower_radioButton)
                        }
                        else -> {}
                    }

                    // Edit mode offers only the single confirm button, which updates the existing
                    // condition and closes the screen once the update is answered (closing first
                    // would cancel it).
                    confirmAndAddAnotherButton.visibility = View.GONE
                    confirmAndAddAnotherButton.visibility = View.GONE
                    confirmAndExitButton.setOnClickListener {
                        lifecycleScope.launch {
                            viewModel.updateSelnoVanStrategy()
                            finish()
                        }
                    }
                }
            } ?: kotlin.run {
            // The target is prefilled with the latest future close price only if a value has
            // already arrived. If not, the field keeps its default.
            viewModel.liveFuturePrice.value?.apply {
                this.closePrice
                binding.addSelnoVanTargetPriceInputView.setPrice(price = this.closePrice.toString())
            }
            // This button keeps the screen open. After a successful add, the cached strategy is
            // cleared and the target is reset to "0" for the next entry. A failed add leaves the
            // input as it was.
            binding.confirmAndAddAnotherButton.setOnClickListener {
                CombineAnalyticAdapter.logEvent("AST_ArriveRemindMore_12")
                lifecycleScope.launch {
                    if (viewModel.addSelnoVanStrategy()) {
                        viewModel.removeCacheStrategy()
                        binding.addSelnoVanTargetPriceInputView.setPrice("0")
                    }
                }
            }
            // The screen finishes only when the add is valid, once it is answered.
            binding.confirmAndExitButton.setOnClickListener {
                CombineAnalyticAdapter.logEvent("AST_ArriveRemindConfirm_12")
                lifecycleScope.launch {
                    if (viewModel.addSelnoVanStrategy()) {
                        finish()
                    }
                }
            }
        }

        // The back arrow discards the cached strategy before closing. The system back press does
        // not do this.
        binding.goBackImagheView.setOnClickListener {
            viewModel.removeCacheStrategy()
            finish()
        }

        // Each price change is passed to a TempPriceSetter that holds this activity.
        binding.addSelnoVanTargetPriceInputView.setOnPriceChangeListener(
            TempPriceSetter(
                this
            )
        )

        // Direction changes are passed to a StrategyRadioListener that holds this activity.
        binding.addSelnoVanTargetStrategyRadioGroup.setOnCheckedChangeListener(
            StrategyRadioListener(this)
        )
    }

}
