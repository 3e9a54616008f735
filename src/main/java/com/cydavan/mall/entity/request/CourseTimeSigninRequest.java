package com.cydavan.mall.entity.request;

import java.io.Serializable;

/**
 * Body of a course sign-in.
 */
public class CourseTimeSigninRequest implements Serializable {
}
