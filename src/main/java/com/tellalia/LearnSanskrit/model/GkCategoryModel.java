/*
 * Serializable holder for a general-knowledge category, with the same descriptive fields as the
 * capsule category plus seen, is-quiz and is-capsule markers and a list of SubCategoryModel
 * entries. All eleven scalar values are Strings stored as passed; the markers are never converted
 * to booleans, so callers must compare their text themselves. The getters return the stored
 * objects, including the subcategory list, without copying. The whole instance can be serialized
 * only if every SubCategoryModel in the list is serializable as well.
 */
package com.tellalia.LearnSanskrit.model;

import java.io.Serializable;
import java.util.ArrayList;

public class GkCategoryModel implements Serializable {
    /**
     * Ten String fields are declared on one line; the seen, quiz and capsule markers are text
     * rather than boolean, so both null and empty are possible values.
     */
    private String str_category_name, str_category_id, str_default_tab,str_sequence,str_status,str_description,str_short_discription,str_seen,str_is_quiz,str_is_capsule;
    /**
     * The subcategory list is shared by reference with whoever passed it in or reads it through
     * the getter.
     */
    private ArrayList<SubCategoryModel> subCategoryModelArrayList;

    /**
     * The ten String arguments are positional and share one type, so passing them in the wrong
     * order still compiles; the list comes last.
     */
    public GkCategoryModel(String str_category_name, String str_category_id, String str_default_tab, String str_sequence, String str_status, String str_description, String str_short_discription, String str_seen, String str_is_quiz, String str_is_capsule, ArrayList<SubCategoryModel> subCategoryModelArrayList) {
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
        this.subCategoryModelArrayList = subCategoryModelArrayList;
    }

    public String getStr_is_capsule() {
        return str_is_capsule;
    }

    public void setStr_is_capsule(String str_is_capsule) {
        this.str_is_capsule = str_is_capsule;
    }

    public String getStr_is_quiz() {
        return str_is_quiz;
    }

    public void setStr_is_quiz(String str_is_quiz) {
        this.str_is_quiz = str_is_quiz;
    }

    public String getStr_seen() {
        return str_seen;
    }

    public void setStr_seen(String str_seen) {
        this.str_seen = str_seen;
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

    public ArrayList<SubCategoryModel> getSubCategoryModelArrayList() {
        return subCategoryModelArrayList;
    }

    public void setSubCategoryModelArrayList(ArrayList<SubCategoryModel> subCategoryModelArrayList) {
        this.subCategoryModelArrayList = subCategoryModelArrayList;
    }
}
