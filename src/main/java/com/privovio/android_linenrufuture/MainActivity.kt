/*
 * Hosts the main screen: a ViewPager2 of four tab pages that moves only through the bottom
 * navigation, with the bar kept in step with the pager. onCreate wires the LiveData of the tutor,
 * trial and dynamic-link view models. It then lays the ad notice over the layout as a ComposeView
 * and dispatches any target in the launching intent. onNewIntent dispatches later targets. Targets
 * from pushes, links and notice clicks all pass through navigate and dispatchTarget, which select
 * a tab or open another screen and then hand the target to the dynamic-link view model. The
 * companion's flag tells whether an instance is between onCreate and onDestroy.
 */
package com.privovio.android_linenrufuture

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.obvoro.NavigateFunctionReference
import app.obvoro.ObvoRoLambda
import app.obvoro.RemoveComposeViewAction
import app.obvoro.launchAccessWeb
import com.privovio.android_linenrufuture.databinding.ActivityMainBinding
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.model.cmnotification.CommonTargetType
import com.privovio.android_linenrufuture.model.dynamiclink.DynamicLinkParser
import com.privovio.android_linenrufuture.model.dynamiclink.TargetType
import com.privovio.android_linenrufuture.utils.Logg
import com.privovio.android_linenrufuture.view.base.BaseViewBindingActivity
import com.privovio.android_linenrufuture.view.crm.CrmContentActivity
import com.privovio.android_linenrufuture.view.home.MainTabViewPagerAdapter
import com.privovio.android_linenrufuture.view.home.data.EnRuMainTabType
import com.privovio.android_linenrufuture.view.monitor.MonitorMainActivity
import com.privovio.android_linenrufuture.view.notification.NotificationMainActivity
import com.privovio.android_linenrufuture.view.signaldescription.SignalsDescriptionActivity
import com.privovio.android_linenrufuture.view.trial.TrialTimesUpDialogFragment
import com.privovio.android_linenrufuture.view.tutor.TutorActivity
import com.privovio.android_linenrufuture.viewmodels.DynamicLinkTransferViewModel
import com.privovio.android_linenrufuture.viewmodels.MainViewModel
import com.privovio.android_linenrufuture.viewmodels.TrialViewModel
import com.privovio.android_linenrufuture.viewmodels.TutorViewModel
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.symeto.ui.DialogButtonSetting
import com.privovio.symeto.ui.SymeToRoute
import com.privovio.symeto.ui.SymeToViewModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The main screen: the four tabs of [EnRuMainTabType] under a bottom navigation bar. On start it
 * checks the tutor, the trial and the ad notice, and it takes the target a push or a dynamic link
 * names to its tab or screen.
 */
class MainActivity : BaseViewBindingActivity<ActivityMainBinding>(), View.OnClickListener {

    override val viewBindingFactory: (LayoutInflater) -> ActivityMainBinding
        get() = ActivityMainBinding::inflate

    val mainViewModel: MainViewModel by viewModel()

    val trialViewModel: TrialViewModel by viewModel()

    private val tutorViewModel: TutorViewModel by viewModel()

    private val dynamicLinkViewModel: DynamicLinkTransferViewModel by viewModel()

    /**
     * The view model is built lazily. The member id and paid flag are read when it is first
     * requested, not when the activity is created.
     */
    private val symeToViewModel: SymeToViewModel by viewModel {
        parametersOf(get<Setting>(BACKEND2_SETTING).accessToken.memberId, mainViewModel.isUserPaid)
    }

    /**
     * The trial-expired dialog on show, so a later pro-or-trial state can dismiss it.
     */
    var trialTimesUpDialog: TrialTimesUpDialogFragment? = null

    /**
     * Order matters here: a tab's index in this list is its pager position. tabItemIds must list
     * the menu items in the same order, because onPageSelected and selectTab index it by position.
     */
    private val tabs = listOf(
        EnRuMainTabType.IndexAndFuture,
        EnRuMainTabType.Forum,
        EnRuMainTabType.MediaContent,
        EnRuMainTabType.More
    )

