/*
 * Forwards pay requests to the shared GuopanSdk singleton, and reports "pay" as the only supported
 * method name when isSupportMethod is asked.
 */
package com.selvabex.sdk;

import android.app.Activity;

import com.utils.android.library.log.LOG;
import com.selvabex.sdk.utils.Arrays;

public class GuopanPay implements IPay {
    private String[] supportMethodName = new String[]{"pay"};

    public GuopanPay(Activity context) {

    }

    @Override
    public void pay(PayParams params) {
        LOG.i("GuopanPay", "pay()");
        GuopanSdk.getInstance().pay(params);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(supportMethodName, methodName);
    }


}
