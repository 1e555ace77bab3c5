/*
 * Carries a pay request's order fields plus two display choices, and turns those choices into the
 * values the payment page needs. getVerticalStyle maps the orientation enum to an orientation int,
 * and getPageStyle maps the theme enum to a colour string. PayConfig.isValidPayInfo checks
 * clientid, key, orderid, ordertype and paycode on this object.
 */
package com.unicom.zwounipay.model.entity;

import com.neusoft.wocap.sdk.PageStyle;

/**
 * Defaults are keyversion "1", orderid "0", paytype 1, myid "0000", vertical orientation and
 * NORMAL theme. Because orderid starts non-empty, the orderid check in isValidPayInfo passes
 * unless setOrderid is given null or an empty string.
 */
public class WoUniPayInfo extends BaseBean {
    /** 参与者 **/
    private String usercode;
    /** 服务提供商的clientid **/
    private String clientid;
    /** 对验签进行加密的key **/
    private String key;
    /** 版本控制 **/
    private String keyversion = "1";
    /** 订单号 **/
    private String orderid = "0";
    /** 订单类型 **/
    private String ordertype;
    /**
     * Plain int defaulting to 1; isValidPayInfo does not look at it.
     */
    private int paytype = 1;
    /** 支付标识 **/
    private String optype;
    /** 第三方应用 ID **/
    private String appid;
    /** 交易商品的名称 **/
    private String tradeName;
    /** 交易代码 **/
    private String paycode;
    /** 交易的金额 **/
    private String price;
    /** 用户手机号 **/
    private String myid = "0000";
    /** 客服电话 **/
    private String servicePhone;
	/** 页面方向**/
	private OrientationModel orientationModel = OrientationModel.VARTICAL;
	/** 页面风格**/
	private PageThemeModel pageThemeModel = PageThemeModel.NORMAL;
    public String getClientid() {
		return clientid;
	}
	public void setClientid(String clientid) {
		this.clientid = clientid;
	}
	public String getKeyversion() {
		return keyversion;
	}
	public void setKeyversion(String keyversion) {
		this.keyversion = keyversion;
	}
	public String getPaycode() {
		return paycode;
	}
	public void setPaycode(String paycode) {
		this.paycode = paycode;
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
	public String getOptype() {
		return optype;
	}
	public void setOptype(String optype) {
		this.optype = optype;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getAppid() {
		return appid;
	}
	public void setAppid(String appid) {
		this.appid = appid;
	}
	public String getUsercode() {
		return usercode;
	}
	public void setUsercode(String usercode) {
		this.usercode = usercode;
	}
	public String getMyid() {
		return myid;
	}
	public void setMyid(String myid) {
		this.myid = myid;
	}
	public String getOrderid() {
		return orderid;
	}
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
	public String getTradeName() {
		return tradeName;
	}
	public void setTradeName(String tradeName) {
		this.tradeName = tradeName;
	}
	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getServicePhone() {
		return servicePhone;
	}

	public void setServicePhone(String servicePhone) {
		this.servicePhone = servicePhone;
	}
	/**
	 * Returns PageStyle.ScreenOrientation.PORTRAIT for VARTICAL and also when the field has been
	 * set to null, and the literal 1 for LANDSCAPE. The page therefore gets portrait unless
	 * landscape is chosen explicitly.
	 */
	public int getVerticalStyle(){
		if(orientationModel == OrientationModel.VARTICAL){
			return PageStyle.ScreenOrientation.PORTRAIT;
		}else if(orientationModel == OrientationModel.LANDSCAPE){
			return 1;
		}else{
			return PageStyle.ScreenOrientation.PORTRAIT;
		}
	}
	/**
	 * Returns the hex colour tied to each theme, for example "#146ce5" for BLUE. A null theme
	 * falls through to "#d80016", the same as NORMAL.
	 */
	public String getPageStyle(){
		if(pageThemeModel == PageThemeModel.NORMAL){
			return "#d80016";
		}else if(pageThemeModel == PageThemeModel.BLUE){
			return "#146ce5";
		}else if(pageThemeModel == PageThemeModel.GRAY){
			return "#696969";
		}else if(pageThemeModel == PageThemeModel.GREEN){
			return "#14b783";
		}else if(pageThemeModel == PageThemeModel.ORANGE){
			return "#f77600";
		}else{
			return "#d80016";
		}
	}

	public OrientationModel getOrientationModel() {
		return orientationModel;
	}

	/**
	 * Null is accepted here and makes getVerticalStyle report portrait.
	 */
	public void setOrientationModel(OrientationModel orientationModel) {
		this.orientationModel = orientationModel;
	}

	public PageThemeModel getPageThemeModel() {
		return pageThemeModel;
	}

	/**
	 * Null is accepted here and makes getPageStyle return the NORMAL colour.
	 */
	public void setPageThemeModel(PageThemeModel pageThemeModel) {
		this.pageThemeModel = pageThemeModel;
	}
}
