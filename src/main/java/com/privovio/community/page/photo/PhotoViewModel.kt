/*
 * Produces pages of twenty (id, image URL) entries and exposes them with a loading flag and an
 * error event as LiveData. fetchPhotos builds a page off the main thread and passes it to
 * photosManager.mergeList, whose callback dealResult writes the results on the main thread.
 */
package com.privovio.community.page.photo

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.community.model.photo.PhotosManager
import com.privovio.community.utils.Event
import com.privovio.community.utils.MutableEvent
import com.privovio.community.variable.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit
import kotlin.random.Random

class PhotoViewModel(
    val user: User,
    private val photosManager: PhotosManager = PhotosManager()
) : ViewModel() {

    private val showPhotosLazy = lazy { MutableLiveData<List<Pair<Int, String>>>(emptyList()) }

    val showPhotos: LiveData<List<Pair<Int, String>>> = showPhotosLazy.value

    private val fetchPhotosErrorLazy = lazy { MutableEvent<Throwable>(null) }

    val fetchPhotosError: Event<Throwable> = fetchPhotosErrorLazy.value

    /**
     * Starts as null, so observers see neither true nor false until a first-page fetch or a result
     * arrives.
     */
    private val loadingLazy = lazy { MutableLiveData<Boolean>(null) }

    fun loadingLiveData() = loadingLazy.value

    val isLoading: LiveData<Boolean> = loadingLiveData()

    private val imageUrlMedium = "https://via.placeholder.com/150"

    private val imageUrlSmall = "https://via.placeholder.com/80"

    private val imageUrlLarge = "https://via.placeholder.com/300"

    @MainThread
    fun fetchPhotos(offset: Int) {

        // The first page waits a random 1-2 seconds before loading
        val delayMillis = if (offset == 0) {

            // Set here synchronously, hence the main-thread requirement; later pages never set it
            // true, yet their result still sets it false.
            loadingLiveData().value = true

            // Random.nextDouble() lies in [0, 1), so the first page waits 1000 to just under 2000
            // ms.
            TimeUnit.SECONDS.toMillis(1) * (Random.nextDouble() + 1)

        } else 0.0

        viewModelScope.launch {

            if (offset == 0) {
                delay(timeMillis = delayMillis.toLong())
            }
            val photos = withContext(Dispatchers.IO) {
                val addList: MutableList<Pair<Int, String>> = mutableListOf()
                (1..20).map { index ->
                    val offsetIndex = offset + index
                    // Ids run offset+1 to offset+20; with offset 20, ids 21, 22 and 23 get the
                    // small, large and medium URL, and the cycle repeats.
                    when (index % 3) {
                        0 -> {
                            addList.add(offsetIndex to imageUrlMedium)
                        }
                        1 -> {
                            addList.add(offsetIndex to imageUrlSmall)
                        }
                        else -> {
                            addList.add(offsetIndex to imageUrlLarge)
                        }
                    }
                }
                addList
            }
            photosManager.mergeList(photos, ::dealResult)
        }
    }

    private suspend fun dealResult(result: Result<List<Pair<Int, String>>>) {
        // LiveData values are set directly, which is allowed only on the main thread, so this
        // switches there whatever thread mergeList calls back on.
        withContext(Dispatchers.Main) {
            result.onSuccess { photos ->
                showPhotosLazy.value.value = photos
                loadingLiveData().value = false
            }.onFailure { error ->
                fetchPhotosErrorLazy.value.value = error
                loadingLiveData().value = false
            }
        }
    }

    companion object
}
