// Stand-in for the channel SDK.
package com.game.sdk.api.bean;

public class LogincallBack {

    private final String username;
    private final long logintime = System.currentTimeMillis() / 1000;

    public LogincallBack(String username) { this.username = username; }

    public String getUsername() { return username; }
    public long getLogintime() { return logintime; }
    public String getSign() { return Integer.toHexString((username + logintime).hashCode()); }
}
