package com.unicom.zwounipay.model.entity;

public enum OrientationModel {
	LANDSCAPE, //横向
	VARTICAL //纵向
}
