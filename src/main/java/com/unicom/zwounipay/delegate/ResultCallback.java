/*
 * Callback that receives either a parsed bean on success or a code and error text on failure.
 */
package com.unicom.zwounipay.delegate;

import com.unicom.zwounipay.model.entity.BaseBean;

public interface ResultCallback<T extends BaseBean> {
       void success(T arg);
       void failure(String code, String err);
}
