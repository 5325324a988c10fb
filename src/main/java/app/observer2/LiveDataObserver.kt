/*
 * Observers that each bind one screen to a LiveData stream and react to every emitted value. They
 * update a chart countdown, show a favorites list or its empty view, and drive a loading dialog
 * through a head image upload. Others rebuild sticker tabs, return results and finish activities,
 * map groups for an edit list, and register SMS handling with new verify timing. Each observer
 * holds its screen and reaches straight into its binding, adapters or dialogs, and several assume
 * that binding is still present.
 */
package app.observer2

import android.app.Activity
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.privovio.android_linenrufuture.model.media.YoutubeViewData
import com.privovio.android_linenrufuture.view.indexandfuture.LinEnRuSixMinutesKFragment
import com.privovio.android_linenrufuture.view.mediacontent.MediaMyFavoriteFragment
import com.privovio.android_linenrufuture.view.mediacontent.recyclerview.FavoriteRecyclerViewAdapter
import com.privovio.android_linenrufuture.view.more.EditHeadImageEvent
import com.privovio.android_linenrufuture.view.more.PersonalProfileActivity
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.community.extension.toast
import com.privovio.community.page.forum.ForumFragment
import com.privovio.community.page.livestream.detail.sticker.StickerListFragment
import com.privovio.community.page.postdetail.PostDetailActivity
import com.privovio.cunstomgroup.model.group.CustomGroupData
import com.privovio.cunstomgroup.page.edit.EditCustomGroupGroupFragment
import com.privovio.cunstomgroup.recyclerview.edit.group.EditGroupEntry
import com.privovio.almevia.module.callback.IHandleSmsBroadcast
import com.privovio.almevia.module.log.LoggerAdapter
import com.privovio.almevia.module.sms.SmsVerifyUtil
import com.privovio.almevia.module.variable.VerifyData
import com.privovio.almevia.module.variable.event.english.BindSuccess
import com.privovio.almevia.view.bind.cellphone.verify.MemberGalviLorVerifyActivity
import com.privovio.almevia.view.visitbind.verify.VerifyFragment
import com.google.android.material.tabs.TabLayoutMediator
import java.net.UnknownHostException
import app.listeners.CapturingCallback
import galvilor.ContinueVerifyDialogListener

class LiveDataObserver(private val fragment: LinEnRuSixMinutesKFragment) : Observer<Long> {
    override fun onChanged(it: Long) {
        fragment.binding.mainChartTopBarView.setCountdown(it)
    }
}
class LiveDataObserver2(private val fragment: MediaMyFavoriteFragment) : Observer<YoutubeViewData> {
    override fun onChanged(it: YoutubeViewData) {
        // This is a safe cast. If the list has no adapter or a different adapter type, the whole
        // update is skipped, including the empty-view toggle.
        val adapter = fragment.binding.myFavoriteRecyclerView.adapter as? FavoriteRecyclerViewAdapter

        adapter?.run {
            // Null and empty lists both show the empty view and hide the list. In that case the
            // adapter keeps its previous items, because submitList is not called.
            if (it.itemList.isNullOrEmpty()) {
                fragment.binding.itemMediaEmptyFavoriteView.root.visibility = View.VISIBLE
                fragment.binding.myFavoriteRecyclerView.visibility = View.GONE

            } else {
                fragment.binding.itemMediaEmptyFavoriteView.root.visibility = View.GONE
                fragment.binding.myFavoriteRecyclerView.visibility = View.VISIBLE
                submitList(it.itemList)
            }
            notifyDataSetChanged()
        }
    }

}

class LiveDataObserver3(private val activity: PersonalProfileActivity) : Observer<EditHeadImageEvent> {
    override fun onChanged(it: EditHeadImageEvent) {
        when (it) {
            // Starting an upload shows the loading dialog, and each of the three outcomes below
            // dismisses it. Only success sets RESULT_OK for the caller.
            EditHeadImageEvent.UploadHeadImage -> activity.loadingDialog.show(activity.supportFragmentManager)
            EditHeadImageEvent.TransportableImageFailure -> {
                Toast.makeText(activity, "圖片壓縮失敗", Toast.LENGTH_SHORT).show()
                activity.loadingDialog.dismiss()
            }
            EditHeadImageEvent.UploadHeadImageSuccess -> {
                activity.setResult(Activity.RESULT_OK)
                activity.loadingDialog.dismiss()
            }
            EditHeadImageEvent.UploadHeadImageFailure -> {
                Toast.makeText(activity, "上傳圖片失敗", Toast.LENGTH_SHORT).show()
                activity.loadingDialog.dismiss()
            }
        }
    }

}

