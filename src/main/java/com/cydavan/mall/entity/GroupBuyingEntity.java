package com.cydavan.mall.entity;

import java.io.Serializable;

/**
 * A group-buying offer of a course.
 */
public class GroupBuyingEntity implements Serializable {
}
