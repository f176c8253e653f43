/*
 * Payment backend that YFYSDK.pay hands each order to.
 */
package com.selvabex.sdk;

/**
 * A channel's pay plugin.
 */
public interface IPay {
    void pay(PayParams params);

    boolean isSupportMethod(String methodName);
}
