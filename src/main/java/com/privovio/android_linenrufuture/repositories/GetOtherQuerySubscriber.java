package com.privovio.android_linenrufuture.repositories;

import com.privovio.android_linenrufuture.model.additionalinformation.data.GetOtherQueryDataType;
import com.privovio.android_linenrufuture.model.additionalinformation.exception.AdditionalInformationException;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import org.jetbrains.annotations.NotNull;

/**
 * Receives realtime items one at a time and errors as AdditionalInformationException.
 */
public interface GetOtherQuerySubscriber {


    void onRealtimeData(@NotNull AdditionalInformation data);

    void onException(@NotNull AdditionalInformationException e);

    /**
     * Reports which query data type this subscriber handles.
     */
    @NotNull
    GetOtherQueryDataType getDataType();
}
