package com.cydavan.mall.eventbus;

/**
 * Posted by a question page when an answer has been judged.
 */
public class EventAnswer {
    private int questionId;
    private boolean right;

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public boolean isRight() {
        return right;
    }

    public void setRight(boolean right) {
        this.right = right;
    }
}
