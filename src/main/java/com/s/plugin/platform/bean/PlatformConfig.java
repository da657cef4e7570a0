/*
 * Immutable channel settings given to init, which copies sdkParams into the wrapper for subclasses
 * to read.
 */
package com.s.plugin.platform.bean;

import org.json.JSONObject;

public class PlatformConfig {

    public final String channelCode;
    public final JSONObject sdkParams;

    public PlatformConfig(String channelCode, JSONObject sdkParams) {
        this.channelCode = channelCode;
        this.sdkParams = sdkParams;
    }
}
