/*
 * Builds the "More" screen: a profile header, a fixed menu list, legal-text links, a version
 * label, and handling for deep-link targets aimed at this page. onViewCreated asks MoreViewModel
 * to fetch the profile and then fills the header from its LiveData each time it emits. Each menu
 * item is a lambda that logs an analytics event and then starts an activity or an external intent.
 * Both view models come from Koin's sharedViewModel, so they are scoped to the host activity and
 * their state outlives this fragment's view. Pending More targets are read from
 * DynamicLinkTransferViewModel, acted on in jumpTargetType, and then cleared.
 */
package com.privovio.android_linenrufuture.view.more

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toLowerCase
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.listeners2.UpgradeClickListener
import app.listeners2.ServiceTermsClickListener
import app.listeners2.ProfileClickListener
import app.listeners2.CopyrightPolicyClickListener

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.databinding.FragmentMoreBinding
import com.privovio.android_linenrufuture.extension.DateFormatStyle
import com.privovio.android_linenrufuture.extension.getEmoji
import com.privovio.android_linenrufuture.extension.toStringFormat
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.model.dynamiclink.OnHandelTargetType
import com.privovio.android_linenrufuture.model.dynamiclink.TargetType
import com.privovio.android_linenrufuture.model.userauthorization.data.EnRuFutureAuthorizationType
import com.privovio.android_linenrufuture.view.base.BaseViewBindingFragment
import com.privovio.android_linenrufuture.view.crm.CrmContentActivity
import com.privovio.android_linenrufuture.view.signaldescription.SignalsDescriptionActivity
import com.privovio.android_linenrufuture.view.tutor.TutorActivity
import com.privovio.android_linenrufuture.viewmodels.DynamicLinkTransferViewModel
import com.privovio.android_linenrufuture.viewmodels.MoreViewModel
import com.privovio.browser.CustomTabActivityHelper
import com.privovio.browser.DefaultLinkFallback

