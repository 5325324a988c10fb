/*
 * Builds the community home screen: it reads its launch arguments, copies the user and community
 * identity into shared preferences, and turns the tab flags into a list of pages shown in a
 * ViewPager2 paired with a TabLayout. onCreate has to run before onViewCreated, because the style,
 * tab flags and video source it sets decide which pages exist and how the header looks. Once the
 * view exists, the view model fetches the manager list and may swap the header image for the
 * community's own. The back key goes to whichever page is selected, and the back arrow goes to the
 * host activity when that activity implements the listener.
 */
package com.privovio.community.page.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.privovio.community.databinding.CommunityFragmentCommunityMainBinding
import com.privovio.community.di.COMMUNITY_MAIN_VIEWMODEL
import com.privovio.community.di.COMMUNITY_SHARED_PREFERENCES_NAME
import com.privovio.community.model.analytics.CommunityLogger
import com.privovio.community.page.video.VideoSource
import com.privovio.community.page.video.VideoTags
import com.privovio.community.style.main.CommunityMainStyle
import com.privovio.community.utils.CommunitySharedPreferences
import com.privovio.community.variable.CommunityTabSelect
import com.privovio.community.variable.CommunityUseParam
import com.privovio.community.variable.ForumPageSelect
import com.privovio.community.variable.forum.post.head.Author
import com.privovio.community.variable.writing.UtmParameters
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.orhanobut.logger.Logger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Answers the BackPressesHandler call by forwarding it to the page under the selected tab.
 */
class CommunityMainFragment : Fragment(), BackPressesHandler {

    /**
     * Created lazily on first access, and its parameter reads the lateinit communityMainStyle, so
     * the first access has to come after onCreate has set the style.
     */
    private val viewModel: CommunityMainViewModel by viewModel(qualifier = COMMUNITY_MAIN_VIEWMODEL) {
        parametersOf(communityMainStyle.mainImage)
    }

    /**
     * onCreate writes the launch values into this store, and fields that are absent from the
     * arguments keep whatever was stored before.
     */
    private val sharedPreferences: CommunitySharedPreferences by inject(
        qualifier = COMMUNITY_SHARED_PREFERENCES_NAME
    )

    /**
     * Holds a value only between onCreateView and onDestroyView, and is cleared in onDestroyView
     * so the old view tree is not kept.
     */
    private var binding: CommunityFragmentCommunityMainBinding? = null

    /**
     * Rebuilt on every onViewCreated from that call's page list, and onBackPressed reads pages
     * back from it by tab position.
     */
    private lateinit var pagerAdapter: CommunityFragmentPagerAdapter

    /**
     * Kept so onDestroyView can detach the tab/pager link before the view goes away.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    private lateinit var tabSelect: CommunityTabSelect

    /**
     * Null is allowed, and onViewCreated treats a null value as false for each forum flag.
     */
    private var forumPageSelect: ForumPageSelect? = null

    private lateinit var communityMainStyle: CommunityMainStyle

    /**
     * Read straight from the arguments on first use rather than in onCreate, and a missing entry
     * becomes an empty tag list.
     */
    private val videoTags by lazy {
        arguments?.getParcelable<VideoTags>(ARGUMENT_VIDEO_TAGS) ?: VideoTags(emptyList())
    }

    private val youtubeChannelId by lazy { arguments?.getString(ARGUMENT_YOUTUBE_CHANNEL_ID) }

    /**
     * Set only when the host activity implements the listener, and cleared again in onDetach.
     */
    private var backPressListener: OnCommunityMainBackPressListener? = null

    /**
     * Paid unless onCreate finds a VideoSource under its argument key.
     */
    private var videoSource: VideoSource = VideoSource.Paid

