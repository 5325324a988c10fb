/*
 * Applies a search Result to the view model: success sets the tag list, CommunityError failures
 * set the error, and other failures are dropped.
 */
package app.listeners.fragment

import com.privovio.community.page.labelstock.LabelStockSearchViewModel
import com.privovio.community.source.CommunityError

fun showStockTags(
    result: Result<Any?>,
    model: LabelStockSearchViewModel
) = result
    .onSuccess {
        @Suppress("UNCHECKED_CAST")
        model._showStockTags.value = it as List<Nothing>
    }
    .onFailure {
        if (it is CommunityError) {
            model._error.value = it
        }
    }
