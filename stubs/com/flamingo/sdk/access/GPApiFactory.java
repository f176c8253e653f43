/* Stand-in for the Guopan channel SDK (sign-in/billing, not available here): hands out the one API object of the process and holds the test hooks (the next buy pays, the next certified age, a logout inside the SDK). */
package com.flamingo.sdk.access;

import android.app.Activity;

public class GPApiFactory {
    private static GPApiStandIn sApi;
    private static boolean sPayNext;
    private static int sCertAgeNext = GPApiStandIn.ADULT_AGE;

    public static void getGPApiForMarshmellow(Activity activity, Callback callback) {
        if (sApi == null) {
            sApi = new GPApiStandIn();
        }
        callback.onCallBack(sApi);
    }

    /** Test hook: the next buy answers paid (mErrCode 0); the one after is unpaid again. */
    public static void payNextForTest() {
        sPayNext = true;
    }

    /** Test hook: the next certificate query answers this age; the one after is adult again. */
    public static void certAgeNextForTest(int age) {
        sCertAgeNext = age;
    }

    /** Test hook: the player logs out inside the SDK's own window, which this stand-in does not show. */
    public static void sdkLogoutForTest() {
        sApi.sdkLogout();
    }

    static boolean takePayNext() {
        boolean pay = sPayNext;
        sPayNext = false;
        return pay;
    }

    static int takeCertAge() {
        int age = sCertAgeNext;
        sCertAgeNext = GPApiStandIn.ADULT_AGE;
        return age;
    }
}
