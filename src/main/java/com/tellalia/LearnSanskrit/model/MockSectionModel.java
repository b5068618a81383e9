/*
 * Carries one section record as twelve strings plus an enabled flag, all set by the 13-argument
 * constructor and replaceable through setters. Counts, times and sequence numbers are stored as
 * text, so any arithmetic or ordering on them needs parsing by the caller. The class shares field
 * names such as str_mock_id and str_mock_section_id with MockQuestionModel but holds no reference
 * to questions, so any link between the two has to come from comparing those strings.
 */
package com.tellalia.LearnSanskrit.model;

public class MockSectionModel {

    /**
     * Sequence values are strings, so sorting them with String.compareTo puts "10" before "9". For
     * numeric order, parse them with Integer.parseInt, which throws NumberFormatException on empty
     * or non-digit text.
     */
    private String str_sequence_mock_section;
    private String str_category_id;
    private String str_mock_id;
    private String str_section_name;
    private String str_created_at;
    private String str_mock_section_id;
    private String str_time;
    private String str_modified_at;
    private String str_mock_test_name;
    private String str_status;
    private String str_sequence_mock;
    private String str_question_count;
    /**
     * The only non-string field; the constructor sets it, and setIS_SECTION_ENABLED can flip it
     * later without touching any other field.
     */
    private boolean IS_SECTION_ENABLED;

    /**
     * Parameters follow the field declaration order and all but the last are Strings, so a swapped
     * pair still compiles and lands in the wrong fields. Values are stored as given, nulls
     * included.
     */
    public MockSectionModel(String str_sequence_mock_section, String str_category_id, String str_mock_id,
                            String str_section_name, String str_created_at, String str_mock_section_id,
                            String str_time, String str_modified_at, String str_mock_test_name,
                            String str_status, String str_sequence_mock, String str_question_count,
                            boolean IS_SECTION_ENABLED) {
        this.str_sequence_mock_section = str_sequence_mock_section;
        this.str_category_id = str_category_id;
        this.str_mock_id = str_mock_id;
        this.str_section_name = str_section_name;
        this.str_created_at = str_created_at;
        this.str_mock_section_id = str_mock_section_id;
        this.str_time = str_time;
        this.str_modified_at = str_modified_at;
        this.str_mock_test_name = str_mock_test_name;
        this.str_status = str_status;
        this.str_sequence_mock = str_sequence_mock;
        this.str_question_count = str_question_count;
        this.IS_SECTION_ENABLED = IS_SECTION_ENABLED;
    }

    public String getStr_question_count() {
        return str_question_count;
    }

    public void setStr_question_count(String str_question_count) {
        this.str_question_count = str_question_count;
    }

    public boolean IS_SECTION_ENABLED() {
        return IS_SECTION_ENABLED;
    }

    public void setIS_SECTION_ENABLED(boolean IS_SECTION_ENABLED) {
        this.IS_SECTION_ENABLED = IS_SECTION_ENABLED;
    }

    public String getStr_sequence_mock_section() {
        return str_sequence_mock_section;
    }

    public void setStr_sequence_mock_section(String str_sequence_mock_section) {
        this.str_sequence_mock_section = str_sequence_mock_section;
    }

    public String getStr_category_id() {
        return str_category_id;
    }

    public void setStr_category_id(String str_category_id) {
        this.str_category_id = str_category_id;
    }

    public String getStr_mock_id() {
        return str_mock_id;
    }

    public void setStr_mock_id(String str_mock_id) {
        this.str_mock_id = str_mock_id;
    }

    public String getStr_section_name() {
        return str_section_name;
    }

    public void setStr_section_name(String str_section_name) {
        this.str_section_name = str_section_name;
    }

    public String getStr_created_at() {
        return str_created_at;
    }

    public void setStr_created_at(String str_created_at) {
        this.str_created_at = str_created_at;
    }

    public String getStr_mock_section_id() {
        return str_mock_section_id;
    }

    public void setStr_mock_section_id(String str_mock_section_id) {
        this.str_mock_section_id = str_mock_section_id;
    }

    /**
     * The time is returned exactly as stored; its unit and format are not checked here, so callers
     * must parse it before using it as a duration.
     */
    public String getStr_time() {
        return str_time;
    }

    public void setStr_time(String str_time) {
        this.str_time = str_time;
    }

    public String getStr_modified_at() {
        return str_modified_at;
    }

    public void setStr_modified_at(String str_modified_at) {
        this.str_modified_at = str_modified_at;
    }

    public String getStr_mock_test_name() {
        return str_mock_test_name;
    }

    public void setStr_mock_test_name(String str_mock_test_name) {
        this.str_mock_test_name = str_mock_test_name;
    }

    public String getStr_status() {
        return str_status;
    }

    public void setStr_status(String str_status) {
        this.str_status = str_status;
    }

    public String getStr_sequence_mock() {
        return str_sequence_mock;
    }

    public void setStr_sequence_mock(String str_sequence_mock) {
        this.str_sequence_mock = str_sequence_mock;
    }
}
