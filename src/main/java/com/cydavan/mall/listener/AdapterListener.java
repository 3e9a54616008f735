/*
 * Callback for a click on an item, passing the clicked object of type T and its position.
 */
package com.cydavan.mall.listener;

public interface AdapterListener<T> {

    void onItemClick(T object, int position);
}
