/*
 * Fetches capsule categories from the server with a GET request, parses the JSON reply into
 * CapsuleCategoryModel objects that each carry their own CapsuleModel list, and shows them in a
 * staggered grid. Tapping a category records its position and shows an interstitial ad if one is
 * loaded. Navigation to CapsuleList then happens in the ad's onAdClosed, or at once when no ad is
 * ready. Both paths save the category name to preferences and pass the category id and capsule
 * list as intent extras. onCreate builds the category list, grid and ad before sending the
 * request, because the response callback reads all three.
 */
package com.tellalia.LearnSanskrit.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.tellalia.LearnSanskrit.R;
import com.tellalia.LearnSanskrit.adapter.CapsuleCategoryAdapter;
import com.tellalia.LearnSanskrit.model.CapsuleCategoryModel;
import com.tellalia.LearnSanskrit.model.CapsuleModel;
import com.tellalia.LearnSanskrit.utils.AIOkHttpRequest;
import com.tellalia.LearnSanskrit.utils.AIOkHttpResponseListener;
import com.tellalia.LearnSanskrit.utils.CommonUtils;
import com.tellalia.LearnSanskrit.utils.Config;
import com.tellalia.LearnSanskrit.utils.PreferenceConnector;
import com.etsy.android.grid.StaggeredGridView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own AIOkHttpResponseListener, so the request sent in getCategoryRequest comes back
 * through callBackAIOKHttpResonse on this instance.
 */
public class ActCapsuleCategoryList extends AppCompatActivity implements AIOkHttpResponseListener{


    private Context mContext;
    /**
     * Keys of the server's JSON reply: RESULT, Message and Data at the top level, the category
     * fields inside each Data.category entry, and the capsule fields inside each entry's capsule
     * array.
     */
    public static final String TAG_RESULT = "RESULT";
    public static final String TAG_MESSAGE = "Message";
    public static final String TAG_DATA = "Data";
    public static final String TAG_CATEGORY = "category";
    public static final String TAG_CONTENT = "content";
    public static final String TAG_SEQUENCE = "sequence";
    public static final String TAG_SHORT_DESCRIPTION = "short_description";
    public static final String TAG_CATEGORY_ID = "category_id";
    public static final String TAG_NAME = "name";
    public static final String TAG_DESCRIPTION = "description";
    public static final String TAG_DEFAULT_TAB = "default_tab";
    public static final String TAG_STATUS = "status";
    public static final String TAG_CAPSULE = "capsule";
    public static final String TAG_CAPSULE_ID = "capsule_id";
    public static final String TAG_CAPSULE_NAME = "capsulename";
    public static final String TAG_SEQUENCE_CAPSULE = "sequence_capsule";
    public static final String TAG_CAPSULE_STATUS = "capsulestatus";

    private Toolbar mToolbar;
    private RelativeLayout relativeLayoutBack;
    /**
     * Replaced with a fresh list for every category parsed, so each CapsuleCategoryModel keeps a
     * separate list; after parsing it refers only to the last category's list.
     */
    private ArrayList<CapsuleModel> capsuleModelArrayList;
    /**
     * Created once in onCreate and appended to by each successful response; grid item positions
     * index directly into this list.
     */
    private ArrayList<CapsuleCategoryModel> capsuleCategoryModelArrayList;
    private CapsuleCategoryAdapter capsuleCategoryAdapter;
    private StaggeredGridView gridCapsuleList;
    private String REQUEST_FOR = "";
    private RelativeLayout toolbarShare;

