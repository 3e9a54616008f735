/*
 * Three distinct int codes for the city-locating states, plus a body-less State annotation kept
 * only in source.
 */
package com.cydavan.mall.custom.citypicker.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 城市定位状态
 */

public class LocateState {

	public static final int LOCATING = 123;
	public static final int SUCCESS = 132;
	public static final int FAILURE = 321;

	@Retention(RetentionPolicy.SOURCE)
	public @interface State {
	}
}
