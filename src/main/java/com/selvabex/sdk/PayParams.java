/*
 * Mutable holder for one payment request: YFYPlatform.pay reads its product, price, role and
 * server fields into a JSON order, stores that with setYfyResult, and passes the same object
 * through YFYSDK to the pay plugin.
 */
package com.selvabex.sdk;

/**
 * One payment as the game asks for it. yfyResult is the YFY order (JSON) that the channel's pay
 * plugin reads its item, player and server from.
 */
public class PayParams {
    /**
     * Becomes serialNumber in the order JSON.
     */
    private String orderID;
    private String productId;
    private String productName;
    /**
     * Integer price; YFYPlatform.pay copies it into both itemPrice and itemOrigPrice, so the two
     * always match.
     */
    private int price;
    private String roleId;
    private String roleName;
    private int roleLevel;
    /**
     * Copied as given into the order's serverId; it is not taken from YFYSDK.getServerId.
     */
    private String serverId;
    private String serverName;
    private String extension;
    private String timestamp;
    private String sign;
    /**
     * Null until YFYPlatform.pay fills it; if building the JSON fails it keeps its earlier value
     * and the payment still goes ahead.
     */
    private String yfyResult;

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getYfyResult() {
        return yfyResult;
    }

    public void setYfyResult(String yfyResult) {
        this.yfyResult = yfyResult;
    }
}
