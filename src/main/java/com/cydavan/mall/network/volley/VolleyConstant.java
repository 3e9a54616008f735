/*
 * Holds one shared constant: the Chinese text for a server error.
 */
package com.cydavan.mall.network.volley;

public class VolleyConstant {
	public static final String WEB_ERROR = "服务器异常";
}
