/*
 * Runs a multiple-choice quiz for one sub-category. It fetches the questions from a server, shows
 * them one at a time with four radio options, scores each answer with a colour and a sound, and
 * ends on a screen of right and wrong counts. onCreate reads the sub-category list, position and
 * mode from the intent, saves the sub-category to preferences and posts the request; the response
 * callback parses the questions and either starts the quiz or, in "REVIEW" mode, lists each
 * question beside the answer recorded earlier. The answer listener scores the choice and arms a
 * click listener that advances questionId after a delay. Previous, Reset, Next and Review each
 * relaunch this same activity with a new position or mode.
 */
package com.tellalia.LearnSanskrit.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tellalia.LearnSanskrit.R;
import com.tellalia.LearnSanskrit.adapter.QuizReviewListAdapter;
import com.tellalia.LearnSanskrit.model.QuestionModel;
import com.tellalia.LearnSanskrit.model.SubCategoryModel;
import com.tellalia.LearnSanskrit.utils.AIOkHttpRequest;
import com.tellalia.LearnSanskrit.utils.AIOkHttpResponseListener;
import com.tellalia.LearnSanskrit.utils.CommonUtils;
import com.tellalia.LearnSanskrit.utils.Config;
import com.tellalia.LearnSanskrit.utils.PreferenceConnector;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own network response callback, its own click handler for the buttons and speaker
 * icon, and its own text-to-speech init listener.
 */
public class MainQuizLayout extends AppCompatActivity implements AIOkHttpResponseListener, View.OnClickListener,TextToSpeech.OnInitListener {

    /**
     * JSON key names used by the response parser. TAG_QUESTION and TAG_QUESTION_OBJ_QUESTION are
     * both "question": the first names the array under "Data", the second names the text field
     * inside each question object.
     */
    public static final String TAG_ANSWER_1 = "answer_1";
    public static final String TAG_ANSWER_2 = "answer_2";
    public static final String TAG_ANSWER_3 = "answer_3";
    public static final String TAG_ANSWER_4 = "answer_4";
    public static final String TAG_CATEGORY_ID = "category_id";
    public static final String TAG_CORRECT_ANSWER = "correct_answer";
    public static final String TAG_CREATED_AT = "created_at";
    public static final String TAG_DATA = "Data";
    public static final String TAG_MESSAGE = "Message";
    public static final String TAG_MODIFIED_AT = "modified_at";
    public static final String TAG_QID = "qid";
    public static final String TAG_QUESTION = "question";
    public static final String TAG_QUESTION_ID = "question_id";
    public static final String TAG_QUESTION_OBJ_QUESTION = "question";
    public static final String TAG_RESULT = "RESULT";
    public static final String TAG_STATUS = "status";
    public static final String TAG_SUBCATEGORY_ID = "subcategory_id";

