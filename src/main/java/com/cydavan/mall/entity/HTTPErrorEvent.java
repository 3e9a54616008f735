/*
 * Serializable type with no fields and only a no-argument constructor.
 */
package com.cydavan.mall.entity;

import java.io.Serializable;

public class HTTPErrorEvent implements Serializable {

    public HTTPErrorEvent() {
    }

}
