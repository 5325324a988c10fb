/*
 * Five LiveData observers, each tied to one screen. Each takes an untyped value and casts it to
 * the type that its stream is expected to carry before it touches views or state. One drives the
 * week report's loading indicator. Two stores a media core, wires up the player view and callbacks
 * when the browser is connected, then requests a live item. Three clears the reply box on success
 * and always closes the progress dialog. Four shows an API error, and Five fills in a received
 * verification code.
 */
package app.listeners

import androidx.fragment.app.DialogFragment
import com.privovio.android_linenrufuture.databinding.FragmentMediaWeekReportBinding
import com.privovio.android_linenrufuture.view.mediacontent.MediaWeekReportFragment
import com.privovio.android_linenrufuture.view.mediacontent.data.MediaLoadingEvent
import com.privovio.community.model.analytics.AccessType
import com.privovio.community.model.analytics.CommunityLogger
import com.privovio.community.model.analytics.event.CommunityEvent
import com.privovio.community.page.livestream.privobex.PrivobexPlayFragment
import com.privovio.community.page.postdetail.PostDetailActivity
import com.privovio.cunstomgroup.model.group.exception.CustomGroupApiErrorException
import com.privovio.cunstomgroup.page.edit.EditCustomGroupGroupFragment
import com.privovio.almevia.view.visitbind.verify.VerifyFragment
import com.orhanobut.logger.Logger
import io.privobex.android.sdk.media.PrivobexMediaCore

class FragmentLiveDataObserver
{
    object Observer {
        class One(private val target: MediaWeekReportFragment) : androidx.lifecycle.Observer<Any?> {
            override fun onChanged(t: Any?) {
                target.run {
                    (binding as FragmentMediaWeekReportBinding).run {
                        // The value must be a MediaLoadingEvent, and the fragment's binding must
                        // be a FragmentMediaWeekReportBinding. The event's boolean is passed
                        // straight to setLoading.
                        overScrollLayout.setLoading((t as MediaLoadingEvent).boolean)
                    }
                }
            }
        }

        class Two(private val target: PrivobexPlayFragment) : androidx.lifecycle.Observer<Any?> {
            override fun onChanged(t: Any?) {
                (t as PrivobexMediaCore?)?.let {
                    // A null value skips this whole block. Otherwise the core is kept on the
                    // fragment before the connection check runs.
                    target.mediaCore = it

                    Logger.d("PrivobexMediaCore Loading is finish.")
                    // The player view is attached and the controller callback registered only when
                    // the browser is already connected. If it is not, neither step happens in this
                    // handler.
                    if (it.mediaBrowser.isConnected)
                    {
                        it.setUiContainer(target.binding.privobexPlayerView)
                        target.getMediaController()?.registerCallback(target.mediaControllerCallback.value)
                    }

                    // Here it is the stream id and no longer the core. The request key joins
                    // "live:" and the video id, so stream id "abc" requests "live:abc". The
                    // request is sent only when a media controller is present.
                    target.streamId?.let {
                        target.videoId = it
                        // request the live item
                        if (target.getMediaController() != null)
                        {
                            target.getMediaBrowser()?.getItem("live:" + target.videoId, target.itemCallback.value)
                        }
                    }
                }
            }
        }

        class Three(val target: PostDetailActivity) : androidx.lifecycle.Observer<Any?> {
            override fun onChanged(t: Any?) {
                // The value must be a non-null Boolean, and true is handled as a successful reply.
                if (t as Boolean)
                {
                    target.binding.replyEditText.text.clear()
                    CommunityLogger.logEvent(
                        event = CommunityEvent.Forum.Detail.ReplySuccess(
                            AccessType.getType(target.getCommunitySharedPreferences().isProUser)
                        )
                    )
                }

                // This runs for both true and false. The safe cast lets a missing fragment, or one
                // that is not a DialogFragment, under the "Progressing" tag simply be skipped.
                val dialog = target.supportFragmentManager.findFragmentByTag("Progressing") as? DialogFragment
                dialog?.dismiss()
            }
        }

        class Four(private val target: EditCustomGroupGroupFragment) : androidx.lifecycle.Observer<Any?> {
            override fun onChanged(t: Any?) {
                // The value is expected to be a CustomGroupApiErrorException.
                target.showApiError(t as CustomGroupApiErrorException)
            }
        }

        class Five(private val target: VerifyFragment) : androidx.lifecycle.Observer<Any?> {
            override fun onChanged(t: Any?) {
                (t as String?)?.let { code ->
                    target.binding.run {
                        // A null code leaves both views untouched. A non-null code fills the field
                        // and enables the send button.
                        verifyCodeEditText.setText(code)
                        sendRequestButton.isEnabled = true
                    }
                }
            }
        }
    }
}