import java.util.Date

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MoreFragment : BaseViewBindingFragment<FragmentMoreBinding>(), OnHandelTargetType<TargetType.More> {

    companion object {
        @JvmStatic
        fun newInstance() = MoreFragment().apply {
            arguments = Bundle().apply {

            }
        }
    }

    /**
     * Activity-scoped, so the profile it holds is also read synchronously by the CRM menu item,
     * not only through the observer.
     */
    private val moreViewModel: MoreViewModel by sharedViewModel()

    /**
     * Carries deep-link targets set elsewhere in the activity; this fragment only consumes the
     * More variant.
     */
    private val dynamicLinkViewModel: DynamicLinkTransferViewModel by sharedViewModel()

    /**
     * List order is display order in the RecyclerView. The click lambdas call requireContext and
     * moreViewModel only when tapped, which happens while the view is shown. Each logs event
     * "More_41" with its own "tab" value before acting.
     */
    private val moreMenuList = listOf(
        BaseMoreMenuViewData.MoreMenuClickViewData(
            title = "新手導覽",
            iconDrawable = R.drawable.icon_tutor,
            clickAction = {
                CombineAnalyticAdapter.logEvent("More_41", mapOf("tab" to "Beginnerguide"))
                startActivity(TutorActivity.createIntent(requireContext()))
            }
        ),
        BaseMoreMenuViewData.MoreMenuClickViewData(
            title = "燈號說明",
            iconDrawable = R.drawable.icon_strategy_explain,
            clickAction = {
                CombineAnalyticAdapter.logEvent("More_41", mapOf("tab" to "LightDescription"))
                startActivity(
                    SignalsDescriptionActivity.createIntent(
                        requireContext()
                    )
                )
            }
        ),
        BaseMoreMenuViewData.MoreMenuClickViewData(
            title = "線上客服",
            iconDrawable = R.drawable.icon_crm,
            clickAction = {
                CombineAnalyticAdapter.logEvent("More_41", mapOf("tab" to "CRM"))
                val isPayer =
                    (moreViewModel.liveUserProfileData.value as? UserProfileViewData?)?.authType?.let {
                        // isPayer is true only for MOBILE or COMPUTER. If the current value is
                        // null or is not a UserProfileViewData, the safe cast yields null and the
                        // elvis gives false. A TRIAL user also gets false.
                        it == EnRuFutureAuthorizationType.MOBILE || it == EnRuFutureAuthorizationType.COMPUTER
                    } ?: false
                startActivity(CrmContentActivity.create(context = requireContext(), isPayer = isPayer))
            }
        ),
        BaseMoreMenuViewData.MoreMenuClickViewData(
            title = "APP評分",
            iconDrawable = R.drawable.icon_app_rating,
            clickAction = {
                CombineAnalyticAdapter.logEvent("More_41", mapOf("tab" to "Comment"))
                try {
                    // The market: scheme targets an installed store app. When nothing can handle
                    // it, startActivity throws ActivityNotFoundException and the web store URL
                    // below is tried instead.
                    startActivity(createStoreIntent("market://details"))
                } catch (noMarketException: ActivityNotFoundException) {
                    startActivity(createStoreIntent("https://play.google.com/store/apps/details"))
                }

            }
        ),
        BaseMoreMenuViewData.MoreMenuClickViewData(
            title = "分享給好友",
            iconDrawable = R.drawable.icon_share_to,
            clickAction = {
                CombineAnalyticAdapter.logEvent("More_41", mapOf("tab" to "ShareWithFriend"))
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.putExtra(
                    Intent.EXTRA_TEXT, "我跟你說！我一定要推薦給你一個超好用的「台指期App ${getEmoji(0x1F60A)} 想做當沖或波段策略都適用！更重要的是${getEmoji(0x1F449)}會有監控通知，讓你上班免盯盤，依舊安心交易安心獲利！\n" +
                            "趕快去試用看看：\n" +
                            "https://app-invite.example/share")
                sendIntent.type = "text/plain"

                // Try to invoke the intent.
                val shareIntent = Intent.createChooser(sendIntent, null)
                startActivity(shareIntent)
            }
        )
    )

    /**
     * Lazy and held by the fragment, so one adapter instance is reused if the view is destroyed
     * and recreated.
     */
    private val mainMenuAdapter by lazy {
        MoreMainMenuAdapter(moreMenuList)
    }

    /**
     * Supplies the generated inflate function to the base class instead of inflating here.
     */
    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMoreBinding
        get() = FragmentMoreBinding::inflate

    private fun createStoreIntent(uriString: String): Intent {
        val url = String.format(
            "%s?id=%s",
            uriString,
            "com.privovio.android_linenrufuture"
        )
        return Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            // NO_HISTORY keeps the store page out of the back stack once the user leaves it.
            // NEW_DOCUMENT with MULTIPLE_TASK opens it in a separate task from this app.
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        }
    }

    /**
     * Builds a Custom Tab with the back-arrow drawable as its close icon and the page title shown.
     * It hands the tab to CustomTabActivityHelper together with a DefaultLinkFallback.
     */
    fun openCustomTab(url: String) {
        val customTabsIntent = CustomTabsIntent.Builder()
            .setCloseButtonIcon(
                BitmapFactory.decodeResource(resources, R.drawable.icon_arrow_back_to_left)
            )
            .setShowTitle(true)
            .build()
        CustomTabActivityHelper.openCustomTab(
            requireContext(),
            customTabsIntent,
            Uri.parse(url),
            DefaultLinkFallback()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    /**
     * Returns the binding root after the base onCreateView; the base call's own return value is
     * discarded.
     */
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

        // Requested on every view creation; the result arrives through the liveUserProfileData
        // observer below, not as a return value.
        moreViewModel.fetchUserProfileData()

        // First head image from the view model's temp path, with a grey placeholder and circle
        // crop. A later Glide load into the same view from the observer replaces this request.
        Glide.with(requireContext())
            .load(moreViewModel.tempHeadImagePath)
            .placeholder(ColorDrawable(ContextCompat.getColor(requireContext(), R.color.grey_189)))
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(binding.userHeadImageView)

        // LiveData redelivers its current value when the observer is registered, so a recreated
        // view is filled without waiting for the new fetch.
        moreViewModel.liveUserProfileData
            .observe(viewLifecycleOwner) { t ->
                binding.apply {
                    userAccountContentTextView.text = t.account
                    userNicknameContentTextView.text = t.nickName
                    t.authType.apply {
                        userAuthTypeContentTextView.text = shownName
                        // FREE and TRIAL show the upgrade button and hide the expiry date with
                        // INVISIBLE, which keeps its layout space. Every other type removes the
                        // button with GONE and shows the expiry date.
                        if (this == EnRuFutureAuthorizationType.FREE
                            || this == EnRuFutureAuthorizationType.TRIAL
                        ) {
                            userUpgradeAuthButton.visibility = View.VISIBLE
                            userAuthExpiredDateContentTextView.visibility = View.INVISIBLE
                        } else {
                            userUpgradeAuthButton.visibility = View.GONE
                            userAuthExpiredDateContentTextView.visibility = View.VISIBLE
                            userAuthExpiredDateContentTextView.text = t.expiredDate
                        }
                    }
                    Glide.with(requireContext()).load(
                        if (t.headImageUrl.isNullOrEmpty()) {
                            ContextCompat.getDrawable(requireContext(), R.mipmap.linenru_future_logo)
                        } else {
                            t.headImageUrl
                        }
                    ).placeholder(
                        ColorDrawable(ContextCompat.getColor(requireContext(), R.color.grey_189))
                    ).apply(RequestOptions.bitmapTransform(CircleCrop())).into(userHeadImageView)
                }
            }

        // region binding view click listener
        binding.userProfileImageButton.setOnClickListener(ProfileClickListener(viewOwner = this))
        binding.userUpgradeAuthButton.setOnClickListener(UpgradeClickListener(viewOwner = this))

        binding.copyRightPolicyTetView.setOnClickListener(CopyrightPolicyClickListener(viewOwner = this))
        // Opens the privacy page in a Custom Tab through openCustomTab rather than through a
        // listener class.
        binding.privacyTermTextView.setOnClickListener { openCustomTab("https://www.member-portal.example/member/privacy.aspx") }
        binding.serviceTermTextView.setOnClickListener(ServiceTermsClickListener(viewOwner = this))
        // endregion

        // region binding recyclerView
        binding.moreMainListRecyclerView.run {
            // The menu list is fixed at construction, so the RecyclerView's size does not depend
            // on adapter content.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = mainMenuAdapter
        }
        // endregion

        binding.appVersionTextView.text = getString(
            R.string.complete_app_version_text,
            "1.1.9",
            "21",
            Date(1697592297539L).toStringFormat(DateFormatStyle.YEAR_SLASH_MONTH_DASH_DAY_FORMATTER)
        )

        // Also bound to the view lifecycle, so pending More targets are handled only while the
        // view exists.
        // A null value throws, and the target is cleared after the jump.
        dynamicLinkViewModel.liveTargetTypeMore.observe(viewLifecycleOwner) { value ->
            jumpTargetType(value as TargetType.More)
            // Without clearing, the activity-scoped LiveData would redeliver the same target to
            // the next view's observer and repeat the jump.
            dynamicLinkViewModel.clearTargetType()
        }
    }

    override fun jumpTargetType(targetType: TargetType.More) {
        // Matching is case-insensitive through lowercasing, so "BeginnerGuide" hits
        // "beginnerguide". Any value not listed falls through the when with no action, the same as
        // the three explicit no-op cases.
        when (targetType.morePage.toLowerCase(Locale.current)) {
            "fanpage", "stockchat", "activationnumber" -> { /* do nothing */ }
            "comment" -> {
                try {
                    // Same store-app-then-web fallback as the rating menu item, but without the
                    // analytics event.
                    startActivity(createStoreIntent("market://details"))
                } catch (noMarketException: ActivityNotFoundException) {
                    startActivity(createStoreIntent("https://play.google.com/store/apps/details"))
                }
            }
            "beginnerguide" -> {
                // Same destination as the tutor menu item, again without logging.
                startActivity(TutorActivity.createIntent(requireContext()))
            }
        }
    }
}
