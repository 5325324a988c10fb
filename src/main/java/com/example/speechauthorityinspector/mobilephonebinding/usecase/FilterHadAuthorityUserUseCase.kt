/*
 * Narrows any list of items to those whose channel has phone authentication, running on the
 * compute dispatcher from the provider. The caller's selector pulls a channel ID from each item.
 * The IDs are looked up in a single repository call, and each item is then matched against the
 * authenticated IDs that come back.
 */
package com.example.speechauthorityinspector.mobilephonebinding.usecase

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.example.speechauthorityinspector.mobilephonebinding.datasource.phoneauthentication.PhoneAuthenticationRepository
import kotlinx.coroutines.withContext

/**
 * 取得有權限使用者資料
 */
class FilterHadAuthorityUserUseCase(
    private val phoneAuthenticationRepository: PhoneAuthenticationRepository,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) {

    /**
     * 篩選有權限的用戶
     *
     * @param dataList 資料清單
     * @param channelIdSelector 頻道 ID 選擇器
     * @param userChannelId 使用者目前頻道
     *
     */
    suspend operator fun <T> invoke(
        dataList: List<T>,
        channelIdSelector: (T) -> Long?,
        userChannelId: Long? = null
    ): Result<List<T>> = withContext(context = dispatcherProvider.compute()) {
        // Items whose selector returns null add no ID to the lookup. Duplicate IDs are passed to
        // the repository as they occur.
        val channelIds = dataList.mapNotNull { channelIdSelector(it) }
        // A failed lookup passes its failure straight out through map, so no partial list is
        // returned. On success the input order is kept. For example, items on channels 5, 7 and 9,
        // with only 7 authenticated and userChannelId 9, keep the 7 and 9 items.
        phoneAuthenticationRepository.getPhoneAuthentication(channelIds = channelIds).map { phoneAuthentication ->
            val hadPhoneAuthenticationChannelIds =
                phoneAuthentication
                    .filter { it.hadPhoneAuthentication }
                    .map { phoneAuthority ->
                        phoneAuthority.channelId
                    }

            // 保留有權限或屬於使用者本身頻道的資料
            dataList.filter { item ->
                channelIdSelector(item) in hadPhoneAuthenticationChannelIds || channelIdSelector(
                    item
                ) == userChannelId
            }
        }
    }
}
