/*
 * Formats a price for sending to the server.
 */
package com.cydavan.mall.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class StringUtils {

    /**
     * 价格保留两位小数并去掉末尾的0，转换成可以向后台传递的数据
     * @param money
     * @return String
     */
    public static String moneyFormat(float money){
        DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        BigDecimal bd = new BigDecimal(df.format(money));
        bd = bd.stripTrailingZeros();
        // Because stripTrailingZeros turns 10.00 into 1E+1, toPlainString is used to keep "10".
        return bd.toPlainString();
    }
}
