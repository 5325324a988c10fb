/*
 * Keeps a draft post's images, capped at three, and its stock tags, one per stock id, and pushes
 * each change through LiveData. publishArticle wraps the current images, tags and text in an
 * Article.Regular. It sends that to ForumUseCase.createArticle for the stored channel and reports
 * loading and the outcome on articlePublishState.
 */
package com.privovio.stockauthorityforum.view.forum.newpost

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.data.Author
import com.privovio.stockauthorityforum.model.data.Image
import com.privovio.stockauthorityforum.model.data.StockTag
import com.privovio.stockauthorityforum.usecase.model.ForumUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Locale

internal class NewPostViewModel(
    private val channelId: Long,
    val author: Author,
    private val forumUseCase: ForumUseCase,
    val isPro: Boolean
) : ViewModel() {
    private val images = arrayListOf<Image>()
    /**
     * Keyed by stockId, so a second tag for the same stock replaces the first; emitted lists
     * follow HashMap order, not insertion order.
     */
    private val stockTags = hashMapOf<String, StockTag>()

    private val imageStates = MutableLiveData<ImageState>()
    val imageState: LiveData<ImageState> = imageStates

    private val stockTagStates = MutableLiveData<StockTagState>()
    val stockTagState: LiveData<StockTagState> = stockTagStates

    private val publishStates = MutableLiveData<PublishState>()
    val articlePublishState: LiveData<PublishState> = publishStates

    fun addImage(imageUri: Uri) {
        // With three images already held, a further call emits MoreThenMax and adds nothing.
        if (images.size >= 3) {
            imageStates.value = ImageState.MoreThenMax
            return
        }
        images.add(Image(filePath = imageUri))
        imageStates.value = ImageState.UpdateImages(images)
    }

    fun addStockTag(stockTag: StockTag) {
        stockTags[stockTag.stockId] = stockTag
        stockTagStates.value = StockTagState.UpdateStockTag(stockTags.toList().map { it.second })
    }

    fun deleteImage(position: Int) {
        // Positions at or past the end are ignored and no state is emitted.
        if (position < images.size) {
            images.removeAt(position)
            imageStates.value = ImageState.UpdateImages(images)
        }
    }

    fun publishArticle(context: Context, content: String) = viewModelScope.launch {
        publishStates.value = PublishState.StartLoading

        // Epoch seconds: timeInMillis does not depend on the locale, and 1700000000123 ms becomes
        // 1700000000.
        val position = Calendar.getInstance(Locale.TAIWAN).timeInMillis / 1000
        val article = Article.Regular(
            articleId = 0,
            content = content,
            createTime = position,
            author = author,
            imageSourceList = images,
            stockTags = stockTags.toList().map { it.second },
            isFold = true
        )

        // Runs in viewModelScope, so the launched job is cancelled when the ViewModel is cleared;
        // FinishLoading is always set before the success or error state.
        forumUseCase.createArticle(channelId, article, context)
            .onSuccess {
                publishStates.value = PublishState.FinishLoading
                publishStates.value = PublishState.PublishSuccess(it)
            }
            .onFailure {
                publishStates.value = PublishState.FinishLoading
                publishStates.value = PublishState.PublishError(it)
            }
    }

    fun removeStockStag(stockTag: StockTag) {
        stockTags.remove(stockTag.stockId)
        // Emits an update even when no tag with that stockId was present.
        stockTagStates.value = StockTagState.UpdateStockTag(stockTags.toList().map { it.second })
    }

    companion object
}
