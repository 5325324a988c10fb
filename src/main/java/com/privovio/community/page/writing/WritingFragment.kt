/*
 * Shows a paged, pull-to-refresh list of writing posts, styled by a CommunityWritingStyle passed
 * in the arguments, and opens a post's detail page when it is tapped. onCreate reads the style.
 * onViewCreated builds the adapter, the divider, the end-of-list listener and the shimmer
 * skeleton, then observes WritingViewModel and starts the first fetch with noteId 0. The view
 * model's LiveData drive the list contents, the refresh spinner, removal of the skeleton and
 * navigation to the detail page. clickForDetail and the authorizedWriting and getTargetError
 * observers share one progress dialog, found by the tag "Progressing".
 */
package com.privovio.community.page.writing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privovio.community.R
import com.privovio.community.databinding.CommunityFragmentWritingBinding
import com.privovio.community.di.COMMUNITY_SHARED_PREFERENCES_NAME
import com.privovio.community.di.COMMUNITY_WRITING_VIEW_MODEL
import com.privovio.community.model.SkeletonHandler
import com.privovio.community.model.analytics.AccessType
import com.privovio.community.model.analytics.CommunityLogger
import com.privovio.community.model.analytics.event.CommunityEvent
import com.privovio.community.model.analytics.event.CommunityTimeEvent
import com.privovio.community.model.outevent.CommunityOutEventManager
import com.privovio.community.page.main.LoggerFragment
import com.privovio.community.page.main.dialog.ProgressingDialogFragment
import com.privovio.community.page.writingdetail.WritingDetailActivity
import com.privovio.community.style.writing.CommunityWritingStyle
import com.privovio.community.utils.CommunitySharedPreferences
import com.privovio.community.variable.writing.WritingPost
import com.ethanhua.skeleton.Skeleton
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class WritingFragment : LoggerFragment() {

    /**
     * Resolved through Koin with the COMMUNITY_WRITING_VIEW_MODEL qualifier; it supplies the
     * posts, the loading state and the target url for a tapped post.
     */
    private val viewModel by viewModel<WritingViewModel>(COMMUNITY_WRITING_VIEW_MODEL)

    /**
     * Read for isProUser, both when choosing the page time event and when deciding whether a paid
     * post may be opened.
     */
    private val sharedPreferences by inject<CommunitySharedPreferences>(COMMUNITY_SHARED_PREFERENCES_NAME)

    /**
     * For displaying skeleton.
     */
    private lateinit var skeletonHandler: SkeletonHandler

    /**
     * Kept in a field so the scroll listener can read the id of the last loaded post when it asks
     * for the next page.
     */
    private lateinit var postAdapter: WritingPostAdapter

    /**
     * Receive from pass in arguments.
     */
    private lateinit var writingStyle: CommunityWritingStyle

    /**
     * Non-null only between onCreateView and onDestroyView, so callbacks that may run without a
     * view use binding? instead of binding!!.
     */
    private var binding: CommunityFragmentWritingBinding? = null

    companion object {

        /**
         * The bundle key must match the one onCreate reads, or the fragment falls back to a
         * default style.
         */
        fun newInstance(style: CommunityWritingStyle): WritingFragment {
            return WritingFragment().apply {
                arguments = bundleOf(
                    "arg_writing_style_key" to style
                )
            }
        }
    }

    override fun getCommunityTimeEvent(): CommunityTimeEvent {
        return CommunityTimeEvent.Page.Article(sharedPreferences.isProUser)
    }

    /**
     * Returns true when no item is laid out or the first item is already visible. Otherwise it
     * scrolls back to the top and returns false. For example, with item 7 first visible it
     * smooth-scrolls, while with item 25 first visible it jumps straight to position 0.
     */
    override fun onBackPressed(): Boolean {
        val layoutManager = (binding!!.writingPostRecyclerView.layoutManager as LinearLayoutManager)
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        return when {
            // initial state
            firstVisiblePosition == -1 -> {
                true
            }

            // on first page
            firstVisiblePosition == 0 -> {
                true
            }

            // keep on first page threshold
            firstVisiblePosition <= 10 -> {
                binding!!.writingPostRecyclerView.smoothScrollToPosition(0)
                false
            }

            //直接滑到第一筆,至少滑超過10筆時
            else -> {
                binding!!.writingPostRecyclerView.scrollToPosition(0)
                false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to a default CommunityWritingStyle when the arguments or the parcelable are
        // missing.
        writingStyle = arguments?.run {
            getParcelable<CommunityWritingStyle>("arg_writing_style_key")
        } ?: CommunityWritingStyle()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = CommunityFragmentWritingBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh reloads from the start by passing noteId 0, the same value the first
        // fetch uses.
        binding!!.writingPostSwipeRefreshLayout.setOnRefreshListener {
            viewModel.fetchWritingPost(noteId = 0)
        }

        //setup adapter
        val adapter = WritingPostAdapter(
            cardStyle = writingStyle.cardStyle
        )
        // Set right after construction, before any row is bound, so every holder receives the
        // click callback.
        adapter.onItemClick = { _, post -> clickForDetail(post) }
        postAdapter = adapter

        // The divider is added only when the drawable resolves; if it does not, the list has no
        // divider.
        ResourcesCompat.getDrawable(
            /* res = */
            resources,
            /* id = */
            R.drawable.community_shape_writing_post_divider,
            /* theme = */
            null
        )?.let { drawable ->
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                setDrawable(drawable)
            }.also { divider ->
                binding!!.writingPostRecyclerView.addItemDecoration(divider)
            }
        }

        // setup max item bottom scroll listener
        binding!!.writingPostRecyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Runs once scrolling settles and the list cannot move further down. The last
                    // post's id is passed as the cursor for the next page; for example, with 20
                    // posts loaded, the id at index 19 is sent.
                    if (!binding!!.writingPostRecyclerView.canScrollVertically(1)) {
                        // Avoids indexing an empty list, as happens before the first page is
                        // submitted.
                        if (postAdapter.currentList.isEmpty()) return
                        viewModel.fetchWritingPost(
                            noteId = postAdapter.currentList[postAdapter.itemCount - 1].id
                        )
                    }
                }
            }
        })

        // setup skeleton
        Skeleton.bind(binding!!.writingPostRecyclerView)
            .adapter(postAdapter)
            .shimmer(true)
            .color(writingStyle.skeletonStyle.shimmerColor)
            .angle(writingStyle.skeletonStyle.shimmerAngle)
            .frozen(false)
            .duration(writingStyle.skeletonStyle.shimmerDuration)
            .count(writingStyle.skeletonStyle.skeletonCount)
            .load(R.layout.community_layout_skeleton_writing_base)
            .show()
            .let {
                // show() puts placeholder rows in place of postAdapter; the handler keeps the
                // returned screen so the isLoading observer can bring back the real list.
                skeletonHandler = SkeletonHandler(it)
            }
        binding!!.writingContainerConstraintLayout.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                writingStyle.backgroundColor
            )
        )
        // The observers are tied to viewLifecycleOwner, so they stop with the view and are
        // registered again on the next onViewCreated.
        viewModel.run {
            showPosts.observe(viewLifecycleOwner) { posts ->
                postAdapter.submitList(posts)
            }
            isLoading.observe(viewLifecycleOwner) { loading ->
                binding?.writingPostSwipeRefreshLayout?.isRefreshing = loading
                // The skeleton is hidden whenever loading turns false, whether the fetch succeeded
                // or failed; fetchPostError shows nothing more here.
                if (loading == false) skeletonHandler.hide()
            }
            fetchPostError.observe(viewLifecycleOwner) { }
            // Closes the progress dialog that clickForDetail opened when the target url could not
            // be obtained.
            getTargetError.observe(viewLifecycleOwner) {
                dismissProgressDialog()
            }
            // The dialog is removed before the article opens with the writing's id and url.
            authorizedWriting.observe(viewLifecycleOwner) { event ->
                dismissProgressDialog()
                startActivity(WritingDetailActivity.createIntent(requireContext(), event.id, event.url))
            }

            // ready go
            fetchWritingPost(noteId = 0)
        }
    }

    /**
     * Logs the article view; non-pro users opening a paid post get the no-auth event,
     * everyone else waits for the target url behind a progress dialog.
     */
    private fun clickForDetail(post: WritingPost) {
        val isProUser = sharedPreferences.isProUser
        val isFree = post.isFree
        val event: CommunityEvent.Writing = if (isFree) {
            CommunityEvent.Writing.LookArticleFree(AccessType.getType(isProUser), post.id)
        } else {
            CommunityEvent.Writing.LookArticlePaid(AccessType.getType(isProUser), post.id)
        }
        CommunityLogger.logEvent(event)
        // A non-pro user tapping a paid post gets only the out event. Every other tap waits on
        // getAccessTargetUrl, whose result comes back through the authorizedWriting or
        // getTargetError observer.
        if (!isProUser && !isFree) {
            CommunityOutEventManager.sendWritingNoAuthEvent(requireContext())
        } else {
            // The tag and parentFragmentManager must match the lookup in dismissProgressDialog, or
            // the dialog is never closed.
            ProgressingDialogFragment.newInstance().show(parentFragmentManager, "Progressing")
            viewModel.getAccessTargetUrl(post.id, post.targetPageUrl)
        }
    }

    /**
     * Does nothing when no DialogFragment with that tag is present, so calling it again has no
     * effect.
     */
    private fun dismissProgressDialog() {
        (parentFragmentManager.findFragmentByTag("Progressing") as? DialogFragment)?.dismiss()
    }
}