    companion object {
        //fragment接收的參數key
        private const val ARGUMENT_APP_ID = "community_main_fragment_appId"
        private const val ARGUMENT_GUID = "community_main_fragment_guid"
        private const val ARGUMENT_AUTHOR = "community_main_fragment_authorKey"
        private const val ARGUMENT_COMMUNITY_ID = "community_community_id_key"
        private const val ARGUMENT_COURSE = "community_course_key"
        private const val ARGUMENT_TAB_SELECT = "community_tabSelect_key"
        private const val ARGUMENT_FORUM_PAGE_SELECT = "community_forumPage_select_key"
        private const val ARGUMENT_NOTES_TAGS = "community_notes_tags_key"
        private const val ARGUMENT_IS_PRO_USER = "community_is_pro_user_key"

        private const val ARGUMENT_MAIN_STYLE = "community_main_style_key"

        private const val ARGUMENT_VIDEO_SOURCE = "community_video_source_key"

        private const val ARGUMENT_UTM_PARAMETERS = "community_utm_parameters_key"

        private const val ARGUMENT_VIDEO_TAGS = "community_video_tags_key"

        private const val ARGUMENT_YOUTUBE_CHANNEL_ID = "community_youtube_channel_id_key"

        private const val ARGUMENT_PROVIDER_AUTHORITY = "community_community_provider_authority_key"

        private const val ARGUMENT_CO_AUTHOR_IDS = "community_co_author_ids_key"

        const val TAG = "community_main_fragment"

        /**
         * [tabSelect] 決定頁面上顯示哪些tab
         */
        fun newInstance(param: CommunityUseParam): Fragment = CommunityMainFragment().apply {
            // Every key here must match the key read back in onCreate. Lists travel as string
            // array lists.
            arguments = bundleOf(
                ARGUMENT_APP_ID to param.appId,
                ARGUMENT_GUID to param.guid,
                ARGUMENT_AUTHOR to param.author,
                ARGUMENT_COMMUNITY_ID to param.communityId,
                ARGUMENT_PROVIDER_AUTHORITY to param.providerAuthority,
                ARGUMENT_COURSE to param.course,
                ARGUMENT_TAB_SELECT to param.tabSelect,
                ARGUMENT_FORUM_PAGE_SELECT to param.forumPageSelect,
                ARGUMENT_NOTES_TAGS to param.notesTags.mapTo(ArrayList<String>()) { it.toString() },
                ARGUMENT_IS_PRO_USER to param.isProUser,
                ARGUMENT_MAIN_STYLE to param.mainStyle,
                ARGUMENT_VIDEO_SOURCE to param.videoSource,
                ARGUMENT_UTM_PARAMETERS to param.utmParameters,
                ARGUMENT_VIDEO_TAGS to param.videoTags,
                ARGUMENT_YOUTUBE_CHANNEL_ID to param.youtubeChannelId,
                ARGUMENT_CO_AUTHOR_IDS to param.coAuthorIds.mapTo(ArrayList<String>()) { it.toString() }
            )
        }
    }