    /**
     * This runs parallel to tabs. The when in onNavigationItemSelected uses the same positions, 0
     * to 3.
     */
    private val tabItemIds = listOf(
        R.id.main_tab_taiex,
        R.id.main_tab_forum,
        R.id.main_tab_media_content,
        R.id.main_tab_more
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set after super.onCreate, so the companion reports a live main screen until onDestroy
        // clears it.
        isCreated = true
        binding.mainActivityFragmentContainerViewpager.apply {
            adapter = MainTabViewPagerAdapter(tabs, this@MainActivity)
            // Pages change through the bottom navigation only.
            isUserInputEnabled = false
            // All pages stay alive beside the current one, so switching tabs does not rebuild
            // them.
            offscreenPageLimit = tabs.size
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // This keeps the bar's checked item on the shown page when the pager moves by
                    // code. findItem returning null for an unknown id is ignored.
                    binding.mainActivityBottomNavigationView.menu.findItem(tabItemIds[position])?.isChecked = true
                }
            })
        }
        // The listener always returns true, so the bar marks the tapped item even in landscape,
        // where the pager stays put.
        binding.mainActivityBottomNavigationView.setOnItemSelectedListener(::onNavigationItemSelected)

        // An unread tutor opens TutorActivity; its result comes back under request code 99.
        tutorViewModel.hasReadTutor.observe(this) { hasRead ->
            Logg.debugLog("MainActivity", "hasReadTutor $hasRead")
            if (!hasRead) {
                // The tutor's return is matched in onActivityResult by TUTOR_REQUEST_CODE, and
                // that marks the tutor read.
                startActivityForResult(TutorActivity.createIntent(this), TutorActivity.TUTOR_REQUEST_CODE)
            }
        }
        // Asks the view model to load the read flag that the observer above acts on.
        tutorViewModel.fetchIfUserReadTutor()

        // Each change of the pro-or-trial flag either shows or dismisses the trial-expired dialog.
        trialViewModel.liveIsProOrTrial.observe(this, ::onProOrTrialChanged)

        // A target once handled is cleared, as the tabs' screens do: the flow replays its last one when the screen returns.
        dynamicLinkViewModel.liveTargetTypeMain.observe(this) { target ->
            selectTab(target.tab)
            dynamicLinkViewModel.clearTargetType()
        }

        // The notice is added before the launch target is dispatched, and it sits over the layout.
        showAdNotice()
        // A target in the launching intent is handled here once. dispatchTarget then removes the
        // extra, so a later read of this intent finds none.
        dispatchTarget(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // createIntent's CLEAR_TOP and SINGLE_TOP flags bring a running instance here instead of
        // to onCreate, so new targets are handled in this method.
        dispatchTarget(intent)
    }

    override fun onResume() {
        super.onResume()
        // This is checked on every resume, so a change to the always-on setting made on another
        // screen applies as soon as the member comes back.
        if (mainViewModel.getIsDisplayAlwaysOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onDestroy() {
        // Cleared so that isCreated reports false once this screen is gone.
        isCreated = false
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is not checked, so any return from the tutor, a back press included,
        // marks it read.
        if (requestCode == TutorActivity.TUTOR_REQUEST_CODE) {
            tutorViewModel.setTutorRead()
        }
    }

    private fun onNavigationItemSelected(item: MenuItem): Boolean {
        // In landscape, tab taps leave the pager where it is.
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            val pager = binding.mainActivityFragmentContainerViewpager
            // Each known item smooth-scrolls the pager to its tab's position and logs that tab's
            // event. An unknown id goes to the last tab and logs nothing.
            when (item.itemId) {
                R.id.main_tab_taiex -> {
                    pager.setCurrentItem(0, true)
                    CombineAnalyticAdapter.logEvent("TAB_Index_10")
                }
                R.id.main_tab_forum -> {
                    pager.setCurrentItem(1, true)
                    CombineAnalyticAdapter.logEvent("TAB_Club_20")
                }
                R.id.main_tab_media_content -> {
                    pager.setCurrentItem(2, true)
                    CombineAnalyticAdapter.logEvent("TAB_Learn_30")
                }
                R.id.main_tab_more -> {
                    pager.setCurrentItem(3, true)
                    CombineAnalyticAdapter.logEvent("TAB_More_40")
                }
                else -> pager.setCurrentItem(3, true)
            }
        }
        return true
    }

    private fun onProOrTrialChanged(isProOrTrial: Boolean) {
        Logg.debugLog("MainActivity", "isProOrTrial $isProOrTrial")
        if (isProOrTrial) {
            trialTimesUpDialog?.dismissOrNull()
            // Cleared so that a later expiry can create and show a new dialog.
            trialTimesUpDialog = null
        } else if (trialViewModel.liveIsTrialWindowRead.value != true && trialTimesUpDialog?.isAdded != true) {
            // Not shown again while one is on screen or the trial window was read.
            CombineAnalyticAdapter.logEvent("TMU_TrialMechanismPopUp_061")
            // A null read flag counts as unread, and a null dialog counts as not added. So a first
            // expiry, with no dialog yet and the flag not loaded, shows one.
            val dialog = TrialTimesUpDialogFragment.newInstance()
            trialTimesUpDialog = dialog
            // The reference is kept so that a later pro-or-trial value of true can dismiss this
            // dialog.
            dialog.show(supportFragmentManager)
        }
    }

    /**
     * The ad notice of the platform: a dialog over the screen until the member closes it.
     */
    private fun showAdNotice() {
        // The notice is a ComposeView added at runtime. Its dismiss action is given this view so
        // that it can remove it again.
        val composeView = ComposeView(this)
        composeView.setContent {
            // Both buttons lead into this activity's navigation. An image tap first passes the url
            // to ObvoRoLambda and then to navigate.
            SymeToRoute(
                viewModel = symeToViewModel,
                leftButtonSetting = DialogButtonSetting(onClick = NavigateFunctionReference(this)),
                rightButtonSetting = DialogButtonSetting(onClick = NavigateFunctionReference(this)),
                onImageClick = { url ->
                    ObvoRoLambda(this).invoke(url)
                    navigate(url)
                },
                onDismissRequest = RemoveComposeViewAction(this, composeView)
            )
        }
        // Added as the root's last child, so it is drawn after the pager and the bottom bar.
        binding.root.addView(composeView)
    }

    /**
     * Opens what [destination] names: a link with a target type goes where that target leads,
     * any other address opens in the in-app web page; an empty one (a close button's) opens nothing.
     */
    fun navigate(destination: String) {
        if (destination.isEmpty()) return
        val uri = Uri.parse(destination)
        // getQueryParameter throws on an opaque URI such as mailto:x, so isHierarchical is checked
        // first. A URL whose query holds the target-type key goes to the parser; one without it
        // opens in the web page.
        if (uri.isHierarchical && uri.getQueryParameter(TargetType.KEY_TARGET_TYPE) != null) {
            // The parser is taken from Koin on each call, and its TargetType goes through the same
            // dispatch as a push.
            dispatchTarget(get<DynamicLinkParser>().parseUri(uri))
        } else {
            // This runs in lifecycleScope, which is tied to this activity.
            lifecycleScope.launch { launchAccessWeb(this@MainActivity, destination) }
        }
    }

    private fun dispatchTarget(intent: Intent) {
        // A CustomTargetType goes through the TargetType dispatch. A WebView target with no url,
        // or an intent without the extra, does nothing.
        when (val target = intent.getParcelableExtra<CommonTargetType>(EXTRA_TARGET_TYPE)) {
            is CommonTargetType.CustomTargetType -> dispatchTarget(target.targetType)
            is CommonTargetType.WebView -> target.webUrl?.let { navigate(it) }
            else -> Unit
        }
        // The extra is removed so that the same target is not dispatched again from this intent.
        intent.removeExtra(EXTRA_TARGET_TYPE)
    }

    /**
     * The tab that shows the target comes forward; the target goes to the dynamic-link view
     * model, where that tab's screen picks it up.
     */
    private fun dispatchTarget(target: TargetType) {
        Logg.debugLog("MainActivity", "target $target")
        // Positions follow tabs. For example, a Club target selects position 1, the forum tab, and
        // is then handed on.
        when (target) {
            is TargetType.Main -> Unit
            is TargetType.Futures -> selectTab(0)
            is TargetType.Club -> selectTab(1)
            is TargetType.Video, is TargetType.Lecture, is TargetType.Article -> selectTab(2)
            is TargetType.More -> selectTab(3)
            is TargetType.Monitor -> startActivity(MonitorMainActivity.createIntent(this))
            is TargetType.Notice -> startActivity(NotificationMainActivity.createIntent(this))
            is TargetType.CRM -> startActivity(CrmContentActivity.create(context = this, isPayer = mainViewModel.isUserPaid))
            is TargetType.WebView -> lifecycleScope.launch { launchAccessWeb(this@MainActivity, target.url) }
            // NAN returns before setTargetType, so the view model never gets it. Every other
            // branch, including those that start another activity, hands its target on.
            TargetType.NAN -> return
        }
        // The tab screens pick up the target from the view model.
        dynamicLinkViewModel.setTargetType(target)
    }

    private fun selectTab(position: Int) {
        // Setting selectedItemId fires the item-selected listener, which moves the pager and logs
        // the tab event. An index outside 0 to 3 is ignored.
        tabItemIds.getOrNull(position)?.let { binding.mainActivityBottomNavigationView.selectedItemId = it }
    }

    /**
     * The index board's icons and marquee hand their clicks to this activity.
     */
    override fun onClick(view: View) {
        // Views that are not listed here are ignored.
        when (view.id) {
            R.id.main_index_and_future_information_imageView ->
                startActivity(SignalsDescriptionActivity.createIntent(this))
            R.id.main_index_and_future_notification_imageView ->
                startActivity(NotificationMainActivity.createIntent(this))
            R.id.main_index_and_future_monitor_imageView ->
                startActivity(MonitorMainActivity.createIntent(this))
            R.id.marqueeView -> openMarquee()
        }
    }

    private fun openMarquee() {
        CombineAnalyticAdapter.logEvent("ADV_TopPageAd_051")
        // The url is the marquee's latest LiveData value, so it is null until marquee data has
        // arrived.
        val url = mainViewModel.liveMarqueeData.value?.url
        // There is nothing to open when the url is missing, empty or "0".
        if (!url.isNullOrEmpty() && url != "0") {
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("$url?id=$packageName")).addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                )
            )
        }
    }

    companion object {
        /**
         * This key is shared by the createIntent overload with a target and by
         * dispatchTarget(Intent); renaming it on only one side would lose targets.
         */
        private const val EXTRA_TARGET_TYPE = "common_target_type"

        /**
         * This flag is process-wide: onCreate sets it and onDestroy clears it.
         */
        private var isCreated = false

        /**
         * Whether a main screen is alive, so a push or a link can go straight to it.
         */
        fun isCreated(): Boolean = isCreated

        /**
         * CLEAR_TOP with SINGLE_TOP brings an existing main screen forward and calls its
         * onNewIntent, rather than stacking another instance.
         */
        fun createIntent(context: Context): Intent =
            Intent(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

        /**
         * The target travels as a Parcelable extra and is dispatched in onCreate or onNewIntent.
         */
        fun createIntent(context: Context, commonTargetType: CommonTargetType): Intent =
            createIntent(context).putExtra(EXTRA_TARGET_TYPE, commonTargetType)
    }
}
