/*
 * A fixed catalogue of monitor sign push settings. Each subclass binds a numeric push setting id
 * to a name and description string resource, a market tag and an event name string. Ids 88 to 91
 * are tagged BULL and ids 92 to 95 BEAR. SignTitle carries id 0 and a market chosen by the caller.
 * SignSettingUnknown keeps whatever id it is given under the UNKNOWN tag, and both of these leave
 * eventName empty.
 */
package com.privovio.android_linenrufuture.model.monitor.data

import androidx.annotation.StringRes
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.model.MarketBase

/**
 * settingName and descriptionResourceId are Android string resource ids, not text, so they must be
 * resolved through a Context or Resources before they can be displayed.
 */
sealed class MonitorSignBase(
    val pushSettingId: Int,
    @StringRes val settingName: Int,
    @StringRes val descriptionResourceId: Int,
    val tag: MarketBase,
    val eventName: String
) {
    /**
     * Each sign is a plain class rather than an object, so every instantiation is a new instance.
     * With default identity equality, two separate SignSetting88 instances compare unequal with
     * ==, so compare them by type or by pushSettingId instead.
     */
    class SignSetting88 : MonitorSignBase(
        pushSettingId = 88,
        settingName = R.string.six_minute_k_higher_bull_horn,
        descriptionResourceId = R.string.six_minute_k_higher_bull_horn_description,
        tag = MarketBase.BULL,
        eventName = "IST_BreakthroughBull_12"
    )

    class SignSetting89 : MonitorSignBase(
        pushSettingId = 89,
        settingName = R.string.six_minute_k_bull_red_red,
        descriptionResourceId = R.string.six_minute_k_bull_red_red_description,
        tag = MarketBase.BULL,
        eventName = "IST_BullRed_12"
    )

    class SignSetting90 : MonitorSignBase(
        pushSettingId = 90,
        settingName = R.string.six_minute_k_bull_higher_strong_line,
        descriptionResourceId = R.string.six_minute_k_bull_higher_strong_line_description,
        tag = MarketBase.BULL,
        eventName = "IST_Breakthrough_12"
    )

    class SignSetting91 : MonitorSignBase(
        pushSettingId = 91,
        settingName = R.string.six_minute_k_bull_higher_reverse_line,
        descriptionResourceId = R.string.six_minute_k_bull_higher_reverse_line_description,
        tag = MarketBase.BULL,
        eventName = "IST_BreakthroughOverturn_12"
    )

    class SignSetting92 : MonitorSignBase(
        pushSettingId = 92,
        settingName = R.string.six_minute_k_bear_break_bear_hand,
        descriptionResourceId = R.string.six_minute_k_bear_break_bear_hand_description,
        tag = MarketBase.BEAR,
        eventName = "IST_BreakBear_12"
    )

    class SignSetting93 : MonitorSignBase(
        pushSettingId = 93,
        settingName = R.string.six_minute_k_bear_green_green,
        descriptionResourceId = R.string.six_minute_k_bear_green_green_description,
        tag = MarketBase.BEAR,
        eventName = "IST_BearGreen_12"
    )

    class SignSetting94 : MonitorSignBase(
        pushSettingId = 94,
        settingName = R.string.six_minute_k_bear_break_strong_line,
        descriptionResourceId = R.string.six_minute_k_bear_break_strong_line_description,
        tag = MarketBase.BEAR,
        eventName = "IST_BreakStrong_12"
    )

    class SignSetting95 : MonitorSignBase(
        pushSettingId = 95,
        settingName = R.string.six_minute_k_bear_break_reverse_line,
        descriptionResourceId = R.string.six_minute_k_bear_break_reverse_line_description,
        tag = MarketBase.BEAR,
        eventName = "IST_BreakOverturn_12"
    )

    /**
     * Uses id 0, and its name and description both point at the same undefined-sign resource. The
     * market tag comes from the constructor argument rather than being fixed like the numbered
     * settings.
     */
    class SignTitle(assignMarket: MarketBase) : MonitorSignBase(
        pushSettingId = 0,
        settingName = R.string.six_minute_k_undefine_sign,
        descriptionResourceId = R.string.six_minute_k_undefine_sign,
        tag = assignMarket,
        eventName = ""
    )

    /**
     * Keeps the given id as pushSettingId so the number is preserved. Name, description and tag
     * fall back to the undefined-sign strings and MarketBase.UNKNOWN.
     */
    class SignSettingUnknown(eventId: Int) : MonitorSignBase(
        pushSettingId = eventId,
        settingName = R.string.six_minute_k_undefine_sign,
        descriptionResourceId = R.string.six_minute_k_undefine_sign_description,
        tag = MarketBase.UNKNOWN,
        eventName = ""
    )
}
