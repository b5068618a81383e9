/*
 * Serializable data holder for a capsule category: its name, id, default tab, sequence, status,
 * long and short descriptions, and the CapsuleModel entries that belong to it. All scalar values
 * are kept as Strings exactly as passed, with no parsing, trimming or checks, so null or empty
 * values pass through unchanged. Because it implements Serializable and CapsuleModel does too, an
 * instance with its capsule list can be written out whole, for example as an Intent extra.
 */
package com.tellalia.LearnSanskrit.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CapsuleCategoryModel implements Serializable {
    private String str_category_name;
    private String str_category_id;
    private String str_default_tab;
    /**
     * Stored as text, so comparing sequences as strings orders "10" before "2"; convert to a
     * number before comparing.
     */
    private String str_sequence;
    private String str_status;
    private String str_description;
    private String str_short_discription;
    /**
     * The getter and setter hand over this same list instance, so changes made through one holder
     * are visible to every holder of the list.
     */
    private ArrayList<CapsuleModel> capsuleModelArrayList;

    /**
     * All seven string arguments share one type, so swapping two of them compiles silently; keep
     * the argument order as declared.
     */
    public CapsuleCategoryModel(String str_category_name, String str_category_id, String str_default_tab, String str_sequence, String str_status, String str_description, String str_short_discription, ArrayList<CapsuleModel> capsuleModelArrayList) {
        this.str_category_name = str_category_name;
        this.str_category_id = str_category_id;
        this.str_default_tab = str_default_tab;
        this.str_sequence = str_sequence;
        this.str_status = str_status;
        this.str_description = str_description;
        this.str_short_discription = str_short_discription;
        this.capsuleModelArrayList = capsuleModelArrayList;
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

    public ArrayList<CapsuleModel> getCapsuleModelArrayList() {
        return capsuleModelArrayList;
    }

    public void setCapsuleModelArrayList(ArrayList<CapsuleModel> capsuleModelArrayList) {
        this.capsuleModelArrayList = capsuleModelArrayList;
    }
}
