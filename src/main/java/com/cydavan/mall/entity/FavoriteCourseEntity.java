package com.cydavan.mall.entity;

/**
 * A course in the user's favourites list: a course record, as the course lists give it.
 */
public class FavoriteCourseEntity extends CourseEntity {
}
