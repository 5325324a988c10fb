package com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek;

import com.privovio.android_linenrufuture.view.indexandfuture.data.HighlightInformation;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 底圖需要用的資料內容
 */
public interface BaseSixHighLightShowData {
    /**
     * Declared non-null, so callers need no null check on the list.
     */
    @NotNull
    List<HighlightInformation> getHighlightInformationList();

    long getShowTimestamp();

    double getBullLight();

    double getBearLight();

    double getPowerIndex();

    double getWeakIndex();

    /**
     * Also non-null; NONE stands for "no light shown" instead of a null state.
     */
    @NotNull
    LinEnruLightState getLinenruLightState();

    double getBullHorn();

    double getBearHand();

    double getStrongIndex();

    double getReverseLine();

    int getIndex();
}
