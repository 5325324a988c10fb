/*
 * Loads the manager list for the stored community channel and turns it into a Community with an
 * owner and supervisors. It also works out whether the current user is that owner or one of the
 * supervisors. getManagerList runs on viewModelScope: a failure goes to fetchManagerListError,
 * while a non-null result reaches buildCommunity. buildCommunity sets and stores the user's rank
 * and signals userRankingChange before publishing community. A user who is neither owner nor
 * supervisor keeps whatever ranking they had.
 */
package com.privovio.community.page.main

import androidx.annotation.DrawableRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.backend2.ocean.service.api.getmanagerlist.GetManagerList
import com.privovio.community.source.remote.service.ocean.OceanDataSource
import com.privovio.community.utils.CommunitySharedPreferences
import com.privovio.community.utils.Event
import com.privovio.community.utils.MutableEvent
import com.privovio.community.variable.Community
import com.privovio.community.variable.User
import com.privovio.community.variable.forum.post.head.Author
import kotlinx.coroutines.launch

class CommunityMainViewModel(
    var user: User,
    @DrawableRes private val imageResources: Int,
    private val sharedPreferences: CommunitySharedPreferences,
    private val oceanSource: OceanDataSource
) : ViewModel() {

    companion object

    private val fetchManagerListErrorSource = lazy {
        MutableEvent<Throwable>()
    }
    /**
     * Reading the lazy here creates the event at construction, so fetchManagerListError and the
     * source are one object.
     */
    val fetchManagerListError: Event<Throwable> = fetchManagerListErrorSource.value

    private val communitySource = lazy {
        MutableLiveData<Community?>().apply {
            // Observers get an explicit null until a manager list has been built.
            value = null
        }
    }
    val community: LiveData<Community?> = communitySource.value

    private val userRankingChangeSource = lazy { MutableEvent<Boolean>() }
    val userRankingChange: Event<Boolean> = userRankingChangeSource.value

    private val authorBuilderSource = lazy { Author.Builder() }

    fun getManagerList() {
        viewModelScope.launch {
            oceanSource.getManagerList(sharedPreferences.communityChannelId)
                .onSuccess {
                    // A successful call with no data ends here without publishing a community or
                    // an error.
                    buildCommunity(it ?: return@onSuccess)
                }
                .onFailure {
                    fetchManagerListErrorSource.value.setValue(it)
                }
        }
    }

    private fun buildCommunity(managerList: GetManagerList) {
        // If the creator cannot be built into an Author, nothing is published and no error event
        // is sent.
        val author = authorBuilderSource.value.build(managerList.creator)
        if (author != null) {
            // Managers that build to null are dropped, and a missing list becomes empty, so
            // supervisors is never null.
            val managers = managerList.managers?.mapNotNull {
                authorBuilderSource.value.build(it)
            } ?: emptyList()

            val newCommunity = Community(
                channelId = sharedPreferences.communityChannelId,
                owner = author,
                supervisors = managers,
                headerImageUrl = imageResources
            )
            // The owner test comes first in effect. A user whose id matches the creator and also
            // appears among the managers takes the else branch and becomes Owner, not Supervisor.
            if (user.author.id != author.id && managers.any { user.author.id == it.id }) {
                user.author.ranking = Author.UserRanking.Supervisor
                sharedPreferences.userRank = user.author.ranking!!
                userRankingChangeSource.value.setValue(true)
            } else if (user.author.id == author.id) {
                user.author.ranking = Author.UserRanking.Owner
                sharedPreferences.userRank = user.author.ranking!!
                userRankingChangeSource.value.setValue(true)
            }
            // Published after the rank is stored, so the pages that read it on this news see the new rank.
            communitySource.value.value = newCommunity
        }
    }
}
