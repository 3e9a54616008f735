package com.cydavan.mall.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the mall banner request, which wraps its list in retObj rather than in DataBase.
 */
public class BannerData implements Serializable {

    private List<Banner> retObj;

    public List<Banner> getRetObj() {
        return retObj;
    }

    public void setRetObj(List<Banner> retObj) {
        this.retObj = retObj;
    }
}
