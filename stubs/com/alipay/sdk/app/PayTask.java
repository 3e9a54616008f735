// Stand-in for the Alipay SDK (not served here): with no Alipay app or service here nothing can be paid, so every
// payment answers "4000" (payment failed), in the SDK's two result forms.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static final String STATUS = "4000";
    private static final String MEMO = "支付宝不可用：这里没有支付宝应用和服务，订单未支付";

    public PayTask(Activity activity) {
    }

    /**
     * @return "resultStatus={...};memo={...};result={...}"
     */
    public String pay(String orderInfo, boolean showPayLoading) {
        return "resultStatus={" + STATUS + "};memo={" + MEMO + "};result={}";
    }

    /**
     * @return the keys resultStatus, memo and result
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS);
        result.put("memo", MEMO);
        result.put("result", "");
        return result;
    }
}
