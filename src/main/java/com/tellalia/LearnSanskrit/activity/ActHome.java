/*
 * Shows the home screen: four tappable views open the quiz, capsule, mock-test and single-line
 * category lists, and a vertical list below is built from one server call. onCreate wires the
 * views and the ad banner. When a connection is present, it calls requestGetContent, which records
 * the request kind in REQUEST_FOR and sends a GET through AIOkHttpRequest with this activity as
 * listener. callBackAIOKHttpResonse checks REQUEST_FOR and parses the JSON category by category
 * into model lists chosen by each category's default_tab. It wraps each category in a
 * HomeContainerModel and, only after the loop, attaches a HomeContentAdapter to the RecyclerView.
 */
package com.tellalia.LearnSanskrit.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tellalia.LearnSanskrit.R;
import com.tellalia.LearnSanskrit.adapter.HomeContentAdapter;
import com.tellalia.LearnSanskrit.model.CapsuleModel;
import com.tellalia.LearnSanskrit.model.GkCategoryModel;
import com.tellalia.LearnSanskrit.model.HomeContainerModel;
import com.tellalia.LearnSanskrit.model.MockSubCategoryModel;
import com.tellalia.LearnSanskrit.model.OneLineModel;
import com.tellalia.LearnSanskrit.model.SubCategoryModel;
import com.tellalia.LearnSanskrit.utils.AIOkHttpRequest;
import com.tellalia.LearnSanskrit.utils.AIOkHttpResponseListener;
import com.tellalia.LearnSanskrit.utils.CommonUtils;
import com.tellalia.LearnSanskrit.utils.Config;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the cards and as the response listener for the home request,
 * so both callbacks work on the same fields below.
 */
public class ActHome extends AppCompatActivity implements View.OnClickListener, AIOkHttpResponseListener {

    /**
     * Filled only with categories whose default_tab is quiz. In this class it is read just for the
     * size log; the screen itself is driven by homeContentModelArrayList.
     */
    private ArrayList<GkCategoryModel> gkCategoryModelArrayList;
    /**
     * Replaced with a new list for each quiz category before its subcategories are added, so every
     * GkCategoryModel gets its own list.
     */
    private ArrayList<SubCategoryModel> subCategoryModelArrayList;
    // For Capsule
    private ArrayList<CapsuleModel> capsuleModelArrayList;
    // For Mock SubCategory Model
    private ArrayList<MockSubCategoryModel> mockSubCategoryModelArrayList;
    // For OneLine Model
    private ArrayList<OneLineModel> oneLineModelArrayList;
    // Home Content  ArrayList
    private ArrayList<HomeContainerModel> homeContentModelArrayList;
    private Context mContext;
    private Toolbar mToolbar;
    private RelativeLayout relativeLayoutBack, toolbarShare;
    private CardView cardViewQuiz, cardViewCapsule, cardViewMockTest;
    private RecyclerView recyclerHomeContent;
    private RecyclerView.LayoutManager layoutManager;
    private HomeContentAdapter homeContentAdapter;
    private AdView adView;
    /**
     * Names the request in flight. callBackAIOKHttpResonse ignores any reply unless this equals
     * Config.GET_HOME_DETAILS, so it must be set before sendRequest is called.
     */
    private String REQUEST_FOR = "";
    private LinearLayout linear_single_line;

    // Top Level Generic Constant
    public static final String TAG_RESULT = "RESULT";
    /**
     * These public keys name JSON fields of the home response. Several share a value:
     * TAG_CATEGORY_ID, TAG_MOCK_OBJ_CATEGORY_ID and TAG_JSON_CATEGORY_ID are all category_id, read
     * at different nesting levels, so they never clash.
     */
    public static final String TAG_MESSAGE = "Message";
    public static final String TAG_DATA = "Data";
    public static final String TAG_CATEGORY = "category";
    public static final String TAG_SEQUENCE = "sequence";
    public static final String TAG_CATEGORY_ID = "category_id";
    public static final String TAG_NAME = "name";
    public static final String TAG_DESCRIPTION = "description";
    public static final String TAG_SEEN = "seen";
    /**
     * default_tab picks which nested array of a category is parsed: quiz reads subcategory,
     * capsule reads capsule, mock reads mock and oneline reads oneline.
     */
    public static final String TAG_DEFAULT_TAB = "default_tab";
    public static final String TAG_STATUS = "status";

