/* Replacement for the SDK's device helper library (not served by any registry): a stable pseudo-unique id from the device's Build fields. */
package com.utils.android.library.utils;

import android.content.Context;
import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class DeviceUtil {
    public static String getUniquePsuedoID(Context context) {
        String fields = Build.BOARD + "|" + Build.BRAND + "|" + Build.DEVICE + "|" + Build.HARDWARE + "|"
                + Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.PRODUCT;
        return UUID.nameUUIDFromBytes(fields.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
