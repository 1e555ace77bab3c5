/*
 * Holds the payment endpoint URLs and two checks that decide whether a pay request or a quit-order
 * request has every required field. The static block sets baseUrl and THIRDFEE_URL once, when the
 * class is first initialised. The two validators keep no state and can be called in any order.
 */
package com.unicom.zwounipay.config;

import android.text.TextUtils;

import com.unicom.zwounipay.model.entity.QuitOrderInfo;
import com.unicom.zwounipay.model.entity.WoUniPayInfo;

public class PayConfig {

    public static int ENV;
    public static String baseUrl;
    public static String THIRDFEE_URL;

    /**
     * Returns false when the info is null or any of clientid, key, orderid, ordertype or paycode
     * is null or empty; usercode is not checked here.
     */
    public static boolean isValidPayInfo(WoUniPayInfo woUniPayInfo) {
        if (woUniPayInfo == null || TextUtils.isEmpty(woUniPayInfo.getClientid())
                || TextUtils.isEmpty(woUniPayInfo.getKey()) || TextUtils.isEmpty(woUniPayInfo.getOrderid())
                || TextUtils.isEmpty(woUniPayInfo.getOrdertype()) || TextUtils.isEmpty(woUniPayInfo.getPaycode())) {
            return false;
        } else {
            return true;
        }

    }
    
    /**
     * Same rule as isValidPayInfo, with usercode also required.
     */
    public static boolean isValidQuitInfo(QuitOrderInfo orderInfo) {
        if (orderInfo == null || TextUtils.isEmpty(orderInfo.getUsercode())
                || TextUtils.isEmpty(orderInfo.getClientid()) || TextUtils.isEmpty(orderInfo.getKey())
                || TextUtils.isEmpty(orderInfo.getOrderid()) || TextUtils.isEmpty(orderInfo.getOrdertype())
                || TextUtils.isEmpty(orderInfo.getPaycode())) {
            return false;
        } else {
            return true;
        }

    }
    
    static{
        // ENV has no initialiser and this block runs during class initialisation, so ENV reads as
        // 0 here. Setting ENV afterwards does not rerun the block or change the URLs.
        if(0 == PayConfig.ENV){
            baseUrl = "http://books.example/";
            THIRDFEE_URL = "http://open.books.example/smscharge/rest/openread/thirdfee/";
        }else if(1 == PayConfig.ENV){
        }else if(2 == PayConfig.ENV){
            baseUrl = "http://books.example/";
            THIRDFEE_URL = "http://192.168.100.18:9080/smscharge/rest/openread/thirdfee/";
        }
    }

}
