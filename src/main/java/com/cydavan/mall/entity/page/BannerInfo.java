package com.cydavan.mall.entity.page;

import java.io.Serializable;

/**
 * One picture of the home banner.
 */
public class BannerInfo implements Serializable {
}
