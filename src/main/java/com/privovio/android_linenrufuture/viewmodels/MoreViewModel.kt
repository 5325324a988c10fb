/*
 * Backs a profile screen. It mirrors a use-case profile flow into LiveData and uploads a new
 * nickname or head image through the use case. Each upload's progress and outcome is reported as
 * an event LiveData. It also reads and writes a display-always-on flag in shared preferences.
 * Construction starts the profile collector and a fetch through init.
 */
package com.privovio.android_linenrufuture.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.TransportableImageLoader
import com.privovio.android_linenrufuture.module.sharedpreference.AppRecordSharedPreference
import com.privovio.android_linenrufuture.module.usecase.UserProfileUseCase
import com.privovio.android_linenrufuture.utils.getImage
import com.privovio.android_linenrufuture.view.more.EditHeadImageEvent
import com.privovio.android_linenrufuture.view.more.EditNickNameEvent
import com.privovio.android_linenrufuture.view.more.UserProfileViewData
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class MoreViewModel(
    private val userProfileUseCase: UserProfileUseCase,
    private val appRecordSharedPreference: AppRecordSharedPreference,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : ViewModel() {

    private val mutableUserProfileData = MutableLiveData<UserProfileViewData>()
    private var userProfileCollectorJob: Job? = null
    private val userProfileData: LiveData<UserProfileViewData>
        get() = mutableUserProfileData

    /**
     * Reads the preference on every access, so it reflects the latest saveDisPlayAlwaysOn call.
     */
    val defaultDisPlayAlwaysOn
        get() = appRecordSharedPreference.isDisplayAlwaysOn

    private val mutableNickNameEvent = MutableLiveData<EditNickNameEvent>()
    val editNickNameEvent: LiveData<EditNickNameEvent>
        get() = mutableNickNameEvent

    private val mutableHeadImageEvent = MutableLiveData<EditHeadImageEvent>()
    val editHeadImageEvent: LiveData<EditHeadImageEvent>
        get() = mutableHeadImageEvent

    /**
     * Maps the use case's Result to one of two terminal head-image events, so observers always
     * leave the UploadHeadImage state.
     */
    private suspend fun changeRemoteImage(file: File) {
        val result = userProfileUseCase.changeUserPhoto(file)
        if (result.isSuccess) {
            mutableHeadImageEvent.value =
                EditHeadImageEvent.UploadHeadImageSuccess
        } else {
            mutableHeadImageEvent.value =
                EditHeadImageEvent.UploadHeadImageFailure
        }
    }

    /**
     * Runs the image conversion on the provider's compute dispatcher, keeping the main thread
     * free. The dispatcher provider can be injected, so tests can swap it.
     */
    private suspend fun getTransportableImage(context: Context, file: File) = withContext(
        dispatcherProvider.compute()
    ) {
        TransportableImageLoader(file, context).load()
    }

    fun changeImage(context: Context, imageUrl: String) {
        // This is set before launching, so observers see the upload state at once. For that reason
        // the caller must be on the main thread.
        mutableHeadImageEvent.value =
            EditHeadImageEvent.UploadHeadImage
        viewModelScope.launch {
            val file = context.getImage(imageUrl)
            // A null conversion result skips the upload and reports TransportableImageFailure. A
            // non-null result goes on to changeRemoteImage.
            getTransportableImage(context, file)?.let { transportableImage ->
                changeRemoteImage(transportableImage)
            } ?: let {
                mutableHeadImageEvent.value =
                    EditHeadImageEvent.TransportableImageFailure
            }
        }
    }

    /**
     * The nickname is captured once at construction. changeNickName sends whatever this var holds
     * when it runs, so the screen must write the edited text here first.
     */
    var tempNickname = userProfileUseCase.nickname
    /**
     * This is a construction-time snapshot that the class never refreshes.
     */
    val tempHeadImagePath = userProfileUseCase.headImagePath

    /**
     * Initializers run in declaration order, so this init must come after the fields it uses. If
     * it sat above userProfileCollectorJob, that field's null initializer would overwrite the job
     * launched here.
     */
    init {
        fetchUserProfileData()
    }

    fun changeNickName() {
        // A call is ignored while the last event is UploadNickName, which keeps repeated taps from
        // sending overlapping requests.
        if (mutableNickNameEvent.value == EditNickNameEvent.UploadNickName) {
            return
        }

        viewModelScope.launch {
            mutableNickNameEvent.value =
                EditNickNameEvent.UploadNickName
            val result = userProfileUseCase.changeNickName(tempNickname)
            if (result.isSuccess) {
                mutableNickNameEvent.value =
                    EditNickNameEvent.UploadNickNameSuccess
            } else {
                mutableNickNameEvent.value =
                    EditNickNameEvent.UploadNickNameFailure
            }
        }
    }

    val liveUserProfileData get() = userProfileData

    /**
     * The collector is launched before the fetch so the refreshed profile emission is observed.
     * Only one collector is kept active across calls.
     */
    fun fetchUserProfileData() {
        // On the first call, from init, the job is null, so a collector is launched. Later calls
        // reuse the running collector, and a new one starts only if the old job has finished.
        if (userProfileCollectorJob?.isActive != true) {
            userProfileCollectorJob = viewModelScope.launch {
                userProfileUseCase.outputUserProfileViewDataFlow.collect {
                    mutableUserProfileData.value = it
                }
            }
        }

        // The fetch returns nothing useful here. Its result reaches mutableUserProfileData through
        // the collector above.
        viewModelScope.launch {
            userProfileUseCase.fetchUserProfileData()
        }
    }

    fun saveDisPlayAlwaysOn(displayAlwaysOn: Boolean) {
        appRecordSharedPreference.isDisplayAlwaysOn = displayAlwaysOn
    }
}
