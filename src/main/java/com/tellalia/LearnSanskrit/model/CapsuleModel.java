/*
 * Serializable holder for one capsule's id, name, sequence and status, all kept as Strings without
 * conversion or validation. CapsuleCategoryModel keeps a list of these, and that list can be
 * serialized because this class is serializable.
 */
package com.tellalia.LearnSanskrit.model;

import java.io.Serializable;

public class CapsuleModel implements Serializable {
    /**
     * The sequence stays a String, so it has to be converted to a number before ordering capsules
     * numerically.
     */
    private String capsule_id,capsulename,sequence_capsule,capsulestatus;

    public CapsuleModel(String capsule_id, String capsulename, String sequence_capsule, String capsulestatus) {
        this.capsule_id = capsule_id;
        this.capsulename = capsulename;
        this.sequence_capsule = sequence_capsule;
        this.capsulestatus = capsulestatus;
    }

    public String getCapsule_id() {
        return capsule_id;
    }

    public void setCapsule_id(String capsule_id) {
        this.capsule_id = capsule_id;
    }

    public String getCapsulename() {
        return capsulename;
    }

    public void setCapsulename(String capsulename) {
        this.capsulename = capsulename;
    }

    public String getSequence_capsule() {
        return sequence_capsule;
    }

    public void setSequence_capsule(String sequence_capsule) {
        this.sequence_capsule = sequence_capsule;
    }

    public String getCapsulestatus() {
        return capsulestatus;
    }

    public void setCapsulestatus(String capsulestatus) {
        this.capsulestatus = capsulestatus;
    }
}
