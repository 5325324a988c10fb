/*
 * Supplies the forum module with this app's per-user settings and callbacks. The three constructor
 * values are passed in. The author, guid, userInfo and email whitelist are read once at
 * construction from Koin-provided preferences, the cached member profile, the paid-status use case
 * and remote config. Each stateless nested class implements one forum callback, and one instance
 * of each is exposed through its matching property. Because the object is Parcelable, unparcelling
 * calls the constructor again, so those values are read again at that moment rather than restored.
 */
package com.privovio.android_linenrufuture.module.forum

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Parcelable

import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.model.remoteconfig.RemoteConfigRepositoryImpl
import com.privovio.android_linenrufuture.module.usecase.LoginUserAuthUseCase
import com.privovio.android_linenrufuture.view.purchase.PurchaseActivity
import com.privovio.community_white_list.inspector.data.WhiteListInspectorResult
import com.privovio.cunstomgroup.stylesetting.search.SearchViewStyle
import com.privovio.almevia.module.variable.MemberProfileData
import com.privovio.almevia.module.variable.loginlibraryenum.LoginType
import com.privovio.almevia.util.AlmeViaSharedPreferenceManager
import com.privovio.almevia.util.MemberProfileCache
import com.privovio.stockauthorityforum.model.callback.ForumWhiteListResultListener
import com.privovio.stockauthorityforum.model.callback.NoAuthButtonClickAction
import com.privovio.stockauthorityforum.model.callback.StockTagClickAction
import com.privovio.stockauthorityforum.model.data.Author
import com.privovio.stockauthorityforum.model.data.ForumSettingInfo
import com.privovio.stockauthorityforum.model.data.UserInfo
import com.privovio.stockauthorityforum.model.enumtype.UserAuthority
import com.privovio.stockauthorityforum.model.interfacemodel.StockTagChoosePageSetting
import com.privovio.stockauthorityforum.model.logger.AnalyzeNode
import com.privovio.stockauthorityforum.model.logger.ForumLoggerListener
import com.privovio.stockauthorityforum.model.logger.event.ForumEvent

import kotlinx.parcelize.Parcelize

import n4.AnalyticsLogger
import n4.GalviLorClickListener
import n4.CancelBlockDialogListener
import n4.CancelDeleteDialogListener
import n4.LoginClickListener

import org.koin.java.KoinJavaComponent

@Parcelize
class ForumSettingInfoImpl(override val canReadContent: Boolean, override val forumChannelId: Long, override val userCanPost: Boolean) : ForumSettingInfo, Parcelable {
    /**
     * These are declared before the initializers that read them because Kotlin runs property
     * initializers in declaration order. Moving them below author or userInfo would leave the
     * delegates unset when those initializers run. Koin must already have these types registered
     * before any instance is created.
     */
    private val sharedPreferenceManager: AlmeViaSharedPreferenceManager by lazy { KoinJavaComponent.getKoin().get<AlmeViaSharedPreferenceManager>() }
    private val memberProfileData: MemberProfileData by lazy { KoinJavaComponent.getKoin().get<MemberProfileCache>().getData() }
    private val loginUserAuthUseCase: LoginUserAuthUseCase by lazy { KoinJavaComponent.getKoin().get<LoginUserAuthUseCase>() }

    /**
     * Snapshot of the cached profile taken at construction; later profile edits do not reach this
     * instance.
     */
    override val author: Author = run {
        val channelId = memberProfileData.channelId
        val headShotPath = memberProfileData.headImagePath
        val nickName = memberProfileData.nickName
        Author(channelId, nickName, headShotPath)
    }
    override val appId: Int = 53
    override val guid: String = sharedPreferenceManager.showUid

    /**
     * 沒有權限按鈕的click事件
     */
    @Parcelize
    class NoAuthButtonClickActionImpl : NoAuthButtonClickAction, Parcelable {
        /**
         * Records the analytics event first, then opens the purchase screen on top of the calling
         * activity through its intent factory.
         */
        override fun onClick(activity: Activity) {
            AnalyticsLogger.log("from", "VGP_VipGroup_22", CombineAnalyticAdapter, "TMU_UpgradeVIP_062")
            activity.startActivity(PurchaseActivity.createIntent(activity))
        }
    }
    /**
     * The nested classes are not inner and hold no state, so they keep no reference to this object
     * and write nothing when parcelled.
     */
    override val noAuthButtonClickAction: NoAuthButtonClickAction = NoAuthButtonClickActionImpl()

