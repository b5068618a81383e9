/*
 * Serves as a launcher menu: each row either opens another screen of the app or sends an
 * ACTION_VIEW intent to a store listing, a social page or a website, all routed through one
 * onClick switch. onCreate hides the toolbar's back and share controls, initialises the mobile ads
 * SDK and Appnext, loads a banner and starts loading an interstitial. Pressing back does not close
 * the activity. It shows the interstitial and then an exit dialog whose Exit button is the only
 * place here that calls finish.
 */
package com.tellalia.LearnSanskrit.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.base.Appnext;
import com.tellalia.LearnSanskrit.R;
import com.tellalia.LearnSanskrit.utils.Config;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class ActLaunch extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout linearDictionary, linearShareUs, linearLikeUs, linearMoreApps, linearVisitWebsite, linearContactUs, linearGames ,linearVisitWebsite1;
    private Context context;
    public Toolbar mToolbar;
    private RelativeLayout relativeLayoutBack, toolbarShare;
    private AdView adView;
    /**
     * Created and loaded in onCreate, then shown from onBackPressed, so loading can run between
     * launch and the first back press.
     */
    private Interstitial interstitial_Ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_launch);
        context = this;

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        relativeLayoutBack = (RelativeLayout) findViewById(R.id.relativeNavback);
        toolbarShare = (RelativeLayout) findViewById(R.id.toolbarShare);
        // GONE, unlike INVISIBLE, also removes the back arrow's space; the share button below is
        // hidden the same way.
        relativeLayoutBack.setVisibility(View.GONE);
        // Initializing for ADs
        MobileAds.initialize(this, Config.BANNER_AD_MOB_APP_ID);

        linearDictionary = (LinearLayout) findViewById(R.id.linear_dictionary);
        linearShareUs = (LinearLayout) findViewById(R.id.linear_share_us);
        linearLikeUs = (LinearLayout) findViewById(R.id.linear_like_us);
        linearMoreApps = (LinearLayout) findViewById(R.id.linear_more_apps);
        linearContactUs = (LinearLayout) findViewById(R.id.linear_contact_us);
        linearVisitWebsite = (LinearLayout) findViewById(R.id.linearVisitWebsite);
        linearVisitWebsite1=(LinearLayout)findViewById(R.id.linear_visitwebsite1);
        linearGames = (LinearLayout) findViewById(R.id.linear_games);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarShare.setVisibility(View.GONE);

        // All eight rows share the onClick switch below.
        linearDictionary.setOnClickListener(this);
        linearShareUs.setOnClickListener(this);
        linearLikeUs.setOnClickListener(this);
        linearMoreApps.setOnClickListener(this);
        linearContactUs.setOnClickListener(this);
        linearVisitWebsite.setOnClickListener(this);
        linearVisitWebsite1.setOnClickListener(this);
        linearGames.setOnClickListener(this);

        // For ADs
        adView = (AdView)findViewById(R.id.adView1);
        AdRequest.Builder builder=new AdRequest.Builder();
        AdRequest adRequest=builder.build();
        adView.loadAd(adRequest);
        // Initializing Appnext
        Appnext.init(context);
        // Loading the interstitial AD shown on exit
        interstitial_Ad = new Interstitial(this, "YOUR_APPNEXT_PLACEMENT_ID");
        // Loading starts as soon as the activity is created, ahead of any showAd call.
        interstitial_Ad.loadAd();

    }

    /**
     * Tries the market scheme first so an installed store app opens the listing for this package.
     * If no activity handles it, the ActivityNotFoundException is caught and the same package id
     * is opened as a Play Store web page. Used by one menu row and by the exit dialog.
     */
    public void rateApp() {
        String appPackageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Opens a fixed developer page in whichever app handles ACTION_VIEW for that https address;
     * reached from the more-apps row.
     */
    private void moreApp(){
        String link="https://play.google.com/store/apps/developer?id=Sample+Developer";
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(link));
        startActivity(intent);
    }
    /**
     * Opens a fixed store listing; in onClick it is reached from the games row.
     */
    private void dictionaryApp(){
        String url="https://play.google.com/store/apps/details?id=com.example.dictionary";
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * Opens a fixed store listing; in onClick it is reached from the share-us row.
     */
    private void bankExamApp(){
        String url="https://play.google.com/store/apps/details?id=com.example.examprep";
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * Opens a fixed Facebook group page through ACTION_VIEW; reached from the like-us row.
     */
    public final void launchFacebook(){
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/groups/example-group/"));
        startActivity(intent);

    }

    /**
     * Opens a fixed plain http website; reached from the linear_visitwebsite1 row.
     */
    private void openWebsiteIntent(){
        String url="http://language-portal.example";
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * Html.fromHtml turns the markup into styled text for EXTRA_TEXT. createChooser makes the
     * system show an app picker titled Share using on every share, rather than a remembered
     * default app.
     */
    public void shareIntentData() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/html");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml("<p>This is the Hindi learnSanskrit App</p>"));
        startActivity(Intent.createChooser(sharingIntent, "Share using"));
    }

    @Override
    public void onClick(View view) {
        // Actions follow this switch, not the id names. For example, linear_dictionary opens
        // ActCapsuleCategoryList, linearVisitWebsite calls rateApp, and linear_share_us calls
        // bankExamApp.
        switch (view.getId()) {
            case R.id.linear_dictionary:
                Intent intent=new Intent(this,ActCapsuleCategoryList.class);
                startActivity(intent);
                break;
            case R.id.linear_visitwebsite1:
               openWebsiteIntent();
                break;
            case R.id.linear_like_us:
                launchFacebook();
                break;
            case R.id.linear_more_apps:
                moreApp();
                break;
            case R.id.linear_contact_us:
                Intent intentContactUs=new Intent(this,ActContactUs.class);
                startActivity(intentContactUs);
                break;
            case R.id.linearVisitWebsite:
                rateApp();
                break;
            case R.id.linear_games:
                dictionaryApp();
                break;
            case R.id.linear_share_us:
                bankExamApp();
                break;
        }
    }

    /**
     * super.onBackPressed is never called, so back alone cannot close the screen. The interstitial
     * is asked to show first, then the exit dialog is built.
     */
    @Override
    public void onBackPressed() {
        // Displaying Interstitial AD Before Exit
        interstitial_Ad.showAd();
        showExitDialog();
    }

    /**
     * Builds a new dialog on every back press, using the custom theme and the dial_exit layout.
     */
    private void showExitDialog() {
        //Setting custom theme for the exit Dialog
        final Dialog dialog = new Dialog(context, R.style.CustomDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the dialog do not dismiss it; the back key still cancels it, as a Dialog
        // is cancelable by default.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dial_exit);
        Button btnExit = (Button) dialog.findViewById(R.id.btnExit);
        Button btnRateApp = (Button) dialog.findViewById(R.id.btnRateApp);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);

        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed before finish so its window is not left attached to the
                // finishing activity.
                finish();
            }
        });

        btnRateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rating leaves the dialog open, so it is still showing when the user returns from
                // the store.
                rateApp();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
