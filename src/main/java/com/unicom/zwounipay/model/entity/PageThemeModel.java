package com.unicom.zwounipay.model.entity;

public enum PageThemeModel {
	NORMAL, //#d80016
	BLUE, //#146ce5
	GRAY, //#696969
	GREEN, //#14b783
	ORANGE //#f77600
}
