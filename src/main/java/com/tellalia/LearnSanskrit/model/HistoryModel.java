/*
 * Plain pair of an integer history id and a word id, with no checks. Unlike the other models it
 * does not implement Serializable, so it cannot be passed as a Serializable extra.
 */
package com.tellalia.LearnSanskrit.model;

public class HistoryModel {
    int intHistoryid, intWordId;

    public HistoryModel(int intHistoryid, int intWordId) {
        this.intHistoryid = intHistoryid;
        this.intWordId = intWordId;
    }

    public int getIntHistoryid() {
        return intHistoryid;
    }

    public void setIntHistoryid(int intHistoryid) {
        this.intHistoryid = intHistoryid;
    }

    public int getIntWordId() {
        return intWordId;
    }

    public void setIntWordId(int intWordId) {
        this.intWordId = intWordId;
    }
}
