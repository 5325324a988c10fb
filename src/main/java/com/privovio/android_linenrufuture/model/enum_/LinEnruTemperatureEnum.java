/*
 * Maps each temperature level to a signed integer and a drawable image. Values 1 to 5 and -1 to -5
 * form two mirrored scales around NONE at 0.
 */
package com.privovio.android_linenrufuture.model.enum_;

import com.privovio.android_linenrufuture.R;

public enum LinEnruTemperatureEnum {
    NONE(0, R.drawable.image_temperature_none),
    START(1, R.drawable.image_temperature_start),
    FLY(2, R.drawable.image_temperature_fly),
    MOVE(3, R.drawable.image_temperature_move),
    PUSH(4, R.drawable.image_temperature_push),
    BULL(5, R.drawable.image_temperature_bull),
    JOHN(-1, R.drawable.image_temperature_john),
    LOW(-2, R.drawable.image_temperature_low),
    FLIP(-3, R.drawable.image_temperature_flip),
    PRESS(-4, R.drawable.image_temperature_press),
    BEAR(-5, R.drawable.image_temperature_bear);

    private final int resourceId;
    private final int value;

    /**
     * The value comes first and the drawable second, matching each constant above; for example,
     * BEAR gets value -5.
     */
    LinEnruTemperatureEnum(int value, int resourceId) {
        this.value = value;
        this.resourceId = resourceId;
    }

    public final int getResourceId() {
        return this.resourceId;
    }

    public final int getValue() {
        return this.value;
    }
}
