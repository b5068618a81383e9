/*
 * Carries one question as nineteen strings: identifiers, the question text, four options, a
 * correct answer, an explanation, matching type strings and the option the user chose. Every value
 * is set by the constructor and replaceable through a setter. No method compares the chosen option
 * with the correct answer or checks that a type string fits its value. Because the class is
 * Serializable, a question can be serialized as one object together with the user's current
 * selection.
 */
package com.tellalia.LearnSanskrit.model;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, adding or removing any of the nineteen fields changes the
 * computed one, and previously serialized instances then fail with InvalidClassException.
 */
public class QuestionModel implements Serializable {
    /**
     * strQuestionId and strQID are separate identifiers; neither is derived from the other, so
     * setting one leaves the other unchanged.
     */
    private String strQuestionId;
    private String strQID;
    private String strCategoryId;
    private String strSubCategoryId;
    private String strQuestionText;
    private String strOptionOne;
    private String strOptionTwo;
    private String strOptionThree;
    private String strOptionFour;
    /**
     * Held as plain text next to strUserSelectedOption. The class makes no assumption about
     * whether it holds an option's text or its position, so any comparison must follow whatever
     * convention the data uses.
     */
    private String strCorrectAnswer;
    private String strStatus;
    /**
     * Records the user's choice. It can be given at construction, so an instance can start with a
     * selection already set, and it is replaced later through setStrUserSelectedOption.
     */
    private String strUserSelectedOption;
    private String strExplanation;

    /**
     * Each type string pairs by name with one value: the question text, an option or the
     * explanation. They sit in separate fields, so replacing an option's text does not update its
     * type.
     */
    private String strQuestionType;
    private String strAnswerOneType;
    private String strAnswerTwoType;
    private String strAnswerThreeType;
    private String strAnswerFourType;
    private String strExplanationType;

    /**
     * Takes nineteen String parameters in declaration order and stores them unchanged. A null, or
     * a swapped pair such as two options given in each other's place, is kept without complaint.
     */
    public QuestionModel(String strQuestionId, String strQID, String strCategoryId, String strSubCategoryId,
                         String strQuestionText, String strOptionOne, String strOptionTwo, String strOptionThree,
                         String strOptionFour, String strCorrectAnswer, String strStatus, String strUserSelectedOption,
                         String strExplanation, String strQuestionType, String strAnswerOneType,
                         String strAnswerTwoType, String strAnswerThreeType, String strAnswerFourType, String strExplanationType) {
        this.strQuestionId = strQuestionId;
        this.strQID = strQID;
        this.strCategoryId = strCategoryId;
        this.strSubCategoryId = strSubCategoryId;
        this.strQuestionText = strQuestionText;
        this.strOptionOne = strOptionOne;
        this.strOptionTwo = strOptionTwo;
        this.strOptionThree = strOptionThree;
        this.strOptionFour = strOptionFour;
        this.strCorrectAnswer = strCorrectAnswer;
        this.strStatus = strStatus;
        this.strUserSelectedOption = strUserSelectedOption;
        this.strExplanation = strExplanation;
        this.strQuestionType = strQuestionType;
        this.strAnswerOneType = strAnswerOneType;
        this.strAnswerTwoType = strAnswerTwoType;
        this.strAnswerThreeType = strAnswerThreeType;
        this.strAnswerFourType = strAnswerFourType;
        this.strExplanationType = strExplanationType;
    }

    public String getStrQuestionType() {
        return strQuestionType;
    }

    public void setStrQuestionType(String strQuestionType) {
        this.strQuestionType = strQuestionType;
    }

    public String getStrAnswerOneType() {
        return strAnswerOneType;
    }

    public void setStrAnswerOneType(String strAnswerOneType) {
        this.strAnswerOneType = strAnswerOneType;
    }

    public String getStrAnswerTwoType() {
        return strAnswerTwoType;
    }

    public void setStrAnswerTwoType(String strAnswerTwoType) {
        this.strAnswerTwoType = strAnswerTwoType;
    }

    public String getStrAnswerThreeType() {
        return strAnswerThreeType;
    }

    public void setStrAnswerThreeType(String strAnswerThreeType) {
        this.strAnswerThreeType = strAnswerThreeType;
    }

    public String getStrAnswerFourType() {
        return strAnswerFourType;
    }

    public void setStrAnswerFourType(String strAnswerFourType) {
        this.strAnswerFourType = strAnswerFourType;
    }

    public String getStrExplanationType() {
        return strExplanationType;
    }

    public void setStrExplanationType(String strExplanationType) {
        this.strExplanationType = strExplanationType;
    }

    public String getStrExplanation() {
        return strExplanation;
    }

    public void setStrExplanation(String strExplanation) {
        this.strExplanation = strExplanation;
    }

    /**
     * Returns whatever choice was last stored by the constructor or the setter; there is no
     * default value or reset method.
     */
    public String getStrUserSelectedOption() {
        return strUserSelectedOption;
    }

    public void setStrUserSelectedOption(String strUserSelectedOption) {
        this.strUserSelectedOption = strUserSelectedOption;
    }

    public String getStrQuestionId() {
        return strQuestionId;
    }

    public void setStrQuestionId(String strQuestionId) {
        this.strQuestionId = strQuestionId;
    }

    public String getStrQID() {
        return strQID;
    }

    public void setStrQID(String strQID) {
        this.strQID = strQID;
    }

    public String getStrCategoryId() {
        return strCategoryId;
    }

    public void setStrCategoryId(String strCategoryId) {
        this.strCategoryId = strCategoryId;
    }

    public String getStrSubCategoryId() {
        return strSubCategoryId;
    }

    public void setStrSubCategoryId(String strSubCategoryId) {
        this.strSubCategoryId = strSubCategoryId;
    }

    public String getStrQuestionText() {
        return strQuestionText;
    }

    public void setStrQuestionText(String strQuestionText) {
        this.strQuestionText = strQuestionText;
    }

    public String getStrOptionOne() {
        return strOptionOne;
    }

    public void setStrOptionOne(String strOptionOne) {
        this.strOptionOne = strOptionOne;
    }

    public String getStrOptionTwo() {
        return strOptionTwo;
    }

    public void setStrOptionTwo(String strOptionTwo) {
        this.strOptionTwo = strOptionTwo;
    }

    public String getStrOptionThree() {
        return strOptionThree;
    }

    public void setStrOptionThree(String strOptionThree) {
        this.strOptionThree = strOptionThree;
    }

    public String getStrOptionFour() {
        return strOptionFour;
    }

    public void setStrOptionFour(String strOptionFour) {
        this.strOptionFour = strOptionFour;
    }

    public String getStrCorrectAnswer() {
        return strCorrectAnswer;
    }

    public void setStrCorrectAnswer(String strCorrectAnswer) {
        this.strCorrectAnswer = strCorrectAnswer;
    }

    public String getStrStatus() {
        return strStatus;
    }

    public void setStrStatus(String strStatus) {
        this.strStatus = strStatus;
    }
}
