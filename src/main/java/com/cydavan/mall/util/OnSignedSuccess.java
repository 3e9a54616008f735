package com.cydavan.mall.util;

/**
 * Told when a day of the sign-in calendar has been marked as signed.
 */
public interface OnSignedSuccess {
    void OnSignedSuccess();
}
