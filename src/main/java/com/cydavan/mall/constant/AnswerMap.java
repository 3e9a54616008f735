package com.cydavan.mall.constant;

import java.util.HashMap;
import java.util.Map;

/**
 * Wrong tries per question id while a book's questions are answered; reported when the questions
 * are done.
 */
public class AnswerMap {
    public static final Map<Integer, Integer> answerTimesMap = new HashMap<>();
}
