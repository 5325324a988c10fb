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
import app.listener.click.ActionClickListener
import app.listener.click.ConfirmCloseClickListener
import app.listener.click.MonitorUpdateClickListener
import app.listener.click.ViewActionClickListener
import app.observer2.TalvoVioCommunityObserver
import app.observer2.UiRefreshObserver
import selnovan.ui.StrategyRadioListener
import inputlisteners.PriceSetterListener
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
            // The extra is attached only for non-null data. Its presence puts the screen in edit
            // mode, and its absence means add mode.
            return Intent(context, AddNewSelnoVanActivity::class.java).apply {
                if (data != null) {
                    val bundle = Bundle().apply {
                        // This key must match the one read in onCreate.
                        this.putParcelable("BUNDLE_MONITOR_PRICE_DATA", data)
                    }
                    this.putExtras(bundle)
                }
            }
        }
    }

    private val viewModel: AddOrModifySelnoVanViewModel by viewModel()

    override fun getViewBindingFactory(): (LayoutInflater) -> ActivityAddNewSelnoVanBinding {
        return ActivityAddNewSelnoVanBinding::inflate
    }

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
            liveIndexState.observe(this@AddNewSelnoVanActivity, UiRefreshObserver(this@AddNewSelnoVanActivity))
            liveFuturePrice.observe(this@AddNewSelnoVanActivity, TalvoVioCommunityObserver(this@AddNewSelnoVanActivity))
            subscribeIndexAndFuture()
        }

        // Edit mode pre-fills the target price and direction from the passed condition.
        intent.extras?.getParcelable<SelnoVanConditionViewData>("BUNDLE_MONITOR_PRICE_DATA")
            ?.run {
                viewModel.setDefaultSelnoVan(this)
                binding.apply {
                    addSelnoVanTargetPriceInputView.setPrice(strategy.targetPrice.toString())

                    // Ids 1 and 7 select the higher button, and 2 and 8 select the lower one. Any
                    // other id leaves the group as it is.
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
                    // condition.
                    confirmAndAddAnotherButton.visibility = View.GONE
                    confirmAndAddAnotherButton.visibility = View.GONE
                    confirmAndExitButton.setOnClickListener(MonitorUpdateClickListener(this@AddNewSelnoVanActivity))
                }
            } ?: kotlin.run {
            // Add mode pre-fills the close price only if liveFuturePrice already holds a value.
            // Otherwise the price field is left untouched.
            viewModel.liveFuturePrice.value?.apply {
                this.closePrice
                binding.addSelnoVanTargetPriceInputView.setPrice(price = this.closePrice.toString())
            }
            binding.confirmAndAddAnotherButton.setOnClickListener(ViewActionClickListener(this))
            binding.confirmAndExitButton.setOnClickListener(ConfirmCloseClickListener(this))
        }

        binding.goBackImagheView.setOnClickListener(ActionClickListener(this))

        binding.addSelnoVanTargetPriceInputView.setOnPriceChangeListener(
            PriceSetterListener(
                this
            )
        )

        // Registered after the pre-fill above, so the initial check() does not reach
        // StrategyRadioListener.
        binding.addSelnoVanTargetStrategyRadioGroup.setOnCheckedChangeListener(
            StrategyRadioListener(this)
        )
    }

}
