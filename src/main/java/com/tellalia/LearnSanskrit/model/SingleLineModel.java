/*
 * Holds one one-line-word record as eight mutable strings: two ids, the word, a category id, a
 * sequence value, two timestamps and a status. The constructor fills every field, and each getter
 * and setter pair reads or replaces one of them without checks, so null or empty values pass
 * through unchanged. The class implements neither Serializable nor Parcelable, unlike
 * SubCategoryModel and the word models.
 */
package com.tellalia.LearnSanskrit.model;

public class SingleLineModel {
    /**
     * Numbers are kept as text too, so ordering by the sequence value needs parsing; compared as
     * strings, "10" sorts before "9".
     */
    private  String str_oneline_id,str_oneline_word_id,str_oneline_word,str_category_id,str_sequence_oneline_word,str_modified_at,str_created_at,str_status;

    /**
     * All eight parameters are String, so swapping two arguments still compiles; callers must keep
     * this exact order.
     */
    public SingleLineModel(String str_oneline_id, String str_oneline_word_id, String str_oneline_word, String str_category_id, String str_sequence_oneline_word, String str_modified_at, String str_created_at, String str_status) {
        this.str_oneline_id = str_oneline_id;
        this.str_oneline_word_id = str_oneline_word_id;
        this.str_oneline_word = str_oneline_word;
        this.str_category_id = str_category_id;
        this.str_sequence_oneline_word = str_sequence_oneline_word;
        this.str_modified_at = str_modified_at;
        this.str_created_at = str_created_at;
        this.str_status = str_status;
    }

    public String getStr_oneline_id() {
        return str_oneline_id;
    }

    public void setStr_oneline_id(String str_oneline_id) {
        this.str_oneline_id = str_oneline_id;
    }

    public String getStr_oneline_word_id() {
        return str_oneline_word_id;
    }

    public void setStr_oneline_word_id(String str_oneline_word_id) {
        this.str_oneline_word_id = str_oneline_word_id;
    }

    public String getStr_oneline_word() {
        return str_oneline_word;
    }

    public void setStr_oneline_word(String str_oneline_word) {
        this.str_oneline_word = str_oneline_word;
    }

    public String getStr_category_id() {
        return str_category_id;
    }

    public void setStr_category_id(String str_category_id) {
        this.str_category_id = str_category_id;
    }

    public String getStr_sequence_oneline_word() {
        return str_sequence_oneline_word;
    }

    public void setStr_sequence_oneline_word(String str_sequence_oneline_word) {
        this.str_sequence_oneline_word = str_sequence_oneline_word;
    }

    public String getStr_modified_at() {
        return str_modified_at;
    }

    public void setStr_modified_at(String str_modified_at) {
        this.str_modified_at = str_modified_at;
    }

    public String getStr_created_at() {
        return str_created_at;
    }

    public void setStr_created_at(String str_created_at) {
        this.str_created_at = str_created_at;
    }

    public String getStr_status() {
        return str_status;
    }

    public void setStr_status(String str_status) {
        this.str_status = str_status;
    }
}
