package com.cydavan.mall.entity;

/**
 * A store in the user's favourites list: a store record, as the store lists give it.
 */
public class FavoriteStoreEntity extends WlStoreListEntity {
}
