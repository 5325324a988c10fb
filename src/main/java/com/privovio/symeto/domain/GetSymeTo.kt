/*
 * Picks at most one SymeTo for a member. The repository list goes to filterUserType, which picks
 * one candidate by membership, then to filterOpenType, which checks the candidate against the
 * member's access-time map. A candidate that passes has its access recorded before it is returned.
 * Later calls therefore hide ONCE and same-day EVERY_DAY items.
 */
package com.privovio.symeto.domain

import com.privovio.symeto.domain.entities.SymeTo
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetSymeTo(
    private val repository: SymeToRepository,
    private val setSymeToAccessedTime: SetSymeToAccessedTimeUseCase,
    private val getSymeToAccessedTimeMap: GetSymeToAccessedTimeMapUseCase
) : GetSymeToUseCase {

    /**
     * Returns null, with nothing recorded, when no entry fits the membership or the open type
     * rules the candidate out.
     */
    override suspend fun invoke(memberId: String, isPro: Boolean): SymeTo? {
        return withContext(Dispatchers.Default) {
            var target: SymeTo? = null
            repository.getSymeToList(memberId)
                .run { filterUserType(this.orEmpty(), isPro) }
                ?.run { filterOpenType(this, memberId) }
                ?.also {
                    setSymeToAccessedTime(memberId, longArrayOf(it.id.value))
                    target = it
                }
            return@withContext target
        }
    }

    /**
     * 根據開啟方式進行篩選
     */
    private suspend fun filterOpenType(
        symeTo: SymeTo,
        memberId: String
    ): SymeTo? {
        // A missing map counts as empty, so the item is treated as never visited.
        val map = getSymeToAccessedTimeMap(memberId).orEmpty()
        val visitedTime = map[symeTo.id]
        return when (symeTo.openType) {
            SymeTo.OpenType.ONCE -> {
                if (visitedTime != null) {
                    null
                } else {
                    symeTo
                }
            }
            SymeTo.OpenType.EVERY_TIME -> {
                symeTo
            }
            SymeTo.OpenType.EVERY_DAY -> {
                // Both times are whole days since the epoch, so EVERY_DAY opens again at a day
                // boundary, not 24 hours after the visit. For example, a visit in day 100 gives
                // 101, so the item is hidden during day 100 and shown from day 101.
                val nowInDays = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis())
                val oneDayAfterVisitedTimeInDays = visitedTime?.let {
                    TimeUnit.MILLISECONDS.toDays(it.value) + 1L
                }
                if (oneDayAfterVisitedTimeInDays != null && nowInDays < oneDayAfterVisitedTimeInDays) {
                    null
                } else {
                    symeTo
                }
            }
            SymeTo.OpenType.CLOSE -> {
                null
            }
        }
    }

    /**
     * 根據會籍進行篩選
     */
    private fun filterUserType(
        data: List<SymeTo>,
        isPro: Boolean
    ): SymeTo? {
        // Because ids run highest first, an exact membership match with the largest id wins over
        // any ALL entry. For example, ids 3 ALL and 2 VIP with isPro give 2.
        val sortedDataList = data.sortedByDescending { it.id.value }
        val proSymeTo = sortedDataList.firstOrNull { symeTo ->
            if (isPro) {
                symeTo.userType == SymeTo.UserType.VIP
            } else {
                symeTo.userType == SymeTo.UserType.FREE
            }
        }
        if (proSymeTo != null) return proSymeTo
        return sortedDataList.firstOrNull { symeTo ->
            symeTo.userType == SymeTo.UserType.ALL
        }
    }
}
