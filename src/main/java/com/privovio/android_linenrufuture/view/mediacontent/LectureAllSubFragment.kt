/*
 * Shows every lecture in a vertical RecyclerView and sends taps on its rows either to the video
 * detail screen or to a purchase request. When the view is created, it asks the activity-scoped
 * LectureViewModel to fetch all lectures. It then observes liveAllLectures and hands each list it
 * emits to a diffing adapter. The adapter reports taps through a lazily built click listener: rows
 * with hasAuth start VideoDetailActivity for the item's id, and rows without it call
 * setPurchaseEvent on the same shared view model.
 */
package com.privovio.android_linenrufuture.view.mediacontent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.privovio.android_linenrufuture.databinding.FragmentLectureCommonSubBinding
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.model.media.LectureLiveStream
import com.privovio.android_linenrufuture.model.media.LectureMedia
import com.privovio.android_linenrufuture.view.base.BaseViewBindingFragment
import com.privovio.android_linenrufuture.view.mediacontent.recyclerview.AllLectureClickListener
import com.privovio.android_linenrufuture.view.mediacontent.recyclerview.AllLectureRecyclerViewAdapter
import com.privovio.android_linenrufuture.view.mediacontent.recyclerview.lectureDiffCallback
import com.privovio.android_linenrufuture.viewmodels.LectureViewModel
import com.privovio.community.page.videodetail.VideoDetail
import com.privovio.community.page.videodetail.VideoDetailActivity
import com.privovio.community.style.video.CommunityVideoStyle
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Date

class LectureAllSubFragment :
    BaseViewBindingFragment<FragmentLectureCommonSubBinding>() {

    /**
     * sharedViewModel scopes the view model to the host activity, so other fragments resolving
     * LectureViewModel the same way share its fetched lectures and purchase events.
     */
    private val viewModel: LectureViewModel by sharedViewModel()
    val lectureViewModel: LectureViewModel
        get() = viewModel

    /**
     * The adapter lives on the fragment rather than on the binding, so the same instance is
     * reattached when the view is destroyed and recreated. First access happens in onViewCreated,
     * and that also starts the lazy creation of clickListener.
     */
    private val adapter: AllLectureRecyclerViewAdapter by lazy {
        AllLectureRecyclerViewAdapter(lectureDiffCallback, clickListener)
    }
    private val clickListener by lazy {
        object : AllLectureClickListener {
            /**
             * Both handlers log the same analytics event before branching. A row whose hasAuth is
             * false never opens playback and only passes its id to setPurchaseEvent.
             */
            override fun onLiveStreamCLick(data: LectureLiveStream) {
                CombineAnalyticAdapter.logEvent("LTU_Lecture_32")
                Date().let { currentTime ->
                    if (data.hasAuth) {
                        if (Date(data.startTime).after(currentTime)) {
                            // startActivity runs inside lifecycleScope, which is cancelled when
                            // the fragment is destroyed.
                            lifecycleScope.launch {
                                startActivity(
                                    VideoDetailActivity.createIntent(
                                        requireContext(),
                                        data.title,
                                        data.imageUrl,
                                        VideoDetail.CMoneyVideo(
                                            data.id
                                        ),
                                        CommunityVideoStyle().detailStyle
                                    )
                                )
                            }
                        } else {
                            Toast.makeText(
                                requireContext(),
                                "直播尚未開始",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        lectureViewModel.setPurchaseEvent(data.id)
                    }
                }
            }

            override fun onMediaCLick(data: LectureMedia) {
                CombineAnalyticAdapter.logEvent("LTU_Lecture_32")
                val hasAuth = data.hasAuth
                Date(data.authExpiredTime).after(Date())
                // With access, the detail screen opens for the media's id, with its title and
                // image url passed through, just as for a live stream.
                if (hasAuth) {
                    lifecycleScope.launch {
                        startActivity(
                            VideoDetailActivity.createIntent(
                                requireContext(),
                                data.title,
                                data.imageUrl,
                                VideoDetail.CMoneyVideo(
                                    data.id
                                ),
                                CommunityVideoStyle().detailStyle
                            )
                        )
                    }
                } else {
                    lectureViewModel.setPurchaseEvent(data.id)
                }
            }

        }
    }


    /**
     * Hands the generated inflate method of the layout binding to the base class.
     */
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
        savedInstanceState: Bundle?,
    ): View {
        // The base call's return value is discarded, and this method returns the root of binding
        // instead.
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fetch is requested on every view creation, including a return from the back stack,
        // before the observer below is attached.
        lectureViewModel.fetchAllLectures()

        binding.lectureCommonRecyclerView.apply {
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
            adapter = this@LectureAllSubFragment.adapter
        }

        // Observing with viewLifecycleOwner ties the subscription to the view, so observers do not
        // pile up across view recreation. submitList compares the lists with lectureDiffCallback
        // to update the rows.
        lectureViewModel.liveAllLectures.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
    }

    companion object {

        /**
         * The factory attaches an empty arguments Bundle, and onCreate reads no keys from it.
         */
        @JvmStatic
        fun newInstance() = LectureAllSubFragment().apply {
            arguments = Bundle()
        }
    }

}
