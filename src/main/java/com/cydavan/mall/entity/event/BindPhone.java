package com.cydavan.mall.entity.event;

//绑定手机成功
public class BindPhone {
}
