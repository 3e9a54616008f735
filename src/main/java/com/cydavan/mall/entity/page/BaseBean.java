package com.cydavan.mall.entity.page;

import java.io.Serializable;

/**
 * 用于约束 item 实体 与 item 布局填充的数据类型
 */
public class BaseBean implements Serializable{
}
