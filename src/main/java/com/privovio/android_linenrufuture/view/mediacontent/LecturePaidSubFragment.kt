/*
 * Shows the lectures from the shared LectureViewModel's livePaidLectures in a vertical list and
 * opens a video detail screen when one is tapped. When its view is created it asks the view model
 * to fetch paid lectures, attaches the adapter and observes the live list. A null or empty list
 * shows an empty-state view whose button sends GoAllLecturePage to the view model, and a non-empty
 * list goes to the diffing adapter. Taps go from the adapter to the click listener, which logs an
 * analytics event and starts VideoDetailActivity with the lecture's title, image and id.
 */
package com.privovio.android_linenrufuture.view.mediacontent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privovio.android_linenrufuture.databinding.FragmentLectureCommonSubBinding
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.model.media.PaidMediaLecture
import com.privovio.android_linenrufuture.view.base.BaseViewBindingFragment
import com.privovio.android_linenrufuture.view.mediacontent.data.MainLectureEvent
import com.privovio.android_linenrufuture.view.mediacontent.recyclerview.PaidLectureClickListener
import com.privovio.android_linenrufuture.view.mediacontent.recyclerview.PaidLectureRecyclerViewAdapter
import com.privovio.android_linenrufuture.view.mediacontent.recyclerview.paidLectureDiffCallback
import com.privovio.android_linenrufuture.viewmodels.DynamicLinkTransferViewModel
import com.privovio.android_linenrufuture.viewmodels.LectureViewModel
import com.privovio.community.page.videodetail.VideoDetail
import com.privovio.community.page.videodetail.VideoDetailActivity
import com.privovio.community.style.video.CommunityVideoStyle
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class LecturePaidSubFragment : BaseViewBindingFragment<FragmentLectureCommonSubBinding>()  {

    /**
     * Koin's sharedViewModel scopes this instance to the host activity, so other screens of that
     * activity see the same fetched data and the events set here.
     */
    private val lectureViewModel by sharedViewModel<LectureViewModel>()
    private val dynamicLinkViewModel by sharedViewModel<DynamicLinkTransferViewModel>()

    /**
     * Built lazily the first time the adapter needs it, then kept for the fragment's life.
     */
    private val lecturePaidSubClickListener: PaidLectureClickListener by lazy {
        object : PaidLectureClickListener{
            override fun onPaidLectureCLick(data: PaidMediaLecture) {
                CombineAnalyticAdapter.logEvent("LTU_Lecture_32")
                // Started in the fragment's lifecycleScope, so a launch still pending when the
                // fragment is destroyed is cancelled and never runs.
                lifecycleScope.launch {
                    startActivity(
                        VideoDetailActivity.createIntent(
                            requireContext(),
                            data.title,
                            data.imageUrl,
                            VideoDetail.CMoneyVideo(data.id),
                            CommunityVideoStyle().detailStyle
                        )
                    )
                }
            }
        }
    }

    /**
     * A fragment field, so it outlives view recreation and is reattached to each new RecyclerView
     * in onViewCreated.
     */
    private val adapter by lazy {
        PaidLectureRecyclerViewAdapter(paidLectureDiffCallback, lecturePaidSubClickListener)
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            LecturePaidSubFragment().apply {
                // An empty bundle, and onCreate reads nothing from it.
                arguments = Bundle().apply {
                }
            }
    }

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLectureCommonSubBinding
        get() = FragmentLectureCommonSubBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Called before binding is read, since this class never assigns binding itself.
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so coming back to this screen fetches the list again.
        lectureViewModel.fetchPaidLectures()
        binding.lectureCommonRecyclerView.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = this@LecturePaidSubFragment.adapter
        }

        // Tied to viewLifecycleOwner, so each observer is removed with its view and recreated
        // views never stack observers.
        lectureViewModel.livePaidLectures.observe(viewLifecycleOwner) { mediaContents ->
            if (mediaContents.isNullOrEmpty()) {
                binding.itemEmptyLectureView.root.visibility = View.VISIBLE
                // Set again on each empty result, replacing the previous listener.
                binding.itemEmptyLectureView.addLectureImageButton.setOnClickListener {
                    lectureViewModel.setMainLectureEvent(MainLectureEvent.GoAllLecturePage)
                }
                binding.lectureCommonRecyclerView.visibility = View.GONE
            } else {
                binding.itemEmptyLectureView.root.visibility = View.GONE
                binding.lectureCommonRecyclerView.visibility = View.VISIBLE
                // The adapter diffs this list against the shown one with paidLectureDiffCallback
                // and updates only rows that changed.
                adapter.submitList(mediaContents)
            }
        }
    }

}
