/*
 * Bottom sheet that shows chart settings as a vertical list and saves them to SixMinuteKViewModel.
 * The caller seeds the rows through setDefaultChartSetting, TrialViewModel's pro-or-trial flag
 * locks rows while the sheet is resumed, and the confirm button hands the adapter's settingResult
 * to the view model before dismissing. Both view models come from Koin's sharedViewModel, so they
 * are scoped to the host activity and a saved setting reaches the screen that opened the sheet.
 */
package com.privovio.android_linenrufuture.view.indexandfuture

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.databinding.FragmentBottomSheetChartSettingBinding
import com.privovio.android_linenrufuture.view.base.BaseViewBindingBottomSheetFragment
import com.privovio.android_linenrufuture.view.indexandfuture.chartsetting.ChartSettingAdapter
import com.privovio.android_linenrufuture.view.indexandfuture.data.ChartSettingState
import com.privovio.android_linenrufuture.viewmodels.SixMinuteKViewModel
import com.privovio.android_linenrufuture.viewmodels.TrialViewModel

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ChartSettingBottomSheetDialogFragment :
    BaseViewBindingBottomSheetFragment<FragmentBottomSheetChartSettingBinding>() {

    companion object {
        const val TAG = "ChartSettingBottomSheet"

        @JvmStatic
        fun newInstance(): ChartSettingBottomSheetDialogFragment =
            ChartSettingBottomSheetDialogFragment()
    }

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentBottomSheetChartSettingBinding =
        FragmentBottomSheetChartSettingBinding::inflate

    private val sixMinuteKViewModel: SixMinuteKViewModel by sharedViewModel()

    private val trialViewModel: TrialViewModel by sharedViewModel()

    /**
     * Built on first use, so setDefaultChartSetting can fill it before the view exists; this same
     * instance is later attached to the list.
     */
    private val chartSettingAdapter: ChartSettingAdapter by lazy {
        ChartSettingAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base call's return value is dropped and binding.root is returned instead, which
        // depends on the base having set binding during that call.
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    /**
     * A false value locks every row but the first for users who are neither pro nor on trial.
     */
    override fun onResume() {
        super.onResume()

        // The observer is tied to the view's lifecycle, so updates stop once the view is
        // destroyed.
        trialViewModel.liveIsProOrTrial.observe(viewLifecycleOwner) {
            chartSettingAdapter.setTrialLock(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            chartSettingRecyclerView.run {
                // Row changes never resize the list itself, so the RecyclerView can skip
                // re-measuring itself when items change.
                setHasFixedSize(true)
                layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                adapter = chartSettingAdapter
            }
            // Puts the rows back to their defaults. The sheet stays open.
            reverseChartSettingButton.setOnClickListener {
                chartSettingAdapter.reverseDefault()
            }
            // The full result, switched-off entries included, is saved; then the sheet closes.
            confirmAndExitButton.setOnClickListener {
                sixMinuteKViewModel.setSixMinuteKChartSetting(chartSettingAdapter.settingResult)
                dismiss()
            }
        }
    }

    /**
     * Writes straight into the adapter, so it works whether or not the view has been created yet.
     */
    fun setDefaultChartSetting(list: List<ChartSettingState>) {
        chartSettingAdapter.initData(list)
    }

    /**
     * Gives the dialog that this fragment creates the app's custom bottom-sheet style.
     */
    override fun getTheme() = R.style.CustomBottomSheetDialogTheme
}
