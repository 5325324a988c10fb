/*
 * Reports whether the current user follows the EnRu account. The repository's numeric relation
 * code is mapped onto the enum, and only the two following codes give true. A failed lookup logs a
 * debug message and yields false.
 */
package com.privovio.android_linenrufuture.module.usecase.forum

import com.privovio.android_linenrufuture.repositories.forum.ForumOceanRepository
import com.privovio.android_linenrufuture.utils.Logg

class GetHasFollowEnRuUseCaseImpl(
    private val forumOceanRepository: ForumOceanRepository
) : GetHasFollowEnRuUseCase {

    /**
     * Relation codes the lookup may return; a code outside 0 to 6 falls back to NO_RELATIONEnum.
     */
    enum class RelationShipTypeEnum(val value: Int) {
        NO_RELATIONEnum(0), I_FOLLOW(1), FOLLOW_ME(2), I_FOLLOW_ME(3), I_BLOCKED(4), BLOCKED_ME(5), I_BLOCKED_ME(
            6
        );
    }


    override suspend operator fun invoke(): Boolean {
        val relationValue = forumOceanRepository.getRelationWithEnRu()
        relationValue.onFailure {
            Logg.debugLog("ForumViewModel", "GetHasFollowEnRuUseCase : ${it.message}")
            // onFailure is inline, so this return leaves invoke itself, not just the lambda.
            return false
        }
        val relation =
            RelationShipTypeEnum.values().find { it.value == relationValue.getOrThrow() }
                ?: RelationShipTypeEnum.NO_RELATIONEnum
        // For example, code 3 maps to I_FOLLOW_ME and gives true, while code 2 (FOLLOW_ME) gives
        // false.
        return when (relation) {
            RelationShipTypeEnum.I_FOLLOW,
            RelationShipTypeEnum.I_FOLLOW_ME -> true
            else -> false
        }
    }


}
