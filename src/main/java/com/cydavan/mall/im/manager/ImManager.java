/*
 * Declares an empty class with no fields or methods.
 */
package com.cydavan.mall.im.manager;

public class ImManager {
}
