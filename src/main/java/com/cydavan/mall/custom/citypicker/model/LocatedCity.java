/*
 * A City preset with its own fixed group label for the located entry.
 */
package com.cydavan.mall.custom.citypicker.model;

/**
 * 已定位城市
 */

public class LocatedCity extends City {

	public LocatedCity(String name, String province, String code) {
		super(name, province, "\u5b9a\u4f4d\u57ce\u5e02", code);
	}
}
