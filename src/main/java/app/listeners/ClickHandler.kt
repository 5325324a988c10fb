package app.listeners

import android.app.Activity
import android.view.View
import com.privovio.android_linenrufuture.view.mediacontent.LecturePaidSubFragment
import com.privovio.android_linenrufuture.view.mediacontent.data.MainLectureEvent
import com.privovio.android_linenrufuture.view.more.MoreFragment
import com.privovio.community.page.photo.detail.PhotoDetailActivity
import com.privovio.almevia.view.bind.cellphone.input.MemberGalviLorInputActivity
import com.privovio.almevia.view.password.PasswordFragment
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.exoplayer2.util.Assertions

// The variant set by each constructor selects the click action.
class ClickHandler : View.OnClickListener {
    val variant: Int
    val target: Any

    override fun onClick(view: View?) {
        when (variant) {
            0 -> {
                val fragment = target as LecturePaidSubFragment
                fragment.getViewModel().setMainLectureEvent(MainLectureEvent.GoAllLecturePage)
            }
            1 -> {
                val fragment = target as MoreFragment
                fragment.openWebPage("https://www.member-portal.example/member/privacy.aspx")
            }
            2 -> {
                val activity: Activity = target as PhotoDetailActivity
                activity.finishAfterTransition()
            }
            3 -> {
                val activity = target as MemberGalviLorInputActivity
                val model = activity.getViewModel()
                model.getSms(activity.binding.cellphoneAccountEditText.text.toString())
            }
            4 -> {
                val fragment = target as PasswordFragment
                fragment.onConfirmClick()
            }
            else -> {
                val adapter = target as StyledPlayerControlView.h_2
                val trackSelector = adapter.`this$0$`.q0
                if (trackSelector != null) {
                    var builder: DefaultTrackSelector.ParametersBuilder = trackSelector.parameters.buildUpon()
                    for (i in 0 until adapter.a.size) {
                        val rendererIndex: Int = adapter.a[i]
                        builder = builder.clearSelectionOverrides(rendererIndex).setRendererDisabled(rendererIndex, true)
                    }
                    Assertions.checkNotNull(adapter.`this$0$`.q0).setParameters(builder)
                    adapter.`this$0$`.n0.dismiss()
                }
            }
        }
    }

    constructor(fragment: LecturePaidSubFragment) {
        variant = 0
        target = fragment
    }

    constructor(fragment: MoreFragment) {
        variant = 1
        target = fragment
    }

    constructor(activity: PhotoDetailActivity) {
        variant = 2
        target = activity
    }

    constructor(activity: MemberGalviLorInputActivity) {
        variant = 3
        target = activity
    }

    constructor(fragment: PasswordFragment) {
        variant = 4
        target = fragment
    }

    constructor(adapter: StyledPlayerControlView.h_2) {
        variant = 5
        target = adapter
    }
}
