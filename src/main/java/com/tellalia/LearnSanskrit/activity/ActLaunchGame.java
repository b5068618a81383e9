/*
 * Shows a games menu screen whose two tiles start the word-guess and crossword activities. The
 * toolbar gets a "Games" title with its search area hidden, plus a back button and a share action,
 * and a banner ad is requested once the layout is in place. The activity itself handles clicks on
 * the two game tiles, while the back and share controls use their own anonymous listeners.
 */
package com.tellalia.LearnSanskrit.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellalia.LearnSanskrit.R;
import com.tellalia.LearnSanskrit.utils.CommonUtils;
import com.tellalia.LearnSanskrit.utils.Config;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class ActLaunchGame extends AppCompatActivity implements View.OnClickListener {
    private Context context;
    private LinearLayout linearDictionary, linearDictionaryGame, linearLikeUs, linearMoreApps;
    private AdView adView;
    public Toolbar mToolbar;
    private AdRequest.Builder builder_interstitial_Ads;
    private RelativeLayout relativeToolbarSearch;
    private AdRequest adRequest_interstitial;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main_game);
        // Initializes the Mobile Ads SDK with the app id from Config before the banner request at
        // the end of onCreate.
        MobileAds.initialize(ActLaunchGame.this, Config.BANNER_AD_MOB_APP_ID);
        context = this;
        linearDictionary = (LinearLayout) findViewById(R.id.linear_dictionary);
        linearDictionaryGame = (LinearLayout) findViewById(R.id.linear_dictionary_game);
        linearLikeUs = (LinearLayout) findViewById(R.id.linear_like_us);
        linearMoreApps = (LinearLayout) findViewById(R.id.linear_more_apps);
        linearDictionary.setOnClickListener(this);
        linearDictionaryGame.setOnClickListener(this);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // The search box sits inside the toolbar layout, so it is looked up through mToolbar and
        // then hidden below, leaving only the header, back and share controls on this screen.
        relativeToolbarSearch = (RelativeLayout) mToolbar.findViewById(R.id.toolbar_search);

        final TextView txtHeadder = (TextView) mToolbar.findViewById(R.id.txtHeadder);
        relativeToolbarSearch.setVisibility(View.GONE);

        final RelativeLayout relativeLayoutBack = (RelativeLayout) findViewById(R.id.relativeNavback);
        relativeLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls the normal back handling, so this screen closes and returns to whatever
                // screen launched it.
                ActLaunchGame.this.onBackPressed();
            }
        });
        txtHeadder.setText("Games");

        RelativeLayout toolbarShare = (RelativeLayout) findViewById(R.id.toolbarShare);
        toolbarShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.shareIntent(context);
            }
        });
        adView = (AdView) findViewById(R.id.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the view id; any view other than the two game tiles falls through the
        // switch and nothing happens.
        switch (view.getId()) {
            case R.id.linear_dictionary:
                // The linear_dictionary tile opens the word-guess game.
                Intent intent = new Intent(ActLaunchGame.this, ActWordGuess.class);
                startActivity(intent);
                break;
            case R.id.linear_dictionary_game:
                // The linear_dictionary_game tile opens the crossword game.
                Intent intentGameTwo = new Intent(ActLaunchGame.this, ActCrossWord.class);
                startActivity(intentGameTwo);
                break;
        }
    }
}
