/*
 * Callback contract for one monitored price condition row: separate methods report modify, delete
 * and notification taps, each receiving that row's condition view data, marked not null.
 */
package com.privovio.android_linenrufuture.view.monitor.selnovan;

import com.privovio.android_linenrufuture.model.monitor.data.SelnoVanConditionViewData;

import org.jetbrains.annotations.NotNull;

public interface SelnoVanItemClickListener {
    void onModifyClick(@NotNull SelnoVanConditionViewData selnoVanConditionViewData);
    void onDeleteClick(@NotNull SelnoVanConditionViewData selnoVanConditionViewData);
    void onNotificationClick(@NotNull SelnoVanConditionViewData selnoVanConditionViewData);
}