    // This is for Quiz Tags
    public static final String TAG_SUBCATEGORY = "subcategory";
    public static final String TAG_SUBCATEGORY_ID = "subcategory_id";
    public static final String TAG_SUBCATEGORY_NAME = "subcategory_name";
    public static final String TAG_SUBCATSTATUS = "subcatstatus";
    public static final String TAG_SEQUENCE_SUB = "sequence_sub";

    // This is for Capsule Tags
    public static final String TAG_CAPSULE = "capsule";
    public static final String TAG_CAPSULE_ID = "capsule_id";
    public static final String TAG_CAPSULE_NAME = "capsulename";
    public static final String TAG_SEQUENCE_CAPSULE = "sequence_capsule";
    public static final String TAG_CAPSULE_STATUS = "capsulestatus";

    // This is for Mock Tags
    public static final String TAG_MOCK = "mock";
    /**
     * Read from each element of a category's mock array rather than from the category itself.
     */
    public static final String TAG_MOCK_OBJ_CATEGORY_ID = "category_id";
    public static final String TAG_MOCK_OBJ_MOCK_ID = "mock_id";
    public static final String TAG_JSON_NAME = "name";
    public static final String TAG_MOCK_OBJ_CREATED_AT = "created_at";
    public static final String TAG_TIME = "time";
    public static final String TAG_MOCK_TEST_NAME = "mock_test_name";
    public static final String TAG_MODIFIED_AT = "modified_at";
    public static final String TAG_SEQUENCE_MOCK = "sequence_mock";
    public static final String TAG_JSON_STATUS = "status";

    // This is for ONE LINE
    public static final String TAG_ONELINE = "oneline";
    public static final String TAG_ONELINE_ID = "oneline_id";
    public static final String TAG_ONELINE_NAME = "oneline_name";
    public static final String TAG_JSON_CATEGORY_ID = "category_id";
    public static final String TAG_CREATED_AT = "created_at";
    public static final String TAG_ONELINE_SEQUENCE = "oneline_sequence";

    /**
     * short_description is read with optString, so a category without it yields an empty string
     * instead of failing.
     */
    public static final String TAG_SHORT_DESCRIPTION = "short_description";
    public static final String TAG_MOCK_ID = "mock_id";
    public static final String TAG_CONTENT = "content";
    public static final String TAG_CATEGORY_NAME = "category_name";



