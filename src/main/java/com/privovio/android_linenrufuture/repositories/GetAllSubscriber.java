/*
 * Callback contract for get-all data: onPacked receives a list of items, onRealtime receives a
 * single item, and onException receives a failure.
 */
package com.privovio.android_linenrufuture.repositories;

import com.privovio.android_linenrufuture.model.additionalinformation.data.GetAllDataType;
import com.privovio.android_linenrufuture.model.additionalinformation.exception.AdditionalInformationException;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface GetAllSubscriber<T extends AdditionalInformation> {

    <T extends AdditionalInformation> void onPacked( @NotNull List<? extends T> data);

    <T extends AdditionalInformation> void onRealtime( @NotNull T data);

    void onException( @NotNull AdditionalInformationException e);

    /**
     * Tells the repository which data type this subscriber asks for.
     */
    @NotNull
    GetAllDataType getDataType();
}
