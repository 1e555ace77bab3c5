package com.unicom.zwounipay.model.response;

/**
 * Answer of the SMS code, order and unsubscription requests: only the common fields.
 */
public class CommonMessageRes extends BaseRes {
}
