/*
 * Serializable container for one home-screen category that can hold the content of any section
 * type. It carries the same string fields as GkCategoryModel, a terms string, and four child
 * lists: subcategories, capsules, mock subcategories and one-line items. Each value is stored as
 * passed, and lists are shared rather than copied, so a caller may pass null or an empty list for
 * sections a category lacks, and readers must handle either. The is-quiz and is-capsule markers
 * remain plain strings and do not control which lists are filled. Serializing an instance requires
 * every element of all four lists to be serializable.
 */
package com.tellalia.LearnSanskrit.model;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeContainerModel implements Serializable {
    /**
     * The markers and the terms text are held as Strings; nothing here converts or checks them.
     */
    private String str_category_name, str_category_id, str_default_tab, str_sequence, str_status, str_description, str_short_discription, str_seen, str_is_quiz, str_is_capsule, str_terms;
    /**
     * The four list fields are independent, so filling one does not clear or affect the others.
     */
    private ArrayList<SubCategoryModel> subCategoryModelArrayList;
    private ArrayList<CapsuleModel> capsuleModelArrayList;
    private ArrayList<MockSubCategoryModel> mockSubCategoryModelArrayList;
    private ArrayList<OneLineModel> oneLineModelArrayList;

    /**
     * The fifteen positional arguments are eleven Strings followed by four lists; the Strings can
     * be swapped without a compile error, and each list position has its own element type.
     */
    public HomeContainerModel(String str_category_name, String str_category_id, String str_default_tab, String str_sequence, String str_status, String str_description, String str_short_discription, String str_seen, String str_is_quiz, String str_is_capsule, String str_terms, ArrayList<SubCategoryModel> subCategoryModelArrayList, ArrayList<CapsuleModel> capsuleModelArrayList, ArrayList<MockSubCategoryModel> mockSubCategoryModelArrayList, ArrayList<OneLineModel> oneLineModelArrayList) {
        this.str_category_name = str_category_name;
        this.str_category_id = str_category_id;
        this.str_default_tab = str_default_tab;
        this.str_sequence = str_sequence;
        this.str_status = str_status;
        this.str_description = str_description;
        this.str_short_discription = str_short_discription;
        this.str_seen = str_seen;
        this.str_is_quiz = str_is_quiz;
        this.str_is_capsule = str_is_capsule;
        this.str_terms = str_terms;
        this.subCategoryModelArrayList = subCategoryModelArrayList;
        this.capsuleModelArrayList = capsuleModelArrayList;
        this.mockSubCategoryModelArrayList = mockSubCategoryModelArrayList;
        this.oneLineModelArrayList = oneLineModelArrayList;
    }

    /**
     * Returns the stored list itself, so adding to it changes this container's content directly.
     */
    public ArrayList<OneLineModel> getOneLineModelArrayList() {
        return oneLineModelArrayList;
    }

    public void setOneLineModelArrayList(ArrayList<OneLineModel> oneLineModelArrayList) {
        this.oneLineModelArrayList = oneLineModelArrayList;
    }

    public ArrayList<SubCategoryModel> getSubCategoryModelArrayList() {
        return subCategoryModelArrayList;
    }

    public void setSubCategoryModelArrayList(ArrayList<SubCategoryModel> subCategoryModelArrayList) {
        this.subCategoryModelArrayList = subCategoryModelArrayList;
    }

    public String getStr_category_name() {
        return str_category_name;
    }

    public void setStr_category_name(String str_category_name) {
        this.str_category_name = str_category_name;
    }

    public String getStr_category_id() {
        return str_category_id;
    }

    public void setStr_category_id(String str_category_id) {
        this.str_category_id = str_category_id;
    }

    public String getStr_default_tab() {
        return str_default_tab;
    }

    public void setStr_default_tab(String str_default_tab) {
        this.str_default_tab = str_default_tab;
    }

    public String getStr_sequence() {
        return str_sequence;
    }

    public void setStr_sequence(String str_sequence) {
        this.str_sequence = str_sequence;
    }

    public String getStr_status() {
        return str_status;
    }

    public void setStr_status(String str_status) {
        this.str_status = str_status;
    }

    public String getStr_description() {
        return str_description;
    }

    public void setStr_description(String str_description) {
        this.str_description = str_description;
    }

    public String getStr_short_discription() {
        return str_short_discription;
    }

    public void setStr_short_discription(String str_short_discription) {
        this.str_short_discription = str_short_discription;
    }

    public String getStr_seen() {
        return str_seen;
    }

    public void setStr_seen(String str_seen) {
        this.str_seen = str_seen;
    }

    public String getStr_is_quiz() {
        return str_is_quiz;
    }

    public void setStr_is_quiz(String str_is_quiz) {
        this.str_is_quiz = str_is_quiz;
    }

    public String getStr_is_capsule() {
        return str_is_capsule;
    }

    public void setStr_is_capsule(String str_is_capsule) {
        this.str_is_capsule = str_is_capsule;
    }

    /**
     * The terms text is a field here but not in GkCategoryModel, so moving data between the two
     * loses it.
     */
    public String getStr_terms() {
        return str_terms;
    }

    public void setStr_terms(String str_terms) {
        this.str_terms = str_terms;
    }

    public ArrayList<CapsuleModel> getCapsuleModelArrayList() {
        return capsuleModelArrayList;
    }

    public void setCapsuleModelArrayList(ArrayList<CapsuleModel> capsuleModelArrayList) {
        this.capsuleModelArrayList = capsuleModelArrayList;
    }

    /**
     * Holds the same element type as MockCategoryModel's list, so one list can be shared between
     * the two without conversion.
     */
    public ArrayList<MockSubCategoryModel> getMockSubCategoryModelArrayList() {
        return mockSubCategoryModelArrayList;
    }

    public void setMockSubCategoryModelArrayList(ArrayList<MockSubCategoryModel> mockSubCategoryModelArrayList) {
        this.mockSubCategoryModelArrayList = mockSubCategoryModelArrayList;
    }
}
