/*
 * Single lookup of class reading data from String-valued request parameters.
 */
package com.cydavan.mall.presenter;

import java.util.Map;

public interface IClassReadingPresenter {

    void selectClassReading(Map<String, String> params);
}
