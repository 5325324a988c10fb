/*
 * Shows the user's profile: nickname, account, expiry date, authorization type and a round head
 * image. It also shows a one-item settings list and buttons to edit the nickname, change the head
 * image and log out. Profile data flows from MoreViewModel's liveUserProfileData into the views.
 * Edits start through startActivityForResult with request codes 5566 and 8566. onActivityResult
 * then either refetches the profile or passes the picked image URI to changeImage. Upload progress
 * comes back through editHeadImageEvent, which drives a loading dialog and toasts.
 */
package com.privovio.android_linenrufuture.view.more

import android.content.Context
import android.content.Intent
import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.listeners2.PersonalProfileLogoutAction
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.databinding.ActivityPersonalProfileBinding
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.model.userauthorization.data.EnRuFutureAuthorizationType
import com.privovio.android_linenrufuture.module.login.EnRuFutureLoginHelper
import com.privovio.android_linenrufuture.utils.getPickImageIntent
import com.privovio.android_linenrufuture.view.base.BaseViewBindingActivity
import com.privovio.android_linenrufuture.view.base.LoadingDialogFragment
import com.privovio.android_linenrufuture.viewmodels.MoreViewModel
import com.privovio.android_linenrufuture.viewmodels.TrialViewModel
import kotlinx.coroutines.launch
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
    internal val trialViewModel: TrialViewModel by viewModel()

    /**
     * Lazy, so defaultDisPlayAlwaysOn is read only when the adapter is first used in onCreate.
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

    /**
     * Resolved from Koin on first access; SYNCHRONIZED makes concurrent first reads share one
     * instance.
     */
    val loginHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<EnRuFutureLoginHelper>()
    }
    /**
     * One dialog instance is shown and dismissed again for every upload.
     */
    val loadingDialog: LoadingDialogFragment by lazy {
        LoadingDialogFragment.newInstance()
    }

    override val viewBindingFactory: (LayoutInflater) -> ActivityPersonalProfileBinding
        get() = ActivityPersonalProfileBinding::inflate

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The request codes must match those passed to startActivityForResult in goToEditNickName
        // and pickImage.
        when (requestCode) {

            // resultCode is not checked, so the nickname is refreshed even when the edit screen is
            // cancelled. The edit screen has uploaded it already; this screen's own draft is older.
            5566 -> {
                Toast.makeText(this, "刷新名稱", Toast.LENGTH_SHORT).show()
                moreViewModel.fetchUserProfileData()
            }

            // The picker returns the chosen image as the intent's data URI.
            8566 -> {
                val uriString = data?.dataString

                // A cancelled pick, with null data, or an empty URI stops here, so no upload
                // starts.
                if (uriString.isNullOrEmpty()) return

                moreViewModel.changeImage(this, uriString)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // Each profile emission rewrites all four text fields and reloads the head image.
        moreViewModel.liveUserProfileData.observe(this) { d ->
            binding.run {
                userNicknameContentTextView.text = d.nickName
                userAccountContentTextView.text = d.account
                userAuthExpiredDateContentTextView.text = d.expiredDate
                userAuthTypeContentTextView.text = d.authType.shownName
            }
            // A null or empty URL loads the bundled logo instead. The grey placeholder shows while
            // loading, and CircleCrop crops the result to a circle.
            Glide.with(this)
                .load(
                    if (d.headImageUrl.isNullOrEmpty()) {
                        ContextCompat.getDrawable(this, R.mipmap.linenru_future_logo)
                    } else {
                        d.headImageUrl
                    }
                )
                .placeholder(ColorDrawable(ContextCompat.getColor(this, R.color.grey_189)))
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(binding.userHeadImageView)
        }
        // Only UploadHeadImage opens the dialog; each of the other three events closes it, so
        // every upload path ends with it dismissed.
        moreViewModel.editHeadImageEvent.observe(this) {
            when (it) {
                EditHeadImageEvent.UploadHeadImage -> loadingDialog.show(supportFragmentManager)
                EditHeadImageEvent.TransportableImageFailure -> {
                    Toast.makeText(this, "圖片壓縮失敗", Toast.LENGTH_SHORT).show()
                    loadingDialog.dismiss()
                }
                EditHeadImageEvent.UploadHeadImageSuccess -> {
                    // RESULT_OK lets the activity that opened this screen know the head image
                    // changed.
                    setResult(Activity.RESULT_OK)
                    loadingDialog.dismiss()
                }
                EditHeadImageEvent.UploadHeadImageFailure -> {
                    Toast.makeText(this, "上傳圖片失敗", Toast.LENGTH_SHORT).show()
                    loadingDialog.dismiss()
                }
            }
        }

        binding.extendMenuRecyclerView.apply {
            // This tells RecyclerView that its own size does not depend on the adapter contents,
            // so it can skip some layout passes.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = menuAdapter
        }

        // Both edit buttons go through runIfAuthorized, so they do nothing until a profile with an
        // allowed type has loaded.
        binding.userChangeHeadPhotoImageButton.setOnClickListener { runIfAuthorized { pickImage() } }

        binding.userNicknameEditImageView.setOnClickListener { runIfAuthorized { goToEditNickName() } }

        binding.previousArrowImageView.setOnClickListener { onBackPressed() }

        // 登出
        binding.logoutButton.setOnClickListener {
            // Stopping the trial and logging the event run at once on the main thread, before the
            // logout coroutine starts.
            trialViewModel.stopTrial()
            CombineAnalyticAdapter.logEvent(
                "More_41",
                mapOf("tab" to "MSO_MoreSignOut_41")
            )
            // Logout runs in the activity's lifecycleScope, so it is cancelled if the activity is
            // destroyed.
            lifecycleScope.launch {
                // The action is built with this activity and called through its invoke operator.
                PersonalProfileLogoutAction(this@PersonalProfileActivity)()
            }
        }
    }

    /**
     * run function if authorization is mobile or computer
     */
    fun runIfAuthorized(function: () -> Unit) {
        // Before the first profile emission, value is null, so type is null and the else branch
        // does nothing.
        val type = moreViewModel.liveUserProfileData.value?.authType
        when (type) {
            // For example, with authType MOBILE the function runs; with any other type, or none,
            // the tap is ignored without feedback.
            EnRuFutureAuthorizationType.MOBILE, EnRuFutureAuthorizationType.COMPUTER -> function.invoke()
            else -> {
            }
        }
    }

    fun goToEditNickName() {
        // Result code 5566 makes onActivityResult refetch the profile when this screen returns.
        startActivityForResult(EditNicknameActivity.createIntent(this), 5566)
    }

    fun pickImage() {
        // Result code 8566 sends the picked URI to changeImage.
        startActivityForResult(getPickImageIntent(), 8566)
    }

}
