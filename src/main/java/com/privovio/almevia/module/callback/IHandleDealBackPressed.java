package com.privovio.almevia.module.callback;

import androidx.annotation.Nullable;

/**
 * An activity whose back press a screen may take over, and whose back can be switched off.
 */
public interface IHandleDealBackPressed {
    @Nullable
    IDealBackPressed getDealBackPressed();

    void setDealBackPressed(@Nullable IDealBackPressed dealBackPressed);

    void setBackPressedFlag(boolean canDoIt);
}
