/*
 * Holds one sub-category row as five mutable strings: id, name, status, sequence value and quiz
 * count. The constructor sets them together and the setters change them one at a time. It
 * implements Serializable, so instances can be carried in a Bundle or Intent extra.
 */
package com.tellalia.LearnSanskrit.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or renaming a
 * field changes it and stops older serialized copies from being read back.
 */
public class SubCategoryModel implements Serializable {
    private String subcategory_id,subcategory_name,subcatstatus,sequence_sub,strQuizCount;

    public SubCategoryModel(String subcategory_id, String subcategory_name, String subcatstatus,
                            String sequence_sub,String strQuizCount) {
        this.subcategory_id = subcategory_id;
        this.subcategory_name = subcategory_name;
        this.subcatstatus = subcatstatus;
        this.sequence_sub = sequence_sub;
        this.strQuizCount=strQuizCount;
    }

    public String getStrQuizCount() {
        return strQuizCount;
    }

    public void setStrQuizCount(String strQuizCount) {
        this.strQuizCount = strQuizCount;
    }

    public String getSubcategory_id() {
        return subcategory_id;
    }

    public void setSubcategory_id(String subcategory_id) {
        this.subcategory_id = subcategory_id;
    }

    public String getSubcategory_name() {
        return subcategory_name;
    }

    public void setSubcategory_name(String subcategory_name) {
        this.subcategory_name = subcategory_name;
    }

    public String getSubcatstatus() {
        return subcatstatus;
    }

    public void setSubcatstatus(String subcatstatus) {
        this.subcatstatus = subcatstatus;
    }

    public String getSequence_sub() {
        return sequence_sub;
    }

    public void setSequence_sub(String sequence_sub) {
        this.sequence_sub = sequence_sub;
    }
}
