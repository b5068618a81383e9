/*
 * Carries one mock-test question as 21 strings plus two fields for the user's answer state: a
 * boolean flag and the selected answer string. Every value comes in through the 23-argument
 * constructor and can be replaced later through a setter. No method reads one field to derive
 * another, so callers must keep related fields consistent, such as the flag and the selected
 * answer. Unlike several other models in this package, the class does not implement Serializable,
 * so it cannot go directly into a Serializable container or stream.
 */
package com.tellalia.LearnSanskrit.model;

public class MockQuestionModel {

    /**
     * The answers and their *_type companions are declared out of numeric order, with answer 2
     * before 1 and 4 before 3. The constructor follows this same order, so positional arguments
     * must be matched by name, not by number.
     */
    private String str_question;
    private String str_question_type;
    private String str_mock_id;
    private String str_explain_question;
    private String str_answer2_type;
    private String str_answer_2;
    /**
     * Stored as an independent string; nothing here compares it with the four answers or with
     * strSelectedAnswer, so any check of a choice against it has to be done by the caller.
     */
    private String str_correct_answer;
    private String str_answer_1;
    private String str_created_at;
    private String str_answer_4;
    private String str_mock_section_id;
    private String str_answer_3;
    private String str_answer1_type;
    private String str_answer4_type;
    private String str_answer3_type;
    private String str_explain_type;
    private String str_category_id;
    private String str_qid_mock;
    private String str_modified_at;
    private String str_mock_test_question_id;
    private String str_status;
    /**
     * Kept separately from strSelectedAnswer, and setting either one leaves the other unchanged.
     * If a caller sets only the flag, the question reports answered while the selection stays
     * null.
     */
    private boolean IS_ANSWERED;
    private String strSelectedAnswer;

    public String getStrSelectedAnswer() {
        return strSelectedAnswer;
    }

    public void setStrSelectedAnswer(String strSelectedAnswer) {
        this.strSelectedAnswer = strSelectedAnswer;
    }

    /**
     * The accessor is named after the field rather than isAnswered or getIS_ANSWERED. Tools that
     * find boolean properties through the JavaBeans get/is naming pattern will therefore not pair
     * it with setIS_ANSWERED.
     */
    public boolean IS_ANSWERED() {
        return IS_ANSWERED;
    }

    public void setIS_ANSWERED(boolean IS_ANSWERED) {
        this.IS_ANSWERED = IS_ANSWERED;
    }

    /**
     * Assigns every argument unchanged, with no null checks or trimming. 21 of the 23 parameters
     * are Strings, so passing answer one in the slot meant for str_answer_2 still compiles and
     * silently stores it in the wrong field.
     */
    public MockQuestionModel(String str_question, String str_question_type, String str_mock_id, String str_explain_question,
                             String str_answer2_type, String str_answer_2, String str_correct_answer,
                             String str_answer_1, String str_created_at, String str_answer_4, String str_mock_section_id,
                             String str_answer_3, String str_answer1_type, String str_answer4_type, String str_answer3_type,
                             String str_explain_type, String str_category_id, String str_qid_mock, String str_modified_at,
                             String str_mock_test_question_id, String str_status, boolean IS_ANSWERED, String strSelectedAnswer) {
        this.str_question = str_question;
        this.str_question_type = str_question_type;
        this.str_mock_id = str_mock_id;
        this.str_explain_question = str_explain_question;
        this.str_answer2_type = str_answer2_type;
        this.str_answer_2 = str_answer_2;
        this.str_correct_answer = str_correct_answer;
        this.str_answer_1 = str_answer_1;
        this.str_created_at = str_created_at;
        this.str_answer_4 = str_answer_4;
        this.str_mock_section_id = str_mock_section_id;
        this.str_answer_3 = str_answer_3;
        this.str_answer1_type = str_answer1_type;
        this.str_answer4_type = str_answer4_type;
        this.str_answer3_type = str_answer3_type;
        this.str_explain_type = str_explain_type;
        this.str_category_id = str_category_id;
        this.str_qid_mock = str_qid_mock;
        this.str_modified_at = str_modified_at;
        this.str_mock_test_question_id = str_mock_test_question_id;
        this.str_status = str_status;
        // The last two arguments let an instance start already answered; passing false and null
        // gives an unanswered question.
        this.IS_ANSWERED = IS_ANSWERED;
        this.strSelectedAnswer = strSelectedAnswer;
    }

