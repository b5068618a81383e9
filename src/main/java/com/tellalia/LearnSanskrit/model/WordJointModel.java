/*
 * Holds strEng, strPos and strHindi texts with a word id, a joint id and a creation time string.
 * It implements Parcelable so it can pass between Android components. writeToParcel and the Parcel
 * constructor must use the same order: three strings, two ints, then the creation time. It repeats
 * WordModel's fields rather than extending it.
 */
package com.tellalia.LearnSanskrit.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WordJointModel implements Parcelable {
    private String strEng, strPos, strHindi,strJointCreatedAt;
    private int intWordId, intJointId;

    /**
     * The creation time comes after the two ints here, matching the parcel order rather than the
     * field declaration order.
     */
    public WordJointModel(String strEng, String strPos, String strHindi, int intWordId, int intJointId,String strJointCreatedAt) {
        this.strEng = strEng;
        this.strPos = strPos;
        this.strHindi = strHindi;
        this.intWordId = intWordId;
        this.intJointId = intJointId;
        this.strJointCreatedAt=strJointCreatedAt;
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them; a Parcel has no field names, so a
     * mismatch silently puts values in the wrong fields or misreads the stream.
     */
    protected WordJointModel(Parcel in) {
        strEng = in.readString();
        strPos = in.readString();
        strHindi = in.readString();
        intWordId = in.readInt();
        intJointId = in.readInt();
        strJointCreatedAt=in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Creator<WordJointModel> CREATOR = new Creator<WordJointModel>() {
        @Override
        public WordJointModel createFromParcel(Parcel in) {
            return new WordJointModel(in);
        }

        @Override
        public WordJointModel[] newArray(int size) {
            return new WordJointModel[size];
        }
    };

    public String getStrEng() {
        return strEng;
    }

    public void setStrEng(String strEng) {
        this.strEng = strEng;
    }

    public String getStrPos() {
        return strPos;
    }

    public void setStrPos(String strPos) {
        this.strPos = strPos;
    }

    public String getStrHindi() {
        return strHindi;
    }

    public void setStrHindi(String strHindi) {
        this.strHindi = strHindi;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getIntWordId() {
        return intWordId;
    }

    public void setIntWordId(int intWordId) {
        this.intWordId = intWordId;
    }

    public int getIntJointId() {
        return intJointId;
    }

    public void setIntJointId(int intJointId) {
        this.intJointId = intJointId;
    }

    public String getStrJointCreatedAt() {
        return strJointCreatedAt;
    }

    public void setStrJointCreatedAt(String strJointCreatedAt) {
        this.strJointCreatedAt = strJointCreatedAt;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(strEng);
        parcel.writeString(strPos);
        parcel.writeString(strHindi);
        parcel.writeInt(intWordId);
        parcel.writeInt(intJointId);
        parcel.writeString(strJointCreatedAt);

    }
}
