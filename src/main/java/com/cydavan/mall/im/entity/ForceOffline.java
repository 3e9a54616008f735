/*
 * Declares an empty class with no fields or methods.
 */
package com.cydavan.mall.im.entity;

public class ForceOffline {
}
