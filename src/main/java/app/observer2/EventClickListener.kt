/*
 * Handles clicks for five screens with one class. Each public constructor stores a fixed tag with
 * its owner, and onClick casts the owner back by that tag. Four actions are a single call each.
 * The fifth logs that a forum post was cancelled and closes the screen.
 */
package app.observer2

import android.view.View
import com.privovio.android_linenrufuture.view.indexandfuture.MainIndexAndFutureFragment
import com.privovio.android_linenrufuture.view.more.EditNicknameActivity
import com.privovio.community.model.outevent.CommunityOutEventManager
import com.privovio.community.page.forum.ForumFragment
import com.privovio.stockauthorityforum.model.logger.AccessType
import com.privovio.stockauthorityforum.model.logger.ForumLogger
import com.privovio.stockauthorityforum.model.logger.ForumLoggerEvent

/**
 * Private so that tags and owner types always stay matched.
 */
class EventClickListener private constructor(
    private val action: Int,
    private val owner: Any
) : View.OnClickListener {

    constructor(owner: MainIndexAndFutureFragment) : this(0, owner)

    constructor(owner: EditNicknameActivity) : this(1, owner)

    constructor(owner: ForumFragment) : this(2, owner)

    constructor(owner: com.privovio.community.page.newpost.NewPostActivity) : this(3, owner)

    constructor(owner: com.privovio.stockauthorityforum.view.forum.newpost.NewPostActivity) : this(4, owner)

    override fun onClick(v: View?) {
        when(action) {
            0 -> (owner as MainIndexAndFutureFragment).sixMinuteKViewModel.setOnClickChartSettingBottomSheetDialogFragment()
            1 -> (owner as EditNicknameActivity).moreViewModel.changeNickName()
            // Only the owner's context is passed; the forum screen itself is not.
            2 -> CommunityOutEventManager.sendForumNoAuthEvent((owner as ForumFragment).requireContext())
            // This click only sets the flag and starts no sending here.
            3 -> (owner as com.privovio.community.page.newpost.NewPostActivity).isPostSending = true
            4 -> {
                owner as com.privovio.stockauthorityforum.view.forum.newpost.NewPostActivity
                // The access type comes from the view model's isPro value, and the author's
                // channel id goes with the event. The event is logged before the activity starts
                // closing.
                ForumLogger.logEvent(ForumLoggerEvent.NewPost.NewPostCancel(AccessType.getType(owner.viewModel.isPro), owner.viewModel.author.channelId))
                owner.finishAfterTransition()
            }
        }
    }
}
