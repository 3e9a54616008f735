/*
 * Lets a view hand out its rounded-corner helper, typed as a RoundBaseHelper subtype.
 */
package com.cydavan.mall.widget.roundview.iface;

import com.cydavan.mall.widget.roundview.helper.RoundBaseHelper;

public interface RoundHelper<T extends RoundBaseHelper>{
    T getHelper();
}
