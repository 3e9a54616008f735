package com.cydavan.mall.bean;

import java.util.Map;

/**
 * Result of an Alipay payment, read from the key/value map the pay task returns: resultStatus
 * ("9000" is success) and result, the raw text to verify. A null map leaves both null.
 */
public class AliPayResult {

    private String resultStatus;
    private String result;

    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