    /**
     * 選股標籤頁的設定
     */
    @Parcelize
    class StockTagChoosePageSettingImpl: StockTagChoosePageSetting, Parcelable {
        override val searchViewStyle: SearchViewStyle
            get() {
                // A getter rather than a stored value, so each read returns a new
                // default-constructed style.
                return SearchViewStyle()
            }
    }
    override val stockTagChoose: StockTagChoosePageSetting = StockTagChoosePageSettingImpl()

    /**
     * 股票標籤點擊action
     */
    @Parcelize
    class StockTagClickActionImpl: StockTagClickAction, Parcelable {
        override fun onClick(commKey: String, stockName: String, activity: Activity) {
        }

    }
    override val stockTagClickAction: StockTagClickAction = StockTagClickActionImpl()

    /**
     * 論壇log事件
     */
    @Parcelize
    class ForumLoggerListenerImpl: ForumLoggerListener, Parcelable {
        override fun logForumEvent(event: ForumEvent, node: AnalyzeNode?) {
            node?.actionEvents?.forEach {
            }
        }
    }
    override val forumLoggerListener: ForumLoggerListener = ForumLoggerListenerImpl()

    /**
     * 白名單檢查結果
     */
    @Parcelize
    class ForumWhiteListResultListenerImpl: ForumWhiteListResultListener, Parcelable {
        override fun onCheck(context: Context, whiteListInspectorResult: WhiteListInspectorResult) {
            // Only the two blocking results open a dialog; CanTalk shows nothing. The context must
            // be able to host a dialog window, such as an Activity.
            when (whiteListInspectorResult) {
                is WhiteListInspectorResult.NeedGalviLor -> {
                    AlertDialog.Builder(context)
                        .setMessage(R.string.bind_cellphone_dialog_content)
                        .setTitle(R.string.bind_cellphone_dialog_title)
                        .setPositiveButton(R.string.bind_cellphone_dialog_confirm, GalviLorClickListener(context))
                        .setNegativeButton(R.string.cancel, CancelBlockDialogListener)
                        .show()
                }
                is WhiteListInspectorResult.NeedLoginOrRegister -> {
                    AlertDialog.Builder(context)
                        .setMessage(R.string.register_or_login_dialog_content)
                        .setTitle(R.string.register_or_login_dialog_title)
                        .setPositiveButton(R.string.register_or_login_dialog_confirm, LoginClickListener(context))
                        .setNegativeButton(R.string.cancel, CancelDeleteDialogListener)
                        .show()
                }
                is WhiteListInspectorResult.CanTalk -> {

                }
            }
        }
    }
    override val forumWhiteListResultListener: ForumWhiteListResultListener = ForumWhiteListResultListenerImpl()

    override val userInfo: UserInfo = run {
        val userId = sharedPreferenceManager.userAccount
        // Default, guest and auto-guest logins all count as guest; any other LoginType gives
        // isGuest false.
        val isGuest = when (sharedPreferenceManager.nowLoginType) {
            LoginType.DEFAULT,
            LoginType.GUEST,
            LoginType.AUTO_GUEST -> true
            else -> false
        }
        // Read from the profile's hasBindingCellphone at construction.
        val hasGalviLor = memberProfileData.hasBindingCellphone
        // Paid status is checked only once, here, so a purchase made later changes this value only
        // when a new instance is built.
        val userAuthority = if (loginUserAuthUseCase.isUserPaid()) {
            UserAuthority.VIP
        } else {
            UserAuthority.FREE
        }
        UserInfo(
            userId,
            isGuest,
            hasGalviLor,
            userAuthority
        )
    }

    /**
     * Fetched once at construction from the concrete remote config repository resolved through
     * Koin.
     */
    override val whiteListEmailDomainList: List<String> = KoinJavaComponent.getKoin().get<RemoteConfigRepositoryImpl>().getForumEmailWhitelist()

    /**
     * Returning 0 declares that the parcelled contents hold no special objects such as file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
