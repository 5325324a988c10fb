/*
 * Exposes a marketing-window string as read-only LiveData. The two preference parameters are not
 * kept as properties, and nothing shown sets the holder, so observers see no value until something
 * writes it.
 */
package com.privovio.android_linenrufuture.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privovio.android_linenrufuture.module.sharedpreference.AppInformationSharedPreference
import com.privovio.android_linenrufuture.module.sharedpreference.UserInformationSharedPreference

class BaseViewModel(
    userInformationSharedPreference: UserInformationSharedPreference,
    appInformationSharedPreference: AppInformationSharedPreference
): ViewModel() {


    private val mutableMarketingWindow = MutableLiveData<String>()
    val marketingWindow: LiveData<String>
        get() = mutableMarketingWindow
}
