/*
 * Runs a timed mock quiz that is split into sections, with one tab and one quiz fragment per
 * section. On creation it reads the category and mock ids from preferences and posts a
 * section-details request. That response fills the parallel section lists, builds the tabs, starts
 * the countdown from the first section's time and requests that section's questions. Both request
 * kinds come back through one callback, which decides how to parse by REQUEST_FOR. Answers are
 * kept per section id in mockAnswerHashMap and merged into each freshly loaded question list. Once
 * the timer runs out and the user confirms, page changes show results instead of loading
 * questions, and back skips the exit dialog.
 */
package com.tellalia.LearnSanskrit.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.iwgang.countdownview.CountdownView;

import com.tellalia.LearnSanskrit.R;
import com.tellalia.LearnSanskrit.adapter.QuestionGridAdapter;
import com.tellalia.LearnSanskrit.adapter.SectionViewAdapter;
import com.tellalia.LearnSanskrit.fragments.FragMockMainQuizLayout;
import com.tellalia.LearnSanskrit.model.MockQuestionModel;
import com.tellalia.LearnSanskrit.model.MockSectionModel;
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
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActMockQuizTabs extends AppCompatActivity implements AIOkHttpResponseListener, View.OnClickListener, RewardedVideoAdListener {
    /**
     * JSON keys read from the section-details response, also used as POST parameter names for the
     * category, mock and section ids.
     */
    public static final String TAG_DATA = "Data";
    public static final String TAG_RESULT = "RESULT";
    public static final String TAG_MESSAGE = "Message";
    public static final String TAG_SEQUENCE_MOCK_SECTION = "sequence_mock_section";
    public static final String TAG_MOCK_ID = "mock_id";
    public static final String TAG_SECTION_NAME = "section_name";
    public static final String TAG_CREATED_AT = "created_at";
    public static final String TAG_MOCK_SECTION_ID = "mock_section_id";
    public static final String TAG_TIME = "time";
    public static final String TAG_MODIFIED_AT = "modified_at";
    public static final String TAG_MOCK_TEST_NAME = "mock_test_name";
    public static final String TAG_STATUS = "status";
    public static final String TAG_SEQUENCE_MOCK = "sequence_mock";
    public static final String TAG_CATEGORY_ID = "category_id";

    /**
     * JSON keys of each question object inside Data.mock_question in the section-quiz response.
     */
    public static final String TAG_MOCK_QUESTION = "mock_question";
    public static final String TAG_QUESTION = "question";
    public static final String TAG_QUESTION_TYPE = "question_type";
    public static final String TAG_EXPLAIN_QUESTION = "explain_question";
    public static final String TAG_ANSWER2_TYPE = "answer2_type";
    public static final String TAG_ANSWER_2 = "answer_2";
    public static final String TAG_CORRECT_ANSWER = "correct_answer";
    public static final String TAG_ANSWER_1 = "answer_1";
    public static final String TAG_ANSWER_4 = "answer_4";
    public static final String TAG_ANSWER_3 = "answer_3";
    public static final String TAG_ANSWER1_TYPE = "answer1_type";
    public static final String TAG_ANSWER4_TYPE = "answer4_type";
    public static final String TAG_ANSWER3_TYPE = "answer3_type";
    public static final String TAG_EXPLAIN_TYPE = "explain_type";
    public static final String TAG_QID_MOCK = "qid_mock";
    public static final String TAG_MOCK_TEST_QUESTION_ID = "mock_test_question_id";
    /**
     * Static, so one value is shared by every instance; it records whether the question-grid
     * slider QuestionsViewLinear is showing, and onClick flips it together with that view's
     * visibility.
     */
    public static boolean IS_SLIDER_OPEN = false;
    /**
     * Holds the kind of the most recently sent request; the callback parses every response as that
     * kind, so each send sets it before the request goes out.
     */
    private String REQUEST_FOR = "";
    public ViewPager viewPager;
    private TabLayout tabLayout;
    private Context mContext;
    private TextView txtHeadder;
    private ImageView imageShare;
    /**
     * Sections in server order; index i here lines up with pager page i and with index i of
     * sectionNameList, sectionIDSs and sectionQuestionCount, since all four are appended in the
     * same loop.
     */
    private ArrayList<MockSectionModel> mockSectionModelArrayList;
    private SectionViewAdapter sectionViewAdapter;
    private ArrayList<String> sectionNameList;
    private Toolbar mToolbar;
    private RelativeLayout toolbarShare;
    private List<List<MockQuestionModel>> listsSections = new ArrayList<>();
    private StaggeredGridView grid_question_count;
    private Button btnNotAnswerCount, btnAnswerCount, btnWrongAnswer;
    /**
     * Questions of the section loaded last; each quiz response assigns a new list rather than
     * refilling this one.
     */
    private ArrayList<MockQuestionModel> mockQuestionModelArrayList;
    private LinearLayout QuestionsViewLinear, linearWrongAnswer;

    public QuestionGridAdapter questionGridAdapter;
    private List<String> sectionIds = new ArrayList<>();
    /**
     * Section id of the pending quiz request, kept so the response can look up answers saved under
     * that id.
     */
    private String strCurrentSectionId = "";
    private String strMockCategoryId;
    private String strSelectedMockID;
    private LinearLayout MainTabLayout;
    private TextView txtInstruction;
    private Animation anim_left_to_right;
    private Animation anim_right_to_left;
    /**
     * Instruction text from the launching intent, handed to the current fragment when
     * txtInstruction is tapped.
     */
    private String strInstruction = "";
    public CountdownView CountDownTimer;
    /**
     * Set true only when the time-out dialog's OK is pressed; from then on page changes show
     * results and back leaves without the exit dialog.
     */
    public boolean IS_QUIZ_SUBMIT = false;
    /**
     * When true together with IS_QUIZ_SUBMIT, a page change also asks the fragment to show the
     * review of that section's questions.
     */
    public boolean IS_QUIZ_REVIEW = false;
    /**
     * Answers per section, keyed by section id; the map is passed to each fragment and read back
     * here when a section's questions reload.
     */
    private LinkedHashMap<String, List<MockQuestionModel>> mockAnswerHashMap;
    private ImageView imageCloseSlider;
    private InterstitialAd interstitialAd;
    /**
     * Question count per section as the server sent it, possibly empty text; rebuilt on each
     * successful section-details response.
     */
    private ArrayList<String> sectionQuestionCount;
    public ArrayList<String> sectionIDSs;
    private RewardedVideoAd mRewardedVideoAd;

    private RecyclerView.LayoutManager layoutManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mock_quiz_tabs);
        // Stored once so dialogs, toasts and requests all use this activity as their context.
        mContext = ActMockQuizTabs.this;
        mockSectionModelArrayList = new ArrayList<>();
        sectionNameList = new ArrayList<>();
        sectionIDSs = new ArrayList<>();
        // A new empty map per activity, so answers never carry over from an earlier quiz.
        mockAnswerHashMap = new LinkedHashMap<>();
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        txtHeadder = (TextView) findViewById(R.id.txtHeadder);
        imageShare = (ImageView) findViewById(R.id.imageShare);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarShare = (RelativeLayout) findViewById(R.id.toolbarShare);
        QuestionsViewLinear = (LinearLayout) findViewById(R.id.QuestionsViewLinear);
        // The slider starts hidden in every new quiz, whatever an earlier one left in the flag.
        IS_SLIDER_OPEN = false;
        linearWrongAnswer = (LinearLayout) findViewById(R.id.linearWrongAnswer);
        grid_question_count = (StaggeredGridView) findViewById(R.id.grid_question_count);
        btnNotAnswerCount = (Button) findViewById(R.id.btnNotAnswerCount);
        btnAnswerCount = (Button) findViewById(R.id.btnAnswerCount);
        MainTabLayout = (LinearLayout) findViewById(R.id.MainTabLayout);
        CountDownTimer = (CountdownView) findViewById(R.id.countDownTimer);
        imageCloseSlider = (ImageView) findViewById(R.id.imageCloseSlider);
        btnWrongAnswer = (Button) findViewById(R.id.btnWrongAnswer);
        txtInstruction = (TextView) findViewById(R.id.txtInstruction);
        anim_left_to_right = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_left_to_right);
        anim_right_to_left = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right_to_left);
        // Unselected tab titles are black and the selected one uses the primary color.
        tabLayout.setTabTextColors(Color.BLACK,
                ContextCompat.getColor(mContext, R.color.colorPrimary));

        imageShare.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.img_drawer_icon));
        toolbarShare.setOnClickListener(this);
        imageCloseSlider.setOnClickListener(this);
        txtInstruction.setOnClickListener(this);
        // The interstitial is shown when the user confirms leaving; the listener loads a new one
        // each time it closes so a later exit has one ready.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_unit_FULL_ADMOB_AD_ID));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();

        // The rewarded video is shown on back after submission; its listener is this activity,
        // which reloads it when it closes.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        Bundle extras = getIntent().getExtras();
        // Reads the instruction text the starting screen put in the intent under
        // Config.TAG_INSTRUCTION.
        strInstruction = (String) extras.get(Config.TAG_INSTRUCTION);

        // When the countdown reaches zero the time-out dialog appears; the quiz is only marked
        // submitted once its OK button is pressed.
        CountDownTimer.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                showTimeOutDialog();
            }
        });

        tabLayout.setupWithViewPager(viewPager);
        // Header text, category id and mock id all come from preferences written by the screen
        // that opened this one; missing keys give empty strings.
        txtHeadder.setText(PreferenceConnector.readString(mContext, "tag_mock_selected_sub_category", ""));
        strMockCategoryId = PreferenceConnector.readString(mContext, "tag_mock_category_id", "");
        strSelectedMockID = PreferenceConnector.readString(mContext, "tag_mock_mock_id", "");
        //call Services for getSectionsDetails
        if (CommonUtils.isConnectingToInternet(mContext)) {
            getMocSectionsDetails(strMockCategoryId, strSelectedMockID);
        } else {
            Toast.makeText(mContext, "Internet Connection Unavailable ", Toast.LENGTH_SHORT).show();
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.i("ViewPager", "=00" + position);
            }

            @Override
            public void onPageSelected(int position) {
                // Before submission every page change requests that page's questions; the response
                // then fills whichever fragment is current when it arrives.
                if (!IS_QUIZ_SUBMIT) {
                    mockSectionQuizCallAdapter(mockSectionModelArrayList.get(position).getStr_mock_section_id());
                } else {
                    // After submission the page switch shows the result views and lets the
                    // fragment of the new page fill in its counts and submit its answers.
                    txtInstruction.setVisibility(View.GONE);
                    linearWrongAnswer.setVisibility(View.VISIBLE);
                    Log.i("OnPageSelected", "Size" + mockAnswerHashMap.size());

                    FragMockMainQuizLayout fragMockQuizMain = null;
                    int currentSelected = viewPager.getCurrentItem();
                    Log.i("viewp", "=" + currentSelected);
                    ViewPagerAdapter frameAdapter = ((ViewPagerAdapter) viewPager.getAdapter());
                    Fragment fragment = null;

                    if (frameAdapter != null && frameAdapter.getItem(currentSelected) != null) {
                        fragment = frameAdapter.getItem(currentSelected);
                        if (fragment instanceof FragMockMainQuizLayout) {
                            fragMockQuizMain = (FragMockMainQuizLayout) fragment;
                            // Passes the page's question count and section id from the parallel
                            // lists, both at the selected index, so the fragment can report
                            // results for that section.
                            fragMockQuizMain.updateViews(btnAnswerCount, btnNotAnswerCount, mockAnswerHashMap, btnWrongAnswer, linearWrongAnswer, txtInstruction, sectionQuestionCount.get(position), sectionIDSs.get(currentSelected));
                            fragMockQuizMain.submitButtonAction(mockAnswerHashMap);
                        }

                    }
                    // In review mode the loaded question list is reused when it holds questions;
                    // otherwise the section is fetched again and the response refills the
                    // fragment.
                    if (IS_QUIZ_REVIEW && fragMockQuizMain != null) {
                        if (mockQuestionModelArrayList != null && mockQuestionModelArrayList.size() > 0) {
                            fragMockQuizMain.callReviewQuiz(mockQuestionModelArrayList);
                        } else {
                            mockSectionQuizCallAdapter(mockSectionModelArrayList.get(position).getStr_mock_section_id());
                        }
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.i("ViewPager", "22" + state);
            }
        });

    }

    /**
     * Builds a default ad request and starts loading the interstitial; isLoaded stays false until
     * loading finishes, so the exit button may finish without showing it.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequest);
    }

    /**
     * Loads the rewarded video for the ad unit in Config; the back handler shows it only if
     * loading has finished.
     */
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(Config.REWARDED_VIDEO_AD_ID, new AdRequest.Builder().build());
    }

    /**
     * Posts the category and mock ids to the section-details endpoint; the callback then runs the
     * first branch because REQUEST_FOR was set first.
     */
    private void getMocSectionsDetails(String strMockCategoryId, String strSelectedMockId) {
        REQUEST_FOR = Config.GET_MOCK_SECTION_DETAILS;
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put(TAG_CATEGORY_ID, strMockCategoryId);
        parameter.put(TAG_MOCK_ID, strSelectedMockId);
        AIOkHttpRequest requestServices = new AIOkHttpRequest();
        requestServices.sendRequest(mContext, "POST", Config.PRE_URL + REQUEST_FOR, parameter, this);
    }


    /**
     * Adds one quiz fragment tab per section.
     *
     * @param viewPager
     */
    private void setupViewPager(ViewPager viewPager) {
        // Creates one fresh quiz fragment per section name, in order, with the name as tab title,
        // and sets the adapter only after all are added so getCount sees the full list.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int count = sectionNameList.size();

        for (int i = 0; i < count; i++) {
            FragMockMainQuizLayout fraghomeMain = new FragMockMainQuizLayout();
            adapter.addFragment(fraghomeMain, sectionNameList.get(i));
        }
        viewPager.setAdapter(adapter);
    }

    /**
     * Refills the existing question list in place and notifies the grid adapter, which was built
     * on that same list; an empty or null argument just empties it. It needs a prior quiz response
     * that built both the list and the adapter.
     */
    public void updateData(ArrayList<MockQuestionModel> mockQuestionModel) {
        if (mockQuestionModel != null && mockQuestionModel.size() > 0) {
            this.mockQuestionModelArrayList.clear();
            this.mockQuestionModelArrayList.addAll(mockQuestionModel);
            questionGridAdapter.notifyDataSetChanged();
        } else {
            this.mockQuestionModelArrayList.clear();
            questionGridAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Before submission back asks for confirmation through the exit dialog; after it, the rewarded
     * video is shown if loaded and the activity finishes through the default back handling.
     */
    @Override
    public void onBackPressed() {
        if (!IS_QUIZ_SUBMIT) {
            showExitDialog();
        } else {
            if (mRewardedVideoAd.isLoaded()) {
                mRewardedVideoAd.show();
            }
            super.onBackPressed();

        }
    }

    /**
     * Confirmation dialog for leaving mid-quiz; touches outside it don't close it, so the user
     * must pick exit or cancel.
     */
    private void showExitDialog() {
        final Dialog dialog = new Dialog(mContext, R.style.CustomDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dial_exit_quiz);
        Button btnExit = (Button) dialog.findViewById(R.id.btnExit);
        Button btnRateApp = (Button) dialog.findViewById(R.id.btnRateApp);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);

        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the interstitial only when it has finished loading, then closes the dialog
                // and finishes the activity either way.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                dialog.dismiss();
                finish();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Dialog shown when the countdown ends; OK marks the quiz submitted and runs the same result
     * step as a page change after submission, for the current page.
     */
    private void showTimeOutDialog() {
        final Dialog dialog = new Dialog(mContext, R.style.CustomDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dial_time_out);
        Button btnTimeOutOk = (Button) dialog.findViewById(R.id.btnTimeOutOk);

        btnTimeOutOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IS_QUIZ_SUBMIT = true;
                txtInstruction.setVisibility(View.GONE);
                linearWrongAnswer.setVisibility(View.VISIBLE);
                Log.i("OnPageSelected", "Size" + mockAnswerHashMap.size());

                int currentSelected = viewPager.getCurrentItem();
                Log.i("viewp", "=" + currentSelected);
                ViewPagerAdapter frameAdapter = ((ViewPagerAdapter) viewPager.getAdapter());
                Fragment fragment = null;

                if (frameAdapter != null && frameAdapter.getItem(currentSelected) != null) {
                    fragment = frameAdapter.getItem(currentSelected);
                    if (fragment instanceof FragMockMainQuizLayout) {
                        FragMockMainQuizLayout fragMockQuizMain = (FragMockMainQuizLayout) fragment;
                        // Both the count and the section id come from index currentSelected of the
                        // parallel section lists.
                        fragMockQuizMain.updateViews(btnAnswerCount, btnNotAnswerCount, mockAnswerHashMap, btnWrongAnswer, linearWrongAnswer, txtInstruction, sectionQuestionCount.get(currentSelected), sectionIDSs.get(currentSelected));
                        fragMockQuizMain.submitButtonAction(mockAnswerHashMap);
                    }

                }
                dialog.dismiss();
            }
        });
        // Swallows the back key so the dialog cannot be dismissed that way; since outside touches
        // are also off, only OK closes it and submits.
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                Log.i("DonNothing", "check");
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        dialog.show();
    }

    public void sectionChangedData() {
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // Hides the slider without the slide animation and clears the flag.
            case R.id.MainTabLayout: {
                IS_SLIDER_OPEN = false;
                QuestionsViewLinear.setVisibility(View.GONE);
                break;
            }
            // Slides the question grid out to the right and hides it.
            case R.id.imageCloseSlider: {
                IS_SLIDER_OPEN = false;
                QuestionsViewLinear.startAnimation(anim_left_to_right);
                QuestionsViewLinear.setVisibility(View.GONE);
                break;
            }

            // Closes the slider and asks the fragment of the current page to display the
            // instruction text from the intent.
            case R.id.txtInstruction: {
                int currentSelected = viewPager.getCurrentItem();
                Log.i("viewp", "=" + currentSelected);
                ViewPagerAdapter frameAdapter = ((ViewPagerAdapter) viewPager.getAdapter());
                Fragment fragment = null;

                if (frameAdapter != null && frameAdapter.getItem(currentSelected) != null) {
                    fragment = frameAdapter.getItem(currentSelected);
                    if (fragment instanceof FragMockMainQuizLayout) {
                        FragMockMainQuizLayout fragMockQuizMain = (FragMockMainQuizLayout) fragment;
                        IS_SLIDER_OPEN = false;
                        QuestionsViewLinear.setVisibility(View.GONE);
                        fragMockQuizMain.instructionData(strInstruction);
                    }
                }
                break;
            }

            // Toggles the slider: when closed it slides in from the right and shows, when open it
            // slides out and hides, keeping IS_SLIDER_OPEN in step with the view.
            case R.id.toolbarShare: {

                if (!IS_SLIDER_OPEN) {
                    IS_SLIDER_OPEN = true;
                    QuestionsViewLinear.startAnimation(anim_right_to_left);
                    QuestionsViewLinear.setVisibility(View.VISIBLE);
                    int currentSelected = viewPager.getCurrentItem();
                    Log.i("CurrentSelect", "=" + currentSelected);
                } else {
                    IS_SLIDER_OPEN = false;
                    QuestionsViewLinear.startAnimation(anim_left_to_right);
                    QuestionsViewLinear.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Loads another rewarded video after one closes so a later back press can show it.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    /**
     * Keeps its own list of fragment instances, so getItem hands back the same object each time;
     * the activity relies on this to reach the live fragment of a page through getItem.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance for the page; a position outside 0 to getCount minus 1
            // throws IndexOutOfBoundsException.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Fragments and titles are appended together, so title i always belongs to fragment i.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Records the section id before sending so the response can merge saved answers for that
     * section, then posts category, mock and section ids to the section-quiz endpoint.
     */
    private void getMocSectionsQuiz(String strCategoryId, String strMockId, String strSectionId) {
        strCurrentSectionId = strSectionId;
        REQUEST_FOR = Config.GET_MOCK_SECTION_QUIZ;
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put(TAG_CATEGORY_ID, strCategoryId);
        parameter.put(TAG_MOCK_ID, strMockId);
        parameter.put(TAG_MOCK_SECTION_ID, strSectionId);
        AIOkHttpRequest requestServices = new AIOkHttpRequest();
        requestServices.sendRequest(mContext, "POST", Config.PRE_URL + REQUEST_FOR, parameter, this);
    }

    /**
     * Reads the category and mock ids from preferences again on each call, then requests that
     * section's questions; with no connection it only shows a toast.
     */
    public void mockSectionQuizCallAdapter(String mockSectionId) {
        if (CommonUtils.isConnectingToInternet(mContext)) {
            strMockCategoryId = PreferenceConnector.readString(mContext, "tag_mock_category_id", "");
            strSelectedMockID = PreferenceConnector.readString(mContext, "tag_mock_mock_id", "");
            getMocSectionsQuiz(strMockCategoryId, strSelectedMockID, mockSectionId);
        } else {
            Toast.makeText(mContext, "Internet Connection Unavailable ", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void callBackAIOKHttpResonse(String result) {
        String str_Message;
        String str_RESULT;

        if (REQUEST_FOR.equals(Config.GET_MOCK_SECTION_DETAILS)) {
            try {
                JSONObject obj = new JSONObject(result);
                str_Message = obj.getString(TAG_MESSAGE);
                str_RESULT = obj.getString(TAG_RESULT);
                // Only a RESULT of yes, in any letter case, fills the section lists; the adapter
                // and tabs below are still built from whatever the lists already hold.
                if (str_RESULT.equalsIgnoreCase("yes")) {
                    String str_sequence_mock_section, str_category_id, str_mock_id, str_section_name, str_created_at, str_mock_section_id, str_time, str_modified_at, str_mock_test_name, str_status, str_sequence_mock, str_question_count;
                    sectionQuestionCount = new ArrayList<>();
                    JSONArray array_Data = obj.getJSONArray(TAG_DATA);
                    for (int Data_i = 0; Data_i < array_Data.length(); Data_i++) {
                        JSONObject prodObj = array_Data.getJSONObject(Data_i);
                        str_sequence_mock_section = prodObj.getString(TAG_SEQUENCE_MOCK_SECTION);
                        str_category_id = prodObj.getString(TAG_CATEGORY_ID);
                        str_mock_id = prodObj.getString(TAG_MOCK_ID);
                        str_section_name = prodObj.getString(TAG_SECTION_NAME);
                        str_created_at = prodObj.getString(TAG_CREATED_AT);
                        str_mock_section_id = prodObj.getString(TAG_MOCK_SECTION_ID);
                        str_time = prodObj.getString(TAG_TIME);
                        str_modified_at = prodObj.getString(TAG_MODIFIED_AT);
                        str_mock_test_name = prodObj.getString(TAG_MOCK_TEST_NAME);
                        str_status = prodObj.getString(TAG_STATUS);
                        str_sequence_mock = prodObj.getString(TAG_SEQUENCE_MOCK);
                        // optString gives an empty string when question_count is missing, while
                        // every getString above throws JSONException on a missing key and stops
                        // the loop.
                        str_question_count = prodObj.optString("question_count");


                        sectionNameList.add(str_section_name);

                        /** The first section starts out selected */
                        if (Data_i == 0) {
                            mockSectionModelArrayList.add(new MockSectionModel(str_sequence_mock_section, str_category_id, str_mock_id, str_section_name, str_created_at, str_mock_section_id, str_time, str_modified_at, str_mock_test_name, str_status, str_sequence_mock, str_question_count, true));
                        } else {
                            mockSectionModelArrayList.add(new MockSectionModel(str_sequence_mock_section, str_category_id, str_mock_id, str_section_name, str_created_at, str_mock_section_id, str_time, str_modified_at, str_mock_test_name, str_status, str_sequence_mock, str_question_count, false));
                        }
                        // Section id and question count are appended in step with the section
                        // model, keeping the parallel lists aligned with pager positions.
                        sectionIDSs.add(str_mock_section_id);
                        sectionQuestionCount.add(str_question_count);

                    }
                }

                sectionViewAdapter = new SectionViewAdapter(mContext, mockSectionModelArrayList);
                setupViewPager(viewPager);
                if (!mockSectionModelArrayList.isEmpty()) {
                    // The first section's time is read as minutes and runs one countdown for the
                    // whole quiz; for example "30" gives 30 × 60,000 = 1,800,000 ms. The value
                    // must parse as a whole number.
                    CountDownTimer.start(TimeUnit.MINUTES.toMillis(Long.parseLong(mockSectionModelArrayList.get(0).getStr_time())));
                    //call section wise Data
                    mockSectionQuizCallAdapter(mockSectionModelArrayList.get(0).getStr_mock_section_id());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        /** get Section Quiz Mock*/
        else if (REQUEST_FOR.equals(Config.GET_MOCK_SECTION_QUIZ)) {

            try {
                Log.i("MocQuiz", "=" + result);
                JSONObject obj = new JSONObject(result);
                str_Message = obj.getString(TAG_MESSAGE);
                str_RESULT = obj.getString(TAG_RESULT);
                // A new list is made for every quiz response, so the grid adapter created further
                // down is bound to this list and not the previous one.
                mockQuestionModelArrayList = new ArrayList<>();
                if (str_RESULT.equalsIgnoreCase("yes")) {

                    String str_question, str_question_type, str_mock_id, str_explain_question, str_answer2_type, str_answer_2, str_correct_answer, str_answer_1, str_created_at, str_answer_4, str_mock_section_id, str_answer_3, str_answer1_type, str_answer4_type, str_answer3_type, str_explain_type, str_category_id, str_qid_mock, str_modified_at, str_mock_test_question_id, str_status;
                    JSONObject Data_obj = obj.getJSONObject(TAG_DATA);
                    JSONArray array_mock_question = Data_obj.getJSONArray(TAG_MOCK_QUESTION);

                    for (int mock_question_i = 0; mock_question_i < array_mock_question.length(); mock_question_i++) {
                        JSONObject prodObj = array_mock_question.getJSONObject(mock_question_i);
                        str_question = prodObj.getString(TAG_QUESTION);
                        str_question_type = prodObj.getString(TAG_QUESTION_TYPE);
                        str_mock_id = prodObj.getString(TAG_MOCK_ID);
                        str_explain_question = prodObj.getString(TAG_EXPLAIN_QUESTION);
                        str_answer2_type = prodObj.getString(TAG_ANSWER2_TYPE);
                        str_answer_2 = prodObj.getString(TAG_ANSWER_2);
                        str_correct_answer = prodObj.getString(TAG_CORRECT_ANSWER);
                        str_answer_1 = prodObj.getString(TAG_ANSWER_1);
                        str_created_at = prodObj.getString(TAG_CREATED_AT);
                        str_answer_4 = prodObj.getString(TAG_ANSWER_4);
                        str_mock_section_id = prodObj.getString(TAG_MOCK_SECTION_ID);
                        str_answer_3 = prodObj.getString(TAG_ANSWER_3);
                        str_answer1_type = prodObj.getString(TAG_ANSWER1_TYPE);
                        str_answer4_type = prodObj.getString(TAG_ANSWER4_TYPE);
                        str_answer3_type = prodObj.getString(TAG_ANSWER3_TYPE);
                        str_explain_type = prodObj.getString(TAG_EXPLAIN_TYPE);
                        str_category_id = prodObj.getString(TAG_CATEGORY_ID);
                        str_qid_mock = prodObj.getString(TAG_QID_MOCK);
                        str_modified_at = prodObj.getString(TAG_MODIFIED_AT);
                        str_mock_test_question_id = prodObj.getString(TAG_MOCK_TEST_QUESTION_ID);
                        str_status = prodObj.getString(TAG_STATUS);


                        // Each parsed question starts with false and an empty string in its last
                        // two fields; saved entries from earlier visits replace these objects
                        // below.
                        mockQuestionModelArrayList.add(new MockQuestionModel(str_question, str_question_type, str_mock_id, str_explain_question, str_answer2_type, str_answer_2, str_correct_answer, str_answer_1, str_created_at, str_answer_4, str_mock_section_id, str_answer_3, str_answer1_type, str_answer4_type, str_answer3_type, str_explain_type, str_category_id, str_qid_mock, str_modified_at, str_mock_test_question_id, str_status, false, ""));

                    }
                    if (mockQuestionModelArrayList.size() > 0) {

                        // restore answers already given in this section
                        if (mockAnswerHashMap.containsKey(strCurrentSectionId)) {
                            List<MockQuestionModel> previousListSection = mockAnswerHashMap.get(strCurrentSectionId);
                            for (int j = 0; j < mockQuestionModelArrayList.size(); j++) {
                                for (int i = 0; i < previousListSection.size(); i++) {
                                    if (previousListSection.get(i).getStr_qid_mock().equals(mockQuestionModelArrayList.get(j).getStr_qid_mock())) {
                                        mockQuestionModelArrayList.set(j, previousListSection.get(i));
                                    }
                                }
                            }
                            // Counts come from sizes: with 20 questions loaded and 5 saved
                            // entries, not answered shows 15 and answered shows 5.
                            btnNotAnswerCount.setText(String.valueOf(mockQuestionModelArrayList.size() - previousListSection.size()));
                            btnAnswerCount.setText(String.valueOf(previousListSection.size()));
                        } else {
                            btnNotAnswerCount.setText(String.valueOf(mockQuestionModelArrayList.size()));
                            btnAnswerCount.setText("0");
                        }

                        // Resets the fragment of the current page, gives it the shared views and
                        // answer map, and hands it the merged question list.
                        FragMockMainQuizLayout fragMockQuizMain = null;
                        /** current viewPager Selection*/
                        int currentSelected = viewPager.getCurrentItem();
                        Log.i("ViewSelected::", "=" + currentSelected);
                        ViewPagerAdapter frameAdapter = ((ViewPagerAdapter) viewPager.getAdapter());
                        Fragment fragment = null;

                        if (frameAdapter != null && frameAdapter.getItem(currentSelected) != null) {
                            fragment = frameAdapter.getItem(currentSelected);
                            if (fragment instanceof FragMockMainQuizLayout) {
                                fragMockQuizMain = (FragMockMainQuizLayout) fragment;
                                fragMockQuizMain.resetData();
                                fragMockQuizMain.updateViews(btnAnswerCount, btnNotAnswerCount, mockAnswerHashMap, btnWrongAnswer, linearWrongAnswer, txtInstruction, sectionQuestionCount.get(currentSelected), sectionIDSs.get(currentSelected));
                                fragMockQuizMain.getSectionWiseData(mockQuestionModelArrayList);
                            }

                        }
                        // Builds the slider's question grid on the merged list; fragMockQuizMain
                        // stays null when the current page isn't a quiz fragment, and the adapter
                        // receives it as is.
                        questionGridAdapter = new QuestionGridAdapter(fragMockQuizMain, this, mockQuestionModelArrayList, QuestionsViewLinear, MainTabLayout);
                        grid_question_count.setAdapter(questionGridAdapter);

                    }

                } else {
                    // A RESULT other than yes shows the server's message as a toast, and the grid
                    // and fragment are left unchanged.
                    Toast.makeText(mContext, "" + str_Message, Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onResume() {
        // Forwards the activity's resume, pause and destroy to the rewarded video ad, as its
        // lifecycle calls require.
        mRewardedVideoAd.resume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }
}
