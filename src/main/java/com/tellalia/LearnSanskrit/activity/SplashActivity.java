/*
 * Opens the app with a splash screen that initializes the Appnext SDK and starts loading its
 * interstitial, prepares the local database through DataBaseHelpers.createDataBase, and
 * initializes Mobile Ads. Four seconds after the activity becomes visible, loadFullScreenAd opens
 * ActLaunch, shows the interstitial and finishes the splash.
 */
package com.tellalia.LearnSanskrit.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.base.Appnext;
import com.tellalia.LearnSanskrit.R;
import com.tellalia.LearnSanskrit.utils.Config;
import com.tellalia.LearnSanskrit.utils.DataBaseHelpers;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;

public class SplashActivity extends AppCompatActivity {
    private Context context;
    /**
     * Delay in milliseconds, so 4000 means 4 seconds.
     */
    private static final int SPLASH_TIME_OUT = 4000;
    private Interstitial interstitial_Ad;
    /**
     * Created with the activity, so the posted Runnable runs on the main thread, where starting an
     * activity is allowed.
     */
    private Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        context = this;

        //======== implementation of interstitial aDS==============
        Appnext.init(context);
        interstitial_Ad = new Interstitial(this,"YOUR_APPNEXT_PLACEMENT_ID");
        interstitial_Ad.loadAd();


        //==========end of implementation=========================
        DataBaseHelpers dataBaseHelpers = new DataBaseHelpers(this);
        // An IOException is only printed, and the splash goes on to the next screen anyway.
        try {
            dataBaseHelpers.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        MobileAds.initialize(this, Config.BANNER_AD_MOB_APP_ID);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Posted from onStart, so it is scheduled again each time the activity becomes visible.
        // onStop takes it back, so leaving the splash opens nothing and a return starts one timer.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadFullScreenAd();
            }
        }, SPLASH_TIME_OUT);


    }

    @Override
    protected void onStop() {
        handler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    private void loadFullScreenAd()
    {
        Log.i("Show","=Intent");
        Intent homepageIntent = new Intent(context, ActLaunch.class);
        startActivity(homepageIntent);
        interstitial_Ad.showAd();
        // Finishing removes the splash from the back stack, so pressing back in ActLaunch does not
        // return here.
        finish();

    }
}
