/*
 * Routes each observed value to one of five screens, using the kind code that each public
 * constructor fixes. onChanged casts the target and the value to the branch's types before acting.
 * The branches toggle a chart's highlight popup, end a forum load and report its error, and feed a
 * writing screen's post list. They also restyle and reset a search result header, and forward a
 * Google sign-in result to the registration screen.
 */
package app.observer2

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.privovio.android_linenrufuture.view.customerize.PopupWindowMotionState
import com.privovio.android_linenrufuture.view.indexandfuture.LinEnRuSixtyMinutesKFragment
import com.privovio.community.extension.toast
import com.privovio.community.page.forum.ForumFragment
import com.privovio.community.page.writing.WritingFragment
import com.privovio.cunstomgroup.R
import com.privovio.cunstomgroup.page.search.SearchFragment
import com.privovio.almevia.view.registery.RegistryEmailFragment
import com.privovio.almevia.view.registery.email.data.GoogleSignInEvent
import kotlinx.coroutines.launch

class PopupListSearchObserver private constructor(private val kind: Int, private val target: Any) : Observer<Any> {
    constructor(target: LinEnRuSixtyMinutesKFragment) : this(0, target)
    constructor(target: ForumFragment) : this(1, target)
    constructor(target: WritingFragment) : this(2, target)
    constructor(target: SearchFragment) : this(3, target)
    constructor(target: RegistryEmailFragment) : this(4, target)

    override fun onChanged(value: Any?) {
        when(kind) {

            0 -> {
                val fragment = target as LinEnRuSixtyMinutesKFragment
                val state = value as PopupWindowMotionState
                // If the popup window is null, nothing happens.
                fragment.highlightPopupWindow?.setHighlightPopupWindowVisible(state)
            }

            1 -> {
                val fragment = target as ForumFragment
                // stopLoading runs for every value, including null. The toast appears only when
                // the error exists and has a message.
                val error = value as Throwable?
                fragment.stopLoading()
                error?.message?.let { message -> fragment.toast(message) }
            }

            2 -> {
                val fragment = target as WritingFragment
                // Type erasure means only List is checked at runtime, not the element type.
                @Suppress("UNCHECKED_CAST")
                fragment.postAdapter.submitList(value as List<Nothing>)
            }

            3 -> {
                val fragment = target as SearchFragment
                val searchKey = value as String
                val context: Context = fragment.requireContext()
                // Both colours come from resource ids held by the fragment's searchViewStyle and
                // are resolved against the fragment's context.
                val backgroundColor = ContextCompat.getColor(
                    context,
                    fragment.searchViewStyle.searchResultTitleBackgroundColor
                )
                val textColor = ContextCompat.getColor(
                    fragment.requireContext(),
                    fragment.searchViewStyle.searchResultTitleTextColor
                )
                // This requires the view binding to be present, because the non-null assertion
                // throws otherwise.
                fragment._binding!!.layoutSearchResultTitleInclude.searchResultContainerConstrainLayout
                    .setBackgroundColor(backgroundColor)
                val searchResultTextView: TextView =
                    fragment._binding!!.layoutSearchResultTitleInclude.searchResultTextView
                searchResultTextView.setTextColor(textColor)
                // The header text is formed by inserting the received search key into the string
                // resource.
                searchResultTextView.text = fragment.getString(
                    R.string.custom_group_kit_search_page_search_result_title,
                    searchKey
                )
                // Each new search key resets the adapter to an empty result list.
                fragment.searchAdapter.onResultChange(emptyList())
            }

            4 -> {
                val fragment = target as RegistryEmailFragment
                val event = value as GoogleSignInEvent
                // Success and Failure are each handled in their own lifecycleScope coroutine. Any
                // other event type is ignored.
                if (event is GoogleSignInEvent.Success) {
                    fragment.lifecycleScope.launch {
                        fragment.onGoogleSignInSuccess(event)
                    }
                } else if (event is GoogleSignInEvent.Failure) {
                    fragment.lifecycleScope.launch {
                        fragment.onGoogleSignInFailure(event)
                    }
                }
            }

            else -> {}
        }

    }
}
