/*
 * Paged favorite-course request; it adds no fields and passes Object as its type argument.
 */
package com.cydavan.mall.entity.request;

public class FavoriteCourseRequest extends BasePageRequest<Object>{

}
