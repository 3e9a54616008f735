package com.cydavan.mall.network.volley;

/**
 * Envelope of every mall server answer, read with fastjson:
 * {"retCode":200,"msg":"...","retObj":...,"retObjSed":...,"pageTotal":3,"recordTotal":25}.
 * retCode 200 is success; 5000 means the token has expired (see VolleyClient); anything else is
 * a failure whose msg is shown to the user.
 */
public class VolleyResponse {

    public static final int SUCCESS_CODE = 200;

    private int retCode;
    private String msg;
    private Object retObj;
    private Object retObjSed;
    private int pageTotal;
    private int recordTotal;

    public boolean isSuccess() {
        return retCode == SUCCESS_CODE;
    }

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getRetObj() {
        return retObj;
    }

    public void setRetObj(Object retObj) {
        this.retObj = retObj;
    }

    public Object getRetObjSed() {
        return retObjSed;
    }

    public void setRetObjSed(Object retObjSed) {
        this.retObjSed = retObjSed;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public int getRecordTotal() {
        return recordTotal;
    }

    public void setRecordTotal(int recordTotal) {
        this.recordTotal = recordTotal;
    }
}
