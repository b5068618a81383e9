/*
 * Holder for a mock-test category: its short and long descriptions, name, category id, terms, mock
 * id and a list of MockSubCategoryModel entries. Values are stored as passed and lists are shared
 * by reference. It does not implement Serializable, unlike the other category models, so it cannot
 * travel as a Serializable extra; HomeContainerModel can carry its mock subcategory list instead.
 */
package com.tellalia.LearnSanskrit.model;

import java.util.ArrayList;

public class MockCategoryModel {
    /**
     * The field order differs from the other category models: the short description comes first
     * and there is no sequence or status.
     */
    private String str_short_description, str_category_name, str_category_id, str_terms, str_mock_id, str_description;
    private ArrayList<MockSubCategoryModel> mockSubCategoryModelArrayList;

    /**
     * The argument order follows the fields, so the short description comes before the name;
     * copying code from the other category constructors would swap these Strings without a compile
     * error.
     */
    public MockCategoryModel(String str_short_description, String str_category_name, String str_category_id, String str_terms, String str_mock_id, String str_description, ArrayList<MockSubCategoryModel> mockSubCategoryModelArrayList) {
        this.str_short_description = str_short_description;
        this.str_category_name = str_category_name;
        this.str_category_id = str_category_id;
        this.str_terms = str_terms;
        this.str_mock_id = str_mock_id;
        this.str_description = str_description;
        this.mockSubCategoryModelArrayList = mockSubCategoryModelArrayList;
    }

    public String getStr_short_description() {
        return str_short_description;
    }

    public void setStr_short_description(String str_short_description) {
        this.str_short_description = str_short_description;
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

    public String getStr_terms() {
        return str_terms;
    }

    public void setStr_terms(String str_terms) {
        this.str_terms = str_terms;
    }

    public String getStr_mock_id() {
        return str_mock_id;
    }

    public void setStr_mock_id(String str_mock_id) {
        this.str_mock_id = str_mock_id;
    }

    public String getStr_description() {
        return str_description;
    }

    public void setStr_description(String str_description) {
        this.str_description = str_description;
    }

    public ArrayList<MockSubCategoryModel> getMockSubCategoryModelArrayList() {
        return mockSubCategoryModelArrayList;
    }

    public void setMockSubCategoryModelArrayList(ArrayList<MockSubCategoryModel> mockSubCategoryModelArrayList) {
        this.mockSubCategoryModelArrayList = mockSubCategoryModelArrayList;
    }
}
