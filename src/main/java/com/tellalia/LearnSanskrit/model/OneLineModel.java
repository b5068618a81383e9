/*
 * Carries one item record as eight strings, set by the constructor in declaration order and
 * replaceable through setters. Instances sit in the ArrayList inside OneLineCategoryModel, and
 * because this class is Serializable that list can be serialized together with its owner.
 */
package com.tellalia.LearnSanskrit.model;

import java.io.Serializable;

/**
 * Adding a field here changes the computed serialVersionUID. That also breaks reading back any
 * serialized OneLineCategoryModel that contains items of this class.
 */
public class OneLineModel implements Serializable {

    private String str_oneline_id;
    private String str_oneline_name;
    /**
     * This category id is not linked to the id fields of the OneLineCategoryModel holding the
     * item; nothing keeps the two equal when either is changed.
     */
    private String str_category_id_online;
    private String str_name_online;
    private String str_created_at;
    /**
     * The sequence is text, so ordering items by it needs Integer.parseInt or similar; plain
     * string order would place "10" ahead of "2".
     */
    private String str_oneline_sequence;
    private String str_modified_at;
    private String str_status_online;

    public OneLineModel(String str_oneline_id, String str_oneline_name, String str_category_id_online,
                        String str_name_online, String str_created_at, String str_oneline_sequence,
                        String str_modified_at, String str_status_online) {
        this.str_oneline_id = str_oneline_id;
        this.str_oneline_name = str_oneline_name;
        this.str_category_id_online = str_category_id_online;
        this.str_name_online = str_name_online;
        this.str_created_at = str_created_at;
        this.str_oneline_sequence = str_oneline_sequence;
        this.str_modified_at = str_modified_at;
        this.str_status_online = str_status_online;
    }

    public String getStr_oneline_id() {
        return str_oneline_id;
    }

    public void setStr_oneline_id(String str_oneline_id) {
        this.str_oneline_id = str_oneline_id;
    }

    public String getStr_oneline_name() {
        return str_oneline_name;
    }

    public void setStr_oneline_name(String str_oneline_name) {
        this.str_oneline_name = str_oneline_name;
    }

    public String getStr_category_id_online() {
        return str_category_id_online;
    }

    public void setStr_category_id_online(String str_category_id_online) {
        this.str_category_id_online = str_category_id_online;
    }

    public String getStr_name_online() {
        return str_name_online;
    }

    public void setStr_name_online(String str_name_online) {
        this.str_name_online = str_name_online;
    }

    public String getStr_created_at() {
        return str_created_at;
    }

    public void setStr_created_at(String str_created_at) {
        this.str_created_at = str_created_at;
    }

    public String getStr_oneline_sequence() {
        return str_oneline_sequence;
    }

    public void setStr_oneline_sequence(String str_oneline_sequence) {
        this.str_oneline_sequence = str_oneline_sequence;
    }

    public String getStr_modified_at() {
        return str_modified_at;
    }

    public void setStr_modified_at(String str_modified_at) {
        this.str_modified_at = str_modified_at;
    }

    public String getStr_status_online() {
        return str_status_online;
    }

    public void setStr_status_online(String str_status_online) {
        this.str_status_online = str_status_online;
    }
}
