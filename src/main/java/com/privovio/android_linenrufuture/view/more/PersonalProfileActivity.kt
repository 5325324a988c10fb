package com.privovio.android_linenrufuture.view.more

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.listeners2.CancelDialogClickListener
import app.listeners2.ResendAndLoginClickListener
import app.listeners2.SignOutClickListener
import app.listeners2.VerifyAndCloseClickListener
import app.observer2.LiveDataObserver
import app.observer2.ObserverRouter
import com.privovio.android_linenrufuture.databinding.ActivityPersonalProfileBinding
import com.privovio.android_linenrufuture.model.userauthorization.data.EnRuFutureAuthorizationType
import com.privovio.android_linenrufuture.module.login.EnRuFutureLoginHelper
import com.privovio.android_linenrufuture.utils.getPickImageIntent
import com.privovio.android_linenrufuture.view.base.BaseViewBindingActivity
import com.privovio.android_linenrufuture.view.base.LoadingDialogFragment
import com.privovio.android_linenrufuture.viewmodels.MoreViewModel
import com.privovio.android_linenrufuture.viewmodels.TrialViewModel
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * @description ProfileActivity
 */
class PersonalProfileActivity : BaseViewBindingActivity<ActivityPersonalProfileBinding>() {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, PersonalProfileActivity::class.java)
        }
    }

    val moreViewModel: MoreViewModel by viewModel()
    private val trialViewModel: TrialViewModel by viewModel()

    /**
     * Lazy, so the view model's default is read once, when the adapter is first used in onCreate,
     * not while the activity is being built.
     */
    private val menuList by lazy {
        listOf(
            BaseMoreMenuViewData.MoreMenuSwitchViewData(
                title = "手機螢幕恆亮",
                defaultSwitchOn = moreViewModel.defaultDisPlayAlwaysOn,
                clickAction = DisplayAlwaysOnListener(this)
            ),
        )
    }

    /**
     * more 頁的menu list adapter
     */
    private val menuAdapter: MoreMainMenuAdapter by lazy {
        MoreMainMenuAdapter(menuList)
    }

    val loginHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Taken from the Koin root scope, not a scope tied to this activity.
        getKoin().scopeRegistry.rootScope.get<EnRuFutureLoginHelper>()
    }
    val loadingDialog: LoadingDialogFragment by lazy {
        LoadingDialogFragment.newInstance()
    }

    override fun getViewBindingFactory(): (LayoutInflater) -> ActivityPersonalProfileBinding {
        return ActivityPersonalProfileBinding::inflate
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // These request codes must match the ones passed in goToEditNickName and pickImage.
        when (requestCode) {

            // resultCode is not checked, so the nickname is refreshed even when the edit screen is
            // cancelled.
            5566 -> {
                Toast.makeText(this, "刷新名稱", Toast.LENGTH_SHORT).show()
                moreViewModel.changeNickName()
            }

            8566 -> {
                val uriString = data?.dataString

                // A cancelled pick gives no data, and an empty string is skipped too, so
                // changeImage only gets a non-empty URI.
                if (uriString.isNullOrEmpty()) return

                moreViewModel.changeImage(this, uriString)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // Both observers follow this activity's lifecycle and stop once it is destroyed.
        moreViewModel.liveUserProfileData.observe(this, ObserverRouter(this))
        moreViewModel.editHeadImageEvent.observe(this, LiveDataObserver(this))

        binding.extendMenuRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = menuAdapter
        }

        binding.userChangeHeadPhotoImageButton.setOnClickListener(VerifyAndCloseClickListener(this))

        binding.userNicknameEditImageView.setOnClickListener(ResendAndLoginClickListener(this))

        binding.previousArrowImageView.setOnClickListener(CancelDialogClickListener(this))

        binding.logoutButton.setOnClickListener(
            // 登出
            SignOutClickListener(this)
        )
    }

    /**
     * run function if authorization is mobile or computer
     */
    fun runIfAuthorized(function: () -> Unit) {
        // The value is null until the profile first loads, so the function is skipped then; only
        // MOBILE and COMPUTER run it.
        val type = moreViewModel.liveUserProfileData.value?.authType
        when (type) {
            EnRuFutureAuthorizationType.MOBILE, EnRuFutureAuthorizationType.COMPUTER -> function.invoke()
            else -> {
            }
        }
    }

    fun goToEditNickName() {
        // The result comes back in onActivityResult under request code 5566.
        startActivityForResult(EditNicknameActivity.createIntent(this), 5566)
    }

    fun pickImage() {
        // The picked image URI comes back in onActivityResult under request code 8566.
        startActivityForResult(getPickImageIntent(), 8566)
    }

}
