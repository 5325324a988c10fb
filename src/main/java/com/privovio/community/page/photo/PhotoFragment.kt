/*
 * Shows the community's photos in a three-column grid with pull-to-refresh, offset-based paging
 * and the user's avatar. The binding lives from onCreateView to onDestroyView. onViewCreated sets
 * up the grid, divider, scroll listener and adapter, then subscribes to the view model and starts
 * the first fetch. Fetched photos reach the adapter through showPhotos, and isLoading drives the
 * refresh spinner. A back press first scrolls the grid to the top and lets the user leave only
 * once it is already there.
 */
package com.privovio.community.page.photo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.privovio.community.R
import com.privovio.community.databinding.CommunityFragmentPhotoBinding
import com.privovio.community.di.COMMUNITY_PHOTO_VIEWMODEL
import com.privovio.community.di.COMMUNITY_SHARED_PREFERENCES_NAME
import com.privovio.community.model.analytics.event.CommunityTimeEvent
import com.privovio.community.model.photo.IPhotoView
import com.privovio.community.page.main.LoggerFragment
import com.privovio.community.page.photo.detail.PhotoDetailActivity
import com.privovio.community.utils.CommunitySharedPreferences
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.lang.ref.WeakReference

/**
 * 相簿頁面
 */
class PhotoFragment : LoggerFragment(),
    IPhotoView{

    /**
     * Set in onViewCreated; its itemCount also serves as the offset for the next page.
     */
    private lateinit var photoAdapter: PhotosAdapter

    /**
     * onBackPressed reads it to find the first visible cell.
     */
    private lateinit var photoGridLayoutManager: GridLayoutManager

    private val photoViewModel:PhotoViewModel by viewModel(COMMUNITY_PHOTO_VIEWMODEL)

    /**
     * 相簿頁的佈局
     */
    private var binding :CommunityFragmentPhotoBinding? = null

    /**
     * 社團分享檔案
     */
    private val sharedPreferences: CommunitySharedPreferences by inject(COMMUNITY_SHARED_PREFERENCES_NAME)

    companion object {
        /**
         * 相簿fragment for 社團首頁
         */
        fun newInstance(): PhotoFragment = PhotoFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val preBinding = CommunityFragmentPhotoBinding.inflate(inflater, container, false)
        binding = preBinding
        return preBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing it keeps the fragment from holding the destroyed views; the scroll listener and
        // the isLoading observer read it with safe calls.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //listen to the swipe refresh layout
        binding!!.photosSwipeRefreshLayout.setOnRefreshListener {
            // A refresh reloads from offset 0, the first page.
            photoViewModel.fetchPhotos(0)
        }

        // The span count of 3 matches the column count given to the divider decoration below.
        photoGridLayoutManager = GridLayoutManager(requireContext(), 3)
        binding!!.photosRecyclerView.layoutManager = photoGridLayoutManager

        //adds the divider between all three photos
        val dividerDecoration = PhotosDividerItemDecoration(requireContext(), 3)
        binding!!.photosRecyclerView.addItemDecoration(dividerDecoration)

        //adds the onScrollListener for pagination
        binding!!.photosRecyclerView.addOnScrollListener(object : 
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)

                //checks if the scroll has ended
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    //is true if the scrollview is at bottom, when true, call fetchPhotos with offset
                    if (!(binding?.photosNestedScrollView?.canScrollVertically(1) ?: true)) {
                        // The offset is the number of photos already shown, so after 30 photos the
                        // next request starts at 30; if binding is null, the elvis default of true
                        // makes the check fail and nothing is fetched.
                        photoViewModel.fetchPhotos(photoAdapter.itemCount)
                    }
                }
            }
        })
        // Holders reach clickToDetail through a WeakReference rather than a strong reference to
        // the fragment.
        photoAdapter = PhotosAdapter(requestManager = Glide.with(this), iPhotoView = WeakReference(this))
        binding!!.photosRecyclerView.adapter = photoAdapter

        // Every observer is bound to viewLifecycleOwner, so callbacks stop once the view is
        // destroyed.
        photoViewModel.apply {
            //觀看錯誤訊息
            fetchPhotosError.observe(viewLifecycleOwner) { }
            //photos data update callback
            showPhotos.observe(viewLifecycleOwner) { photos ->
                photoAdapter.submitList(photos)
            }
            //觀看isLoading變數
            isLoading.observe(viewLifecycleOwner) { loading ->
                binding?.photosSwipeRefreshLayout?.isRefreshing = loading
            }

            /**
             * 用戶頭像
             */
            val user = user
            //profile image view
            val drawable = R.drawable.community_ic_post_profile_sample
            // The avatar is cropped to a circle, and the sample drawable shows until the image
            // loads.
            Glide.with(this@PhotoFragment)
                .load(user.author.profileUrl)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(drawable)
                .into(binding!!.profileImageView)

            //fetching the photos for the first time
            fetchPhotos(offset = 0)
        }
    }

    /**
     * Returns true to let the back press through, or false when it was used to scroll back up.
     */
    override fun onBackPressed(): Boolean {
        val first = photoGridLayoutManager.findFirstVisibleItemPosition()
        // A position of -1 means nothing is laid out yet.
        if(first==-1){
            //尚無可見項目時允許返回
            return true
        }
        // When the grid has scrolled past the first cell, it jumps back to item 0 and uses up this
        // press.
        if(first!=0){
            //回到首頁
            binding!!.photosRecyclerView.scrollToPosition(0)
            return false
        }
        // The grid sits inside a nested scroll view, so item 0 can be the first visible cell while
        // the outer view is still scrolled down.
        val isTop = !(binding!!.photosNestedScrollView.canScrollVertically(-1))
        if(isTop){
            return true
        }
        //已經第一筆就不能回頂頂
        if(photoAdapter.itemCount<=0){
            return true
        }
        //如果第一個是多出來的第四個
        val last = photoAdapter.itemCount/3
        // last is the number of full rows: 48 photos give 16 rows and an instant jump, while 45
        // photos give 15 rows and a smooth scroll.
        if(last>15){
            //快速回頂
            binding!!.photosNestedScrollView.scrollTo(0,0)
        }else{
            //回頂頂
            binding!!.photosNestedScrollView.smoothScrollTo(0,0)
        }
        return false
    }

    override fun clickToDetail(data: Pair<Int, String>) {
        // Only the pair's string goes to the detail screen; the Int is not used here.
        startActivity(PhotoDetailActivity.createIntent(requireContext(),data.second))
    }

    /**
     * The page event's pro flag comes from shared preferences each time this is called.
     */
    override fun getCommunityTimeEvent(): CommunityTimeEvent {
        return CommunityTimeEvent.Page.Photo(
            isPro = sharedPreferences.isProUser)
    }
}
