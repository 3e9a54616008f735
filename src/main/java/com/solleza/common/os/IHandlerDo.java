/*
 * A single callback that acts on an android.os.Message it is handed.
 */
package com.solleza.common.os;

import android.os.Message;

public interface IHandlerDo {
	void doUI(Message msg);
}
