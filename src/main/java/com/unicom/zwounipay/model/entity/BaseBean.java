/*
 * Empty Serializable base for the entity classes, and the upper bound that ResultCallback places
 * on its result type.
 */
package com.unicom.zwounipay.model.entity;

import java.io.Serializable;

public class BaseBean implements Serializable {

}
