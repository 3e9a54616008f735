/*
 * Plain holder of three values, a string Appparam, a boolean RETURN_CODE and a RETURN_MSG string,
 * each read and written through its own getter and setter with no checks or derived state.
 */
package com.cydavan.mall.entity;

public class AlipayResponse {
    private String Appparam;
    private boolean RETURN_CODE;
    private String RETURN_MSG;

    public String getRETURN_MSG() {
        return RETURN_MSG;
    }

    public void setRETURN_MSG(String RETURN_MSG) {
        this.RETURN_MSG = RETURN_MSG;
    }

    public String getAppparam() {
        return Appparam;
    }

    public void setAppparam(String Appparam) {
        this.Appparam = Appparam;
    }

    public boolean isRETURN_CODE() {
        return RETURN_CODE;
    }

    public void setRETURN_CODE(boolean RETURN_CODE) {
        this.RETURN_CODE = RETURN_CODE;
    }
}
