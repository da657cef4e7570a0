/*
 * Message handed to the game's failure callbacks. toString returns it, loginFailed supplies a
 * fixed text and payFailed wraps the text it is given.
 */
package com.s.plugin.platform.bean;

public class PlatformResult {

    public final String message;

    public PlatformResult(String message) { this.message = message; }

    @Override
    public String toString() { return message; }

    public static PlatformResult loginFailed() { return new PlatformResult("login failed"); }
    public static PlatformResult payFailed(String message) { return new PlatformResult(message); }
}
