/*
 * Holds one shared constant, the int version of this SDK.
 */
package com.selvabex.sdk.base;

public class Constants {
    /**
     * The SDK's own version, sent with each log record.
     */
    public static final int VERSION_CODE = 1;
}
