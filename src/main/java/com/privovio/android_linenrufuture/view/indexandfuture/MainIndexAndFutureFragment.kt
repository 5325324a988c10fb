/*
 * Hosts a header of live index and futures quotes, market signal lights, a market thermometer and
 * a marquee above three chart sub-pages (six-minute, sixty-minute and day) in a ViewPager2 linked
 * to a tab layout. onViewCreated wires all views: LiveData observers follow the view lifecycle,
 * and two coroutines run only while the view is resumed. Each page change clears chart highlights,
 * hands the position to mainViewModel and logs an analytics event. mainViewModel is subscribed in
 * onResume and unsubscribed in onPause, and dynamic-link targets move the pager and are then
 * cleared.
 */
package com.privovio.android_linenrufuture.view.indexandfuture

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toLowerCase
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.databinding.FragmentMainIndexAndFutureBinding
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.model.dynamiclink.OnHandelTargetType
import com.privovio.android_linenrufuture.model.dynamiclink.TargetType
import com.privovio.android_linenrufuture.model.entity.FuturesAttitude
import com.privovio.android_linenrufuture.model.enum_.LinEnruTemperatureEnum
import com.privovio.android_linenrufuture.utils.Logg
import com.privovio.android_linenrufuture.view.base.BaseViewBindingFragment
import com.privovio.android_linenrufuture.view.base.CommonViewPagerAdapter
import com.privovio.android_linenrufuture.view.indexandfuture.data.LinEnRuMinuteKSubTabType
import com.privovio.android_linenrufuture.viewmodels.DayKViewModel
import com.privovio.android_linenrufuture.viewmodels.DynamicLinkTransferViewModel
import com.privovio.android_linenrufuture.viewmodels.MainViewModel
import com.privovio.android_linenrufuture.viewmodels.SixMinuteKViewModel
import com.privovio.android_linenrufuture.viewmodels.SixtyMinuteKViewModel
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Implements OnHandelTargetType for futures targets, so a dynamic link can choose a chart sub-tab
 * through jumpTargetType.
 */
