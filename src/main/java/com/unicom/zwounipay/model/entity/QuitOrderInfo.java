/*
 * Carries the fields of a quit-order request, built through setters and checked by
 * PayConfig.isValidQuitInfo, which needs usercode, clientid, key, orderid, ordertype and paycode
 * all non-empty. keyversion starts at "1" and paytype at 1, while every other field starts null,
 * so all six checked fields must be set before the check can pass.
 */
package com.unicom.zwounipay.model.entity;

public class QuitOrderInfo extends BaseBean {
    
    /** 参与者 **/
    private String usercode;
    /** 服务提供商的clientid **/
    private String clientid;
    /** 对验签进行加密的key **/
    private String key;
    /** 版本控制 **/
    private String keyversion = "1";
    /** 订单号 **/
    private String orderid;
    /** 订单类型 **/
    private String ordertype;
    /**
     * Plain int defaulting to 1; neither PayConfig check reads it.
     */
    private int paytype = 1;
    /** 支付验证码 **/
    private String paycode;
    /** 取消订单用户QQ **/
	private String qq;
    
    public String getUsercode() {
		return usercode;
	}
	public void setUsercode(String usercode) {
		this.usercode = usercode;
	}
	public String getClientid() {
		return clientid;
	}
	public void setClientid(String clientid) {
		this.clientid = clientid;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getKeyversion() {
		return keyversion;
	}
	public void setKeyversion(String keyversion) {
		this.keyversion = keyversion;
	}
	public String getOrderid() {
		return orderid;
	}
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
	public String getOrdertype() {
		return ordertype;
	}
	public void setOrdertype(String ordertype) {
		this.ordertype = ordertype;
	}
	public int getPaytype() {
		return paytype;
	}
	public void setPaytype(int paytype) {
		this.paytype = paytype;
	}
	public String getPaycode() {
		return paycode;
	}
	public void setPaycode(String paycode) {
		this.paycode = paycode;
	}
	/**
	 * qq is optional: isValidQuitInfo does not check it.
	 */
	public String getQq() {
		return qq;
	}
	public void setQq(String qq) {
		this.qq = qq;
	}
    
}
