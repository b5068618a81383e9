/*
 * Loads the one-line words for a category and one-line id passed as intent extras, sending a POST
 * and parsing the response into SingleLineModel rows. The rows are shown in a RecyclerView through
 * a SingleLineAdapter that receives this activity's TextToSpeech engine. The engine is created in
 * onCreate, configured again in onInit once it is ready, and stopped and shut down in onDestroy.
 * An interstitial is preloaded, shown on back press when ready, and reloaded after each close. A
 * banner ad is loaded at the bottom.
 */
package com.tellalia.LearnSanskrit.activity;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tellalia.LearnSanskrit.R;
import com.tellalia.LearnSanskrit.adapter.SingleLineAdapter;
import com.tellalia.LearnSanskrit.model.SingleLineModel;
import com.tellalia.LearnSanskrit.utils.AIOkHttpRequest;
import com.tellalia.LearnSanskrit.utils.AIOkHttpResponseListener;
import com.tellalia.LearnSanskrit.utils.CommonUtils;
import com.tellalia.LearnSanskrit.utils.Config;
import com.tellalia.LearnSanskrit.utils.PreferenceConnector;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is both the HTTP response listener and the TTS init listener; the engine is built
 * with this as its init callback.
 */
public class ActSingleLine extends AppCompatActivity implements AIOkHttpResponseListener, TextToSpeech.OnInitListener {
    public static final String TAG_NAME = "name";

    /**
     * TAG_CATEGORY_ID and TAG_ONELINE_ID serve as POST parameter names and also as field names in
     * the response rows.
     */
    public static final String TAG_ONELINE_ID = "oneline_id";
    public static final String TAG_ONELINE_NAME = "oneline_name";
    public static final String TAG_CATEGORY_ID = "category_id";
    public static final String TAG_ONELINE_SEQUENCE = "oneline_sequence";
    public static final String TAG_MODIFIED_AT = "modified_at";
    public static final String TAG_CREATED_AT = "created_at";
    public static final String TAG_STATUS = "status";

    private Context mContext;
    private Toolbar mToolbar;
    private RelativeLayout relativeLayoutBack, toolbarShare;
    private RecyclerView recyclerSingleView;
    private RecyclerView.LayoutManager layoutManager;
    private SingleLineAdapter singleLineAdapter;
    private TextView txtHeadder;

    private ArrayList<SingleLineModel> singleLineModelArrayList;

    /**
     * Both ids come from intent extras in onCreate; an empty category id means no request is sent.
     */
    private String strCategoryId = "";
    private String strOneLineId = "";

    private String REQUEST_FOR = "";

