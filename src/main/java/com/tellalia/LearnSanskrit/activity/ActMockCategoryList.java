/*
 * Fetches the mock-test categories from the server, shows them in a staggered grid and hands the
 * chosen category's tests to ActMockSubCategoryList. onCreate sets up the toolbar, loads a banner
 * and preloads an interstitial. When the device is online, it then sends a GET request whose JSON
 * reply callBackAIOKHttpResonse parses into MockCategoryModel objects, each holding its own
 * MockSubCategoryModel list. A tap on a grid item saves the position in clickedPosition and either
 * shows the loaded interstitial, whose close handler later opens the sub-category screen for that
 * saved position, or opens that screen at once. Opening a category writes its name and terms to
 * preferences, and the sub-category and terms screens read these values back.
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
import com.tellalia.LearnSanskrit.adapter.MockCategoryAdapter;
import com.tellalia.LearnSanskrit.model.MockCategoryModel;
import com.tellalia.LearnSanskrit.model.MockSubCategoryModel;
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

public class ActMockCategoryList extends AppCompatActivity implements AIOkHttpResponseListener {
    /**
     * JSON keys for the mock-test reply; the TAG_MOCK_OBJ_ keys further down repeat several of
     * these values for the fields of each nested mock entry.
     */
    public static final String TAG_SHORT_DESCRIPTION = "short_description";
    public static final String TAG_DESCRIPTION = "description";
    public static final String TAG_CATEGORY = "category";
    public static final String TAG_MOCK = "mock";
    public static final String TAG_CATEGORY_ID = "category_id";
    public static final String TAG_MOCK_ID = "mock_id";
    public static final String TAG_MESSAGE = "Message";
    public static final String TAG_DATA = "Data";
    public static final String TAG_RESULT = "RESULT";
    public static final String TAG_MOCK_TEST_NAME = "mock_test_name";
    public static final String TAG_CREATED_AT = "created_at";
    public static final String TAG_MODIFIED_AT = "modified_at";
    public static final String TAG_SEQUENCE_MOCK = "sequence_mock";
    public static final String TAG_STATUS = "status";
    public static final String TAG_TIME = "time";
    private String REQUEST_FOR = "";
    /**
     * A new list is built for each reply whose RESULT is YES. It stays null until such a reply has
     * been parsed, which the null check after parsing relies on, and loadSubCategoryList indexes
     * into it by grid position.
     */
    private ArrayList<MockCategoryModel> mockCategoryModelArrayList;
    private StaggeredGridView gridMocTestList;
    private Context mContext;
    private RelativeLayout relativeLayoutBack;
    private RelativeLayout toolbarShare;
    private Toolbar mToolbar;
    public static final String TAG_MOCK_OBJ_MODIFIED_AT = "modified_at";
    public static final String TAG_MOCK_OBJ_MOCK_TEST_NAME = "mock_test_name";
    public static final String TAG_MOCK_OBJ_STATUS = "status";
    public static final String TAG_MOCK_OBJ_TIME = "time";
    public static final String TAG_MOCK_OBJ_SEQUENCE_MOCK = "sequence_mock";
    public static final String TAG_MOCK_OBJ_CATEGORY_ID = "category_id";
    public static final String TAG_MOCK_OBJ_CREATED_AT = "created_at";
    public static final String TAG_MOCK_OBJ_MOCK_ID = "mock_id";

    private InterstitialAd mInterstitialAd;
    private AdView adView;
    /**
     * Grid position of the last tap. It is kept in a field because the interstitial close callback
     * runs later and has no other way to learn which category was chosen.
     */
    private int clickedPosition;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_moc_category_list);
        MobileAds.initialize(this, Config.BANNER_AD_MOB_APP_ID);
        mContext = this;
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        relativeLayoutBack = (RelativeLayout) findViewById(R.id.relativeNavback);
        gridMocTestList = (StaggeredGridView) findViewById(R.id.grid_moc_category_name);
        toolbarShare = (RelativeLayout) findViewById(R.id.toolbarShare);
        toolbarShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.shareIntent(mContext);
            }
        });
        relativeLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActMockCategoryList.this.onBackPressed();
            }
        });
        adView = (AdView) findViewById(R.id.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        adView.loadAd(adRequest);
        // A single interstitial is created and preloaded here, so it may already be loaded by the
        // time a category is tapped.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_interstitial_ads));
        AdRequest.Builder builder_screen = new AdRequest.Builder();
        AdRequest adRequest_screeen = builder_screen.build();
        mInterstitialAd.loadAd(adRequest_screeen);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.i("AdsClosed", "=");
                // A shown interstitial cannot be shown again, so the next one starts loading
                // before navigating; a later tap finds it ready only if that load has finished.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
               // Completes the navigation that was put off when the ad was shown, using the
               // position saved by the grid tap.
               loadSubCategoryList(clickedPosition);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.i("failedToLoad", "=" + i);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Log.i("AdsOpened", "=");
            }

            @Override
            public void onAdLoaded() {
                Log.i("AdsLoded", "=");
                super.onAdLoaded();
            }
        });
        // Without a connection only a toast appears and no request is sent. The grid then stays
        // empty and gets no item listener, because that listener is set in the response callback.
        if (CommonUtils.isConnectingToInternet(mContext)) {
            getmocCategoryRequest();
        } else {
            Toast.makeText(mContext, "Internet Connection Unavailable ", Toast.LENGTH_SHORT).show();
        }
    }

    private void getmocCategoryRequest() {
        // Sends a GET request to PRE_URL plus the mock-test path with no parameters. The reply
        // arrives in callBackAIOKHttpResonse because this activity is passed in as the listener.
        REQUEST_FOR = Config.GET_MOCK_TEST;
        HashMap<String, String> parameter = new HashMap<>();
        AIOkHttpRequest aiOkHttpRequest = new AIOkHttpRequest();
        aiOkHttpRequest.sendRequest(mContext, "GET", Config.PRE_URL +
                Config.GET_MOCK_TEST, parameter, this);
    }

    @Override
    public void callBackAIOKHttpResonse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String str_RESULT = json.getString(TAG_RESULT);
            // Only a RESULT of YES, in any letter case, builds a new list; any other value leaves
            // the earlier list, or null, in place.
            if (str_RESULT.equalsIgnoreCase("YES")) {
                String str_Message = json.getString(TAG_MESSAGE);
                JSONObject Data_obj = json.getJSONObject(TAG_DATA);
                // For example, a reply with two categories holding three and zero mocks ends with
                // two MockCategoryModel entries whose sub-lists have sizes three and zero.
                mockCategoryModelArrayList = new ArrayList<MockCategoryModel>();
                JSONArray category = Data_obj.getJSONArray(TAG_CATEGORY);
                for (int category_i = 0; category_i < category.length(); category_i++) {
                    JSONObject category_obj = category.getJSONObject(category_i);
                    String str_short_description = category_obj.getString(TAG_SHORT_DESCRIPTION);
                    String str_category_name = category_obj.getString("category_name");
                    String str_category_id = category_obj.getString(TAG_CATEGORY_ID);
                    String str_terms = category_obj.getString("terms");
                    String str_mock_id = category_obj.getString(TAG_MOCK_ID);
                    String str_description = category_obj.getString(TAG_DESCRIPTION);
                    JSONArray mock = category_obj.getJSONArray(TAG_MOCK);
                    ArrayList<MockSubCategoryModel> mockSubCategoryModelArrayList = new ArrayList<MockSubCategoryModel>();
                    for (int mock_i = 0; mock_i < mock.length(); mock_i++) {
                        JSONObject mock_obj = mock.getJSONObject(mock_i);
                        String str_mock_obj_category_id = mock_obj.getString(TAG_MOCK_OBJ_CATEGORY_ID);
                        String str_mock_obj_mock_id = mock_obj.getString(TAG_MOCK_OBJ_MOCK_ID);
                        String str_instruction = mock_obj.getString("instruction");
                        String str_name = mock_obj.getString("name");
                        String str_created_at = mock_obj.getString(TAG_MOCK_OBJ_CREATED_AT);
                        String str_time = mock_obj.getString(TAG_MOCK_OBJ_TIME);
                        String str_mock_test_name = mock_obj.getString(TAG_MOCK_OBJ_MOCK_TEST_NAME);
                        String str_modified_at = mock_obj.getString(TAG_MOCK_OBJ_MODIFIED_AT);
                        String str_sequence_mock = mock_obj.getString(TAG_MOCK_OBJ_SEQUENCE_MOCK);
                        String str_status = mock_obj.getString(TAG_MOCK_OBJ_STATUS);
                        // Each mock entry must carry all ten keys. getString throws JSONException
                        // on a missing key, which stops the whole parse; categories completed
                        // before that point stay in the list, but the one being read is not added.
                        mockSubCategoryModelArrayList.add(new MockSubCategoryModel(str_mock_obj_category_id,
                                str_mock_obj_mock_id, str_instruction, str_name, str_created_at, str_time, str_mock_test_name,
                                str_modified_at, str_sequence_mock, str_status));
                    }
                    mockCategoryModelArrayList.add(new MockCategoryModel(str_short_description, str_category_name, str_category_id,
                            str_terms, str_mock_id, str_description, mockSubCategoryModelArrayList));
                }
            }
        } catch (JSONException e) {
            // The exception is only printed, and control goes on to the display step with whatever
            // list exists at that point.
            e.printStackTrace();
        }
        if (mockCategoryModelArrayList != null && mockCategoryModelArrayList.size() > 0) {
            // The first category's terms are stored as the default terms text; loadSubCategoryList
            // overwrites this with the tapped category's own terms.
            PreferenceConnector.writeString(mContext, "tag_term_condition", mockCategoryModelArrayList.get(0).getStr_terms());
            MockCategoryAdapter mockCategoryAdapter = new MockCategoryAdapter(this, mockCategoryModelArrayList);
            gridMocTestList.setAdapter(mockCategoryAdapter);

        }
        // Set after every response, even when no adapter was attached; each call replaces the
        // previous listener, so listeners do not pile up.
        gridMocTestList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                 clickedPosition = position;
                showInterstitial(position);
            }
        });
    }

    /**
     * Shows the interstitial only if one is fully loaded, and in that case navigation happens in
     * onAdClosed. If the ad is still loading or has failed, the sub-category screen opens right
     * away.
     */
    private void showInterstitial(int position) {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            loadSubCategoryList(position);
        }
    }

    /**
     * Stores the chosen category's name, which the sub-category screen shows as its header, and
     * its terms, which the terms screen shows on its checkbox. The category's mock list is then
     * passed as a serializable intent extra.
     */
    private void loadSubCategoryList(int position) {
        Intent intent = new Intent(mContext, ActMockSubCategoryList.class);
        PreferenceConnector.writeString(mContext, "tag_mock_selected_category", mockCategoryModelArrayList.get
                (position).getStr_category_name());
        PreferenceConnector.writeString(mContext, "tag_term_condition", mockCategoryModelArrayList.get
                (position).getStr_terms());
        intent.putExtra(Config.TAG_MOCK_SUBCATEGORY_LIST, mockCategoryModelArrayList.get(position).getMockSubCategoryModelArrayList());
        mContext.startActivity(intent);
    }
    public void loadAdsAgain() {
        // Requests a new interstitial only when none is loading or already loaded, so repeated
        // calls do not restart a load in progress.
        if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            mInterstitialAd.loadAd(adRequest);
        }
    }
}
