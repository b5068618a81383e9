/*
 * Lists the capsules of one category in a vertical RecyclerView. onCreate reads the category id
 * from the intent. If the list extra holds the marker "CAPSULE_CATEGORY_LIST", it posts that id to
 * the server; otherwise it takes a ready-made capsule list from the same extra. The server reply
 * arrives in callBackAIOKHttpResonse, which parses the JSON into CapsuleModel objects and installs
 * a new CapsuleListAdapter. The header shows the category name stored in preferences, and the
 * toolbar offers back and share actions plus a banner ad.
 */
package com.tellalia.LearnSanskrit.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellalia.LearnSanskrit.R;
import com.tellalia.LearnSanskrit.adapter.CapsuleListAdapter;
import com.tellalia.LearnSanskrit.model.CapsuleCategoryModel;
import com.tellalia.LearnSanskrit.model.CapsuleModel;
import com.tellalia.LearnSanskrit.utils.AIOkHttpRequest;
import com.tellalia.LearnSanskrit.utils.AIOkHttpResponseListener;
import com.tellalia.LearnSanskrit.utils.CommonUtils;
import com.tellalia.LearnSanskrit.utils.Config;
import com.tellalia.LearnSanskrit.utils.PreferenceConnector;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives HTTP replies as the listener that getCategoryRequest passes to AIOkHttpRequest.
 */
public class CapsuleList extends AppCompatActivity implements AIOkHttpResponseListener {

    /**
     * JSON keys for the server request and reply. This class sends category_id, and it reads
     * RESULT, Message and Data plus the capsule id, name, sequence and status keys of each Data
     * item.
     */
    public static final String TAG_RESULT = "RESULT";
    public static final String TAG_MESSAGE = "Message";
    public static final String TAG_DATA = "Data";
    public static final String TAG_CATEGORY_ID = "category_id";
    public static final String TAG_NAME = "name";
    public static final String TAG_DESCRIPTION = "description";
    public static final String TAG_SEQUENCE = "sequence";
    public static final String TAG_CAPSULE_NAME = "capsulename";
    public static final String TAG_STATUS = "status";
    public static final String TAG_CATEGORY = "category";
    public static final String TAG_SHORT_DESCRIPTION = "short_description";
    public static final String TAG_DEFAULT_TAB = "default_tab";
    public static final String TAG_CAPSULE_ID = "capsule_id";
    public static final String TAG_SEQUENCE_CAPSULE = "sequence_capsule";
    public static final String TAG_CAPSULE_STATUS = "capsulestatus";
    public static final String TAG_CONTENT = "content";
    public static final String TAG_CAPSULE = "capsule";
    private RecyclerView.LayoutManager layoutManager;
    private ArrayList<CapsuleModel> capsuleModelArrayList;
    private CapsuleListAdapter capsuleListAdapter;
    private Context mContext;
    private RecyclerView recyclerCapsuleList;
    private int clickedPosition;
    /**
     * Category id taken from the intent; it is sent as category_id and also passed to the adapter.
     */
    private String capsuleCategoryId = "";
    /**
     * Records the endpoint of the last request sent; getCategoryRequest sets it.
     */
    private String REQUEST_FOR = "";
    private Toolbar mToolbar;
    private RelativeLayout relativeLayoutBack;
    private RelativeLayout toolbarShare;
    private AdView adView;
    private TextView txtShowCategoryCapsuleName;

