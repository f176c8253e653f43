/*
 * Fluent setters each return this, so a config is built in one chain; ValvaviaLogSDK copies the
 * three fields into every record, and an unset one leaves its key out.
 */
package com.valvavia.xq.log.android;

/**
 * What each log record says of its sender: the game's app id, the device id and the SDK version.
 */
public class LogConfig {
    String appId;
    String devId;
    String sdkVc;

    public LogConfig appId(String appId) {
        this.appId = appId;
        return this;
    }

    public LogConfig devId(String devId) {
        this.devId = devId;
        return this;
    }

    public LogConfig sdkVc(String sdkVc) {
        this.sdkVc = sdkVc;
        return this;
    }
}
