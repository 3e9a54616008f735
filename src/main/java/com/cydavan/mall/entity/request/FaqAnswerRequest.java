package com.cydavan.mall.entity.request;

import java.io.Serializable;

/**
 * Body of a request for the answers to a course question.
 */
public class FaqAnswerRequest implements Serializable {
}
