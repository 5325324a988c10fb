/*
 * Shows a live stream screen with a player fragment on top and a chat list below, plus a text
 * field, a sticker toggle and a photo picker for sending messages. Taps on the controls go through
 * one shared click listener. Taps inside the chat list go to a gesture detector, which opens image
 * messages full screen. onCreate attaches all view model observers and then calls initChatroom;
 * onResume and onPause start and stop fetching new messages. A photo picked through StorageManager
 * comes back through onActivityResult to StorageCallback, which passes its Uri to the view model
 * to send.
 */
package com.privovio.community.page.livestream.detail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import app.listeners3.MessageFocusChangeListener
import app.listeners3.StickerToggleListener
import java.util.Queue
import com.bumptech.glide.Glide
import com.privovio.community.R
import com.privovio.community.databinding.CommunityActivityLiveStreamDetailBinding
import com.privovio.community.extension.hideKeyBoard
import com.privovio.community.page.livestream.detail.chat.LiveStreamChatAdapter
import com.privovio.community.page.livestream.privobex.PrivobexPlayFragment
import com.privovio.community.page.photo.detail.PhotoDetailActivity
import com.privovio.community.utils.storage.IStorageOnResult
import com.privovio.community.utils.storage.StorageManager
import com.privovio.community.variable.livestream.ShowMessage
import com.orhanobut.logger.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class LiveStreamDetailActivity : AppCompatActivity() {

    /**
     * Koin builds the view model with 4150 as its only parameter.
     */
    private val viewModel: LiveStreamDetailViewModel by viewModel {
        parametersOf(4150)
    }

    private val storageCallback by lazy {
        StorageCallback()
    }

    /**
     * One listener serves several views and dispatches on the view id; ids not listed here do
     * nothing. The send branch skips text that is empty or only whitespace. The field is not
     * cleared here; the sendTextSuccess observer clears it.
     */
    private val clickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.back_imageView -> finish()
            R.id.sticker_toggleButton -> hideKeyBoard()
            R.id.message_editText -> clearStickerToggle()
            R.id.photo_imageView -> StorageManager.getInstance().startGetStoragePhoto(this)
            R.id.reply_send_imageView -> {
                val content = binding.messageEditText.text.toString()
                if (!content.isBlank()) viewModel.sendText(text = content)
            }
        }
    }

    private val stickerToggleListener = StickerToggleListener(this)

    private val focusChangeListener = MessageFocusChangeListener(this)

    /**
     * The detector is created lazily on the first touch in the chat list, by which time onCreate
     * has already set binding.
     */
    private val gestureDetector by lazy {
        GestureDetectorCompat(
            this,
            object : GestureDetector.SimpleOnGestureListener() {
                // Every single tap in the list first closes the sticker panel and the keyboard,
                // even on empty space or a text message. The tap point is then mapped to a child
                // view, its view holder and its adapter position, and the method returns early if
                // any step finds nothing.
                override fun onSingleTapUp(e: MotionEvent?): Boolean {
                    clearStickerToggle()
                    hideKeyBoard()

                    e?.let {
                        val childView = binding.contentRecyclerView
                            .findChildViewUnder(it.x, it.y) ?: return super.onSingleTapUp(it)

                        val viewHolder = binding.contentRecyclerView
                            .findContainingViewHolder(childView) ?: return super.onSingleTapUp(it)

                        // getOrNull turns an invalid position, such as -1 or one past the end
                        // while a new list is being applied, into null instead of throwing.
                        val showMessage = chatAdapter
                            .currentList
                            .getOrNull(viewHolder.bindingAdapterPosition)

                        // Only IMAGE_ME and IMAGE_OTHER messages that have a non-null imageUrl
                        // open PhotoDetailActivity.
                        if ((showMessage?.messageType == ShowMessage.Type.IMAGE_ME) ||
                            (showMessage?.messageType == ShowMessage.Type.IMAGE_OTHER)) {
                            showMessage.imageUrl?.let { url: String ->
                                startActivity(PhotoDetailActivity.createIntent(this@LiveStreamDetailActivity, url))
                            }
                        }
                    }

                    return super.onSingleTapUp(e)
                }
            }
        )
    }

    /**
     * The toggle is only unchecked when it is checked, so calling this with the toggle already off
     * changes nothing.
     */
    internal fun clearStickerToggle() {
        if (binding.stickerToggleButton.isChecked) {
            binding.stickerToggleButton.isChecked = false
        }
    }

    /**
     * Set as the first step of onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: CommunityActivityLiveStreamDetailBinding

    private lateinit var chatAdapter: LiveStreamChatAdapter

    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Every result is forwarded to StorageManager, and this is the path by which a picked photo
     * reaches StorageCallback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        StorageManager.getInstance().onActivityResult(requestCode, resultCode, data)
    }

    /**
     * While the sticker list is visible, back only unchecks the sticker toggle; a second press
     * with the list hidden finishes the screen.
     */
    override fun onBackPressed() {
        if (binding.stickerListFrameLayout.isVisible) {
            clearStickerToggle()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CommunityActivityLiveStreamDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backImageView.setOnClickListener(clickListener)
        binding.stickerToggleButton.setOnCheckedChangeListener(stickerToggleListener)
        binding.stickerToggleButton.setOnClickListener(clickListener)
        binding.photoImageView.setOnClickListener(clickListener)
        binding.messageEditText.onFocusChangeListener = focusChangeListener
        binding.messageEditText.setOnClickListener(clickListener)
        binding.replySendImageView.setOnClickListener(clickListener)
        binding.photoImageView.setOnClickListener(clickListener)

        // The player fragment is added only on first creation, because after recreation the
        // fragment manager restores the existing one and adding another would stack a second
        // player.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(
                R.id.live_stream_player_frameLayout,
                PrivobexPlayFragment.newInstance("dsRuYk5G"),
            )
        }.commit()

        // The callback is registered before any photo can be picked, so StorageManager has
        // somewhere to deliver results.
        StorageManager.getInstance().registerCallback(storageCallback)
        layoutManager = LinearLayoutManager(this)
        chatAdapter = LiveStreamChatAdapter(
            requestManager = Glide.with(this@LiveStreamDetailActivity)
        )

        binding.contentRecyclerView.layoutManager = layoutManager
        binding.contentRecyclerView.adapter = chatAdapter

        binding.contentRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Reached the top of the list: load older messages
                    if (!recyclerView.canScrollVertically(-1)) {
                        // The id of the first adapter item acts as the cursor for older messages.
                        // An empty list requests nothing.
                        val firstVisibleItem = chatAdapter.currentList.getOrNull(0)
                        firstVisibleItem?.let {
                            viewModel.fetchOldMessages(it.id)
                        }
                    }
                }
            }
        })

        binding.contentRecyclerView.addOnItemTouchListener(object :
            RecyclerView.OnItemTouchListener {
            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            }

            // Every touch goes to the gesture detector, but returning false means the list still
            // scrolls and its children still receive their touches.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                gestureDetector.onTouchEvent(e)
                return false
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }

        })

        with(viewModel) {
            // The errors are only logged.
            fetchLatestError.observe(this@LiveStreamDetailActivity) { Logger.d("fetchLatestError $it") }
            fetchOldError.observe(this@LiveStreamDetailActivity) { Logger.d("fetchOldError $it") }
            initError.observe(this@LiveStreamDetailActivity) { Logger.d("initError $it") }
            sendTextError.observe(this@LiveStreamDetailActivity) { Logger.d("sendTextError $it") }
            sendStickerError.observe(this@LiveStreamDetailActivity) { Logger.d("sendStickerError $it") }
            sendImageError.observe(this@LiveStreamDetailActivity) { Logger.d("sendImageError $it") }
            onlineMemberCount.observe(this@LiveStreamDetailActivity) { count ->
                binding.onlineCountTextView.text = getString(R.string.community_live_steam_online_count, count.toString())
            }
            sendTextSuccess.observe(this@LiveStreamDetailActivity) { sent ->
                if (sent != null) binding.messageEditText.text.clear()
            }
            showMessages.observe(this@LiveStreamDetailActivity) { pair ->
                val shouldScrollToBottom = layoutManager.findLastVisibleItemPosition() + 1 == chatAdapter.itemCount
                // pair.first is cast to a Queue and pair.second is the new list. The scroll runs
                // in the commit callback so that itemCount already counts the new items.
                chatAdapter.submitList(pair.second) {
                    // When already at the bottom the queue is not polled. Otherwise one element is
                    // consumed, and the scroll happens only if there was one.
                    if (shouldScrollToBottom || (pair.first as Queue<*>).poll() != null) {
                        // The itemCount check stops scrollToPosition(-1) when the new list is
                        // empty.
                        if (chatAdapter.itemCount > 0) binding.contentRecyclerView.scrollToPosition(chatAdapter.itemCount - 1)
                    }
                }
            }
        }

        // The chatroom is started only after every observer above is attached.
        viewModel.initChatroom()
    }

    /**
     * Fetching new messages runs only between onResume and onPause, so it stops while the screen
     * is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        viewModel.stopFetchNewMessages()
    }

    override fun onResume() {
        super.onResume()
        viewModel.fetchNewMessages()
    }

    /**
     * The class is inner so it can reach viewModel. A cancel or an error is only logged, while a
     * success sends the picked image through the view model.
     */
    inner class StorageCallback : IStorageOnResult {
        override fun onCancel() {
            Logger.d("Cancel")
        }

        override fun onError(resultCode: Int, error: Throwable?) {
            Logger.d("resultCode: $resultCode, error: $error")
        }

        override fun onSuccess(uri: Uri) {
            viewModel.sendImage(uri)
        }
    }

    companion object
}
