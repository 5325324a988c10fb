/*
 * Routes deep-link targets through one replaying shared flow and hands out per-variant views of
 * it. setTargetType emits into the shared flow, and each getter returns that flow filtered to a
 * single TargetType subtype, so a collector only sees targets of its own kind. Since one value is
 * replayed, a late collector still receives the latest target, but only when it matches that
 * collector's subtype.
 */
package com.privovio.android_linenrufuture.module.usecase

import com.privovio.android_linenrufuture.model.dynamiclink.TargetType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance

class DynamicLinkUseCaseImpl : DynamicLinkUseCase {

    /**
     * Replay of 1 keeps just the newest target, so emitting Video after Main means a later Main
     * collector receives nothing until another Main arrives.
     */
    override val liveTargetType: MutableSharedFlow<TargetType> =
        MutableSharedFlow(replay = 1)

    /**
     * Each filtered view is a cold wrapper, so every collector subscribes to the shared flow
     * separately.
     */
    private val mainTargetType =
        liveTargetType.filterIsInstance<TargetType.Main>()

    private val futuresTargetType =
        liveTargetType.filterIsInstance<TargetType.Futures>()

    private val monitorTargetType =
        liveTargetType.filterIsInstance<TargetType.Monitor>()

    private val noticeTargetType =
        liveTargetType.filterIsInstance<TargetType.Notice>()

    private val videoTargetType =
        liveTargetType.filterIsInstance<TargetType.Video>()

    private val lectureTargetType =
        liveTargetType.filterIsInstance<TargetType.Lecture>()

    private val articleTargetType =
        liveTargetType.filterIsInstance<TargetType.Article>()

    private val clubTargetType =
        liveTargetType.filterIsInstance<TargetType.Club>()

    private val moreTargetType =
        liveTargetType.filterIsInstance<TargetType.More>()

    override suspend fun setTargetType(type: TargetType) {
        // With the default suspend overflow, this can wait for a slow collector before the
        // buffered value is replaced.
        liveTargetType.emit(type)
    }

    override fun getLiveTargetTypeFuture(): Flow<TargetType.Futures> {
        return futuresTargetType
    }

    override fun getLiveTargetTypeMonitor(): Flow<TargetType.Monitor> {
        return monitorTargetType
    }

    override fun getLiveTargetTypeNotice(): Flow<TargetType.Notice> {
        return noticeTargetType
    }

    override fun getLiveTargetTypeVideo(): Flow<TargetType.Video> {
        return videoTargetType
    }

    override fun getLiveTargetTypeMain(): Flow<TargetType.Main> {
        return mainTargetType
    }

    override fun getLiveTargetTypeLecture(): Flow<TargetType.Lecture> {
        return lectureTargetType
    }

    override fun getLiveTargetTypeArticle(): Flow<TargetType.Article> {
        return articleTargetType
    }

    override fun getLiveTargetTypeClub(): Flow<TargetType.Club> {
        return clubTargetType
    }

    override fun getLiveTargetTypeMore(): Flow<TargetType.More> {
        return moreTargetType
    }

}
