/*
 * Maps LiveData values onto four screens chosen by the runtime type of target. A market flag
 * becomes a temperature icon, a realtime price fills a header view, and a community error closes
 * the progress dialog. A new-post result either returns the post to the caller or dismisses the
 * progress dialog. Targets of any other type reach the empty else branch, and nothing happens.
 */
package app.observer2

import android.app.Activity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.privovio.android_linenrufuture.model.additionalinformation.data.LinEnruMarket
import com.privovio.android_linenrufuture.model.entity.RealtimeFuturePrice
import com.privovio.android_linenrufuture.model.enum_.LinEnruTemperatureEnum
import com.privovio.android_linenrufuture.view.indexandfuture.MainIndexAndFutureFragment
import com.privovio.android_linenrufuture.view.monitor.selnovan.AddNewSelnoVanActivity
import com.privovio.community.R
import com.privovio.community.extension.toast
import com.privovio.community.page.forum.ForumFragment
import com.privovio.community.page.newpost.NewPostActivity
import com.privovio.community.page.newpost.NewPostSendResult
import com.privovio.community.source.CommunityError
import com.orhanobut.logger.Logger

class TalvoVioCommunityObserver(val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when(target) {
            is MainIndexAndFutureFragment -> {
                val market = value as LinEnruMarket
                target.binding.linenruIndexMarketTemperatureImageView.apply {

                    // The flag is compared with each enum value in order and the first match wins;
                    // a flag with no match leaves the current icon unchanged.
                    val temperature = LinEnruTemperatureEnum.values().firstOrNull { temperature ->
                        temperature.value == market.linenruIndexFlag
                    }
                    temperature?.let {
                        setTemperature(it)
                    }
                }
            }
            is AddNewSelnoVanActivity -> {
                val realtimeFuturePrice = value as RealtimeFuturePrice
                val futureTopRealtimePriceView = target.binding.futureTopRealtimePriceView.apply {
                    setTitle(realtimeFuturePrice.title)
                    setRealtimeValue(realtimeFuturePrice.closePrice, realtimeFuturePrice.changePrice)
                }
            }
            is ForumFragment -> {
                // The dialog is dismissed even when the error is null; only a non-null error is
                // logged.
                val throwable = value as CommunityError?
                target.dismissProgressDialog()
                throwable?.apply {
                    Logger.e(this.toString())
                }
            }
            is NewPostActivity -> {
                val result = value as NewPostSendResult?
                when (result) {
                    is NewPostSendResult.Success -> {
                        target.toast(R.string.community_new_post_success)

                        // On success, the new post data goes back to the caller as RESULT_OK in
                        // the intent built by ForumFragment, and then the activity finishes.
                        val eventIntent = ForumFragment.createNewPostIntent(result.data)
                        target.setResult(Activity.RESULT_OK, eventIntent)
                        target.finish()
                    }
                    NewPostSendResult.Failure -> {
                        // On failure the activity stays open. Only a fragment found under the tag
                        // Progressing is dismissed, and nothing happens if none is found or it is
                        // not a DialogFragment.
                        val fragment = target.supportFragmentManager.findFragmentByTag("Progressing") as? DialogFragment
                        fragment?.dismiss()
                    }
                    null -> {
                    }
                }
            }
            else -> {

            }
        }
    }

}
