/*
 * Fetches the quiz category list from the server, turns each JSON category and its subcategories
 * into a GkCategoryModel that holds its own SubCategoryModel list, and shows them in a staggered
 * grid. A grid click records the position and either shows a loaded interstitial or opens
 * SubCategoryList at once. When an interstitial is closed, its listener does the deferred
 * navigation using the same recorded position. REQUEST_FOR is set before each request so the
 * shared HTTP callback knows which response it is parsing. The category list, the recorded
 * position and the interstitial are shared by the click handler, the ad listener and the callback.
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

import com.tellalia.LearnSanskrit.R;
import com.tellalia.LearnSanskrit.adapter.CategoryListAdapter;
import com.tellalia.LearnSanskrit.model.GkCategoryModel;
import com.tellalia.LearnSanskrit.model.SubCategoryModel;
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

public class ActQuizCategoryList extends AppCompatActivity implements AIOkHttpResponseListener
{
    private Context mContext;
    private Toolbar mToolbar;
    /**
     * JSON keys of the category response; TAG_MESSAGE, TAG_RESULT and TAG_DATA are also read by
     * ActSingleLine for its own response.
     */
    public static final String TAG_DESCRIPTION="description";
    public static final String TAG_SHORT_DESCRIPTION="short_description";
    public static final String TAG_IS_QUIZ="is_quiz";
    public static final String TAG_CATEGORY_ID="category_id";
    public static final String TAG_SEQUENCE="sequence";
    public static final String TAG_DEFAULT_TAB="default_tab";
    public static final String TAG_SEEN="seen";
    public static final String TAG_NAME="name";
    public static final String TAG_STATUS="status";
    public static final String TAG_SUBCATEGORY="subcategory";
    public static final String TAG_SUBCATEGORY_ID="subcategory_id";
    public static final String TAG_SUBCATSTATUS="subcatstatus";
    public static final String TAG_SUBCATEGORY_NAME="subcategory_name";
    public static final String TAG_SEQUENCE_SUB="sequence_sub";
    public static final String TAG_CATEGORY="category";
    public static final String TAG_DATA="Data";
    public static final String TAG_MESSAGE="Message";
    public static final String TAG_RESULT="RESULT";
    /**
     * Names the request in flight so callBackAIOKHttpResonse can pick the matching parser; it
     * stays empty until requestGetContent runs.
     */
    private String REQUEST_FOR="";
    private StaggeredGridView gridCategoryList;
    /**
     * Filled by the response parser, and the grid adapter is built over this same list, so a grid
     * position is also an index into it.
     */
    private ArrayList<GkCategoryModel> gkCategoryModelArrayList;
    /**
     * Replaced with a fresh list for each category while parsing, so every GkCategoryModel keeps
     * its own subcategories.
     */
    private ArrayList<SubCategoryModel> subCategoryModelArrayList;
    private CategoryListAdapter categoryListAdapter;
    private RelativeLayout relativeLayoutBack,toolbarShare;
    private AdView adView;
    private InterstitialAd mInterstitialAd;
    /**
     * Set by the grid click before loadFullScreenAd, because when an ad is shown the navigation
     * happens later in onAdClosed, which has no position argument.
     */
    private int clickedPosition;
    private RecyclerView recyclerCategoryView;
    private RecyclerView.LayoutManager layoutManager;
    public static int showAdsCount=0;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_quiz_category_list);
        mContext = this;
        MobileAds.initialize(this, Config.BANNER_AD_MOB_APP_ID);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        relativeLayoutBack = (RelativeLayout)findViewById(R.id.relativeNavback);
        gridCategoryList = (StaggeredGridView)findViewById(R.id.grid_category_items);
        toolbarShare = (RelativeLayout)findViewById(R.id.toolbarShare);
        toolbarShare.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                CommonUtils.shareIntent(mContext);
            }
        });
        relativeLayoutBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
        // Created before any request so the click handler and the ad listener never see a null
        // list.
        gkCategoryModelArrayList = new ArrayList<>();
        recyclerCategoryView = (RecyclerView)findViewById(R.id.recyclerCategory);
        layoutManager=new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false);
        recyclerCategoryView.setHasFixedSize(true);
        recyclerCategoryView.setLayoutManager(layoutManager);
        recyclerCategoryView.setItemAnimator(new DefaultItemAnimator());

        adView = (AdView)findViewById(R.id.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest=builder.build();
        adView.loadAd(adRequest);

        // The interstitial is requested during onCreate so it may be ready by the time the user
        // first taps a category.
        mInterstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_interstitial_ads));
        AdRequest.Builder builder_fulscreen = new AdRequest.Builder();
        AdRequest adRequestfullscreen=builder_fulscreen.build();
        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequestfullscreen);
        mInterstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
            }

            @Override
            public void onAdFailedToLoad(int errorCode)
            {
            }

            @Override
            public void onAdClosed()
            {
                super.onAdClosed();
                // Load ads again
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                // This is the navigation that loadFullScreenAd skipped by showing the ad; only
                // categories whose is_quiz is "1" open SubCategoryList, others just return to the
                // grid.
                if (gkCategoryModelArrayList.get(clickedPosition).getStr_is_quiz().equals("1"))
                {
                    // The selected category's name, id and short description are stored under
                    // these preference keys before the subcategory screen starts.
                    PreferenceConnector.writeString(mContext, "category_name", gkCategoryModelArrayList.get(clickedPosition).getStr_category_name());
                    PreferenceConnector.writeString(mContext, "category_id", gkCategoryModelArrayList.get(clickedPosition).getStr_category_id());
                    PreferenceConnector.writeString(mContext, "tag_category_desciption", gkCategoryModelArrayList.get(clickedPosition).getStr_short_discription());
                    Intent intent = new Intent(mContext, SubCategoryList.class);
                    intent.putExtra(Config.GET_SUB_CATEGORY_LIST,gkCategoryModelArrayList.get(clickedPosition).getSubCategoryModelArrayList());
                    mContext.startActivity(intent);
                }
            }
        });

        // Without a connection no request is sent, the snackbar is anchored to the share view, and
        // the grid stays empty.
        if (CommonUtils.isConnectingToInternet(mContext))
        {
            requestGetContent();
        }
        else
        {
            CommonUtils.showSnackbar("Internet Connection Unavailable..",mContext,toolbarShare);
        }
    }


    private void requestGetContent()
    {
        // REQUEST_FOR must be set before sending, otherwise the callback ignores the response.
        REQUEST_FOR =Config.GET_CATEGORY;
        HashMap<String, String> parameter=new HashMap<>();
        // A GET with an empty parameter map to PRE_URL plus the GET_CATEGORY path; the response
        // arrives in callBackAIOKHttpResonse through this activity as listener.
        new AIOkHttpRequest().sendRequest(mContext, "GET",Config.PRE_URL+Config.GET_CATEGORY,parameter,this,true);
    }

    /**
     * Two paths: if an interstitial is ready it is shown and navigation waits for onAdClosed;
     * otherwise navigation happens now. For example, tapping position 2 with no ad loaded opens
     * SubCategoryList for list entry 2 if its is_quiz is "1", and does nothing if it is "0".
     */
    private void loadFullScreenAd(int pos)
    {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded())
        {
            mInterstitialAd.show();
        }
        else
        {
            Log.i("ClickedPosition","=="+pos);
            if (gkCategoryModelArrayList.get(pos).getStr_is_quiz().equals("1"))
            {
                PreferenceConnector.writeString(mContext, "category_name", gkCategoryModelArrayList.get(pos).getStr_category_name());
                PreferenceConnector.writeString(mContext, "category_id", gkCategoryModelArrayList.get(pos).getStr_category_id());
                PreferenceConnector.writeString(mContext, "tag_category_desciption", gkCategoryModelArrayList.get(pos).getStr_short_discription());
                Intent intent = new Intent(mContext, SubCategoryList.class);
                intent.putExtra(Config.GET_SUB_CATEGORY_LIST,gkCategoryModelArrayList.get(pos).getSubCategoryModelArrayList());
                mContext.startActivity(intent);
            }
        }

    }

    /**
     * A new ad is requested only when none is loading or loaded, so two loads never overlap.
     */
    public void loadAdsAgain()
    {
        if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded())
        {
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            mInterstitialAd.loadAd(adRequest);
        }
    }


    @Override
    public void callBackAIOKHttpResonse(String response) {
        // Responses are parsed only when REQUEST_FOR still names the category request.
        if (REQUEST_FOR.equals(Config.GET_CATEGORY))
        {
            try
            {
                JSONObject json = new JSONObject(response);
                // The message is read only for its check: a missing "Message" key throws and skips
                // the whole parse.
                json.getString(TAG_MESSAGE);
                String str_RESULT = json.getString(TAG_RESULT);
                // Only a RESULT of "yes", in any letter case, is parsed; any other value leaves
                // the grid without an adapter.
                if (str_RESULT.equalsIgnoreCase("yes"))
                {
                    JSONObject Data_obj = json.getJSONObject(TAG_DATA);
                    JSONArray category = Data_obj.getJSONArray(TAG_CATEGORY);
                    for (int category_i = 0; category_i < category.length(); category_i++)
                    {
                        JSONObject category_obj = category.getJSONObject(category_i);
                        // Every field is required: a missing key throws JSONException, so
                        // categories already added stay in the list but no adapter or click
                        // listener is set.
                        String str_sequence = category_obj.getString(TAG_SEQUENCE);
                        String str_short_description = category_obj.getString(TAG_SHORT_DESCRIPTION);
                        String str_is_quiz=category_obj.getString(TAG_IS_QUIZ);
                        String str_category_id = category_obj.getString(TAG_CATEGORY_ID);
                        String str_name = category_obj.getString(TAG_NAME);
                        String str_description = category_obj.getString(TAG_DESCRIPTION);
                        String str_default_tab = category_obj.getString(TAG_DEFAULT_TAB);
                        String str_seen = category_obj.getString(TAG_SEEN);
                        String str_status = category_obj.getString(TAG_STATUS);
                        subCategoryModelArrayList = new ArrayList<>();
                        // Each category is expected to carry a "subcategory" array. optJSONArray
                        // returns null when the key is absent or not an array; the category then
                        // has no subcategories.
                        JSONArray subcategory = category_obj.optJSONArray(TAG_SUBCATEGORY);
                        if (subcategory == null) {
                            subcategory = new JSONArray();
                        }
                        // A category whose subcategory array is empty or absent still gets added,
                        // with an empty subcategory list.
                        for (int subcategory_i = 0; subcategory_i < subcategory.length(); subcategory_i++)
                        {
                            JSONObject subcategory_obj = subcategory.getJSONObject(subcategory_i);
                            String str_subcategory_id = subcategory_obj.getString(TAG_SUBCATEGORY_ID);
                            String str_subcatstatus = subcategory_obj.getString(TAG_SUBCATSTATUS);
                            String str_subcategory_name = subcategory_obj.getString(TAG_SUBCATEGORY_NAME);
                            String str_sequence_sub = subcategory_obj.getString(TAG_SEQUENCE_SUB);

                            subCategoryModelArrayList.add(new SubCategoryModel(str_subcategory_id, str_subcategory_name, str_subcatstatus, str_sequence_sub,""));
                        }
                            // The constructor takes the fields in a different order from the one
                            // they were read in, with name first and the subcategory list last.
                            gkCategoryModelArrayList.add(new GkCategoryModel(str_name, str_category_id, str_default_tab, str_sequence, str_status,str_description, str_short_description, str_seen,str_is_quiz,"",subCategoryModelArrayList));
                    }
                    // The adapter and click listener are attached only once every category has
                    // been parsed.
                    categoryListAdapter= new CategoryListAdapter(this,gkCategoryModelArrayList);
                    gridCategoryList.setAdapter(categoryListAdapter);
                    gridCategoryList.setOnItemClickListener(new AdapterView.OnItemClickListener()
                    {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, final int position, long id)
                        {
                            Log.i("Clicked","=="+"Data=="+position);
                            // The position is stored first because the ad path completes the
                            // navigation later, in onAdClosed.
                            clickedPosition = position;
                            loadFullScreenAd(position);
                        }
                    });
                }
            }catch (JSONException j)
            {
                // On malformed JSON the stack trace is printed and the screen stays without a
                // list.
                j.printStackTrace();
            }
        }
    }
}
