package app.photo

import com.privovio.community.page.photo.PhotoViewModel

class PhotoLoadResultLambda(
    private val result: Result<List<Any?>>,
    private val model: PhotoViewModel
) {
    operator fun invoke() {
        result
            .onSuccess {
                // The loading flag is cleared on success and on failure; failure also sets the error.
                model._showPhotos.value = it
                model.loadingLiveData.value = false
            }.onFailure {
                model._fetchPhotosError.value = it
                model.loadingLiveData.value = false
            }
    }
}
