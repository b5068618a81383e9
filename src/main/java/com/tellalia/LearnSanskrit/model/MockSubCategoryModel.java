/*
 * Carries one mock-test record as ten strings, set in order by the constructor and replaceable
 * through setters, with no validation or derived values. Because it implements Serializable, an
 * instance can be written whole to an ObjectOutputStream or held in any Serializable container.
 */
package com.tellalia.LearnSanskrit.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure. Adding, removing
 * or renaming a field changes it, and previously serialized copies then fail to deserialize with
 * InvalidClassException.
 */
public class MockSubCategoryModel implements Serializable {

    /**
     * The two ids carry a mock_obj prefix here, while MockSectionModel names them str_category_id
     * and str_mock_id, so code moving values between the classes has to map them by hand.
     */
    private String str_mock_obj_category_id;
    private String str_mock_obj_mock_id;
    private String str_instruction;
    private String str_name;
    private String str_created_at;
    private String str_time;
    private String str_mock_test_name;
    private String str_modified_at;
    private String str_sequence_mock;
    private String str_status;

    /**
     * Every parameter is stored unchanged, nulls included; all ten share the String type, so an
     * order mistake compiles silently.
     */
    public MockSubCategoryModel(String str_mock_obj_category_id, String str_mock_obj_mock_id, String str_instruction,
                                String str_name, String str_created_at, String str_time, String str_mock_test_name,
                                String str_modified_at, String str_sequence_mock, String str_status) {
        this.str_mock_obj_category_id = str_mock_obj_category_id;
        this.str_mock_obj_mock_id = str_mock_obj_mock_id;
        this.str_instruction = str_instruction;
        this.str_name = str_name;
        this.str_created_at = str_created_at;
        this.str_time = str_time;
        this.str_mock_test_name = str_mock_test_name;
        this.str_modified_at = str_modified_at;
        this.str_sequence_mock = str_sequence_mock;
        this.str_status = str_status;
    }

    public String getStr_mock_obj_category_id() {
        return str_mock_obj_category_id;
    }

    public void setStr_mock_obj_category_id(String str_mock_obj_category_id) {
        this.str_mock_obj_category_id = str_mock_obj_category_id;
    }

    public String getStr_mock_obj_mock_id() {
        return str_mock_obj_mock_id;
    }

    public void setStr_mock_obj_mock_id(String str_mock_obj_mock_id) {
        this.str_mock_obj_mock_id = str_mock_obj_mock_id;
    }

    /**
     * The instruction text is returned exactly as stored; any markup in it is neither parsed nor
     * escaped here.
     */
    public String getStr_instruction() {
        return str_instruction;
    }

    public void setStr_instruction(String str_instruction) {
        this.str_instruction = str_instruction;
    }

    public String getStr_name() {
        return str_name;
    }

    public void setStr_name(String str_name) {
        this.str_name = str_name;
    }

    public String getStr_created_at() {
        return str_created_at;
    }

    public void setStr_created_at(String str_created_at) {
        this.str_created_at = str_created_at;
    }

    public String getStr_time() {
        return str_time;
    }

    public void setStr_time(String str_time) {
        this.str_time = str_time;
    }

    public String getStr_mock_test_name() {
        return str_mock_test_name;
    }

    public void setStr_mock_test_name(String str_mock_test_name) {
        this.str_mock_test_name = str_mock_test_name;
    }

    public String getStr_modified_at() {
        return str_modified_at;
    }

    public void setStr_modified_at(String str_modified_at) {
        this.str_modified_at = str_modified_at;
    }

    public String getStr_sequence_mock() {
        return str_sequence_mock;
    }

    public void setStr_sequence_mock(String str_sequence_mock) {
        this.str_sequence_mock = str_sequence_mock;
    }

    public String getStr_status() {
        return str_status;
    }

    public void setStr_status(String str_status) {
        this.str_status = str_status;
    }
}
