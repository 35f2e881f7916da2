package com.cymevik.dance.model.bean;

/**
 * A question of the help page and its answer (user/helper).
 */
public class QuestionBean {
    /**
     * Both fields stay as the reply gave them; there are no setters.
     */
    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
