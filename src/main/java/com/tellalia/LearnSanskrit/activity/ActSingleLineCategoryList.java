/*
 * Fetches the one-line categories from the server, turns the JSON into category models that each
 * carry their own one-line items, and shows them in a staggered grid. Tapping a cell shows an
 * interstitial ad if one is ready, then opens the sub-category screen for that cell. onCreate sets
 * up the views and ads, and it sends the request only when a connection is available. The shared
 * callback builds the list and attaches the click listener. clickedPosition carries the tapped
 * index past the ad, so that onAdClosed can still navigate afterwards.
 */
package com.tellalia.LearnSanskrit.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.tellalia.LearnSanskrit.R;
import com.tellalia.LearnSanskrit.adapter.OneLineCategoryAdapter;
import com.tellalia.LearnSanskrit.model.OneLineCategoryModel;
import com.tellalia.LearnSanskrit.model.OneLineModel;
import com.tellalia.LearnSanskrit.utils.AIOkHttpRequest;
import com.tellalia.LearnSanskrit.utils.AIOkHttpResponseListener;
import com.tellalia.LearnSanskrit.utils.CommonUtils;
import com.tellalia.LearnSanskrit.utils.Config;
import com.tellalia.LearnSanskrit.utils.PreferenceConnector;
import com.etsy.android.grid.StaggeredGridView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActSingleLineCategoryList extends AppCompatActivity implements AIOkHttpResponseListener {
    /**
     * Set just before a request is sent, so the shared callback can tell which request it is
     * answering. While it is empty, every callback is ignored.
     */
    private String REQUEST_FOR = "";
    private Context mContext;
    private Toolbar mToolbar;
    private StaggeredGridView grid_one_line_category_name;
    private RelativeLayout relativeLayoutBack;
    /**
     * Rebuilt on each successful response and null until then. Its indexes match the grid
     * positions that loadSubCategoryList receives.
     */
    private ArrayList<OneLineCategoryModel> oneLineCategoryModelsArraylist;
    /**
     * Stored before the ad is shown because onAdClosed gets no position argument, yet it must open
     * the cell that was tapped.
     */
    private int clickedPosition;
    private com.google.android.gms.ads.AdView adView;
    private InterstitialAd mInterstitialAd;

    /**
     * JSON keys for the response. TAG_CATEGORY_ID and TAG_CATEGORY_OBJ_CATEGORY_ID share one key,
     * as do TAG_NAME and TAG_CATEGORY_OBJ_NAME. The first of each pair is read from one-line items
     * and the second from category objects.
     */
    public static final String TAG_ONELINE = "oneline";
    public static final String TAG_CATEGORY_ID = "category_id";
    public static final String TAG_SEQUENCE = "sequence";

    public static final String TAG_ONELINE_ID = "oneline_id";
    public static final String TAG_ONELINE_NAME = "oneline_name";

    public static final String TAG_ONELINE_SEQUENCE = "oneline_sequence";
    public static final String TAG_CREATED_AT = "created_at";
    public static final String TAG_MODIFIED_AT = "modified_at";
    public static final String TAG_STATUS = "status";

    public static final String TAG_CATEGORY = "category";
    public static final String TAG_CATEGORY_NAME = "category_name";
    public static final String TAG_NAME = "name";
    public static final String TAG_CATEGORY_OBJ_CATEGORY_ID = "category_id";
    public static final String TAG_CATEGORY_OBJ_NAME = "name";
    public static final String TAG_DEFAULT_TAB = "default_tab";
    public static final String TAG_CATEGORY_OBJ_STATUS = "status";


    public static final String TAG_MESSAGE = "Message";
    public static final String TAG_RESULT = "RESULT";
    public static final String TAG_DATA = "Data";
    private RelativeLayout toolbarShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_oneline_category_list);
        // Initialises the ads SDK before any banner or interstitial request below is made.
        MobileAds.initialize(ActSingleLineCategoryList.this, Config.BANNER_AD_MOB_APP_ID);
        mContext=this;
        mToolbar=(Toolbar)findViewById(R.id.toolbar);
        relativeLayoutBack=(RelativeLayout)findViewById(R.id.relativeNavback);
        grid_one_line_category_name=(StaggeredGridView)findViewById(R.id.grid_one_line_category_name);
        toolbarShare=(RelativeLayout)findViewById(R.id.toolbarShare);
        toolbarShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.shareIntent(mContext);
            }
        });
        relativeLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        //banner ads
        adView=(com.google.android.gms.ads.AdView)findViewById(R.id.adView);
        // The banner is requested once, when the screen is created.
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        adView.loadAd(adRequest);
        //intersttial ads
        mInterstitialAd=new InterstitialAd(mContext);
        // The interstitial is requested up front so that it may be ready by the time the user taps
        // a cell.
        mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_interstitial_ads));
        AdRequest.Builder builder_screen = new AdRequest.Builder();
        AdRequest adRequest_screeen = builder_screen.build();
        mInterstitialAd.loadAd(adRequest_screeen);
        // Closing the ad is what triggers navigation. Without the loadSubCategoryList call here, a
        // tap that showed an ad would never open the next screen.
        mInterstitialAd.setAdListener(new AdListener(){
            public void onAdClosed() {
                Log.i("AdsClosed", "=");
                // A fresh request is made after each close so that a later tap can show another ad
                // instead of always falling through to direct navigation.
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
                loadSubCategoryList(clickedPosition);

            }
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.i("failedToLoad", "=" + i);

            }
            public void onAdOpened() {
                super.onAdOpened();
                Log.i("AdsOpened", "=");
            }
            public void onAdLoaded() {
                Log.i("AdsLoded", "=");
                // Code to be executed when an ad finishes loading.
                super.onAdLoaded();
            }
            });

        // With no connection only a toast appears. The grid then gets no adapter and no click
        // listener, so taps do nothing.
        if (CommonUtils.isConnectingToInternet(mContext)) {
            requestOneLineCategory();
        }
        else{
            Toast.makeText(mContext, "Internet Connection Unavailable ", Toast.LENGTH_SHORT).show();
        }
    }
    private void requestOneLineCategory() {
        REQUEST_FOR=Config.GET_ONE_LINE_CATEGORY;
        HashMap<String, String> parameter = new HashMap<String, String>();
        // GET request with an empty parameter map. The answer arrives in callBackAIOKHttpResonse
        // through this listener.
        new AIOkHttpRequest().sendRequest(mContext, "GET", Config.PRE_URL + Config.GET_ONE_LINE_CATEGORY, parameter, this, true);
    }

    @Override
    public void callBackAIOKHttpResonse(String response) {
        // Responses are handled only while the tag matches the category request sent above.
        if(REQUEST_FOR.equals(Config.GET_ONE_LINE_CATEGORY)){
            Log.i("Response", "=" + response);
            try {
                JSONObject json = new JSONObject(response);
                // Message must be present; if it is missing, getString throws and the catch below
                // abandons the whole parse.
                json.getString(TAG_MESSAGE);
                String str_RESULT = json.getString(TAG_RESULT);
                // Only a RESULT of "yes" (in any letter case) is parsed. Any other value leaves
                // the list and the grid untouched.
                if(str_RESULT.equalsIgnoreCase("yes")) {
                    JSONObject Data_obj = json.getJSONObject(TAG_DATA);
                    oneLineCategoryModelsArraylist = new ArrayList<OneLineCategoryModel>();
                    JSONArray category = Data_obj.getJSONArray(TAG_CATEGORY);
                    // Example: a Data object whose category array holds two objects, the first
                    // with three oneline entries, yields two category models, and the first holds
                    // three OneLineModel items.
                    for(int category_i=0;category_i<category.length();category_i++){
                        JSONObject category_obj = category.getJSONObject(category_i);
                        JSONArray oneline = category_obj.getJSONArray(TAG_ONELINE);

                        ArrayList<OneLineModel> oneLineModels = new ArrayList<OneLineModel>();
                        for(int oneline_i=0;oneline_i<oneline.length();oneline_i++){
                            // Every one of these fields is required. A single missing key throws,
                            // so the grid is left without an adapter or listener, and the list
                            // holds only the categories parsed so far.
                            JSONObject oneline_obj = oneline.getJSONObject(oneline_i);
                            String str_oneline_id = oneline_obj.getString(TAG_ONELINE_ID);
                            String str_oneline_name = oneline_obj.getString(TAG_ONELINE_NAME);
                            String str_category_id  = oneline_obj.getString(TAG_CATEGORY_ID);
                            String str_name = oneline_obj.getString(TAG_NAME);
                            String str_created_at = oneline_obj.getString(TAG_CREATED_AT);
                            String str_oneline_sequence = oneline_obj.getString(TAG_ONELINE_SEQUENCE);
                            String str_modified_at = oneline_obj.getString(TAG_MODIFIED_AT);
                            String str_status = oneline_obj.getString(TAG_STATUS);

                            oneLineModels.add(new OneLineModel(str_oneline_id, str_oneline_name, str_category_id, str_name, str_created_at, str_oneline_sequence, str_modified_at, str_status));
                        }

                        String str_sequence = category_obj.getString(TAG_SEQUENCE);
                        String str_category_name = category_obj.getString(TAG_CATEGORY_NAME);
                        String str_category_obj_category_id = category_obj.getString(TAG_CATEGORY_OBJ_CATEGORY_ID);
                        String  str_category_obj_name = category_obj.getString(TAG_CATEGORY_OBJ_NAME);
                        String str_default_tab = category_obj.getString(TAG_DEFAULT_TAB);
                        String str_category_obj_status =  category_obj.getString(TAG_CATEGORY_OBJ_STATUS);
                        oneLineCategoryModelsArraylist.add(new OneLineCategoryModel(str_sequence,str_category_name,str_category_obj_category_id,str_category_obj_name,str_default_tab,str_category_obj_status,oneLineModels));
                    }

                    // An empty category array leaves the grid without an adapter, although the
                    // click listener is still attached.
                    if(oneLineCategoryModelsArraylist.size()>0){
                        OneLineCategoryAdapter oneLineCategoryAdapter=new OneLineCategoryAdapter(this,oneLineCategoryModelsArraylist);
                        grid_one_line_category_name.setAdapter(oneLineCategoryAdapter);
                    }
                    // Attached only after a successful parse, so that loadSubCategoryList always
                    // has the list to index.
                    grid_one_line_category_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            clickedPosition=i;
                            showInterstitial(i);
                        }
                    });

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The ad is shown only when it is fully loaded. Otherwise the user goes straight to the
     * sub-category screen, so a missing or failed ad never blocks navigation.
     */
    private void showInterstitial(int i) {
        if(mInterstitialAd != null && mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }
        else{
            loadSubCategoryList(i);
        }
    }

    /**
     * Relies on oneLineCategoryModelsArraylist being filled and on i being a valid position, which
     * the grid listener supplies.
     */
    private void loadSubCategoryList(int i) {
        Intent intent = new Intent(mContext, ActOneLineSubCategoryList.class);
        // The category name goes into preferences under the key "TAG_ONE_LINE_SELECTED_CATEGORY",
        // while its one-line items travel to the next screen as an intent extra.
        PreferenceConnector.writeString(mContext,"TAG_ONE_LINE_SELECTED_CATEGORY",oneLineCategoryModelsArraylist.get(i).getStr_category_obj_name());
        intent.putExtra(Config.TAG_ONE_LINE_SUBCATEGORY_LIST,oneLineCategoryModelsArraylist.get(i).getOneLineModelArrayList());
        mContext.startActivity(intent);
    }

    public void loadAdsAgain() {
        // Requests a new interstitial only when none is loading or loaded, so repeated calls do
        // not stack up overlapping requests.
        if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {

            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            mInterstitialAd.loadAd(adRequest);
        }
    }
}
