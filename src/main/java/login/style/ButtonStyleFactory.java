/*
 * Each call builds a ButtonStyleSetting from a fresh Builder with nothing set before build().
 */
package login.style;

import com.privovio.almevia.module.style.ButtonStyleSetting;

/**
 * 為 [ButtonStyleSetting] 的工廠方法
 *
 * 可提供預設的 [ButtonStyleSetting]
 */
public final class ButtonStyleFactory {

    public static ButtonStyleSetting defaultButtonStyle() {
        return new ButtonStyleSetting.Builder().build();
    }
}