    /**
     * Order matters here: the layout must be set before any findViewById, and the lists must exist
     * before the response callback starts appending to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Kept as the Context for intents, the layout manager, the network request and the
        // snackbar.
        mContext=this;
        gkCategoryModelArrayList=new ArrayList<>();
        homeContentModelArrayList=new ArrayList<>();
        mToolbar=(Toolbar)findViewById(R.id.toolbar);
        relativeLayoutBack = (RelativeLayout)findViewById(R.id.relativeNavback);
        toolbarShare = (RelativeLayout) findViewById(R.id.toolbarShare);
        relativeLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        cardViewQuiz = (CardView)findViewById(R.id.card_view_quiz_inner);
        cardViewCapsule = (CardView) findViewById(R.id.card_view_capsule);
        cardViewMockTest = (CardView) findViewById(R.id.card_view_mock_test);
        recyclerHomeContent = (RecyclerView) findViewById(R.id.recyclerHomeContent);
        linear_single_line=(LinearLayout)findViewById(R.id.linear_single_line);
        oneLineModelArrayList=new ArrayList<>();
        // INVISIBLE hides the share button but keeps its space in the toolbar.
        toolbarShare.setVisibility(View.INVISIBLE);

        // Implement Layout Manager
        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring itself when items change.
        recyclerHomeContent.setHasFixedSize(true);
        recyclerHomeContent.setLayoutManager(layoutManager);
        recyclerHomeContent.setItemAnimator(new DefaultItemAnimator());
        cardViewQuiz.setOnClickListener(this);
        cardViewCapsule.setOnClickListener(this);
        cardViewMockTest.setOnClickListener(this);
        // The single-line row goes through the same onClick switch as the three cards.
        linear_single_line.setOnClickListener(this);

        // For ADs
        adView = (AdView)findViewById(R.id.adView);
        // A default AdRequest with no extra targeting is built and loaded into the banner.
        AdRequest.Builder builder=new AdRequest.Builder();
        AdRequest adRequest=builder.build();
        adView.loadAd(adRequest);

        // This is Request to Get All Data
        if(CommonUtils.isConnectingToInternet(mContext)){
            requestGetContent();
        }else{
            CommonUtils.showSnackbar("Internet Connection Unavailable..",mContext,toolbarShare);
        }
    }

    // This is the Method for Getting the home content
    private void requestGetContent(){
        REQUEST_FOR = Config.GET_HOME_DETAILS;
        HashMap<String, String> parameter = new HashMap<>();
        new AIOkHttpRequest().sendRequest(mContext, "GET", Config.PRE_URL + Config.GET_HOME_DETAILS, parameter, this, true);
    }


    /**
     * Each card or row opens its own category list activity; a view id not listed in the switch
     * does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.card_view_quiz_inner:
                Intent categoryIntent = new Intent(mContext, ActQuizCategoryList.class);
                startActivity(categoryIntent);
                break;
            case R.id.card_view_capsule:
                startActivity(new Intent(mContext,ActCapsuleCategoryList.class));
                break;
            case R.id.card_view_mock_test:
                startActivity(new Intent(mContext,ActMockCategoryList.class));
                break;
            case R.id.linear_single_line:
                startActivity(new Intent(mContext,ActSingleLineCategoryList.class));
                break;
        }
    }

    /**
     * Handles only the home-details reply. All parsing runs in one try block, so any JSONException
     * ends the whole parse before the adapter is set; a missing required key is one example. The
     * screen then shows no list, even if some categories were already collected.
     */
    @Override
    public void callBackAIOKHttpResonse(String response) {
        if(REQUEST_FOR.equals(Config.GET_HOME_DETAILS)){
            Log.i("StringResponse","="+response);
            try{
                JSONObject json = new JSONObject(response);
                String str_RESULT = json.getString(TAG_RESULT);
                // Any RESULT other than YES, in any letter case, leaves the list empty with no
                // message to the user.
                if(str_RESULT.equalsIgnoreCase("YES")){

                    // The Message value is thrown away, but getString still throws if the key is
                    // absent, which ends the parse through the catch.
                    json.getString(TAG_MESSAGE);
                    JSONObject Data_obj = json.getJSONObject(TAG_DATA);

                    // category object Array
                    JSONArray category = Data_obj.getJSONArray(TAG_CATEGORY);
                    // Categories are handled in array order, and that order becomes the row order
                    // on screen.
                    for(int category_i = 0;category_i < category.length();category_i++){
                        JSONObject category_obj = category.getJSONObject(category_i);
                        // Keys read with getString are required and throw when absent: sequence,
                        // category_id, seen, default_tab and status. Keys read with optString fall
                        // back to an empty string.
                        String str_sequence = category_obj.getString(TAG_SEQUENCE);
                        String str_short_description=category_obj.optString(TAG_SHORT_DESCRIPTION);
                        String str_category_id = category_obj.getString(TAG_CATEGORY_ID);
                        String str_name = category_obj.optString(TAG_NAME);
                        String str_description = category_obj.optString(TAG_DESCRIPTION);
                        String str_seen = category_obj.getString(TAG_SEEN);
                        String str_default_tab = category_obj.getString(TAG_DEFAULT_TAB);
                        String str_status = category_obj.getString(TAG_STATUS);

                        //following  fields are for HomeScreen #category
                        String str_is_quiz = category_obj.optString("is_quiz");
                        String str_is_capsule = category_obj.optString("is_capsule");

                        // The tab checks are separate if statements on exact, case-sensitive
                        // strings. A default_tab matching none of them parses no nested array, but
                        // the category still gets a HomeContainerModel at the end of the loop.
                        if(str_default_tab.equals("quiz")){
                            subCategoryModelArrayList=new ArrayList<>();
                                JSONArray subcategory = category_obj.optJSONArray(TAG_SUBCATEGORY);
                                // A category sent without the array has no subcategories.
                                if (subcategory == null) {
                                    subcategory = new JSONArray();
                                }
                                for(int subcategory_i = 0;subcategory_i < subcategory.length();subcategory_i++) {

                                    JSONObject subcategory_obj = subcategory.getJSONObject(subcategory_i);
                                    String str_subcategory_id = subcategory_obj.getString(TAG_SUBCATEGORY_ID);
                                    String str_subcatstatus = subcategory_obj.getString(TAG_SUBCATSTATUS);
                                    String str_subcategory_name = subcategory_obj.getString(TAG_SUBCATEGORY_NAME );
                                    String str_sequence_sub = subcategory_obj.getString(TAG_SEQUENCE_SUB);
                                    // Every subcategory field is read with getString, so one
                                    // missing key in any subcategory aborts the whole response.
                                    subCategoryModelArrayList.add(new SubCategoryModel(str_subcategory_id,str_subcategory_name,str_subcatstatus,str_sequence_sub,""));
                                }
                                // The same subcategory list is shared by the GkCategoryModel here
                                // and by the HomeContainerModel added at the end of this
                                // iteration.
                                gkCategoryModelArrayList.add(new GkCategoryModel(str_name,str_category_id,str_default_tab,str_sequence,str_status,str_description,str_short_description,str_seen,str_is_quiz,str_is_capsule,subCategoryModelArrayList));
                        }
                        if(str_default_tab.equals("capsule")){
                            // Each capsule category starts a new list. With a missing capsule
                            // array the loop runs zero times and the list stays empty.
                            capsuleModelArrayList=new ArrayList<>();
                            JSONArray capsule=category_obj.optJSONArray(TAG_CAPSULE);
                            if (capsule == null) {
                                capsule = new JSONArray();
                            }
                                for(int capsule_i = 0;capsule_i < capsule.length();capsule_i++){
                                    JSONObject capsule_obj = capsule.getJSONObject(capsule_i);
                                    String str_capsule_id = capsule_obj.getString(TAG_CAPSULE_ID);
                                    String str_capsulename= capsule_obj.getString(TAG_CAPSULE_NAME);
                                    String str_sequence_capsule = capsule_obj.getString(TAG_SEQUENCE_CAPSULE);
                                    String str_capsulestatuse = capsule_obj.getString(TAG_CAPSULE_STATUS);
                                    capsuleModelArrayList.add(new CapsuleModel(str_capsule_id,str_capsulename,str_sequence_capsule,str_capsulestatuse));
                                }
                        }
                        // Unlike the other tabs, the mock array is read with getJSONArray. A mock
                        // category without that array throws, and parsing ends in the catch below.
                        if(str_default_tab.equals("mock")){
                            mockSubCategoryModelArrayList=new ArrayList<>();
                                JSONArray mock=category_obj.getJSONArray(TAG_MOCK);
                                for(int mock_i = 0;mock_i < mock.length();mock_i++){
                                    JSONObject mock_obj = mock.getJSONObject(mock_i);
                                    String str_mock_obj_category_id = mock_obj.getString(TAG_MOCK_OBJ_CATEGORY_ID);
                                    String str_mock_obj_mock_id = mock_obj.getString(TAG_MOCK_OBJ_MOCK_ID);
                                    // The instruction key is written inline rather than through a
                                    // TAG constant, but like the rest it is required.
                                    String str_instruction = mock_obj.getString("instruction");
                                    String str_name_mock = mock_obj.getString(TAG_JSON_NAME);
                                    String str_created_at = mock_obj.getString(TAG_MOCK_OBJ_CREATED_AT);
                                    String str_time = mock_obj.getString(TAG_TIME);
                                    String str_mock_test_name = mock_obj.getString(TAG_MOCK_TEST_NAME);
                                    String str_modified_at = mock_obj.getString(TAG_MODIFIED_AT);
                                    String str_sequence_mock = mock_obj.getString(TAG_SEQUENCE_MOCK);
                                    String str_status_mock = mock_obj.getString(TAG_JSON_STATUS);
                                    mockSubCategoryModelArrayList.add(new MockSubCategoryModel(str_mock_obj_category_id,str_mock_obj_mock_id,str_instruction,str_name_mock,str_created_at,str_time,str_mock_test_name,str_modified_at,str_sequence_mock,str_status_mock));
                                }
                        }
                        if(str_default_tab.equals("oneline")){
                            // Each oneline category gets a new list, replacing the one created in
                            // onCreate.
                            oneLineModelArrayList=new ArrayList<OneLineModel>();
                            JSONArray oneline=category_obj.optJSONArray(TAG_ONELINE);
                            if (oneline == null) {
                                oneline = new JSONArray();
                            }
                            Log.i("OneLine","::OneLine="+oneline);
                            Log.i("OneLine","::OneLineLength="+oneline.length());
                            // An empty or missing array leaves the fresh empty list created above.
                            if(oneline.length()>0){
                                for(int oneline_i=0;oneline_i<oneline.length();oneline_i++){
                                    JSONObject oneline_obj=oneline.getJSONObject(oneline_i);
                                    String str_oneline_id=oneline_obj.getString(TAG_ONELINE_ID);
                                    String str_oneline_name=oneline_obj.getString(TAG_ONELINE_NAME);
                                    String str_category_id_online=oneline_obj.getString(TAG_JSON_CATEGORY_ID);
                                    String str_name_online= oneline_obj.getString(TAG_JSON_NAME);
                                    String str_created_at=oneline_obj.getString(TAG_CREATED_AT);
                                    String str_oneline_sequence=oneline_obj.getString(TAG_ONELINE_SEQUENCE);
                                    String str_modified_at= oneline_obj.getString(TAG_MODIFIED_AT);
                                    String str_status_online=oneline_obj.getString(TAG_JSON_STATUS);

                                    oneLineModelArrayList.add(new OneLineModel(str_oneline_id,str_oneline_name,str_category_id_online,str_name_online,str_created_at,str_oneline_sequence,str_modified_at,
                                            str_status_online));
                                }
                            }
                        }
                        // Every category, whatever its tab, adds exactly one HomeContainerModel
                        // carrying all four list fields. An empty string is passed in the slot
                        // after is_capsule.
                        homeContentModelArrayList.add(new HomeContainerModel(str_name,str_category_id,str_default_tab,str_sequence,str_status,str_description,str_short_description,str_seen,str_is_quiz,str_is_capsule,"",subCategoryModelArrayList,capsuleModelArrayList,mockSubCategoryModelArrayList,oneLineModelArrayList));
                    }
                    // Logs the count of quiz categories only, not the number of rows shown.
                    Log.i("HomeDataSize","="+gkCategoryModelArrayList.size());


                    // This is for Calling Adapter
                    homeContentAdapter = new HomeContentAdapter(this,homeContentModelArrayList);
                    recyclerHomeContent.setAdapter(homeContentAdapter);


                }



            }catch(JSONException e){
                // The adapter line above is skipped on this path, so categories parsed before the
                // error are not displayed.
                Log.i("JsonArray", "Called");

                e.printStackTrace();
            }
        }
    }
}
