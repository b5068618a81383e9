/*
 * Holds a word's strEng, strPos and strHindi texts and its integer id, and implements Parcelable
 * so it can be placed in an Intent or Bundle. Its parcel layout is three strings followed by one
 * int, the same prefix that WordJointModel writes.
 */
package com.tellalia.LearnSanskrit.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WordModel implements Parcelable {
    private String strEng,strPos,strHindi;
    private int intWordId;
    public WordModel(String strEng, String strPos, String strHindi, int intWordId) {
        this.strEng = strEng;
        this.strPos = strPos;
        this.strHindi = strHindi;
        this.intWordId = intWordId;
    }

    /**
     * Must read in the order writeToParcel writes: strEng, strPos, strHindi, then intWordId; a new
     * field has to go at the same position in both.
     */
    protected WordModel(Parcel in) {
        strEng = in.readString();
        strPos = in.readString();
        strHindi = in.readString();
        intWordId = in.readInt();
    }

    /**
     * Android finds this CREATOR by name when unparceling WordModel objects or arrays.
     */
    public static final Creator<WordModel> CREATOR = new Creator<WordModel>() {
        @Override
        public WordModel createFromParcel(Parcel in) {
            return new WordModel(in);
        }

        @Override
        public WordModel[] newArray(int size) {
            return new WordModel[size];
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

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(strEng);
        parcel.writeString(strPos);
        parcel.writeString(strHindi);
        parcel.writeInt(intWordId);
    }
}
