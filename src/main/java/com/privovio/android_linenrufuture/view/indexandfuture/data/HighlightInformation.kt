/*
 * Labels one price value for a highlight readout: each subclass pairs the caller's value with a
 * fixed name string resource and a fixed color resource, so a consumer can render any entry the
 * same way by reading the three base fields. Because the class is sealed, adding a new row kind
 * means adding a subclass here, and any exhaustive `when` over it will then need the new case.
 */
package com.privovio.android_linenrufuture.view.indexandfuture.data

import com.privovio.android_linenrufuture.R

/**
 * textColorInt holds an R.color resource id, not a resolved ARGB color, so it must be resolved
 * through Resources or a Context before it is applied to a view.
 */
sealed class HighlightInformation(
    val nameStringId: Int,
    val value: Double,
    val textColorInt: Int
) {
    /**
     * Open, High, Low, Close, BullBox and BearBox all use grey_189; only the remaining kinds get a
     * distinct color.
     */
    class Open(value: Double) : HighlightInformation(
        nameStringId = R.string.highlight_open,
        value = value,
        textColorInt = R.color.grey_189
    )

    class High(value: Double) : HighlightInformation(
        nameStringId = R.string.highlight_high,
        value = value,
        textColorInt = R.color.grey_189
    )

    class Low(value: Double) : HighlightInformation(
        nameStringId = R.string.highlight_low,
        value = value,
        textColorInt = R.color.grey_189
    )

    class Close(value: Double) : HighlightInformation(
        nameStringId = R.string.highlight_lose,
        value = value,
        textColorInt = R.color.grey_189
    )

    /**
     * Bull and TestBull share the bull hint color, just as Bear and TestBear share the bear one,
     * so within each pair the entries differ only by their name string.
     */
    class Bull(value: Double) : HighlightInformation(
        nameStringId = R.string.highlight_bull_horn,
        value = value,
        textColorInt = R.color.highlight_hint_bull_color
    )

    class Bear(value: Double) : HighlightInformation(
        nameStringId = R.string.highlight_bear_hand,
        value = value,
        textColorInt = R.color.highlight_hint_bear_color
    )

    class BullBox(value: Double) : HighlightInformation(
        nameStringId = R.string.highlight_bull_box,
        value = value,
        textColorInt = R.color.grey_189
    )

    class BearBox(value: Double) : HighlightInformation(
        nameStringId = R.string.highlight_bear_box,
        value = value,
        textColorInt = R.color.grey_189
    )

    class Power(value: Double) : HighlightInformation(
        nameStringId = R.string.highlight_power_line,
        value = value,
        textColorInt = R.color.highlight_hint_power_line_color
    )

    class Reverse(value: Double) : HighlightInformation(
        nameStringId = R.string.highlight_reverse_line,
        value = value,
        textColorInt = R.color.highlight_hint_reverse_line_color
    )

    class TestBull(value: Double) : HighlightInformation(
        nameStringId = R.string.highlight_test_bull,
        value = value,
        textColorInt = R.color.highlight_hint_bull_color
    )

    class TestBear(value: Double) : HighlightInformation(
        nameStringId = R.string.highlight_test_bear,
        value = value,
        textColorInt = R.color.highlight_hint_bear_color
    )

    class TwentyMa(value: Double) : HighlightInformation(
        nameStringId = R.string.highlight_20ma_line,
        value = value,
        textColorInt = R.color.sixty_k_twenty_ma_line_color
    )

    class HundredMa(value: Double) : HighlightInformation(
        nameStringId = R.string.highlight_100ma_line,
        value = value,
        textColorInt = R.color.sixty_k_hundred_ma_line_color
    )
}
