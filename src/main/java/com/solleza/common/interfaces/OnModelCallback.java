/*
 * Receives an operation's outcome: data on success, a message on failure.
 */
package com.solleza.common.interfaces;

public interface OnModelCallback<T> {
	void doSuccess(T data);
	void doFailed(String message);
}
