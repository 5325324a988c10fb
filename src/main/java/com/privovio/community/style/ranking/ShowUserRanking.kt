/*
 * Keeps the rankings to show as one bit mask: the secondary constructor ORs each ranking's value
 * into the flag, with Normal, Owner and Supervisor by default.
 */
package com.privovio.community.style.ranking

import android.os.Parcelable
import com.privovio.community.variable.forum.post.head.Author
import kotlinx.parcelize.Parcelize

/**
 * 顯示使用者排行
 *
 * @property showRankingFlag 要顯示的排行旗標 (各排行值的位元組合)
 */
@Parcelize
data class ShowUserRanking(
    val showRankingFlag: Int
) : Parcelable {

    /**
     * 顯示排行列表
     *
     * @param showRankings 要顯示的排行列表，預設顯示所有排行
     */
    constructor(
        showRankings: Collection<Author.UserRanking> = setOf(
            Author.UserRanking.Normal,
            Author.UserRanking.Owner,
            Author.UserRanking.Supervisor
        )
    ) : this(
        showRankingFlag = showRankings.fold(initial = 0) { acc, userRanking ->
            acc or userRanking.value
        }
    )


    /**
     * 檢查此使用者排行是否要顯示
     *
     * @param userRanking 排行
     * @return true 顯示 / false 不顯示
     */
    fun isShowRanking(userRanking: Author.UserRanking): Boolean {
        // A nonzero AND means the mask holds at least one of the ranking's bits; an empty
        // collection gives flag 0, so every check returns false.
        return (userRanking.value and showRankingFlag) != 0
    }
}
