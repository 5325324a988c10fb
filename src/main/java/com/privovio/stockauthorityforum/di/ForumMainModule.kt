/*
 * Koin module that builds the forum use cases and repositories. Every definition is a factory, so
 * each lookup creates a new object graph and no instance is shared. The forum, black-list and
 * block-channel use cases must be resolved with a List<Long> ignore list as their parameter.
 * Resolving ForumUseCase passes its ignore list on to GetBlackListUseCase, which in turn pulls
 * BlackListRepository, while ForumRepository pulls the web services and a cache.
 */
package com.privovio.stockauthorityforum.di

import com.privovio.backend2.common.service.CommonWeb
import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.stockauthorityforum.model.interfaceimpl.WhiteListUseCaseImpl
import com.privovio.stockauthorityforum.model.interfacemodel.WhiteListUseCase
import com.privovio.stockauthorityforum.repository.impl.BlackListRepositoryImpl
import com.privovio.stockauthorityforum.repository.impl.ForumCacheImpl
import com.privovio.stockauthorityforum.repository.impl.ForumRepositoryImpl
import com.privovio.stockauthorityforum.repository.model.BlackListRepository
import com.privovio.stockauthorityforum.repository.model.ForumCache
import com.privovio.stockauthorityforum.repository.model.ForumRepository
import com.privovio.stockauthorityforum.usecase.impl.BlockChannelIdUseCaseImpl
import com.privovio.stockauthorityforum.usecase.impl.BlockChannelIdWithoutIgnoreListDecorator
import com.privovio.stockauthorityforum.usecase.impl.ForumUseCaseImpl
import com.privovio.stockauthorityforum.usecase.impl.GetBlackListUseCaseImpl
import com.privovio.stockauthorityforum.usecase.impl.GetBlackListUseWithoutIgnoreListDecorator
import com.privovio.stockauthorityforum.usecase.impl.WithoutBlackListDecorator
import com.privovio.stockauthorityforum.usecase.model.BlockChannelIdUseCase
import com.privovio.stockauthorityforum.usecase.model.ForumUseCase
import com.privovio.stockauthorityforum.usecase.model.GetBlackListUseCase
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val forumMainModule = module {
    // The ignore list is a required Koin parameter, so resolving ForumUseCase without parametersOf
    // fails. The page size is fixed at 15, and callers receive the WithoutBlackListDecorator
    // wrapper rather than ForumUseCaseImpl.
    factory<ForumUseCase> { (ignoreList: List<Long>) ->
        val forumUseCase = ForumUseCaseImpl(
            forumRepository = get(),
            fetchCount = 15,
            whiteListUseCase = get()
        )
        // The black list use case receives the same ignore list
        WithoutBlackListDecorator(forumUseCase, get { parametersOf(ignoreList) })
    }
    // Only the decorator sees the ignore list. The inner implementation is built from a
    // BlackListRepository resolved through the definition below.
    factory<GetBlackListUseCase> { (ignoreList: List<Long>) ->
        GetBlackListUseWithoutIgnoreListDecorator(
            ignoreList,
            GetBlackListUseCaseImpl(get())
        )
    }
    factory<BlackListRepository> { BlackListRepositoryImpl(get<OceanWeb>()) }
    // As with the black-list case, the ignore list goes to the wrapper and not to
    // BlockChannelIdUseCaseImpl.
    factory<BlockChannelIdUseCase> { (ignoreList: List<Long>) ->
        BlockChannelIdWithoutIgnoreListDecorator(ignoreList, BlockChannelIdUseCaseImpl(get()))
    }

    factory<WhiteListUseCase> {
        WhiteListUseCaseImpl(
            get(),
        )
    }

    // ForumCache is a factory, so each ForumRepository built here gets its own new ForumCacheImpl
    // and cached data is not shared between repositories.
    factory<ForumRepository> {
        val oceanWeb = get<OceanWeb>()
        val mobileOceanWeb = get<MobileOceanWeb>()
        val forumCache = get<ForumCache>()
        ForumRepositoryImpl(
            get<CommonWeb>(),
            oceanWeb,
            mobileOceanWeb,
            forumCache
        )
    }

    factory<ForumCache> {
        ForumCacheImpl()
    }
}
