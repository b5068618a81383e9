/*
 * Displays the word search help screen from a static layout and does nothing else.
 */
package com.tellalia.LearnSanskrit.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.tellalia.LearnSanskrit.R;

public class ActWordSearchHelp extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_search_help);
    }
}
