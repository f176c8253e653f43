/*
 * Read-only view over a Properties object that YFYSDK loads from yfysdk_params.properties.
 */
package com.selvabex.sdk;

import java.util.Properties;

/**
 * The SDK's settings, read from the params file in assets.
 */
public class SDKParams {
    private final Properties params;

    public SDKParams(Properties params) {
        this.params = params;
    }

    public String getString(String key) {
        return params.getProperty(key);
    }

    /**
     * null when the key is absent.
     */
    public Boolean getBoolean(String key) {
        String value = params.getProperty(key);
        // Trimmed first, so " true " gives TRUE; any text other than true, in any case, gives
        // FALSE.
        return value == null ? null : Boolean.valueOf(value.trim());
    }
}
