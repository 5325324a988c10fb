/*
 * Shows a course page in a WebView whose address comes from CourseViewModel. The fragment inflates
 * its binding in onCreateView, sets up and loads the WebView in onViewCreated, pauses and resumes
 * the WebView along with the fragment, and clears the binding in onDestroyView. Its time event is
 * tagged with the user's pro status from shared preferences.
 */
package com.privovio.community.page.course

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.privovio.community.databinding.CommunityFragmentSchoolBinding
import com.privovio.community.di.COMMUNITY_SHARED_PREFERENCES_NAME
import com.privovio.community.model.analytics.event.CommunityTimeEvent
import com.privovio.community.page.main.LoggerFragment
import com.privovio.community.utils.CommunitySharedPreferences
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class CourseFragment : LoggerFragment() {
    /**
     * Set only between onCreateView and onDestroyView, so the !! accesses below assume the view
     * still exists.
     */
    private var _binding: CommunityFragmentSchoolBinding? = null

    override fun getCommunityTimeEvent(): CommunityTimeEvent =
        CommunityTimeEvent.Page.Course(sharedPreferences.isProUser)

    private val courseViewModel: CourseViewModel by viewModel()

    private val sharedPreferences: CommunitySharedPreferences by inject(
        COMMUNITY_SHARED_PREFERENCES_NAME
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = CommunityFragmentSchoolBinding.inflate(inflater, container, false)
        _binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Passes the fragment's pause on to the WebView, so the page's work pauses while the
        // fragment is not in front.
        _binding!!.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        _binding!!.webView.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding!!.webView.apply {
            settings.apply {
                // Turned on before loadUrl, so the page's scripts run on the first load.
                javaScriptEnabled = true
                // Appends the app marker to the default user agent
                userAgentString = "$userAgentString CMoney"
            }
            loadUrl(courseViewModel.getCourseUrl())
        }
    }

    companion object {
        fun newInstance(): CourseFragment {
            return CourseFragment()
        }
    }
}
