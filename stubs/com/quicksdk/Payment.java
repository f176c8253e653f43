/* Stand-in for QuickSDK (channel sign-in/billing SDK, not available here): no real billing; every payment fails unless a test asked for one paid answer. */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.notifier.PayNotifier;

import java.util.UUID;

public class Payment {
    private static final String TAG = "QuickSDK";
    private static final Payment INSTANCE = new Payment();

    private static boolean payNext;

    private Payment() {
    }

    public static Payment getInstance() {
        return INSTANCE;
    }

    /** Test hook: the next pay() answers paid, then payments are unpaid again. */
    public static void payNextForTest() {
        payNext = true;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        boolean paid = payNext;
        payNext = false;
        PayNotifier notifier = QuickSDK.getInstance().getPayNotifier();
        if (notifier == null) {
            return;
        }
        String cpOrderID = orderInfo.getCpOrderID();
        if (paid) {
            String sdkOrderId = "standin-" + UUID.randomUUID();
            Log.d(TAG, "test payment paid cpOrder=" + cpOrderID);
            notifier.onSuccess(sdkOrderId, cpOrderID, orderInfo.getExtrasParams());
        } else {
            Log.d(TAG, "payment unpaid cpOrder=" + cpOrderID);
            notifier.onFailed(cpOrderID, "no payment service in this stand-in", "");
        }
    }
}