class LiveDataObserver4(private val fragment: StickerListFragment) : Observer<List<*>> {
    override fun onChanged(it: List<*>) {
        // The sticker folder list is passed through to the adapter and the tab strategy unchanged
        @Suppress("UNCHECKED_CAST")
        val stickerFolders = it as List<Nothing>
        fragment.run {
            // The previous mediator is detached before the adapter's folders change. A new one is
            // then built on the same folder list, attached, and stored back in the fragment so the
            // next emission can detach it.
            tabLayoutMediator?.detach()
            pagerAdapter.setStickerFolders(stickerFolders)
            pagerAdapter.notifyDataSetChanged()

            // binding!! throws if the fragment's view has been destroyed when a value arrives.
            tabLayoutMediator = TabLayoutMediator(
                binding!!.stickerTabLayout,
                binding!!.stickerViewPager,
                CapturingCallback(this, stickerFolders)
            )
                .also { tabLayoutMediator ->
                    tabLayoutMediator.attach()
                }

        }
    }

}

class LiveDataObserver5(private val activity: PostDetailActivity) : Observer<Unit?> {
    override fun onChanged(it: Unit?) {
        // Only a non-null value acts; null is ignored. The post goes back in the result intent,
        // then the activity finishes and shows a success toast.
        it?.run {
            val resultIntent = ForumFragment.createCreateAnnouncementIntent(activity.post)
            activity.setResult(Activity.RESULT_OK, resultIntent)
            activity.finishAfterTransition()
            activity.toast(com.privovio.community.R.string.community_announcement_post_success)
        }
    }

}

class LiveDataObserver6(private val fragment: EditCustomGroupGroupFragment) : Observer<List<CustomGroupData>> {
    override fun onChanged(list: List<CustomGroupData>) {
        // Each group keeps only its docNo and docName, in the same order, and the whole mapped
        // list replaces the adapter's entries.
        val editGroupEntryList = list.map { customGroupData ->
            EditGroupEntry(customGroupData.docNo, customGroupData.docName)
        }
        fragment.editGroupAdapter.onListChange(editGroupEntryList)
    }

}

class LiveDataObserver7(private val activity: MemberGalviLorVerifyActivity) : Observer<Result<Unit>> {
    override fun onChanged(it: Result<Unit>) {
        // Success logs a mobile bind event, sets RESULT_OK and finishes. Failure keeps the screen
        // open and shows a dialog instead.
        it.onSuccess {
            LoggerAdapter.logEvent(BindSuccess.mobile())
            activity.setResult(Activity.RESULT_OK)
            activity.finishAfterTransition()
        }.onFailure {
            // A ServerException shows its own message. A failed host lookup gets the unknown-host
            // text, and any other error gets the generic server error text.
            val message = when (it) {
                is ServerException -> it.message
                is UnknownHostException -> activity.getString(com.privovio.almevia.R.string.almevia_unknown_host_error)
                else -> activity.getString(com.privovio.almevia.R.string.almevia_server_error)
            }
            // The dialog has only a confirm button, handled by ContinueVerifyDialogListener.
            val dialog = AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(com.privovio.almevia.R.string.login_library_dialog_confirm, ContinueVerifyDialogListener)
            dialog.show()
        }
    }

}

// Registers the SMS consent receiver and applies the verify code timing from the new data
class LiveDataObserver8(private val fragment: VerifyFragment) : Observer<VerifyData> {
    override fun onChanged(it: VerifyData) {
        // This check runs on every emission, so each new VerifyData registers the receiver again
        // when the host activity implements the interface.
        if (fragment.activity is IHandleSmsBroadcast) {
            SmsVerifyUtil.registerSmsConsentReceiver(fragment.activity as IHandleSmsBroadcast)
        }

        // verifyCodeDuration fills two positions after the fixed 1. The country code, cellphone,
        // password and page title are read back from the fragment and passed through unchanged.
        fragment.setMyArguments(
            1,
            it.verifyCodeDuration,
            it.verifyCodeDuration,
            it.verifyCodeResendInterval,
            fragment.countryCode,
            fragment.cellphone,
            fragment.password,
            fragment.pageTitle
        )
    }

}
