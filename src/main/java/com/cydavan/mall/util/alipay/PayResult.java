/*
 * Splits the raw string on ";" and takes each part's value from between "key={" and its last "}".
 */
package com.cydavan.mall.util.alipay;

import android.text.TextUtils;

/**
 * The result string of an Alipay payment, in the form
 * resultStatus={9000};result={...};memo={...}, split into its three parts. 9000 means paid,
 * 8000 still being confirmed, anything else failed or cancelled.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        // Null or empty input leaves all three fields null.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // resultStatus must be tested before result, since "resultStatus" also starts with
            // "result"; swapping them would store the status as result.
            if (part.startsWith("resultStatus")) {
                resultStatus = getValue(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = getValue(part, "result");
            } else if (part.startsWith("memo")) {
                memo = getValue(part, "memo");
            }
        }
    }

    /**
     * "memo={text}" gives "text".
     */
    private String getValue(String content, String key) {
        // For "resultStatus={9000}" the prefix has length 14 and the last "}" is at 18, so
        // substring(14, 18) gives "9000".
        String prefix = key + "={";
        int end = content.lastIndexOf("}");
        // A wrong prefix or a missing closing brace gives "" instead of null.
        if (!content.startsWith(prefix) || end < prefix.length()) {
            return "";
        }
        return content.substring(prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