    public String getStr_question() {
        return str_question;
    }

    public void setStr_question(String str_question) {
        this.str_question = str_question;
    }

    public String getStr_question_type() {
        return str_question_type;
    }

    public void setStr_question_type(String str_question_type) {
        this.str_question_type = str_question_type;
    }

    public String getStr_mock_id() {
        return str_mock_id;
    }

    public void setStr_mock_id(String str_mock_id) {
        this.str_mock_id = str_mock_id;
    }

    public String getStr_explain_question() {
        return str_explain_question;
    }

    public void setStr_explain_question(String str_explain_question) {
        this.str_explain_question = str_explain_question;
    }

    public String getStr_answer2_type() {
        return str_answer2_type;
    }

    public void setStr_answer2_type(String str_answer2_type) {
        this.str_answer2_type = str_answer2_type;
    }

    public String getStr_answer_2() {
        return str_answer_2;
    }

    public void setStr_answer_2(String str_answer_2) {
        this.str_answer_2 = str_answer_2;
    }

    public String getStr_correct_answer() {
        return str_correct_answer;
    }

    public void setStr_correct_answer(String str_correct_answer) {
        this.str_correct_answer = str_correct_answer;
    }

    public String getStr_answer_1() {
        return str_answer_1;
    }

    public void setStr_answer_1(String str_answer_1) {
        this.str_answer_1 = str_answer_1;
    }

    /**
     * Timestamps are kept as the raw strings they were given, so ordering them by time needs
     * parsing by the caller. Plain string comparison matches time order only when every value
     * shares one fixed-width format.
     */
    public String getStr_created_at() {
        return str_created_at;
    }

    public void setStr_created_at(String str_created_at) {
        this.str_created_at = str_created_at;
    }

    public String getStr_answer_4() {
        return str_answer_4;
    }

    public void setStr_answer_4(String str_answer_4) {
        this.str_answer_4 = str_answer_4;
    }

    public String getStr_mock_section_id() {
        return str_mock_section_id;
    }

    public void setStr_mock_section_id(String str_mock_section_id) {
        this.str_mock_section_id = str_mock_section_id;
    }

    public String getStr_answer_3() {
        return str_answer_3;
    }

    public void setStr_answer_3(String str_answer_3) {
        this.str_answer_3 = str_answer_3;
    }

    public String getStr_answer1_type() {
        return str_answer1_type;
    }

    public void setStr_answer1_type(String str_answer1_type) {
        this.str_answer1_type = str_answer1_type;
    }

    public String getStr_answer4_type() {
        return str_answer4_type;
    }

    public void setStr_answer4_type(String str_answer4_type) {
        this.str_answer4_type = str_answer4_type;
    }

    public String getStr_answer3_type() {
        return str_answer3_type;
    }

    public void setStr_answer3_type(String str_answer3_type) {
        this.str_answer3_type = str_answer3_type;
    }

    public String getStr_explain_type() {
        return str_explain_type;
    }

    public void setStr_explain_type(String str_explain_type) {
        this.str_explain_type = str_explain_type;
    }

    public String getStr_category_id() {
        return str_category_id;
    }

    public void setStr_category_id(String str_category_id) {
        this.str_category_id = str_category_id;
    }

    public String getStr_qid_mock() {
        return str_qid_mock;
    }

    public void setStr_qid_mock(String str_qid_mock) {
        this.str_qid_mock = str_qid_mock;
    }

    public String getStr_modified_at() {
        return str_modified_at;
    }

    public void setStr_modified_at(String str_modified_at) {
        this.str_modified_at = str_modified_at;
    }

    /**
     * str_mock_test_question_id and str_qid_mock are two separate identifiers; neither is derived
     * from the other, and changing one through its setter leaves the other as it was.
     */
    public String getStr_mock_test_question_id() {
        return str_mock_test_question_id;
    }

    public void setStr_mock_test_question_id(String str_mock_test_question_id) {
        this.str_mock_test_question_id = str_mock_test_question_id;
    }

    public String getStr_status() {
        return str_status;
    }

    public void setStr_status(String str_status) {
        this.str_status = str_status;
    }
}
