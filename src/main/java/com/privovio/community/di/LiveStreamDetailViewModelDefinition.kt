/*
 * Builds LiveStreamDetailViewModel for Koin from a room id supplied at injection time plus the
 * Android context, user, a DAO and a chat repository resolved from the scope.
 */
package com.privovio.community.di

import com.privovio.community.page.livestream.detail.LiveStreamDetailViewModel
import com.privovio.community.source.local.db.CommunityDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class LiveStreamDetailViewModelDefinition : Function2<Scope, DefinitionParameters, LiveStreamDetailViewModel> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): LiveStreamDetailViewModel {
        // Destructuring takes the first injection parameter as an Int, so callers must pass the
        // room id first and as an Int.
        val (roomId: Int) = parametersHolder
        // androidContext needs a context registered with Koin; the DAO comes from the
        // CommunityDatabase singleton's pathDao() rather than its own binding.
        return LiveStreamDetailViewModel(
            context = scope.androidContext(),
            user = scope.get(),
            photoDao = scope.get<CommunityDatabase>().pathDao(),
            roomId = roomId,
            chatProRepository = scope.get()
        )
    }

    companion object {
        val instance = LiveStreamDetailViewModelDefinition()
    }
}