    private InterstitialAd interstitialAd;
    private TextToSpeech tts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_single_line);
        mContext = this;
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        relativeLayoutBack = (RelativeLayout) findViewById(R.id.relativeNavback);
        txtHeadder = (TextView) findViewById(R.id.txtHeadder);
        toolbarShare = (RelativeLayout) findViewById(R.id.toolbarShare);
        recyclerSingleView = (RecyclerView) findViewById(R.id.recyclerSingleLine);
        TextView txtHeaderLeft = (TextView) findViewById(R.id.txtHeaderLeft);
        TextView txtHeaderRight = (TextView) findViewById(R.id.txtHeaderRight);
        TextView txtSubHeaderLeft = (TextView) findViewById(R.id.txtSubHeaderLeft);
        // The header joins two preference values with " -> "; if neither was written the header
        // reads just " -> ".
        txtHeaderLeft.setText(PreferenceConnector.readString(mContext, "TAG_ONE_LINE_SELECTED_CATEGORY", "") + " -> " + PreferenceConnector.readString(mContext, "TAG_ONE_LINE_SELECTED_SUB_CATEGORY", ""));

        // The engine starts asynchronously, so the language set on the next line may not take
        // effect; onInit sets it again once initialization succeeds.
        tts = new TextToSpeech(mContext, this);
        tts.setLanguage(new Locale("hin"));
        // A rate of 0.9 speaks slightly slower than the normal rate of 1.0.
        tts.setSpeechRate(0.9f);
        // Create the InterstitialAd and set the adUnitId.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_unit_FULL_ADMOB_AD_ID));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Preload the next interstitial
                requestNewInterstitial();
            }

        });
        // This first load makes an ad available for the first back press; the listener above
        // reloads after each close.
        requestNewInterstitial();

        relativeLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbarShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.shareIntent(mContext);
            }
        });
        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerSingleView.setHasFixedSize(true);
        recyclerSingleView.setLayoutManager(layoutManager);
        recyclerSingleView.setItemAnimator(new DefaultItemAnimator());
        // The launching intent must carry extras with both ids as Strings; a missing category id
        // gives null, and the equalsIgnoreCase call below then throws.
        strCategoryId = (String) getIntent().getExtras().get(Config.TAG_ONE_LINE_CAT_ID);
        strOneLineId = (String) getIntent().getExtras().get(Config.TAG_ONE_LINE_ID);
        // An empty category id skips the request, and the list stays empty.
        if (!strCategoryId.equalsIgnoreCase("")) {
            if (CommonUtils.isConnectingToInternet(mContext)) {
                requestOneLineWord(strCategoryId, strOneLineId);
            } else {
                Toast.makeText(mContext, "Internet Connection Unavailable ", Toast.LENGTH_SHORT).show();
            }
        }
        // The Mobile Ads SDK is initialized just before the banner request that follows.
        MobileAds.initialize(this, Config.BANNER_AD_MOB_APP_ID);
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        adView.loadAd(adRequest);
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * The super call runs first and begins leaving the screen; the interstitial is then shown only
     * if it has finished loading, otherwise back simply leaves.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * REQUEST_FOR is set before sending so the callback accepts the response; the two ids go as
     * POST parameters named category_id and oneline_id.
     */
    private void requestOneLineWord(String strOneCatId, String strOneLineID) {
        REQUEST_FOR = Config.GET_ONE_LINE_WORD;
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put(TAG_CATEGORY_ID, strOneCatId);
        parameter.put(TAG_ONELINE_ID, strOneLineID);
        new AIOkHttpRequest().sendRequest(mContext, "POST", Config.PRE_URL + Config.GET_ONE_LINE_WORD, parameter, this, true);

    }

    @Override
    public void callBackAIOKHttpResonse(String response) {
        // Responses are parsed only while REQUEST_FOR names the one-line word request.
        if (REQUEST_FOR.equals(Config.GET_ONE_LINE_WORD)) {
            Log.i("Response", "=" + response);
            try {
                JSONObject json = new JSONObject(response);
                // The message is read only as a check: a missing "Message" key throws and skips
                // the parse.
                json.getString(ActQuizCategoryList.TAG_MESSAGE);
                String str_RESULT = json.getString(ActQuizCategoryList.TAG_RESULT);
                if (str_RESULT.equalsIgnoreCase("yes")) {
                    // A fresh list is built for each successful response, replacing any earlier
                    // one.
                    singleLineModelArrayList = new ArrayList<>();
                    JSONObject Data_obj = json.getJSONObject(ActQuizCategoryList.TAG_DATA);
                    // The response is expected to contain an "oneline_word" array. Without it
                    // getJSONArray throws, and no list is shown.
                    JSONArray oneline = Data_obj.getJSONArray("oneline_word");
                    for (int oneline_i = 0; oneline_i < oneline.length(); oneline_i++) {
                        JSONObject oneline_obj = oneline.getJSONObject(oneline_i);
                        // Every field is required; one missing key in any row throws JSONException
                        // and no adapter is set.
                        String str_oneline_id = oneline_obj.getString(TAG_ONELINE_ID);
                        String str_oneline_word_id = oneline_obj.getString("oneline_word_id");
                        String str_oneline_word = oneline_obj.getString("oneline_word");
                        String str_category_id = oneline_obj.getString(TAG_CATEGORY_ID);
                        String str_sequence_oneline_word = oneline_obj.getString("sequence_oneline_word");
                        String str_modified_at = oneline_obj.getString(TAG_MODIFIED_AT);
                        String str_created_at = oneline_obj.getString(TAG_CREATED_AT);
                        String str_status = oneline_obj.getString(TAG_STATUS);
                        singleLineModelArrayList.add(new SingleLineModel(str_oneline_id, str_oneline_word_id, str_oneline_word, str_category_id, str_sequence_oneline_word, str_modified_at, str_created_at, str_status));
                    }
                    // An empty word array leaves the RecyclerView without an adapter.
                    if (singleLineModelArrayList.size() > 0) {
                        // The adapter shares the activity's TTS engine, which is shut down in
                        // onDestroy, so the engine's lifetime ends with this activity.
                        singleLineAdapter = new SingleLineAdapter(this, singleLineModelArrayList,tts);
                        recyclerSingleView.setAdapter(singleLineAdapter);
                    }
                }
            } catch (JSONException j) {
                j.printStackTrace();
            }

        }
    }

    @Override
    public void onDestroy() {
        // Don't forget to shutdown tts!
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Runs once the engine is ready; the locale is applied again here because the earlier
     * setLanguage call may have come before initialization.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {

            int result = tts.setLanguage(new Locale("hin"));

            // Missing language data or an unsupported language is only logged; the engine is kept
            // and nothing else changes.
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            }

        } else {
            Log.e("TTS", "Initilization Failed!");
        }
    }
}
