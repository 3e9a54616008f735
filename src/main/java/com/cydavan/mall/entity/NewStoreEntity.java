package com.cydavan.mall.entity;

/**
 * A newly opened store in the new-store list: a store record, as the store lists give it.
 */
public class NewStoreEntity extends WlStoreListEntity {
}
