package com.privovio.android_linenrufuture.module.usecase

import com.privovio.android_linenrufuture.model.dynamiclink.TargetType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

/**
 * liveTargetType carries every target. Each typed getter is a Flow of one TargetType subtype,
 * so a screen collects only its own kind.
 */
interface DynamicLinkUseCase {
   val liveTargetType: SharedFlow<TargetType>

   fun getLiveTargetTypeArticle(): Flow<TargetType.Article>

   fun getLiveTargetTypeClub(): Flow<TargetType.Club>

   fun getLiveTargetTypeFuture(): Flow<TargetType.Futures>

   fun getLiveTargetTypeLecture(): Flow<TargetType.Lecture>

   fun getLiveTargetTypeMain(): Flow<TargetType.Main>

   fun getLiveTargetTypeMonitor(): Flow<TargetType.Monitor>

   fun getLiveTargetTypeMore(): Flow<TargetType.More>

   fun getLiveTargetTypeNotice(): Flow<TargetType.Notice>

   fun getLiveTargetTypeVideo(): Flow<TargetType.Video>

   /**
    * This is the only write in the interface. Every getter above is read-only.
    */
   suspend fun setTargetType(targetType: TargetType)
}
