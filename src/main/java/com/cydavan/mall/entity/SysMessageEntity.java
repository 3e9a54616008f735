package com.cydavan.mall.entity;

import java.io.Serializable;

/**
 * A system message of the user.
 */
public class SysMessageEntity implements Serializable {
}