    private RecyclerView recyclerCapsuleView;
    private RecyclerView.LayoutManager layoutManager;
    /** Ads */
    private AdView adView;
    private InterstitialAd mInterstitialAd;
    /**
     * Position of the last tapped grid item. It is stored in a field because onAdClosed runs later
     * and gets no position argument of its own.
     */
    private int clickedPosition;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_capsule_category_list);
        // Initializes the Mobile Ads SDK with the app id before the banner and interstitial
        // requests below are made.
        MobileAds.initialize(this, Config.BANNER_AD_MOB_APP_ID);
        mContext = this;

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        relativeLayoutBack = (RelativeLayout)findViewById(R.id.relativeNavback);
        gridCapsuleList = (StaggeredGridView) findViewById(R.id.grid_capsule_category_items);
        toolbarShare = (RelativeLayout)findViewById(R.id.toolbarShare);

        /**
         * Toolbar Share
         * */
        toolbarShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.shareIntent(mContext);
            }
        });

        /**
         * Navigation Back ( Tool bar back)
         */
        relativeLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Must exist before getCategoryRequest runs, because the response callback appends to it
        // and the click paths read from it.
        capsuleCategoryModelArrayList = new ArrayList<CapsuleCategoryModel>();

        /**
         * RecyclerView
         * */
        recyclerCapsuleView = (RecyclerView)findViewById(R.id.recyclerCapsuleCategory);
        // Vertical, non-reversed list layout.
        layoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL, false);
        recyclerCapsuleView.setHasFixedSize(true);
        recyclerCapsuleView.setLayoutManager(layoutManager);
        recyclerCapsuleView.setItemAnimator(new DefaultItemAnimator());

        /**
         *Banner Ads
         **/
        adView = (AdView) findViewById(R.id.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        adView.loadAd(adRequest);

        /**
         *Interstitial Ads
         **/
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_interstitial_ads));
        AdRequest.Builder builder_screen = new AdRequest.Builder();
        AdRequest adRequest_screeen = builder_screen.build();
        mInterstitialAd.loadAd(adRequest_screeen);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.i("AdsClosed","=");
                // Starts loading the next interstitial right after this one closes, so a later tap
                // can show an ad again.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());

                // Same navigation as the no-ad branch of showInterstitial, but using
                // clickedPosition, because the ad closes after the tap has already been handled.
                PreferenceConnector.writeString(mContext,"tag_capsule_category_name", capsuleCategoryModelArrayList.get(clickedPosition).getStr_category_name());
                Intent intent = new Intent(mContext, CapsuleList.class);
                intent.putExtra(Config.GET_CAPSULE_CATEGORY_ID,capsuleCategoryModelArrayList.get(clickedPosition).getStr_category_id());
                intent.putExtra(Config.GET_CAPSULE_CATEGORY_LIST,capsuleCategoryModelArrayList.get(clickedPosition).getCapsuleModelArrayList());
                mContext.startActivity(intent);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.i("failedToLoad","="+i);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Log.i("AdsOpened","=");
            }

            @Override
            public void onAdLoaded() {
                Log.i("AdsLoded","=");
                super.onAdLoaded();
            }
        });


        // The request is sent only when a connection is reported; otherwise a toast appears and
        // the grid stays empty, with no retry in this screen.
        if(CommonUtils.isConnectingToInternet(mContext)){
            getCategoryRequest();
        }else{
            Toast.makeText(mContext,"Internet Connection Unavailable ",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Get Capsule Category List
     * */
    private void getCategoryRequest(){
        REQUEST_FOR = Config.GET_CAPSULE;
        HashMap<String ,String> parameter = new HashMap<>();
        // GET to PRE_URL plus GET_CAPSULE with an empty parameter map; the reply is delivered to
        // callBackAIOKHttpResonse because this activity is passed as the listener.
        new AIOkHttpRequest().sendRequest(mContext,"GET",Config.PRE_URL+Config.GET_CAPSULE,parameter,this);
    }
    @Override
    public void callBackAIOKHttpResonse(String response) {
        // Any required key that is missing throws JSONException, which is only printed. Because
        // the adapter is set after the loop, a failure on, say, the third category leaves the
        // first two in the list but the grid without an adapter.
        try {
            JSONObject json = new JSONObject(response);
            String str_RESULT = json.getString(TAG_RESULT);
            // Only the exact, case-sensitive value "YES" is accepted; any other RESULT leaves the
            // screen unchanged.
            if (str_RESULT.equals("YES")){

                // The value is discarded, but getString still throws when Message is absent, so
                // the reply must contain that key to be parsed.
                json.getString(TAG_MESSAGE);
                JSONObject jObjData = json.getJSONObject(TAG_DATA);
                JSONArray categoryArray = jObjData.getJSONArray(TAG_CATEGORY);
                for (int category_i = 0; category_i < categoryArray.length();category_i++){
                    JSONObject categoryObj = categoryArray.getJSONObject(category_i);
                    String str_sequence = categoryObj.getString(TAG_SEQUENCE);
                    String str_short_description = categoryObj.getString(TAG_SHORT_DESCRIPTION);
                    String str_category_id = categoryObj.getString(TAG_CATEGORY_ID);
                    String str_name = categoryObj.getString(TAG_NAME);
                    String str_description = categoryObj.getString(TAG_DESCRIPTION);
                    String str_default_tab = categoryObj.getString(TAG_DEFAULT_TAB);
                    String str_status = categoryObj.getString(TAG_STATUS);

                    /**
                     * Capsule Array
                     * */
                    capsuleModelArrayList = new ArrayList<CapsuleModel>();
                    // optJSONArray yields null when the capsule key is missing or is not an array,
                    // so such a category gets an empty capsule list instead of aborting the parse.
                    JSONArray capsuleArray = categoryObj.optJSONArray(TAG_CAPSULE);
                    if (capsuleArray != null) {
                        for (int capsule_i = 0; capsule_i < capsuleArray.length();capsule_i++){
                            JSONObject capsuleObj = capsuleArray.getJSONObject(capsule_i);
                            String str_capsule_id = capsuleObj.getString(TAG_CAPSULE_ID);
                            String str_capsulename = capsuleObj.getString(TAG_CAPSULE_NAME);
                            String str_sequence_capsule = capsuleObj.getString(TAG_SEQUENCE_CAPSULE);
                            String str_capsulestatuse = capsuleObj.getString(TAG_CAPSULE_STATUS);
                            capsuleModelArrayList.add(new CapsuleModel(str_capsule_id,str_capsulename,str_sequence_capsule,str_capsulestatuse));
                        }
                    }

                    // Constructor order is name, id, default tab, sequence, status, description,
                    // short description and capsules, which differs from the order the fields were
                    // read in.
                    capsuleCategoryModelArrayList.add(new CapsuleCategoryModel(str_name,str_category_id,str_default_tab,str_sequence,str_status,str_description,str_short_description,capsuleModelArrayList));
                }

                // The adapter is built only after every category has been parsed, so the grid
                // shows the complete list in one step.
                capsuleCategoryAdapter = new CapsuleCategoryAdapter(this,capsuleCategoryModelArrayList);
                gridCapsuleList.setAdapter(capsuleCategoryAdapter);
                gridCapsuleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Saved before showInterstitial because the ad path reads the position
                        // later, in onAdClosed.
                        clickedPosition = position;
                        showInterstitial(position);

                    }
                });

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * When an ad is loaded it is shown and navigation waits for onAdClosed; otherwise the chosen
     * category opens at once with the given position.
     */
    private void showInterstitial(int position) {

        if (mInterstitialAd!=null && mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }else{
            PreferenceConnector.writeString(mContext,"tag_capsule_category_name", capsuleCategoryModelArrayList.get(position).getStr_category_name());
            Intent intent = new Intent(mContext, CapsuleList.class);
            intent.putExtra(Config.GET_CAPSULE_CATEGORY_ID,capsuleCategoryModelArrayList.get(position).getStr_category_id());
            // An ArrayList matches the Serializable overload of putExtra, so the capsule list
            // travels to CapsuleList as a Serializable extra.
            intent.putExtra(Config.GET_CAPSULE_CATEGORY_LIST,capsuleCategoryModelArrayList.get(position).getCapsuleModelArrayList());
            mContext.startActivity(intent);
        }

    }

    public  void loadAdsAgain(){

        // Requests a new ad only when none is loading and none is ready, which avoids overlapping
        // load requests.
        if ((!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded())){
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            mInterstitialAd.loadAd(adRequest);
        }
    }
}
