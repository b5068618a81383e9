/*
 * Pairs one character string with a selected flag; both are mutable, so the same instance can be
 * marked and unmarked in place.
 */
package com.tellalia.LearnSanskrit.model;

public class WordGuessModel {
    private String strCharacter;
    private boolean isSelected;

    public WordGuessModel(String strCharacter, boolean isSelected) {
        this.strCharacter = strCharacter;
        this.isSelected = isSelected;
    }

    public String getStrCharacter() {
        return strCharacter;
    }

    public void setStrCharacter(String strCharacter) {
        this.strCharacter = strCharacter;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
