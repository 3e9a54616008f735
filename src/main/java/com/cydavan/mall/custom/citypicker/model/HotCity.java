/*
 * A City preset with one fixed group label; callers give only name, province and code.
 */
package com.cydavan.mall.custom.citypicker.model;

/**
 * 热门城市
 */

public class HotCity extends City {

	public HotCity(String name, String province, String code) {
		super(name, province, "\u70ed\u95e8\u57ce\u5e02", code);
	}
}
