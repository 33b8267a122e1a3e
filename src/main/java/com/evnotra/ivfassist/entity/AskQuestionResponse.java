/*
 * Holds the question_id returned after a question is asked.
 */
package com.evnotra.ivfassist.entity;

public class AskQuestionResponse implements JsonTag {

    int question_id;

    public int getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }
}
