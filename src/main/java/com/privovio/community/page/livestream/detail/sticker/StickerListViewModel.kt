/*
 * Loads stickers grouped by folder once, when the view model is created, and exposes them as
 * LiveData. stickerFolders builds the picker's page list from that data by putting a history entry
 * in front. historySticker and putToHistory read and write recently used stickers through
 * StickerUseCase.
 */
package com.privovio.community.page.livestream.detail.sticker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.community.model.sticker.StickerUseCase
import com.privovio.community.variable.livestream.ShowSticker
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch

class StickerListViewModel(
    private val stickerUseCase: StickerUseCase
) : ViewModel() {

    /**
     * 壓縮好的資料夾 -> 貼圖列表
     */
    private val mutableSticker: MutableLiveData<List<Pair<String, List<ShowSticker>>>> =
        MutableLiveData<List<Pair<String, List<ShowSticker>>>>()

    val sticker: LiveData<List<Pair<String, List<ShowSticker>>>> = mutableSticker
    val historySticker: LiveData<List<ShowSticker>> by lazy { stickerUseCase.getStickerHistory() }

    /**
     * 貼圖的資料夾
     */
    val stickerFolders: LiveData<List<String>> =
        sticker.map { stickers ->
            // 第一頁為歷史紀錄
            stickers.map { it.first }.toMutableList().apply {
                // This entry lines up with the pager's history page, so folders [A, B] become
                // [history, A, B].
                add(0, "history")
            }
        }

    init {
        viewModelScope.launch {
            // This runs in viewModelScope on the main dispatcher, so value can be set directly.
            mutableSticker.value =
                stickerUseCase.getStickerByFolder(
                    Calendar.getInstance(Locale.TAIWAN),
                    stickerUseCase.getNowCompareTime()
                )
        }
    }

    fun putToHistory(sticker: ShowSticker) {
        viewModelScope.launch { stickerUseCase.putStickerToHistory(sticker) }
    }
}