class MainIndexAndFutureFragment : BaseViewBindingFragment<FragmentMainIndexAndFutureBinding>(),
    OnHandelTargetType<TargetType.Futures> {

    /**
     * All view models are obtained with Koin's sharedViewModel, which scopes them to the host
     * activity, so other fragments of that activity can get the same instances.
     */
    private val mainViewModel: MainViewModel by sharedViewModel()
    private val dynamicLinkTransferViewModel: DynamicLinkTransferViewModel by sharedViewModel()
    private val sixMinuteKViewModel: SixMinuteKViewModel by sharedViewModel()
    private val sixtyMinuteKViewModel: SixtyMinuteKViewModel by sharedViewModel()
    private val dayKViewModel: DayKViewModel by sharedViewModel()

    /**
     * Supplies the generated inflate function to the base class.
     */
    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMainIndexAndFutureBinding
        get() = FragmentMainIndexAndFutureBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //init ViewPager2

        val tabs = listOf(
            LinEnRuMinuteKSubTabType.SixMinutesKSubPage,
            LinEnRuMinuteKSubTabType.SixtyMinutesKSubPage,
            LinEnRuMinuteKSubTabType.DayKSubPage
        )
        // Titles are mapped from the same list as the pages, so index i of tabTitleContents labels
        // page i.
        val tabTitleContents = tabs.map { getString(it.tabNameResource) }
        // Page order follows the tabs list: 0 is six-minute, 1 sixty-minute, 2 day; onPageSelected
        // and jumpTargetType depend on these positions.
        val linenruMinuteKViewPagerAdapter = CommonViewPagerAdapter(
            fragmentList = tabs,
            fragmentActivity = requireActivity(),
        )

        binding.linenruMinuteKViewPager.run {
            adapter = linenruMinuteKViewPagerAdapter
            // Swiping is off, so pages change only by tapping a tab or by setCurrentItem.
            isUserInputEnabled = false
            // The pager does not save or restore its own position; the tab to select is read from
            // mainViewModel instead.
            isSaveEnabled = false
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    Logg.debugLog(TAG, "onPageSelected $position")

                    //切換頁面，清除 focus
                    sixMinuteKViewModel.clearHighlightMotionEvent()
                    // All three chart view models are cleared, not only the one for the page being
                    // left.
                    sixtyMinuteKViewModel.clearHighlightMotionEvent()
                    dayKViewModel.clearHighlightMotionEvent()

                    // Stores the new position so a recreated view can select the same tab; the
                    // reselect below falls back to 0 when liveIndexMainIndexAndFutureFragment
                    // holds null.
                    mainViewModel.setMemoryIndex(position)

                    //切換頁面，紀錄事件
                    when (position) {
                        // One event per position; any position outside 0 to 2 logs nothing.
                        0 -> {
                            CombineAnalyticAdapter.logEvent("6MK_6MinuteK_14")
                        }
                        1 -> {
                            CombineAnalyticAdapter.logEvent("60MK_60MinuteK_15")
                        }
                        2 -> {
                            CombineAnalyticAdapter.logEvent("DMK_DayMinuteK_16")
                        }
                    }
                }
            })
        }
        // Each tab gets its title and keeps its LinEnRuMinuteKSubTabType as the tag; attach must
        // run before getTabAt can find the tab to select.
        TabLayoutMediator(
            binding.linenruMinuteKTabLayout,
            binding.linenruMinuteKViewPager
        ) { tab, position ->
            tab.text = tabTitleContents[position]
            tab.tag = tabs[position]
        }.attach()

        //匹配 VP 位置與標題
        binding.linenruMinuteKTabLayout.getTabAt(mainViewModel.liveIndexMainIndexAndFutureFragment.value ?: 0)
            ?.select()

        //市場資訊
        binding.mainIndexAndFutureInformationImageView.setOnClickListener {
            (activity as? View.OnClickListener)?.onClick(it)
        }

        //動態通知
        binding.mainIndexAndFutureNotificationImageView.setOnClickListener {
            (activity as? View.OnClickListener)?.onClick(it)
        }

        //頭像界面
        binding.mainIndexAndFutureMonitorImageView.setOnClickListener {
            (activity as? View.OnClickListener)?.onClick(it)
        }

        //設置
        binding.settingButton?.setOnClickListener {
            // The settings button always goes through sixMinuteKViewModel, whichever page is
            // showing; it is a nullable binding, so a layout without it simply gets no listener.
            sixMinuteKViewModel.setOnClickChartSettingBottomSheetDialogFragment()
        }

        //切換橫式
        binding.orientationButton?.setOnClickListener {
            // Forces landscape on the host activity.
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        //更新
        binding.refreshButton?.setOnClickListener {
            Toast.makeText(requireContext(), "資料讀取中", Toast.LENGTH_SHORT).show()
            // The loading state is set first; the subscription is then dropped and made again.
            sixMinuteKViewModel.startLoading()
            // The refresh always targets the six-minute chart's subscription, whichever page is
            // showing.
            sixMinuteKViewModel.unsubscribe()
            sixMinuteKViewModel.subscribe()
        }

        //市場報價
        mainViewModel.liveIndexState.observe(viewLifecycleOwner) { indexState ->
            with(binding.indexTopRealtimePriceView) {
                // Each index state rewrites the title and then the close and change values.
                setTitle(indexState.title)
                setRealtimeValue(indexState.closePrice, indexState.changePrice)
            }
        }

        //期貨報價
        mainViewModel.liveFuturePrice.observe(viewLifecycleOwner) { futurePrice ->
            with(binding.futureTopRealtimePriceView) {
                setTitle(futurePrice.title)
                setRealtimeValue(futurePrice.closePrice, futurePrice.changePrice)
            }
        }

        //市場訊號(打板): the market light of TWA00
        mainViewModel.liveLinenruMarketSign.observe(viewLifecycleOwner) { marketSign ->
            binding.taiexLightImageView.setImageResource(marketSign.linEnruMarketSignEnum.iconResourceId)
            // Both icon and text come from the same market sign enum value.
            binding.taiexLightTextView.setText(marketSign.linEnruMarketSignEnum.textResourceId)
        }

        //更新市場燈號(多空燈號)
        viewLifecycleOwner.lifecycleScope.launch {
            // updateFuturesAttitude is started each time the view reaches RESUMED and is cancelled
            // when it drops below RESUMED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                mainViewModel.updateFuturesAttitude()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Collection is also limited to the resumed state, so views are only touched while
                // the view is resumed.
                mainViewModel.futuresAttitude.collect { signalColor ->

                    binding.futureLightTextView.visibility = signalColor.futuresAttitude.let {
                        // A null light hides both the text and the image.
                        if (it != null) View.VISIBLE else View.GONE
                    }
                    binding.futureLightImageView.visibility = signalColor.futuresAttitude.let {
                        if (it != null) View.VISIBLE else View.GONE
                    }

                    // RED shows the bull sun icon, GREEN the bear lightning icon; on null the
                    // image keeps its last drawable but is hidden.
                    when (signalColor.futuresAttitude) {
                        FuturesAttitude.Light.RED -> {
                            binding.futureLightImageView.setImageResource(R.drawable.icon_sun_taiex_light_bull)
                        }
                        FuturesAttitude.Light.GREEN -> {
                            binding.futureLightImageView.setImageResource(R.drawable.icon_lightning_taiex_light_bear)
                        }
                        null -> {

                        }
                    }

                    // flameIce is handled apart from the light: either can be shown while the
                    // other is hidden.
                    binding.attitudeImageView.visibility = signalColor.flameIce.let {
                        if (it != null) View.VISIBLE else View.GONE
                    }

                    when (signalColor.flameIce) {
                        FuturesAttitude.FlameIce.FLAME -> {
                            binding.attitudeImageView.setImageResource(R.drawable.icon_attitude_fire)
                        }
                        FuturesAttitude.FlameIce.ICE -> {
                            binding.attitudeImageView.setImageResource(R.drawable.icon_attitude_ice)
                        }
                        null -> {

                        }
                    }
                }
            }
        }

        //LIN EnRu 市場溫度 LINE 廣播
        // A flag that matches no temperature leaves the thermometer as it was.
        mainViewModel.liveLinenruMarketTemperature.observe(viewLifecycleOwner) { marketTemperature ->
            LinEnruTemperatureEnum.values().firstOrNull { it.value == marketTemperature.linenruIndexFlag }?.let {
                // The first enum entry whose value equals the flag is used.
                binding.linenruIndexMarketTemperatureImageView.setTemperature(it)
            }
        }

        //Marquee: no content hides the bar.
        mainViewModel.liveMarqueeData.observe(viewLifecycleOwner) { marqueeData ->
            if (marqueeData == null) binding.marqueeView.visibility = View.GONE
            else binding.marqueeView.setMarquee(marqueeData)
        }

        // Uses the fragment's lifecycleScope, not the view's, and forwards the marquee view to the
        // activity as a click.
        binding.marqueeView.setOnMarqueeClickListener {
            lifecycleScope.launch {
                (activity as? View.OnClickListener)?.onClick(binding.marqueeView)
            }
        }

        //Throwable 購買 API: recorded, and its data type shown as the error code.
        mainViewModel.liveErrorThrowable.observe(viewLifecycleOwner) { exception ->
            exception?.let {
                // The throwable goes to Crashlytics; the toast shows only the simple class name of
                // the data type, e.g. "錯誤代號 (Foo)" for a type Foo.
                FirebaseCrashlytics.getInstance().recordException(it.throwable)
                Toast.makeText(requireContext(), "錯誤代號 (${it.dataTypeKClass.simpleName})", Toast.LENGTH_LONG).show()
            }
        }

        //動態連結網址處理，提供給外部穿透用; the target is cleared after the jump so it is not acted on again.
        dynamicLinkTransferViewModel.liveTargetTypeFuture.observe(viewLifecycleOwner) { targetType ->
            targetType?.let {
                // jumpTargetType runs before clearTargetType.
                jumpTargetType(it)
                dynamicLinkTransferViewModel.clearTargetType()
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Paired with unsubscribe in onPause, so mainViewModel is subscribed only while the
        // fragment is resumed.
        mainViewModel.subscribe()
    }

    override fun onPause() {
        super.onPause()
        mainViewModel.unsubscribe()
    }

    override fun jumpTargetType(targetType: TargetType.Futures) {
        // Matching ignores case: "SixtyMinuteK" becomes "sixtyminutek" and selects 1; any unknown
        // value selects 0.
        val position = when (targetType.subTab.toLowerCase(Locale.current)) {
            "sixminutek" -> 0
            "sixtyminutek" -> 1
            "dayk" -> 2
            else -> 0
        }
        // Smooth scroll; the move fires onPageSelected, which stores the position and logs the
        // event.
        binding.linenruMinuteKViewPager.setCurrentItem(position, true)
    }

    companion object {
        private const val TAG = "MainIndexAndFutureFragment"

        /**
         * A futures target is stored under "TARGET_TYPE_FUTURES"; with null, arguments is an empty
         * Bundle.
         */
        @JvmStatic
        fun newInstance(targetTypeFutures: TargetType.Futures? = null): MainIndexAndFutureFragment =
            MainIndexAndFutureFragment().apply {
                arguments = Bundle().apply {
                    targetTypeFutures?.let {
                        putParcelable("TARGET_TYPE_FUTURES", targetTypeFutures)
                    }
                }
            }

    }
}
