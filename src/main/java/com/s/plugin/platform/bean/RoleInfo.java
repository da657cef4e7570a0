/*
 * Immutable role and server details built by setRoleInfo; roleLevel is already parsed, and every
 * other field may be null when its key is absent.
 */
package com.s.plugin.platform.bean;

public class RoleInfo {

    public final String roleId, roleName, serverId, serverName;
    public final int roleLevel;

    public RoleInfo(String roleId, String roleName, int roleLevel, String serverId, String serverName) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.serverId = serverId;
        this.serverName = serverName;
    }
}
