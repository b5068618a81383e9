/*
 * Displays one lesson capsule in a WebView and lets the user step backward and forward through the
 * capsule list that the previous screen passed in. onCreate reads that list, the category id and
 * the clicked position from the intent extras. It then takes the capsule id and title at that
 * position and calls loadWebView, which builds the page URL from the category id and capsule id.
 * The previous and next buttons move the position, refresh the id and title, and call loadWebView
 * again. A banner ad loads on open, and an interstitial ad is kept preloaded so it can be shown
 * when the user goes back.
 */
package com.tellalia.LearnSanskrit.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tellalia.LearnSanskrit.R;
import com.tellalia.LearnSanskrit.model.CapsuleModel;
import com.tellalia.LearnSanskrit.utils.CommonUtils;
import com.tellalia.LearnSanskrit.utils.Config;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import github.nisrulz.stackedhorizontalprogressbar.StackedHorizontalProgressBar;

import java.util.ArrayList;

public class CapsuleWebview extends AppCompatActivity implements View.OnClickListener {

    private WebView webViewCapsule;
    private Context mContext;
    private StackedHorizontalProgressBar stackedHorizontalProgressBar;
    /**
     * Capsules received from the previous screen; getCapsuleClickdPosition indexes into this list,
     * and the id and title of the shown capsule always come from it.
     */
    private ArrayList<CapsuleModel> capsuleModelArrayList;
    // get the category id from previous page
    private String strCapsuleCategoryId = ""; private String strClickedCapsuleId = "";
    private Button btnPreviousCapsule; private Button btnNextCapsule;
    /**
     * Index of the capsule on screen; onClick clamps it to the range 0 to size-1 after each step.
     */
    private int getCapsuleClickdPosition;
    private Toolbar mToolbar;
    private RelativeLayout relativeLayoutBack;
    private TextView txtCapsuleName;
    private RelativeLayout toolbarShare;
    private AdView adView;
    private InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capsule_webview);

        mContext = this;
        mToolbar = (Toolbar)findViewById(R.id.toolbar);
        relativeLayoutBack = (RelativeLayout)findViewById(R.id.relativeNavback);
        txtCapsuleName = (TextView)findViewById(R.id.txtCapsuleName);
        toolbarShare = (RelativeLayout)findViewById(R.id.toolbarShare);
        toolbarShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.shareIntent(mContext);
            }
        });

        adView =(AdView)findViewById(R.id.adView);
        CommonUtils.loadAds(mContext,adView);
        // initialize the interstitial ad
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_unit_interstitial_ads));
        // Requesting a new ad when one closes means a later back press can show a fresh ad,
        // because a shown interstitial cannot be shown again.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();

        relativeLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });
        mContext = this;
        webViewCapsule =(WebView)findViewById(R.id.webview_capsule);
        stackedHorizontalProgressBar = (StackedHorizontalProgressBar)findViewById(R.id.webviewHorizontalProgress);
        btnPreviousCapsule = (Button)findViewById(R.id.btn_previous_capsule);
        btnNextCapsule = (Button)findViewById(R.id.btn_next_capsule);

        btnPreviousCapsule.setOnClickListener(this);
        btnNextCapsule.setOnClickListener(this);

        capsuleModelArrayList = new ArrayList<>();
        // When extras exist, all three keys must be present and the clicked position must be
        // inside the list, because the list and the unboxed Integer are used without checks.
        if(getIntent().getExtras()!= null)
        {
            capsuleModelArrayList= (ArrayList<CapsuleModel>) getIntent().getSerializableExtra(Config.GET_INNER_CAPSULE_LIST);
            strCapsuleCategoryId = (String)getIntent().getExtras().get(Config.GET_CAPSULE_CATEGORY_ID);
            getCapsuleClickdPosition = (Integer)getIntent().getExtras().get(Config.GET_CAPSULE_CLICKED_POS);
            strClickedCapsuleId = capsuleModelArrayList.get(getCapsuleClickdPosition).getCapsule_id();
            txtCapsuleName.setText(capsuleModelArrayList.get(getCapsuleClickdPosition).getCapsulename());
        }
        WebSettings webSettings =webViewCapsule.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDisplayZoomControls(true);
        webSettings.setBuiltInZoomControls(true);
        // Returning true consumes the long press, so the WebView's own long-press handling such as
        // text selection does not start; the two calls below also turn off haptic feedback and
        // long-click handling.
        webViewCapsule.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        webViewCapsule.setHapticFeedbackEnabled(false);
        webViewCapsule.setLongClickable(false);
        // Without a connection the page is never requested and nothing retries it; the user has to
        // move to another capsule or reopen the screen.
        if(CommonUtils.isConnectingToInternet(mContext))
        {
            loadWebView();
        }
        else
        {
            CommonUtils.showSnackbar("Internet Connection Unavailable", mContext,webViewCapsule);
        }

    }
    // request full screen ad
    private void requestNewInterstitial() {
        // A fresh request is built for every load, both at start and after each ad is closed.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
    @Override
    public void onBackPressed() {
        // The superclass call finishes this activity first, and the interstitial is then shown
        // over whatever comes next; if the ad has not finished loading, no ad appears.
        super.onBackPressed();
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }




    /**
     * Runs on open and on every previous or next step, and installs new chrome and view clients
     * each time before the page reloads for the current ids.
     */
    private void loadWebView() {
        webViewCapsule.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.i("IntProgress","=="+newProgress);
                // The WebView reports progress from 0 to 100, which is passed straight to the
                // progress bar.
                stackedHorizontalProgressBar.setProgress(newProgress);
            }
        });
        // For example, category id 3 and capsule id 12 give Config.WEBVIEW_CAPSULE_URL followed by
        // category_id=3&capsule_id=12.
        webViewCapsule.loadUrl(Config.WEBVIEW_CAPSULE_URL+"category_id="+strCapsuleCategoryId+"&"+"capsule_id="+strClickedCapsuleId);

        webViewCapsule.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                // Any navigation the page starts, such as tapping a link, reloads the current
                // capsule's URL instead of the requested one, so the view stays on the capsule;
                // returning true tells the WebView that the app handled the request.
                view.loadUrl(Config.WEBVIEW_CAPSULE_URL+"category_id="+strCapsuleCategoryId+"&"+"capsule_id="+strClickedCapsuleId);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.i("OnPageStarted","==Page==");
                // Haptic feedback and long-click handling are turned off again at the start and
                // end of every page load, not only once during setup.
                webViewCapsule.setHapticFeedbackEnabled(false);
                webViewCapsule.setLongClickable(false);
                // The bar appears when a load starts and is hidden in onPageFinished.
                stackedHorizontalProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.i("OnPageFinished","==Page==");
                webViewCapsule.setHapticFeedbackEnabled(false);
                webViewCapsule.setLongClickable(false);
                stackedHorizontalProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // The toast shows the error object's string form, and it is raised for each failed
                // resource request, not only for the main page.
                Toast.makeText(getBaseContext(),""+error, Toast.LENGTH_LONG).show();
            }
        });

        webViewCapsule.setHapticFeedbackEnabled(false);
        webViewCapsule.setLongClickable(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.btn_previous_capsule:
                // At position 0 the decrement gives -1, so the position is reset to 0, a snackbar
                // is shown, and the page is not reloaded.
                getCapsuleClickdPosition--;
                if(getCapsuleClickdPosition < 0)
                {
                    getCapsuleClickdPosition = 0;
                    CommonUtils.showSnackbar("No Previous Capsule Exists",mContext,webViewCapsule);
                }
                else
                {
                    // The id and title are updated before the connectivity check, so when offline
                    // the toolbar shows the new capsule's name while the WebView still holds the
                    // old page.
                    strClickedCapsuleId = capsuleModelArrayList.get(getCapsuleClickdPosition).getCapsule_id();
                    txtCapsuleName.setText(capsuleModelArrayList.get(getCapsuleClickdPosition).getCapsulename());
                    if(CommonUtils.isConnectingToInternet(mContext))
                    {
                        loadWebView();
                    }
                    else
                    {
                        CommonUtils.showSnackbar("Internet Connection Unavailable", mContext,webViewCapsule);
                    }
                }
                break;
            case R.id.btn_next_capsule:
                getCapsuleClickdPosition++;
                // With 5 capsules at position 4, the increment gives 5, which is greater than 4,
                // so the position returns to 4 and no reload happens.
                if(getCapsuleClickdPosition > capsuleModelArrayList.size()-1)
                {
                    getCapsuleClickdPosition = capsuleModelArrayList.size()-1;
                    CommonUtils.showSnackbar("No Next Capsule Exists",mContext,webViewCapsule);
                }
                else
                {
                    strClickedCapsuleId = capsuleModelArrayList.get(getCapsuleClickdPosition).getCapsule_id();
                    txtCapsuleName.setText(capsuleModelArrayList.get(getCapsuleClickdPosition).getCapsulename());
                    if(CommonUtils.isConnectingToInternet(mContext))
                    {
                        loadWebView();
                    }
                    else
                    {
                        CommonUtils.showSnackbar("Internet Connection Unavailable", mContext,webViewCapsule);
                    }
                }
                break;
        }
    }
}
