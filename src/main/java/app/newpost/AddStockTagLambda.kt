/*
 * Adds a stock tag to the new-post page held in the view model, then reports the selection through
 * _labelStockResult.
 */
package app.newpost

import com.privovio.community.page.newpost.NewPostViewModel
import com.privovio.community.variable.forum.post.head.StockTag
import com.privovio.community.variable.labelstock.LabelStockResult
import com.privovio.community.variable.newpost.NewPostNormal
import com.privovio.community.variable.newpost.NewPostPage

/**
 * 有新的股票 tag 時呼叫
 */
class AddStockTagLambda(
    private val model: NewPostViewModel,
    private val stock: StockTag
) {
    suspend operator fun invoke(): NewPostPage? {
        val viewData = model._newPostPage.value ?: return null
        val addedStock = stock
        val settingStock = viewData.header.stockTags ?: arrayListOf()
        val needToAddStock = settingStock.toMutableList()
        // contains uses equals, so a tag already present is not added twice; the page and the
        // result are still republished.
        if (needToAddStock.contains(addedStock).not()) {
            needToAddStock.add(addedStock)
        }
        model._newPostPage.value = viewData.copy(
            header = viewData.header.copy(
                stockTags = needToAddStock
            ),
            newPost = NewPostNormal(
                clubChannelId = viewData.newPost.clubChannelId,
                content = viewData.newPost.content,
                type = viewData.newPost.type,
                stockTags = needToAddStock,
                images = viewData.newPost.images
            )
        )
        model._labelStockResult.value = LabelStockResult(
            isSend = true,
            selectStock = addedStock
        )
        // Returns the page as it was before the update, or null when no page was set.
        return viewData
    }
}
