package com.cydavan.mall.entity.event;

//用户信息更新事件
public class UserInfoUpdate {
}
