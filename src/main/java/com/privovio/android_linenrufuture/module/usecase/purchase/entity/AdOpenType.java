/*
 * Two-value choice between the IAP and CMONEY purchase paths.
 */
package com.privovio.android_linenrufuture.module.usecase.purchase.entity;

public enum AdOpenType {
    IAP,
    CMONEY
}
