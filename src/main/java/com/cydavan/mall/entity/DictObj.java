/*
 * Models one data-dictionary object together with its entries. The object has an id, a code, a
 * name and a type (system or merchant), and xtDictDataList holds the XtDictDataListBean rows that
 * belong to it. Each row carries display text, a code, a value, a text value, a sequence number,
 * an effective flag and a value type. Both classes are plain beans. Nothing here filters rows by
 * isEffect, sorts them by dictSeq, or checks that a row's dictObjId matches its parent's.
 */
package com.cydavan.mall.entity;

import java.util.List;

/**
 * @ Description 获取字典 对象
 **/                 
                    
                    
public class DictObj {

    private int dictObjId; ///数据字典id
    private String objNo; ///数据字典编号
    private String objName; ///数据字典名称
    private int dictType; ///字典类型（1：系统字典，2：商家字典）
    /**
     * The list reference is stored and returned unchanged, and it is null until set, so iterating
     * it without a null check throws.
     */
    private List<XtDictDataListBean> xtDictDataList; //字典数据

    public int getDictObjId() {
        return dictObjId;
    }

    public void setDictObjId(int dictObjId) {
        this.dictObjId = dictObjId;
    }

    public String getObjNo() {
        return objNo;
    }

    public void setObjNo(String objNo) {
        this.objNo = objNo;
    }

    public String getObjName() {
        return objName;
    }

    public void setObjName(String objName) {
        this.objName = objName;
    }

    public int getDictType() {
        return dictType;
    }

    public void setDictType(int dictType) {
        this.dictType = dictType;
    }

    public List<XtDictDataListBean> getXtDictDataList() {
        return xtDictDataList;
    }

    public void setXtDictDataList(List<XtDictDataListBean> xtDictDataList) {
        this.xtDictDataList = xtDictDataList;
    }

    /**
     * Declared static, so each row holds no reference to an enclosing DictObj and can be built on
     * its own.
     */
    public static class XtDictDataListBean {

        private int dictDataId; ///字典数据ID
        private int dictObjId; ///字典数据对象id
        private String dictText; ///字典名称
        private String dictCode; ///字典标识
        /**
         * dictVal is a String even when valueType is 1 (integer). Any conversion, for example
         * Integer.parseInt("3") giving 3, happens outside this class.
         */
        private String dictVal; ///字典值
        private String dictTextVal; ///字典文本值
        private int dictSeq; ///字典序列
        /**
         * isEffect is an int rather than a boolean, and this class gives no meaning to its values.
         */
        private int isEffect; ///是否有效
        private long sysTime;
        private int valueType; ///值类型 1：整型，2：文本

        public int getDictDataId() {
            return dictDataId;
        }

        public void setDictDataId(int dictDataId) {
            this.dictDataId = dictDataId;
        }

        public int getDictObjId() {
            return dictObjId;
        }

        public void setDictObjId(int dictObjId) {
            this.dictObjId = dictObjId;
        }

        public String getDictText() {
            return dictText;
        }

        public void setDictText(String dictText) {
            this.dictText = dictText;
        }

        public String getDictCode() {
            return dictCode;
        }

        public void setDictCode(String dictCode) {
            this.dictCode = dictCode;
        }

        public String getDictVal() {
            return dictVal;
        }

        public void setDictVal(String dictVal) {
            this.dictVal = dictVal;
        }

        public String getDictTextVal() {
            return dictTextVal;
        }

        public void setDictTextVal(String dictTextVal) {
            this.dictTextVal = dictTextVal;
        }

        public int getDictSeq() {
            return dictSeq;
        }

        public void setDictSeq(int dictSeq) {
            this.dictSeq = dictSeq;
        }

        public int getIsEffect() {
            return isEffect;
        }

        public void setIsEffect(int isEffect) {
            this.isEffect = isEffect;
        }

        public long getSysTime() {
            return sysTime;
        }

        public void setSysTime(long sysTime) {
            this.sysTime = sysTime;
        }

        public int getValueType() {
            return valueType;
        }

        public void setValueType(int valueType) {
            this.valueType = valueType;
        }
    }
}