    /**
     * Implemented by the host activity to receive taps on the header's back arrow.
     */
    interface OnCommunityMainBackPressListener {
        fun onCommunityMainBackPress()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context passed here is the host, so only a host implementing the interface gets
        // back-arrow callbacks.
        if (context is OnCommunityMainBackPressListener) {
            backPressListener = context
        }
    }

    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    override fun onBackPressed(): Boolean {
        // While the fragment is detached or being removed, true is returned without asking any
        // page.
        if (!isDetached && !isRemoving) {
            val position = binding!!.communityMainTabLayout.selectedTabPosition
            //-1代表沒有item block掉
            if (position == -1) return true
            // Whatever the selected page's own onBackPressed returns is passed through unchanged,
            // and a page that is not a BackPressFragment yields true, the same as having no tab
            // selected.
            return (pagerAdapter.getItem(position) as? BackPressFragment)?.onBackPressed() ?: true
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            sharedPreferences.run {
                // getInt gives 0 when the key is absent.
                appId = bundle.getInt(ARGUMENT_APP_ID)
                guid = bundle.getString(ARGUMENT_GUID, "")
                // -1 marks a missing community id.
                communityChannelId = bundle.getLong(ARGUMENT_COMMUNITY_ID, -1)
                providerAuthority = bundle.getString(ARGUMENT_PROVIDER_AUTHORITY, "")
                // The three author fields are written only when an Author was passed, so without
                // one the stored author stays as it was.
                bundle.getParcelable<Author>(ARGUMENT_AUTHOR)?.let { author ->
                    authorId = author.id
                    profileUrl = author.profileUrl
                    displayName = author.displayName
                }
                course = bundle.getString(ARGUMENT_COURSE, "")
                // The lists come back item for item, as they were passed.
                notesTags = bundle.getStringArrayList(ARGUMENT_NOTES_TAGS) ?: listOf()
                coAuthorIds = bundle.getStringArrayList(ARGUMENT_CO_AUTHOR_IDS) ?: listOf()
                isProUser = bundle.getBoolean(ARGUMENT_IS_PRO_USER)
                // Becomes an empty string when either the UTM parameters or their term are
                // missing.
                utmTerm = bundle.getParcelable<UtmParameters>(ARGUMENT_UTM_PARAMETERS)?.utmTerm.orEmpty()
            }
            communityMainStyle = bundle.getParcelable(ARGUMENT_MAIN_STYLE) ?: CommunityMainStyle()
            tabSelect = bundle.getParcelable(ARGUMENT_TAB_SELECT) ?: CommunityTabSelect()
            forumPageSelect = bundle.getParcelable(ARGUMENT_FORUM_PAGE_SELECT) ?: ForumPageSelect(false, false)
            // The safe cast means a missing value, or a value of another type, falls back to Paid.
            videoSource = (bundle.getSerializable(ARGUMENT_VIDEO_SOURCE) as? VideoSource) ?: VideoSource.Paid
        } ?: run {
            communityMainStyle = CommunityMainStyle()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CommunityFragmentCommunityMainBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The mediator is detached before the adapter is dropped, so it stops listening to the
        // pager and adapter that are about to be discarded.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        // Clears the pager's adapter so the discarded view no longer holds an adapter that was
        // built with this fragment.
        binding?.communityChildFragmentViewPager2?.adapter = null
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        backPressListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tab order is fixed as Forum, Photo, Writing, Video, LiveStream, Course, and only
        // flagged pages are added; with only the photo and video flags set, the list is [Photo,
        // Video] at positions 0 and 1.
        val pageList = mutableListOf<Page>().apply {
            if (tabSelect.isShowForum) {
                add(
                    Page.Forum(
                        isShowAnnouncement = forumPageSelect?.isShowAnnouncement == true,
                        isShowPromotions = forumPageSelect?.isShowPromotions == true,
                        isShowPostAnnouncement = forumPageSelect?.isShowPostAnnouncement == true,
                        forumStyle = communityMainStyle.forumStyle,
                        newPostStyle = communityMainStyle.newPostStyle
                    )
                )
            }
            if (tabSelect.isShowPhoto) {
                add(Page.Photo)
            }
            if (tabSelect.isShowWriting) {
                add(
                    Page.Writing(style = communityMainStyle.writingStyle)
                )
            }
            if (tabSelect.isShowVideo) {
                add(
                    Page.Video(
                        videoSource = videoSource,
                        style = communityMainStyle.videoStyle,
                        redirectVideoId = tabSelect.promoteVideo,
                        videoTags = videoTags,
                        youtubeVideoChannelId = youtubeChannelId
                    )
                )
            }
            if (tabSelect.isShowLiveStream) {
                add(Page.LiveStream)
            }
            if (tabSelect.isShowCourse) {
                add(Page.Course)
            }
        }

        // Builds a new adapter over this call's page list, which replaces the one from any earlier
        // view.
        pagerAdapter = CommunityFragmentPagerAdapter(this@CommunityMainFragment, pageList)

        binding!!.run {
            communityChildFragmentViewPager2.adapter = pagerAdapter
            // Every page stays laid out. A page that the pager dropped while a tab's smooth scroll
            // passed it, and took back later, kept its list's pending layout, so its rows never showed.
            communityChildFragmentViewPager2.offscreenPageLimit = pageList.size
            // The modulo wraps an out-of-range index onto the pages that exist, so selectedIdx 3
            // with two pages opens position 1; passing false jumps there without a scroll
            // animation.
            communityChildFragmentViewPager2.setCurrentItem(
                tabSelect.selectedIdx % pagerAdapter.itemCount,
                false
            )

            // Each tab shows its page's name and carries the page as its tag.
            TabLayoutMediator(
                communityMainTabLayout,
                communityChildFragmentViewPager2
            ) { tab, position ->
                tab.text = pageList[position].name
                // The selection listener below reads this tag to find the analytics event for the
                // page.
                tab.tag = pageList[position]
            }.also { tabLayoutMediator = it }.attach()

            // The listener is registered after the initial page is set, so only tab selections
            // made after this point are logged.
            communityMainTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // A tab whose tag is not a Page is ignored and nothing is logged for it.
                    val page = tab?.tag as? Page ?: return
                    CommunityLogger.logEvent(page.tabCommunityEvent)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })

            // The back arrow is visible only when the host can receive the tap.
            mainBackImageView.visibility = if (backPressListener == null) View.GONE else View.VISIBLE

            mainBackImageView.setOnClickListener { backPressListener?.onCommunityMainBackPress() }

            // Hiding the title also hides the back arrow, whether or not a host listener exists.
            if (!communityMainStyle.isShowTitle) {
                pageNameTextView.visibility = View.GONE
                mainBackImageView.visibility = View.GONE
            }

            // The style holds color resource ids, which are resolved against the current context
            // here.
            mainBaseConstraintLayout.setBackgroundColor(
                ContextCompat.getColor(requireContext(), communityMainStyle.backgroundColor)
            )

            mainBackImageView.setImageResource(communityMainStyle.mainBackImage)
            pageNameTextView.setText(communityMainStyle.titleText)
            pageNameTextView.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    communityMainStyle.titleTextColor
                )
            )
            communityHeaderImageView.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    communityMainStyle.mainImageBackgroundColor
                )
            )

            // The style's static image fills the header first, and the community observer below
            // replaces it once a header URL arrives.
            Glide.with(this@CommunityMainFragment)
                .load(communityMainStyle.mainImage)
                .centerInside()
                .into(communityHeaderImageView)
        }

        with(viewModel) {
            // A failed manager-list fetch is only logged, and the screen stays as it is.
            fetchManagerListError.observe(viewLifecycleOwner) { error -> Logger.e(error, "fetch manager list") }
            community.observe(viewLifecycleOwner) { community ->
                if (community?.headerImageUrl != null) {
                    Glide.with(this@CommunityMainFragment)
                        .load(community.headerImageUrl)
                        .centerInside()
                        .into(binding!!.communityHeaderImageView)
                }
            }
            // The fetch is started after both observers are registered, and it runs again each
            // time the view is recreated.
            getManagerList()
        }
    }
}
