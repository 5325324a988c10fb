package com.privovio.almevia.module.callback;

import com.privovio.almevia.module.style.VerifyCodeStyleSetting;
import com.privovio.almevia.module.style.VisitRegisterStyleSetting;

/**
 * The visitor-bind activity's styles, read by its screens.
 */
public interface IGetUseParam {
    VisitRegisterStyleSetting getCellphoneBindStyle();

    VerifyCodeStyleSetting getVerifyCodeStyle();
}
