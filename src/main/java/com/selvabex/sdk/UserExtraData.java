/*
 * Plain holder the game fills and passes through YFYPlatform.submitExtraData; YFYSDK keeps only
 * serverID, as text, and hands the whole object to the channel.
 */
package com.selvabex.sdk;

/**
 * The player's role as the game reports it. dataType: 2 role created, 3 entered the game,
 * 4 level up, 5 left the game.
 */
public class UserExtraData {
    private int dataType;
    private int moneyNum;
    private long roleCreateTime;
    private String roleID;
    private String roleName;
    /**
     * A String here, unlike PayParams.roleLevel, which is an int.
     */
    private String roleLevel;
    private long roleLevelUpTime;
    /**
     * YFYSDK.submitExtraData turns this into the text getServerId returns, e.g. 12 becomes "12";
     * if never set it is 0, giving "0".
     */
    private int serverID;
    private String serverName;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleLevelUpTime(long roleLevelUpTime) {
        this.roleLevelUpTime = roleLevelUpTime;
    }

    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
