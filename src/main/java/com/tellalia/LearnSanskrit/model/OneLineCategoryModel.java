/*
 * Groups a category's strings together with a list of OneLineModel items, so one object carries
 * both the header values and the entries. The list is held by reference: the constructor and
 * setter store the caller's ArrayList, and the getter hands back that same object. Changes made
 * through either side are therefore visible to both. Since ArrayList and OneLineModel are both
 * Serializable, serializing a category writes out its items as well.
 */
package com.tellalia.LearnSanskrit.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Without an explicit serialVersionUID, changing this class's fields changes the computed
 * identifier, and older serialized copies will no longer load.
 */
public class OneLineCategoryModel implements Serializable {

    private String str_sequence;
    private String str_category_name;
    private String str_category_obj_category_id;
    private String str_category_obj_name;
    private String str_default_tab;
    private String str_category_obj_status;
    /**
     * May be null if the constructor or setter received null. Nothing here replaces null with an
     * empty list, so callers iterating it should check first.
     */
    private ArrayList<OneLineModel> oneLineModelArrayList;

    public OneLineCategoryModel(String str_sequence, String str_category_name, String str_category_obj_category_id,
                                String str_category_obj_name, String str_default_tab, String str_category_obj_status,
                                ArrayList<OneLineModel> oneLineModelArrayList) {
        this.str_sequence = str_sequence;
        this.str_category_name = str_category_name;
        this.str_category_obj_category_id = str_category_obj_category_id;
        this.str_category_obj_name = str_category_obj_name;
        this.str_default_tab = str_default_tab;
        this.str_category_obj_status = str_category_obj_status;
        this.oneLineModelArrayList = oneLineModelArrayList;
    }

    public String getStr_sequence() {
        return str_sequence;
    }

    public void setStr_sequence(String str_sequence) {
        this.str_sequence = str_sequence;
    }

    public String getStr_category_name() {
        return str_category_name;
    }

    public void setStr_category_name(String str_category_name) {
        this.str_category_name = str_category_name;
    }

    public String getStr_category_obj_category_id() {
        return str_category_obj_category_id;
    }

    public void setStr_category_obj_category_id(String str_category_obj_category_id) {
        this.str_category_obj_category_id = str_category_obj_category_id;
    }

    public String getStr_category_obj_name() {
        return str_category_obj_name;
    }

    public void setStr_category_obj_name(String str_category_obj_name) {
        this.str_category_obj_name = str_category_obj_name;
    }

    public String getStr_default_tab() {
        return str_default_tab;
    }

    public void setStr_default_tab(String str_default_tab) {
        this.str_default_tab = str_default_tab;
    }

    public String getStr_category_obj_status() {
        return str_category_obj_status;
    }

    public void setStr_category_obj_status(String str_category_obj_status) {
        this.str_category_obj_status = str_category_obj_status;
    }

    public ArrayList<OneLineModel> getOneLineModelArrayList() {
        return oneLineModelArrayList;
    }

    public void setOneLineModelArrayList(ArrayList<OneLineModel> oneLineModelArrayList) {
        this.oneLineModelArrayList = oneLineModelArrayList;
    }
}
