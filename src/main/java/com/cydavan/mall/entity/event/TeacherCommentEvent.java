/*
 * Empty marker class carrying no data; only its type is observable.
 */
package com.cydavan.mall.entity.event;

public class TeacherCommentEvent {
}