    /**
     * Set just before a request is sent and compared in the callback, so a response is parsed only
     * when it belongs to the quiz request.
     */
    private String REQUEST_FOR = "";
    private TextView questionText, txtHeaderLeft, txtHeaderRight, txtHeaderSubLeft, txtRightAnswerCount, txtWrongAnswerCount;
    private ArrayList<QuestionModel> questionModelArrayList;
    private Context mContext;
    private Toolbar mToolbar;
    private RelativeLayout toolbarShare;
    private RadioGroup radioGroupAnswer;
    /**
     * Created while the activity is being built on the main thread, so runnables posted to it run
     * on the UI thread and may update views.
     */
    private Handler handler = new Handler();
    private RadioButton radioOptionOne, radioOptionTwo, radioOptionThree, radioOptionFour;
    /**
     * Index into questionModelArrayList of the question on screen; when it reaches the list size
     * the quiz is over.
     */
    private int questionId = 0;
    private int countCorrectAnswer = 0, countWrongAnswer = 0;
    private RelativeLayout layoutResults, layoutQuiz;
    private Button btnPrevious, btnReset, btnNext, btnReviewQuiz;
    /**
     * correctRadio is reset on every answer and read by the delayed redraw to clear its green
     * highlight.
     */
    private RadioButton radioButtonChecked, correctRadio;
    private MediaPlayer mp_correct, mp_wrong;
    private ArrayList<SubCategoryModel> subCategoryModelArrayList;
    private SubCategoryModel subCategoryModel;
    /**
     * Index into subCategoryModelArrayList of the sub-category being quizzed; Previous and Next
     * move it by one and clamp it to the list bounds.
     */
    private int positionClicked = 0;
    private RelativeLayout relativeLayoutBack;
    /**
     * Mode string from the "GONE_THROUGH" extra. "REVIEW" switches to the review list, and any
     * other value runs the quiz normally.
     */
    private String strGoneThrough = "";
    private RelativeLayout relativeReviewLayout;
    private ListView listReview;
    /**
     * Receives a copy of the parsed questions in quiz mode only.
     */
    private ArrayList<QuestionModel> anotherQuestionArrylist;
    /**
     * Text of each chosen option in answer order, one entry per answered question, so entry i
     * belongs to question i. It is sent to the review relaunch as "ReviewList" and read back
     * there.
     */
    private ArrayList<String> userSelectedOptionList;
    private GoogleApiClient client;
    private ImageView imgQuizSpeaker;
    private ImageView imageViewOptionOne, imageViewOptionTwo, imageViewOptionThree;
    private TextToSpeech tts;
    private InterstitialAd interstitialAd;
    private AdView adViewQuiz, adViewResults, adViewReview;
    private Runnable runn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_quiz_layout);
        mContext = MainQuizLayout.this;
        questionModelArrayList = new ArrayList<>();
        // Both players exist from the start, but the answer listener releases and recreates the
        // matching one on every answer.
        mp_correct = MediaPlayer.create(mContext, R.raw.correct);
        mp_wrong = MediaPlayer.create(mContext, R.raw.wrong);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);

        //initialisation
        imgQuizSpeaker = (ImageView) findViewById(R.id.imgQuizSpeaker);
        toolbarShare = (RelativeLayout) findViewById(R.id.toolbarShare);

        //Ad initialition
        adViewQuiz = (AdView) findViewById(R.id.adViewQuiz);
        adViewResults = (AdView) findViewById(R.id.adViewResult);
        adViewReview = (AdView) findViewById(R.id.adViewReview);
        CommonUtils.loadAds(mContext, adViewQuiz);
        CommonUtils.loadAds(mContext, adViewResults);
        CommonUtils.loadAds(mContext, adViewReview);

        toolbarShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.shareIntent(mContext);
            }
        });

        //Getting References of Items
        relativeLayoutBack = (RelativeLayout) findViewById(R.id.relativeNavback);
        relativeLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        questionText = (TextView) findViewById(R.id.questionText);
        txtHeaderLeft = (TextView) findViewById(R.id.txtHeaderLeft);
        txtHeaderRight = (TextView) findViewById(R.id.txtHeaderRight);
        txtHeaderSubLeft = (TextView) findViewById(R.id.txtSubHeaderLeft);
        txtRightAnswerCount = (TextView) findViewById(R.id.txtRightAnswerCount);
        txtWrongAnswerCount = (TextView) findViewById(R.id.txtWrongAnswerCount);
        radioGroupAnswer = (RadioGroup) findViewById(R.id.RadioGroupAnswer);
        radioOptionOne = (RadioButton) findViewById(R.id.radioOptionOne);
        radioOptionTwo = (RadioButton) findViewById(R.id.radioOptionTwo);
        radioOptionThree = (RadioButton) findViewById(R.id.radioOptionThree);
        radioOptionFour = (RadioButton) findViewById(R.id.radioOptionFour);
        layoutResults = (RelativeLayout) findViewById(R.id.layoutResults);
        layoutQuiz = (RelativeLayout) findViewById(R.id.layoutQuiz);
        btnPrevious = (Button) findViewById(R.id.btnPreviousQuiz);
        btnReset = (Button) findViewById(R.id.btnResetQuiz);
        btnNext = (Button) findViewById(R.id.btnNextQuiz);
        btnReviewQuiz = (Button) findViewById(R.id.btnReviewQuiz);
        listReview = (ListView) findViewById(R.id.listReviews);
        relativeReviewLayout = (RelativeLayout) findViewById(R.id.linearReviewLayout);
        anotherQuestionArrylist = new ArrayList<>();

        // This activity is the init listener, and onInit sets the same "hin" locale again once the
        // engine reports success.
        tts = new TextToSpeech(mContext, this);
        tts.setLanguage(new Locale("hin"));
        tts.setSpeechRate(1.0f);

        // Both panels stay hidden until a parsed response decides which one to show; without a
        // connection neither appears.
        layoutResults.setVisibility(View.GONE);
        layoutQuiz.setVisibility(View.GONE);
        btnPrevious.setOnClickListener(this);
        btnReset.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        btnReviewQuiz.setOnClickListener(this);
        imgQuizSpeaker.setOnClickListener(this);

        Log.i("SubVCategoryName", "=0" + PreferenceConnector.readString(mContext,
                "subcategory_name", ""));
        txtHeaderRight.setText(CommonUtils.fromHtml(PreferenceConnector.readString(mContext, "tag_category_desciption", "")));

        // All quiz setup depends on the extras, and userSelectedOptionList is created only inside
        // this block.
        if (getIntent().getExtras() != null) {
            userSelectedOptionList = new ArrayList<>();
            subCategoryModelArrayList = new ArrayList<>();
            // The sub-category list arrives as a Serializable extra and is cast without a type
            // check.
            subCategoryModelArrayList = (ArrayList) getIntent().getExtras().get("SubCategoryQuiz");
            positionClicked = (int) getIntent().getExtras().get("SubCategoryPosition");
            strGoneThrough = (String) getIntent().getExtras().get("GONE_THROUGH");
            // Review mode shows the review list panel and replaces the empty answer list with the
            // one passed by the Review button.
            if (strGoneThrough.equals("REVIEW")) {
                relativeReviewLayout.setVisibility(View.VISIBLE);
                userSelectedOptionList = (ArrayList<String>) getIntent().getSerializableExtra("ReviewList");
                Log.i("UserList", "=" + userSelectedOptionList.size());
            }

            // get throws if positionClicked is out of range; the Previous and Next handlers clamp
            // the position before relaunching.
            subCategoryModel = subCategoryModelArrayList.get(positionClicked);
            Log.i("SubCategoryId", "Main=" + subCategoryModel.getSubcategory_id());
            Log.i("SubCategorySize", "=" + subCategoryModelArrayList.size());
            //Save in Preference
            PreferenceConnector.writeString(mContext, "subcategory_name", subCategoryModel.getSubcategory_name());
            PreferenceConnector.writeString(mContext, "subcategory_id", subCategoryModel.getSubcategory_id());

            //Call Question

            if (CommonUtils.isConnectingToInternet(mContext)) {
                requestGetQuestionList(PreferenceConnector.readString(mContext, "category_id", ""),
                        PreferenceConnector.readString(mContext, "subcategory_id", ""));
            } else {
                Toast.makeText(mContext, "Internet Connection Unavailable", Toast.LENGTH_SHORT).show();
            }
        }
        // The header is built after the preferences are updated, so it shows the new sub-category
        // name.
        txtHeaderLeft.setText(PreferenceConnector.readString(mContext, "category_name", "") + " -> " + PreferenceConnector.readString(mContext, "subcategory_name", ""));

        //Add Tag to all Radio
        radioOptionOne.setTag(1);
        radioOptionTwo.setTag(2);
        radioOptionThree.setTag(3);
        radioOptionFour.setTag(4);

        //InterstitialAD
        interstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        interstitialAd.setAdUnitId(getString(R.string.ad_unit_FULL_ADMOB_AD_ID));

        // Load a new interstitial once the current one is closed
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });

        requestNewInterstitial();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {

        if (strGoneThrough.equals("REVIEW")) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }

        }
        // Whatever the mode, a loaded interstitial is shown before super finishes the activity.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        super.onBackPressed();
    }

    /**
     * Sets REQUEST_FOR before sending, because the callback ignores any response whose REQUEST_FOR
     * does not match. It posts category and sub-category ids to PRE_URL plus GET_QUIZ.
     */
    private void requestGetQuestionList(String strCategoryId, String strSubCategoryId) {
        REQUEST_FOR = Config.GET_QUIZ;
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("category_id", strCategoryId);
        parameter.put("subcategory_id", strSubCategoryId);
        new AIOkHttpRequest().sendRequest(mContext, "POST", Config.PRE_URL + Config.GET_QUIZ, parameter, this, true);
    }

    @Override
    public void callBackAIOKHttpResonse(String response) {
        if (REQUEST_FOR.equals(Config.GET_QUIZ)) {
            Log.i("GetREsponse", "=" + response);
            JSONObject json;
            try {
                json = new JSONObject(response);
                String str_Message = json.getString(TAG_MESSAGE);
                String str_RESULT = json.getString(TAG_RESULT);
                if (str_RESULT.equalsIgnoreCase("YES")) {

                    JSONObject Data_obj = json.getJSONObject(TAG_DATA);
                    JSONArray question = Data_obj.getJSONArray(TAG_QUESTION);

                    // getString throws when a key is missing, so every key read below must be
                    // present in each question object, or parsing stops at that question and
                    // nothing is shown.
                    for (int question_i = 0; question_i < question.length(); question_i++) {

                        JSONObject question_obj = question.getJSONObject(question_i);

                        String str_question_obj_question = question_obj.getString(TAG_QUESTION_OBJ_QUESTION);
                        String str_answer_2 = question_obj.getString(TAG_ANSWER_2);
                        String str_correct_answer = question_obj.getString(TAG_CORRECT_ANSWER);
                        String str_answer_1 = question_obj.getString(TAG_ANSWER_1);
                        // created_at and modified_at are read and discarded, so their presence is
                        // still required.
                        question_obj.getString(TAG_CREATED_AT);
                        String str_answer_4 = question_obj.getString(TAG_ANSWER_4);
                        String str_answer_3 = question_obj.getString(TAG_ANSWER_3);
                        String str_question_id = question_obj.getString(TAG_QUESTION_ID);
                        String str_qid = question_obj.getString(TAG_QID);
                        String str_subcategory_id = question_obj.getString(TAG_SUBCATEGORY_ID);
                        String str_category_id = question_obj.getString(TAG_CATEGORY_ID);
                        question_obj.getString(TAG_MODIFIED_AT);
                        String str_status = question_obj.getString(TAG_STATUS);

                        //Explain Question
                        String str_explain_question = question_obj.getString("explain_question");
                        String str_question_type = question_obj.getString("question_type");
                        String str_answer1_type = question_obj.getString("answer1_type");
                        String str_answer2_type = question_obj.getString("answer2_type");
                        String str_answer3_type = question_obj.getString("answer3_type");
                        String str_answer4_type = question_obj.getString("answer4_type");
                        String str_explain_type = question_obj.getString("explain_type");
                        // In review mode the user's answers are paired with questions by position.
                        if (strGoneThrough.equals("REVIEW")) {
                            //To adjust between two arraylist
                            while (userSelectedOptionList.size() < question.length()) {
                                Log.i("WhileCheck", "=InsideWhileLoop");
                                userSelectedOptionList.add("NA");
                            }
                            questionModelArrayList.add(new QuestionModel(str_question_id, str_qid, str_category_id, str_subcategory_id, str_question_obj_question, str_answer_1, str_answer_2, str_answer_3, str_answer_4,
                                    str_correct_answer, str_status
                                    , userSelectedOptionList.get(question_i), str_explain_question, str_question_type, str_answer1_type, str_answer2_type, str_answer3_type, str_answer4_type, str_explain_type));
                        } else {
                            // Quiz mode passes empty strings where review mode passes the recorded
                            // answer and the explanation.
                            questionModelArrayList.add(new QuestionModel(str_question_id, str_qid, str_category_id, str_subcategory_id, str_question_obj_question, str_answer_1, str_answer_2, str_answer_3, str_answer_4,
                                    str_correct_answer, str_status, "", "", str_question_type, str_answer1_type, str_answer2_type, str_answer3_type, str_answer4_type, str_explain_type));
                        }

                    }

                    // Review mode fills the list through the adapter and never attaches the answer
                    // listener, so nothing there is scored.
                    if (strGoneThrough.equals("REVIEW")) {
                        layoutQuiz.setVisibility(View.GONE);
                        QuizReviewListAdapter quizReviewListAdapter = new QuizReviewListAdapter(this, questionModelArrayList);
                        listReview.setAdapter(quizReviewListAdapter);
                    } else {
                        // questionId is 0 on a fresh launch, so the first question is drawn; this
                        // path needs at least one parsed question.
                        anotherQuestionArrylist.addAll(questionModelArrayList);
                        layoutQuiz.setVisibility(View.VISIBLE);
                        questionText.setText(CommonUtils.fromHtml(questionModelArrayList.get(questionId).getStrQID()) + " " + CommonUtils.fromHtml(questionModelArrayList.get(questionId).getStrQuestionText()));
                        radioOptionOne.setText(CommonUtils.fromHtml(questionModelArrayList.get(questionId).getStrOptionOne()));
                        radioOptionTwo.setText(CommonUtils.fromHtml(questionModelArrayList.get(questionId).getStrOptionTwo()));
                        radioOptionThree.setText(CommonUtils.fromHtml(questionModelArrayList.get(questionId).getStrOptionThree()));
                        radioOptionFour.setText(CommonUtils.fromHtml(questionModelArrayList.get(questionId).getStrOptionFour()));
                        // The answer listener is attached only after the first question's texts
                        // are set.
                        setRadioGroupListner();
                    }

                    questionText.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_in_out));
                } else {
                    Toast.makeText(mContext, "" + str_Message, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Scores the first option checked for the current question, records it, colours the result,
     * plays a sound and arms the chosen button to advance on its next click.
     */
    RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // The group is disabled from the first answer until the next question shows, so a
            // tap on another option of an answered question is neither scored nor recorded.
            if (!group.isEnabled()) {
                return;
            }
            // Once questionId has reached the list size, a check only shows the "Finished Quiz"
            // toast.
            if (questionId < questionModelArrayList.size()) {
                RadioButton radioButtonChecked = (RadioButton) findViewById(checkedId);

                // correct_answer is 1-based and getChildAt is 0-based; for example, "2" selects
                // child 1. This relies on the four options being the group's children in tag
                // order, and a non-numeric value throws NumberFormatException.
                correctRadio = (RadioButton) group.getChildAt(Integer.parseInt(questionModelArrayList.get(questionId).getStrCorrectAnswer()) - 1);

                // Only a checked button is scored.
                if (radioButtonChecked.isChecked()) {
                    group.setEnabled(false);
                    Log.i("GetRadioAnswer", "DEBUG=" + radioButtonChecked.getText().toString() + "==" + questionId);

                    // The text, not the tag, is recorded, and exactly one entry is added per
                    // question; the advance listener compares questionId against this count.
                    userSelectedOptionList.add(radioButtonChecked.getText().toString());
                    Log.i("UserSelectedOption", "=" + userSelectedOptionList.size());
                    int id = (Integer) radioButtonChecked.getTag();
                    // A match of tag and correct_answer counts as right, and anything else counts
                    // as wrong.
                    if (id == Integer.parseInt(questionModelArrayList.get(questionId).getStrCorrectAnswer())) {
                        radioButtonChecked.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorGreen));
                        countCorrectAnswer += 1;
                        // The previous answer's player is released before a new one is made.
                        if (mp_correct != null) {
                            mp_correct.release();
                        }
                        // A new player is created for every answer, since the previous one was
                        // released above or by onStop.
                        mp_correct = MediaPlayer.create(mContext, R.raw.correct);
                        mp_correct.start();
                        Log.i("PlayingOrNot", "=" + mp_correct.isPlaying());
                        mp_correct.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mp, int what, int extra) {
                                Log.i("OnError", "+Media" + mp + "=" + what + "=" + extra);
                                // The MediaPlayer has moved to the Error state, must be reset!
                                mp.reset();
                                mp.start();
                                return true;
                            }
                        });
                    } else {
                        // On a wrong answer the chosen option turns red and the correct one green,
                        // so the right answer is always shown.
                        radioButtonChecked.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorRed));
                        correctRadio.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorGreen));
                        countWrongAnswer += 1;
                        if (mp_wrong != null) {
                            mp_wrong.release();
                        }
                        mp_wrong = MediaPlayer.create(mContext, R.raw.wrong);
                        mp_wrong.start();
                        Log.i("PlayingOrNot", "wrong__=" + mp_wrong.isPlaying());
                        mp_wrong.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mp, int what, int extra) {
                                Log.i("OnError", "+Media" + mp + "=" + what + "=" + extra);
                                // The MediaPlayer has moved to the Error state, must be reset!
                                mp_wrong.reset();
                                mp_wrong.start();
                                return true;
                            }
                        });
                    }
                    // The click listener stays on that button for later questions. A RadioButton
                    // toggles before it runs its click listener, so a single tap on an armed
                    // button both scores and advances.
                    if (group.getCheckedRadioButtonId() != RadioGroup.NO_ID) {
                        // A further click on the chosen option moves to the next question
                        switch ((int) radioButtonChecked.getTag()) {
                            case 1:
                                radioOptionOne.setOnClickListener(onClickListener);
                                break;
                            case 2:
                                radioOptionTwo.setOnClickListener(onClickListener);
                                break;
                            case 3:
                                radioOptionThree.setOnClickListener(onClickListener);
                                break;
                            case 4:
                                radioOptionFour.setOnClickListener(onClickListener);
                                break;
                        }
                    }
                }


            } else {
                // Reached when questionId equals the list size, after the last question has been
                // advanced past.
                Toast.makeText(mContext, "Finished Quiz", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Advances to the next question after a 400 ms delay, letting the answer colour and sound be
     * seen first. questionId is never raised past the list size, nor past the questions answered,
     * so a second tap while the move is pending skips nothing. Reaching the size means the quiz
     * is over and the results layout is shown instead.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // For example, after question 0 is answered the list holds one entry, so questionId
            // goes from 0 to 1; a second quick tap finds 1 < 1 false and leaves it unchanged.
            if (questionId < questionModelArrayList.size() && questionId < userSelectedOptionList.size()) {
                questionId++;
            }

            // Posted with a delay even when questionId did not change, so a repeated tap on the
            // last question shows the results again.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // While questions remain, the next one is drawn and the group is reset;
                    // otherwise the results panel replaces the quiz.
                    if (questionId < questionModelArrayList.size()) {
                        questionText.setText(CommonUtils.fromHtml(questionModelArrayList.get(questionId).getStrQID()) + " " + CommonUtils.fromHtml(questionModelArrayList.get(questionId).getStrQuestionText()));
                        radioOptionOne.setText(CommonUtils.fromHtml(questionModelArrayList.get(questionId).getStrOptionOne()));
                        radioOptionTwo.setText(CommonUtils.fromHtml(questionModelArrayList.get(questionId).getStrOptionTwo()));
                        radioOptionThree.setText(CommonUtils.fromHtml(questionModelArrayList.get(questionId).getStrOptionThree()));
                        radioOptionFour.setText(CommonUtils.fromHtml(questionModelArrayList.get(questionId).getStrOptionFour()));
                        questionText.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_in_out));
                        //change RadioGroup
                        ((RadioGroup) ((RadioButton) v).getParent()).setOnCheckedChangeListener(null);
                        ((RadioGroup) ((RadioButton) v).getParent()).clearCheck();
                        //For Changing Backgroud Selected Radio To White
                        ((RadioButton) v).setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWhite));
                        correctRadio.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWhite));
                        //Enabling RadioGroup AFter Unchecking
                        ((RadioGroup) ((RadioButton) v).getParent()).setEnabled(true);
                        ((RadioGroup) ((RadioButton) v).getParent()).setOnCheckedChangeListener(checkedChangeListener);
                        // This drops any other delayed advance still queued on this handler, such
                        // as one from a double tap, so the redraw runs once.
                        handler.removeCallbacksAndMessages(null);
                    } else {
                        //When Quiz Finish
                        layoutResults.setVisibility(View.VISIBLE);
                        layoutQuiz.setVisibility(View.GONE);
                        txtRightAnswerCount.setText(String.valueOf(countCorrectAnswer));
                        txtWrongAnswerCount.setText(String.valueOf(countWrongAnswer));
                    }
                }
            }, 400);
        }
    };

    private void setRadioGroupListner() {
        radioGroupAnswer.setOnCheckedChangeListener(checkedChangeListener);
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (mp_correct != null) {
            if (mp_correct.isPlaying()) {
                mp_correct.stop();
            }
            mp_correct.release();
            mp_correct = null;
        }
        if (mp_wrong != null) {
            if (mp_wrong.isPlaying()) {
                mp_wrong.stop();
            }
            mp_wrong.release();
            mp_wrong = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPreviousQuiz:
                // Clamped at the first sub-category; for example, position 0 becomes -1, is set
                // back to 0, and only a toast appears.
                positionClicked = positionClicked - 1;
                Log.i("PreviousQuiz", "==" + subCategoryModelArrayList.size());
                if (positionClicked < 0) {
                    positionClicked = 0;
                    Toast.makeText(mContext, "No Previous Data Exists", Toast.LENGTH_SHORT).show();
                } else {

                    //Initiate For Swapping Intent value, after Click on on Button
                    subCategoryModel = subCategoryModelArrayList.get(positionClicked);
                    // The new name is stored before launch; the new instance's onCreate writes it
                    // again from the model.
                    PreferenceConnector.writeString(mContext, "subcategory_name", subCategoryModel.getSubcategory_name());
                    Intent intentQuiz = new Intent(MainQuizLayout.this, MainQuizLayout.class);
                    intentQuiz.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intentQuiz.putExtra("GONE_THROUGH", "PREVIOUS");
                    intentQuiz.putExtra("SubCategoryQuiz", subCategoryModelArrayList);
                    intentQuiz.putExtra("SubCategoryPosition", positionClicked);
                    startActivity(intentQuiz);
                    // These panel changes apply to the instance being left, not to the new one.
                    layoutResults.setVisibility(View.GONE);
                    layoutQuiz.setVisibility(View.VISIBLE);
                    //Switch without a transition animation
                    overridePendingTransition(0, 0);
                }
                break;

            case R.id.btnResetQuiz:
                Log.i("ResetQuiz", "==" + subCategoryModelArrayList.size());
                // Reset relaunches the same position, so the quiz restarts with fresh counts and
                // an empty answer list.
                subCategoryModel = subCategoryModelArrayList.get(positionClicked);
                PreferenceConnector.writeString(mContext, "subcategory_name", subCategoryModel.getSubcategory_name());
                Intent intentQuiz = new Intent(MainQuizLayout.this, MainQuizLayout.class);
                intentQuiz.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentQuiz.putExtra("GONE_THROUGH", "RESET1");
                intentQuiz.putExtra("SubCategoryQuiz", subCategoryModelArrayList);
                intentQuiz.putExtra("SubCategoryPosition", positionClicked);
                startActivity(intentQuiz);
                layoutResults.setVisibility(View.GONE);
                layoutQuiz.setVisibility(View.VISIBLE);
                overridePendingTransition(0, 0);
                break;

            case R.id.btnNextQuiz:
                Log.i("NextQuiz", "==" + subCategoryModelArrayList.size());
                // Clamped at the last sub-category; for example, with 4 items, position 3 becomes
                // 4, which fails 4 < 4, so it is set back to 3 with a toast.
                positionClicked = positionClicked + 1;
                if (positionClicked < subCategoryModelArrayList.size()) {
                    subCategoryModel = subCategoryModelArrayList.get(positionClicked);
                    PreferenceConnector.writeString(mContext, "subcategory_name", subCategoryModel.getSubcategory_name());
                    Intent intent_nextQuiz = new Intent(MainQuizLayout.this, MainQuizLayout.class);
                    intent_nextQuiz.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent_nextQuiz.putExtra("GONE_THROUGH", "NEXT");
                    intent_nextQuiz.putExtra("SubCategoryQuiz", subCategoryModelArrayList);
                    intent_nextQuiz.putExtra("SubCategoryPosition", positionClicked);
                    startActivity(intent_nextQuiz);
                    layoutResults.setVisibility(View.GONE);
                    layoutQuiz.setVisibility(View.VISIBLE);
                    overridePendingTransition(0, 0);
                } else {
                    Log.i("NextQuiz", "=else Category=");
                    positionClicked = subCategoryModelArrayList.size() - 1;
                    Toast.makeText(mContext, "No Next data Exists", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.imgQuizSpeaker:
                // Reads the current on-screen texts through spellDigits so digits are spoken one
                // by one. There is no separator before "Options", so the question text runs
                // straight into it.
                String strSpeakQuiz = "Question " + spellDigits(questionText.getText().toString()) + "Options " + spellDigits(radioOptionOne.getText().toString()) + " " + spellDigits(radioOptionTwo.getText().toString()) + " " + spellDigits(radioOptionThree.getText().toString()) + " " + spellDigits(radioOptionFour.getText().toString());
                speakOut(strSpeakQuiz);
                break;
            case R.id.btnReviewQuiz:
                // The quiz and result panels are hidden here. The relaunched instance refetches
                // the questions and pairs them with the answers passed as "ReviewList".
                relativeReviewLayout.setVisibility(View.VISIBLE);
                layoutResults.setVisibility(View.GONE);
                layoutQuiz.setVisibility(View.GONE);
                Log.i("ResetQuiz", "==" + subCategoryModelArrayList.size());
                subCategoryModel = subCategoryModelArrayList.get(positionClicked);
                PreferenceConnector.writeString(mContext, "subcategory_name", subCategoryModel.getSubcategory_name());
                Log.i("ReviewQuiz", "=" + userSelectedOptionList.size());
                Intent intentQuizReview = new Intent(MainQuizLayout.this, MainQuizLayout.class);
                intentQuizReview.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentQuizReview.putExtra("GONE_THROUGH", "REVIEW");
                intentQuizReview.putExtra("SubCategoryQuiz", subCategoryModelArrayList);
                intentQuizReview.putExtra("SubCategoryPosition", positionClicked);
                intentQuizReview.putExtra("ReviewList", userSelectedOptionList);
                startActivity(intentQuizReview);
                overridePendingTransition(0, 0);
                break;
        }
    }

    // Spaces out digits (and spells out zero) so TTS reads them one by one
    public String spellDigits(String str) {
        // Each digit is followed by a space and 0 is written as "zero"; for example, "Q10 of 2"
        // becomes "Q1 zero  of 2 ".
        StringBuilder stringBuilder = new StringBuilder();
        for (char c : str.toCharArray()) {
            if (Character.isDigit(c)) {
                if (c == '0') {
                    stringBuilder.append("zero");
                } else
                    stringBuilder.append(c);
                stringBuilder.append(" ");
            } else {
                stringBuilder.append(c);
            }
        }
        Log.i("Append", "=" + stringBuilder.toString());
        return stringBuilder.toString();
    }

    @Override
    public void onDestroy() {
        // The engine is stopped and shut down before super.onDestroy.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    private void speakOut(String strWordTest) {
        // QUEUE_ADD appends to anything still being spoken, so repeated taps on the speaker queue
        // up and do not interrupt.
        tts.setPitch(0.6f);
        // From Lollipop the four-argument speak is used with no params and no utterance id; older
        // versions use the three-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tts.speak(strWordTest, TextToSpeech.QUEUE_ADD, null, null);
        } else {
            tts.speak(strWordTest, TextToSpeech.QUEUE_ADD, null);
        }
    }

    @Override
    public void onInit(int status) {
        // A missing or unsupported language is only logged, and speakOut does not check the result
        // before speaking.
        if (status == TextToSpeech.SUCCESS) {
            int result = tts.setLanguage(new Locale("hin"));

            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            }
        } else {
            Log.e("TTS", "Initilization Failed!");
        }
    }
}