    private CapsuleCategoryModel capsuleCategoryModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capsule_list);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        relativeLayoutBack = (RelativeLayout) findViewById(R.id.relativeNavback);
        toolbarShare = (RelativeLayout) findViewById(R.id.toolbarShare);
        adView = (AdView) findViewById(R.id.adView);
        CommonUtils.loadAds(mContext, adView);
        toolbarShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.shareIntent(mContext);
            }
        });
        txtShowCategoryCapsuleName = (TextView) findViewById(R.id.txtShowCategoryCapsuleName);
        relativeLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });

        // mContext is assigned here; the share and back listeners above read it only when clicked.
        mContext = this;


        recyclerCapsuleList = (RecyclerView) findViewById(R.id.recyclerCapsuleList);
        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

        // A fixed size lets the RecyclerView skip re-measuring itself when the adapter's items
        // change.
        recyclerCapsuleList.setHasFixedSize(true);

        recyclerCapsuleList.setLayoutManager(layoutManager);
        recyclerCapsuleList.setItemAnimator(new DefaultItemAnimator());
        // Shows the category name saved in preferences under tag_capsule_category_name, or an
        // empty string when none is stored.
        txtShowCategoryCapsuleName.setText(PreferenceConnector.readString(mContext, "tag_capsule_category_name", ""));
        if (getIntent() != null) {
            // The launching intent must carry extras with the category id as a String.
            capsuleCategoryId = (String) getIntent().getExtras().get(Config.GET_CAPSULE_CATEGORY_ID);

            // The list extra doubles as a flag. The marker string "CAPSULE_CATEGORY_LIST" means
            // fetch from the server, and any other value is cast to a serialized ArrayList of
            // CapsuleModel.
            if (getIntent().getExtras().get(Config.GET_CAPSULE_CATEGORY_LIST).equals("CAPSULE_CATEGORY_LIST")) {
                // Without a connection, only a snackbar is shown and no adapter is set, so the
                // list stays empty.
                if (CommonUtils.isConnectingToInternet(mContext))
                    getCategoryRequest();
                else
                    CommonUtils.showSnackbar("Internet Connection Unavailable", mContext, recyclerCapsuleList);
            } else {
                capsuleModelArrayList = (ArrayList<CapsuleModel>) getIntent().getSerializableExtra(Config.GET_CAPSULE_CATEGORY_LIST);
                capsuleListAdapter = new CapsuleListAdapter(CapsuleList.this, capsuleModelArrayList, capsuleCategoryId);
                recyclerCapsuleList.setAdapter(capsuleListAdapter);
            }


        }
    }


    /**
     * Requests the capsules of the current category
     */
    private void getCategoryRequest() {
        // Records which endpoint this request targets, then posts category_id to PRE_URL plus that
        // endpoint, with this activity as the listener for the reply.
        REQUEST_FOR = Config.GET_CAPSULE_BY_CAT_ID;
        HashMap<String, String> parameter = new HashMap<String, String>();
        parameter.put(TAG_CATEGORY_ID, capsuleCategoryId);
        new AIOkHttpRequest().sendRequest(mContext, "POST", Config.PRE_URL + Config.GET_CAPSULE_BY_CAT_ID, parameter, CapsuleList.this);

    }

    @Override
    public void callBackAIOKHttpResonse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // Only a RESULT of "YES" fills the list; any other value leaves the screen unchanged.
            if (json.getString(TAG_RESULT).equals("YES")) {
                Log.i("GetCapsule", "Capsule List=" + response);

                // Reading Message requires the key to exist; if it is missing, a JSONException
                // ends parsing before the list is built.
                json.getString(TAG_MESSAGE);
                JSONArray array_Data = json.getJSONArray(TAG_DATA);
                // A new list replaces any earlier one, so the adapter never mixes results from
                // different replies.
                capsuleModelArrayList = new ArrayList<>();

                // Each Data item becomes one CapsuleModel built from its id, name, sequence and
                // status, kept in server order. A missing key in any item throws and aborts the
                // whole parse before an adapter is set.
                for (int capsule_i = 0; capsule_i < array_Data.length(); capsule_i++) {
                    JSONObject capsule_obj = array_Data.getJSONObject(capsule_i);
                    String str_capsule_id = capsule_obj.getString(TAG_CAPSULE_ID);
                    String str_capsulename = capsule_obj.getString(TAG_CAPSULE_NAME);
                    String str_sequence_capsule = capsule_obj.getString(TAG_SEQUENCE_CAPSULE);
                    String str_capsulestatuse = capsule_obj.getString(TAG_CAPSULE_STATUS);

                    capsuleModelArrayList.add(new CapsuleModel(str_capsule_id
                            , str_capsulename, str_sequence_capsule
                            , str_capsulestatuse));
                }

                // Attaches a fresh adapter built on the new list, since in the fetch path this
                // reply is the list's only source.
                capsuleListAdapter = new CapsuleListAdapter(CapsuleList.this, capsuleModelArrayList, capsuleCategoryId);
                recyclerCapsuleList.setAdapter(capsuleListAdapter);
            }
        } catch (JSONException e) {
            // JSON errors are only printed, leaving the earlier adapter in place, or an empty list
            // if none was set.
            e.printStackTrace();
        }
    }
}
