/*
 * Runs one section of a timed mock quiz inside ActMockQuizTabs. It shows one question at a time,
 * as text or as a loaded image, with four options that are each text or image, and it records the
 * chosen option. The host passes in its counter buttons and its section-id-to-answers map through
 * updateViews, and the section's questions through getSectionWiseData. showData draws a question,
 * and onClick drives Save & next, Clear, Submit, speech and review navigation. Save and Clear
 * replace the question model in the fragment's list, update the shared map and counters, and pass
 * the list back through updateData. After submit, submitButtonAction scores the section from the
 * map, and review mode reuses showData to colour right and wrong options.
 */
package com.tellalia.LearnSanskrit.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.tellalia.LearnSanskrit.R;
import com.tellalia.LearnSanskrit.activity.ActMockQuizTabs;
import com.tellalia.LearnSanskrit.model.MockQuestionModel;
import com.tellalia.LearnSanskrit.model.MockSectionModel;
import com.tellalia.LearnSanskrit.utils.CommonUtils;
import com.tellalia.LearnSanskrit.utils.Config;
import com.tellalia.LearnSanskrit.utils.PreferenceConnector;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * A simple {@link Fragment} subclass.
 */


@SuppressWarnings("ALL")
public class FragMockMainQuizLayout extends Fragment implements View.OnClickListener , TextToSpeech.OnInitListener {
    /**
     * Host activity, assigned in onActivityCreated. Many methods cast it to ActMockQuizTabs to
     * read or set IS_QUIZ_REVIEW, IS_QUIZ_SUBMIT, the view pager and the timer, so this fragment
     * works only inside that activity and only after onActivityCreated has run.
     */
    private Context mContext;
    /**
     * Each option has a text button and an image button, and showData makes one of each pair
     * visible according to the option's type. Whichever of the two is checked, the option is
     * stored as the string "1" to "4".
     */
    private RadioButton radioOptionOne,radioOptionTwo,radioOptionThree,radioOptionFour,radioImageQuestion;
    private RadioButton radioImageOptionOne,radioImageOptionTwo,radioImageOptionThree,radioImageOptionFour;
    /**
     * btnAnswerCount, btnNotAnswerCount and btnWrongAnswer are not looked up in this layout. They
     * are the caller's buttons, handed in through updateViews, and they stay null until then.
     */
    private Button btnSaveNext,btnClearAnswer,btnSubmitExam,btnAnswerCount,btnReviewNext,btnReviewPrevious,btnMockReviewQuiz,btnNotAnswerCount,btnWrongAnswer;
    /**
     * txtInstruction is also the caller's view from updateViews. The Mock result texts belong to
     * this layout and are filled by submitButtonAction.
     */
    private TextView txtHeaderLeft,txtSubHeaderLeft , txtMockRightAnswerCount,txtMockWrongAnswerCount,txtMockNotAnswerCount,txtMockNoQuestionCount,txtExplanationShow,txtInstruction;

    /**
     * Two marks per option, one beside the text button and one beside the image button. Review
     * code shows at most one of each pair, picked by the option's type, with a correct or wrong
     * drawable; updateImage hides all eight.
     */
    private ImageView imgOptionOneMark,imgOptionOneImageMark,imgOptionTwoMark,imgOptionTwoImageMark,imgOptionThreeMark,imgOptionThreeImageMark,imgOptionFourMark,imgOptionFourImageMark;
    private ImageView imageViewQuestion,ImageExplanationShow, imageViewOptionFour,imageViewOptionThree,imageViewOptionTwo,imageViewOptionOne,imageTextToLoudQuestion,ImageDummy;

    /**
     * The fragment's own copy of the section's questions. The code assumes that the question with
     * qid n sits at index n - 1, and showData, Save and Clear all index it that way. Save and
     * Clear swap entries for new models instead of changing them.
     */
    private ArrayList<MockQuestionModel> mockQuestionModelArrayList;
    /**
     * Saved answers of the section being edited. Save rebuilds this list from the map entry and
     * then stores the same list object back under the section id, so later edits to it also change
     * the map.
     */
    private ArrayList<MockQuestionModel> mockSectionFirstAnswerList;

    private ArrayList<MockSectionModel> mockSectionModelArrayList;
    /**
     * Maps a section id to the answered question models of that section. updateViews replaces the
     * empty map made in onActivityCreated with the caller's map, so both sides see the same
     * entries.
     */
    private LinkedHashMap<String,List<MockQuestionModel>> linkedHashMapAnswer;
    /**
     * Spoken form of the shown question's text options, rebuilt by showData and appended by
     * speakOut after the question text.
     */
    private StringBuilder stringBuilderOptions;

    private ScrollView ScrollMainQuizLayout;
    private LinearLayout linearMainMockQuiz,bottomReviewView,linearExplanation,LinearInstruction;
    /**
     * linearWrongAnswer is also the caller's view from updateViews; the exit dialog makes it
     * visible on submit.
     */
    private LinearLayout layoutMockResults,bottomView,linearArrowSlider,linearImageQuestion,linearWrongAnswer
            ,linearImageOptionOne,linearImageOptionTwo,linearImageOptionThree,linearImageOptionFour;

    private View rootView;
    private RecyclerView recyclerSectionView;
    /**
     * The category and mock ids come from preferences, and the section id comes from updateViews.
     * strCurrentQuestionNumber holds the qid of the shown question and stays empty until showData
     * first runs; the Save and Clear handlers check for that before parsing it.
     */
    private String strMockCategoryId="",strSelectedMockID="",strCurrentSectionId="",strCurrentQuestionNumber="";
    private TextView questionText;
    private View viewDivider;
    private WebView webview_instruction;
    /**
     * Zero-based list index of the shown question. showData sets it to qid - 1, and the review
     * Next and Previous buttons move it.
     */
    private int reviewCounter=0;
    /**
     * The section's question count as text, from the caller. Save parses it as a number to decide
     * on the submit dialog; submit shows it as-is when the section has no questions.
     */
    private String sectionQuestionCount="0";
    /**
     * Set by showData to the question on screen.
     */
    private MockQuestionModel currentQuestionModel;

    /**
     * Banner found in onActivityCreated and loaded there with a default request.
     */
    private AdView adView;

    /**
     * Inflates the layout only on the first call and returns the same view tree on later calls, so
     * the widgets bound in onActivityCreated keep their contents when the view is asked for again.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Log.i("Frag","OnCreate");
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.activity_main_mock_quiz_layout, container, false);

        }
        return rootView;
    }



    /**
     * Binds the widgets from rootView, which onCreateView has set by now. It then starts the ad
     * SDK, the speech engine and the click listeners, and reads the header and ids from
     * preferences. Quiz content is not loaded here; it arrives through updateViews and
     * getSectionWiseData.
     */
    @Override
       public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i("Frag","onActivityCreated");
        // The ad SDK is started with the app id before the banner below asks for an ad.
        MobileAds.initialize(getActivity(), Config.BANNER_AD_MOB_APP_ID);
        // mContext is set before any method that casts it can run from a click.
        mContext=getActivity();
        mockSectionModelArrayList = new ArrayList<>();
        // Placeholder so the field is not null; updateViews swaps in the caller's map.
        linkedHashMapAnswer = new LinkedHashMap<>();
        recyclerSectionView=(RecyclerView)rootView.findViewById(R.id.recyclerSectionView);
        ImageExplanationShow=(ImageView)rootView.findViewById(R.id.ImageExplanationShow);
        radioImageQuestion=(RadioButton)rootView.findViewById(R.id.radioImageQuestion);
        btnSubmitExam=(Button)rootView.findViewById(R.id.btnSubmitExam);
        btnMockReviewQuiz=(Button)rootView.findViewById(R.id.btnMockReviewQuiz);

        radioOptionOne=(RadioButton)rootView.findViewById(R.id.radioOptionOne);
        radioOptionTwo=(RadioButton)rootView.findViewById(R.id.radioOptionTwo);
        radioOptionThree=(RadioButton)rootView.findViewById(R.id.radioOptionThree);
        radioOptionFour=(RadioButton)rootView.findViewById(R.id.radioOptionFour);
        radioImageOptionOne=(RadioButton)rootView.findViewById(R.id.radioImageOptionOne);
        radioImageOptionTwo=(RadioButton)rootView.findViewById(R.id.radioImageOptionTwo);
        radioImageOptionThree=(RadioButton)rootView.findViewById(R.id.radioImageOptionThree);
        radioImageOptionFour=(RadioButton)rootView.findViewById(R.id.radioImageOptionFour);
        imageViewQuestion=(ImageView)rootView.findViewById(R.id.ImageViewQuestion);
        imageViewOptionOne=(ImageView)rootView.findViewById(R.id.ImageViewOptionOne);
        imageViewOptionTwo=(ImageView)rootView.findViewById(R.id.ImageViewOptionTwo);
        imageViewOptionThree=(ImageView)rootView.findViewById(R.id.ImageViewOptionThree);
        imageViewOptionFour=(ImageView)rootView.findViewById(R.id.ImageViewOptionFour);

        txtHeaderLeft=(TextView)rootView.findViewById(R.id.txtHeaderLeft);
        txtSubHeaderLeft=(TextView)rootView.findViewById(R.id.txtSubHeaderLeft);
        txtMockRightAnswerCount=(TextView)rootView.findViewById(R.id.txtMockRightAnswerCount);
        txtMockWrongAnswerCount=(TextView)rootView.findViewById(R.id.txtMockWrongAnswerCount);
        txtMockNoQuestionCount=(TextView)rootView.findViewById(R.id.txtMockNoQuestionCount);
        txtMockNotAnswerCount=(TextView)rootView.findViewById(R.id.txtMockNotAnswerCount);
        btnClearAnswer=(Button)rootView.findViewById(R.id.btnClearAnswer);
        btnSaveNext=(Button)rootView.findViewById(R.id.btnSaveNext);
        btnReviewNext=(Button)rootView.findViewById(R.id.btnReviewNext);
        btnReviewPrevious=(Button)rootView.findViewById(R.id.btnReviewPrevious);
        txtExplanationShow =(TextView)rootView.findViewById(R.id.txtExplanationShow);
        ScrollMainQuizLayout =(ScrollView) rootView.findViewById(R.id.ScrollMainQuizLayout);
        linearMainMockQuiz = (LinearLayout)rootView.findViewById(R.id.linearMainMockQuiz);
        layoutMockResults=(LinearLayout)rootView.findViewById(R.id.layoutMockResults);
        bottomView = (LinearLayout)rootView.findViewById(R.id.bottomView);
        bottomReviewView = (LinearLayout)rootView.findViewById(R.id.bottomReviewView);
        LinearInstruction  = (LinearLayout)rootView.findViewById(R.id.LinearInstruction);
        linearExplanation = (LinearLayout)rootView.findViewById(R.id.linearExplanation);
        linearImageOptionOne = (LinearLayout)rootView.findViewById(R.id.linearImageOptionOne);
        linearImageOptionTwo= (LinearLayout)rootView.findViewById(R.id.linearImageOptionTwo);
        linearImageOptionThree = (LinearLayout)rootView.findViewById(R.id.linearImageOptionThree);
        linearImageOptionFour = (LinearLayout)rootView.findViewById(R.id.linearImageOptionFour);
        linearImageQuestion = (LinearLayout)rootView.findViewById(R.id.linearImageQuestion);
        questionText=(TextView)rootView.findViewById(R.id.questionText);
        viewDivider=rootView.findViewById(R.id.viewDivider);
        webview_instruction=(WebView)rootView.findViewById(R.id.webview_instruction);

        imgOptionOneMark=(ImageView)rootView.findViewById(R.id.imgOptionOneMark);
        imgOptionOneImageMark=(ImageView)rootView.findViewById(R.id.imgOptionOneImageMark);
        imgOptionTwoMark=(ImageView)rootView.findViewById(R.id.imgOptionTwoMark);
        imgOptionTwoImageMark=(ImageView)rootView.findViewById(R.id.imgOptionTwoImageMark);
        imgOptionThreeMark=(ImageView)rootView.findViewById(R.id.imgOptionThreeMark);
        imgOptionThreeImageMark=(ImageView)rootView.findViewById(R.id.imgOptionThreeImageMark);
        imgOptionFourMark=(ImageView)rootView.findViewById(R.id.imgOptionFourMark);
        imgOptionFourImageMark=(ImageView)rootView.findViewById(R.id.imgOptionFourImageMark);
        imageTextToLoudQuestion=(ImageView)rootView.findViewById(R.id.imageTextToLoudQuestion);
        ImageDummy=(ImageView)rootView.findViewById(R.id.ImageDummy);

        // A view made again gets a new engine; the one made for the old view is shut down first.
        if (tts != null) {
            tts.shutdown();
        }
        // The engine starts asynchronously and calls onInit on this fragment once it is ready.
        tts = new TextToSpeech(getActivity(), this);
        // The language is set here at once and again in onInit, where the result can be checked
        // because the engine is ready.
        Locale hindi = new Locale("hin");
        tts.setLanguage(hindi);
        // A rate of 0.9 is slightly slower than the normal rate of 1.0.
        tts.setSpeechRate(0.9f);

        // Every tap registered below goes to onClick, which dispatches on the view id.
        btnSaveNext.setOnClickListener(this);
        btnClearAnswer.setOnClickListener(this);
        btnSubmitExam.setOnClickListener(this);
        imageTextToLoudQuestion.setOnClickListener(this);
        radioImageOptionFour.setOnClickListener(this);
        radioImageOptionOne.setOnClickListener(this);
        radioImageOptionTwo.setOnClickListener(this);
        radioImageOptionThree.setOnClickListener(this);

        btnReviewNext.setOnClickListener(this);
        btnReviewPrevious.setOnClickListener(this);
        // The header shows the category name saved in preferences, or stays blank if none is
        // saved.
        txtHeaderLeft.setText(PreferenceConnector.readString(mContext,"tag_mock_selected_category",""));

        radioOptionOne.setOnClickListener(this);
        radioOptionTwo.setOnClickListener(this);
        radioOptionThree.setOnClickListener(this);
        radioOptionFour.setOnClickListener(this);

        btnMockReviewQuiz.setOnClickListener(this);

        adView=(AdView)rootView.findViewById(R.id.adViewQuiz);

        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest ad = builder.build();
        adView.loadAd(ad);
        // Missing preferences give empty ids.
        strMockCategoryId=PreferenceConnector.readString(mContext,"tag_mock_category_id","");
        strSelectedMockID=PreferenceConnector.readString(mContext,"tag_mock_mock_id","");

    }

    /**
     * Only logs the back stack size; no state is restored here.
     */
    @Override
    public void onResume() {
        super.onResume();
        FragmentManager fm = getFragmentManager();
        Log.i("Frag","onResume::"+fm.getBackStackEntryCount());
    }

    /**
     * Switches the fragment to the instruction page. The quiz, the results, Clear and Submit are
     * hidden, and Save & next is relabelled BACK. The label itself acts as the mode flag: the Save
     * handler compares the text with "BACK" to decide whether to return to the quiz.
     */
    public void instructionData(String strInsruction) {
        linearMainMockQuiz.setVisibility(View.GONE);
        layoutMockResults.setVisibility( View.GONE);
        btnSubmitExam.setVisibility( View.GONE);
        btnClearAnswer.setVisibility( View.GONE);
        btnSaveNext.setVisibility(View.VISIBLE);
        btnSaveNext.setText("BACK");
        LinearInstruction.setVisibility(View.VISIBLE);
        // With a base URL the HTML is taken as it is, so a '#' or '%' in it is kept.
        webview_instruction.loadDataWithBaseURL(null, strInsruction,"text/html; charset=utf-8", "UTF-8", null);
    }
    /**
     * The buttons, the map and the containers belong to the caller. This method must run before
     * save, clear or submit, all of which write to them. The not-answered count is left as the
     * caller set it (restored answers subtracted).
     */
    public void updateViews(Button btnAnswerCount,Button btnNotAnswerCount,LinkedHashMap<String,List<MockQuestionModel>> linkedHashMapAnswer
            ,Button btnWrongAnswer,LinearLayout linearWrongAnswer,TextView txtInstruction, String strQuestionCount,String strCurrentSectionId){
        // Turns the question area on and the results off, so calling this after a submit brings
        // back the quiz layout.
        linearMainMockQuiz.setVisibility(View.VISIBLE);
        layoutMockResults.setVisibility( View.GONE);
        viewDivider.setVisibility(View.VISIBLE);

        // In review mode the explanation and the review Next and Previous bar are shown; otherwise
        // both stay hidden.
        if (((ActMockQuizTabs)mContext).IS_QUIZ_REVIEW){
            linearExplanation.setVisibility(View.VISIBLE);
            bottomReviewView.setVisibility(View.VISIBLE);

        }else {
            bottomReviewView.setVisibility(View.GONE);
            linearExplanation.setVisibility(View.GONE);

        }
        // Save, Clear, Submit and the exit dialog write to these references, which are null until
        // this runs.
        this.btnAnswerCount=btnAnswerCount;
        this.btnWrongAnswer=btnWrongAnswer;
        this.txtInstruction=txtInstruction;
        this.sectionQuestionCount=strQuestionCount;
        this.strCurrentSectionId=strCurrentSectionId;
        this.btnNotAnswerCount=btnNotAnswerCount;
        this.linkedHashMapAnswer=linkedHashMapAnswer;
        this.linearWrongAnswer=linearWrongAnswer;
    }


    /**
     * Loads a section. The incoming list is copied into a new list, so the set calls made by Save
     * and Clear change the fragment's list and not the caller's; the activity learns of changes
     * through updateData. The editing answer list is reset. With an empty list nothing is drawn
     * and no question number is set.
     */
    public void getSectionWiseData(ArrayList<MockQuestionModel> mockQuestionModelsList){
        mockSectionFirstAnswerList = new ArrayList<>();
        mockQuestionModelArrayList = new ArrayList<>();
        mockQuestionModelArrayList.addAll(mockQuestionModelsList);
        if (mockQuestionModelArrayList.size()>0){
            resetData();
            // first unanswered question, or the first one if all are answered
            int position=0;
            // Example: answered flags true, true, false, true give position 2, the third question.
            // If all are answered, the loop never breaks and position stays 0.
            for (int i=0;i<mockQuestionModelArrayList.size();i++ ){
                if (!mockQuestionModelArrayList.get(i).IS_ANSWERED()){
                    position=i;
                    break;
                }
            }

            // Review always starts at the first question; a normal run resumes at the first
            // unanswered one.
            if (((ActMockQuizTabs)mContext).IS_QUIZ_REVIEW){
                showData(mockQuestionModelArrayList.get(0));
            }else {
                showData(mockQuestionModelArrayList.get(position));
            }
        }
    }

    /**
     * Draws one question and its four options, restores a saved choice, and in review mode adds
     * colours, marks and the explanation. Save, review navigation and section loading all draw
     * through this method.
     */
    public void showData(MockQuestionModel mockQuestionModel) {

        // Clears the checks left by the previous question before anything else is shown.
        resetData();
        currentQuestionModel=mockQuestionModel;
        strCurrentQuestionNumber=mockQuestionModel.getStr_qid_mock();
        // qid must be a decimal integer; otherwise parseInt throws and nothing after this line
        // runs.
        final int CheckQID=Integer.parseInt(mockQuestionModel.getStr_qid_mock());
        Log.i("review::::","="+CheckQID);
           // Ties review navigation to list position: qid "3" gives reviewCounter 2, the third
           // entry.
           reviewCounter=Integer.parseInt(mockQuestionModel.getStr_qid_mock())-1;
        // Only the exact type "text" counts as text. Any other value makes the question field be
        // used as an image file name to load.
        if (IsTypeText(mockQuestionModel.getStr_question_type())){
            imageTextToLoudQuestion.setVisibility(View.VISIBLE);
            questionText.setVisibility(View.VISIBLE);
            linearImageQuestion.setVisibility(View.GONE);
            String sourceString=mockQuestionModel.getStr_qid_mock()+mockQuestionModel.getStr_question();
            // Html.fromHtml with a flags argument exists only from API 24, where flag 0 is legacy
            // mode; older devices use the one-argument form. The same split recurs for every
            // option and for the explanation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Text questions read as the qid, a colon and the question, e.g. "3: ...".
                // speakOut later reads this exact text.
                questionText.setText(CommonUtils.trim(Html.fromHtml(mockQuestionModel.getStr_qid_mock(), 0))+": "+CommonUtils.trim(Html.fromHtml(mockQuestionModel.getStr_question(), 0)));
            } else {
                questionText.setText(CommonUtils.trim(Html.fromHtml(mockQuestionModel.getStr_qid_mock()))+": "+CommonUtils.trim(Html.fromHtml(mockQuestionModel.getStr_question())));
            }
            // The fade animation plays each time a text question is shown; the image branch clears
            // it.
            Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.fade_in_out);
            questionText.startAnimation(anim);
        }else {

            questionText.clearAnimation();
            imageTextToLoudQuestion.setVisibility(View.GONE);
            questionText.setVisibility(View.GONE);
            linearImageQuestion.setVisibility(View.VISIBLE);
            // Clearing the bitmap first keeps the previous picture from showing while Glide loads
            // the new one. The path is UPLOAD_IMAGE_URL plus the question_mock folder plus the
            // file name held in the question field.
            imageViewQuestion.setImageBitmap(null);
            CommonUtils.loadImageGlide(mContext, Config.UPLOAD_IMAGE_URL + "question_mock/" + mockQuestionModel.getStr_question(), imageViewQuestion);
        }

        // A fresh builder for each question. Only text options add to it; image options add
        // nothing.
        stringBuilderOptions=new StringBuilder();

        if (IsTypeText(mockQuestionModel.getStr_answer1_type())){
            radioOptionOne.setVisibility(View.VISIBLE);
            linearImageOptionOne.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                radioOptionOne.setText(CommonUtils.trim(Html.fromHtml(mockQuestionModel.getStr_answer_1(), 0)));
            } else {
                radioOptionOne.setText(CommonUtils.trim(Html.fromHtml(mockQuestionModel.getStr_answer_1())));
            }
            // The word Options is added only when option one is text, so with an image first
            // option the spoken list starts straight with option two's text.
            stringBuilderOptions.append("Options ");
            // Example: option one "10" adds "1 zero " and then the separator, giving "Options 1
            // zero  " before option two.
            stringBuilderOptions.append(spellDigits(radioOptionOne.getText().toString()));
            boolean IS_DIGIT=TextUtils.isDigitsOnly(radioOptionOne.getText().toString());
            Log.i("IS_DIGIT","="+IS_DIGIT);
            stringBuilderOptions.append(" " );
        }else {
            radioOptionOne.setVisibility(View.GONE);
            linearImageOptionOne.setVisibility(View.VISIBLE);
            imageViewOptionOne.setImageBitmap(null);
            CommonUtils.loadImageGlide(mContext, Config.UPLOAD_IMAGE_URL + "answer1_mock/" + mockQuestionModel.getStr_answer_1(), imageViewOptionOne);
        }

        if (IsTypeText(mockQuestionModel.getStr_answer2_type())){
            radioOptionTwo.setVisibility(View.VISIBLE);
            linearImageOptionTwo.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                radioOptionTwo.setText(CommonUtils.trim(Html.fromHtml(mockQuestionModel.getStr_answer_2(), 0)));
            } else {
                radioOptionTwo.setText(CommonUtils.trim(Html.fromHtml(mockQuestionModel.getStr_answer_2())));
            }
            stringBuilderOptions.append(spellDigits(radioOptionTwo.getText().toString()));
            stringBuilderOptions.append(" " );
        }else {
            radioOptionTwo.setVisibility(View.GONE);
            linearImageOptionTwo.setVisibility(View.VISIBLE);
            imageViewOptionTwo.setImageBitmap(null);
            CommonUtils.loadImageGlide(mContext, Config.UPLOAD_IMAGE_URL + "answer2_mock/" + mockQuestionModel.getStr_answer_2(), imageViewOptionTwo);
        }

        if (IsTypeText(mockQuestionModel.getStr_answer3_type())){
            radioOptionThree.setVisibility(View.VISIBLE);
            linearImageOptionThree.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                radioOptionThree.setText(CommonUtils.trim(Html.fromHtml(mockQuestionModel.getStr_answer_3(), 0)));
            } else {
                radioOptionThree.setText(CommonUtils.trim(Html.fromHtml(mockQuestionModel.getStr_answer_3())));
            }
            stringBuilderOptions.append(spellDigits(radioOptionThree.getText().toString()));
            stringBuilderOptions.append(" " );
        }else {
            radioOptionThree.setVisibility(View.GONE);
            linearImageOptionThree.setVisibility(View.VISIBLE);
            imageViewOptionThree.setImageBitmap(null);
            CommonUtils.loadImageGlide(mContext, Config.UPLOAD_IMAGE_URL + "answer3_mock/" + mockQuestionModel.getStr_answer_3(), imageViewOptionThree);
        }

        if (IsTypeText(mockQuestionModel.getStr_answer4_type())){
            radioOptionFour.setVisibility(View.VISIBLE);
            linearImageOptionFour.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                radioOptionFour.setText(CommonUtils.trim(Html.fromHtml(mockQuestionModel.getStr_answer_4(), 0)));
            } else {
                radioOptionFour.setText(CommonUtils.trim(Html.fromHtml(mockQuestionModel.getStr_answer_4())));
            }
            // Option four adds no trailing space, since nothing follows it.
            stringBuilderOptions.append(spellDigits(radioOptionFour.getText().toString()));
        }else {
            radioOptionFour.setVisibility(View.GONE);
            linearImageOptionFour.setVisibility(View.VISIBLE);
            imageViewOptionFour.setImageBitmap(null);
            CommonUtils.loadImageGlide(mContext, Config.UPLOAD_IMAGE_URL + "answer4_mock/" + mockQuestionModel.getStr_answer_4(), imageViewOptionFour);
        }
        Log.i("ExplainCompleteShow","="+stringBuilderOptions);

        Log.i("Explain#","="+mockQuestionModel.getStr_explain_question());
        Log.i("Explain#","="+CheckQID);

        // A saved answer is shown again by checking the button of the stored option, text or image
        // as the option's type says. A stored value other than "1" to "4" checks nothing.
        if (mockQuestionModel.IS_ANSWERED()){
            Log.i("runBug","SelectedAnswer"+mockQuestionModel.getStrSelectedAnswer());
            String selectedAnswerData=mockQuestionModel.getStrSelectedAnswer();
            resetData();
            if (selectedAnswerData.equals("1")){
                if (IsTypeText(mockQuestionModel.getStr_answer1_type())){
                    radioOptionOne.setChecked(true);
                }else {
                    radioImageOptionOne.setChecked(true);
                }
            }

            if (selectedAnswerData.equals("2")){
                if (IsTypeText(mockQuestionModel.getStr_answer2_type())){
                    radioOptionTwo.setChecked(true);
                }else {
                    radioImageOptionTwo.setChecked(true);
                }
            }

            if (selectedAnswerData.equals("3")){
                if (IsTypeText(mockQuestionModel.getStr_answer3_type())){
                    radioOptionThree.setChecked(true);
                }else {
                    radioImageOptionThree.setChecked(true);
                }
            }

            if (selectedAnswerData.equals("4")){
                if (IsTypeText(mockQuestionModel.getStr_answer4_type())){
                    radioOptionFour.setChecked(true);
                }else {
                    radioImageOptionFour.setChecked(true);
                }
            }

            Log.i("review","mockQuestionModel.IS_ANSWERED()::"+mockQuestionModel.IS_ANSWERED());
            // In review, setRadioReview turns all eight buttons white and stops their clicks. The
            // correct option is then marked green, and when the saved choice differs it is also
            // marked red with a wrong icon. updateImage runs first so marks from the previous
            // question are gone.
            if (mockQuestionModel.IS_ANSWERED()){
                if (((ActMockQuizTabs)mContext).IS_QUIZ_REVIEW){
                    setRadioReview();
                    if (mockQuestionModel.getStr_correct_answer().equals(mockQuestionModel.getStrSelectedAnswer())){
                        updateImage();
                        setBackGroundReview(mockQuestionModel);
                        Log.i("question","match");
                    }else {
                        updateImage();
                        setBackGroundReview(mockQuestionModel);
                        setBackGroundRedReview(mockQuestionModel);
                        Log.i("question","Notmatch");
                    }
                }

            }

        }else {
            // An unanswered question in review gets only a green background on the correct option,
            // with no icon; setBackGroundNotAnswer also hides old marks.
            if (((ActMockQuizTabs)mContext).IS_QUIZ_REVIEW) {
                setRadioReview();
                setBackGroundNotAnswer(mockQuestionModel.getStr_correct_answer());
            }
        }


        Log.i("review","QUIZ_REVIEW::"+((ActMockQuizTabs)mContext).IS_QUIZ_REVIEW);
        // The explanation appears only in review. It is text or an image from the explain_mock
        // folder, chosen by its own type field.
        if (((ActMockQuizTabs)mContext).IS_QUIZ_REVIEW){
            Log.i("Explain","="+mockQuestionModel.getStr_explain_question());
            Log.i("Explain","="+CheckQID);
            if (IsTypeText(mockQuestionModel.getStr_explain_type())) {
                txtExplanationShow.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    txtExplanationShow.setText(CommonUtils.trim(Html.fromHtml(mockQuestionModel.getStr_explain_question(), 0)));
                } else {
                    txtExplanationShow.setText(CommonUtils.trim(Html.fromHtml(mockQuestionModel.getStr_explain_question())));
                }
                ImageExplanationShow.setVisibility(View.GONE);
            }else {
                ImageExplanationShow.setVisibility(View.VISIBLE);
                txtExplanationShow.setVisibility(View.GONE);
                ImageExplanationShow.setImageBitmap(null);
                CommonUtils.loadImageGlide(mContext, Config.UPLOAD_IMAGE_URL+"explain_mock/"+ mockQuestionModel.getStr_explain_question(), ImageExplanationShow);
            }
        }
    }


    /**
     * Returns str with each digit followed by a space and 0 written as the word zero; other
     * characters are unchanged, so the speech engine meets digits one at a time. Example: "205"
     * becomes "2 zero 5 ".
     */
    public String spellDigits(String str){
        StringBuilder stringBuilder=new StringBuilder();
        for (char c : str.toCharArray()){
            if (Character.isDigit(c)) {
                if (c=='0'){
                    stringBuilder.append("zero");
                }else{
                    stringBuilder.append(c);
                }
                stringBuilder.append(" " );
            } else {
                stringBuilder.append(c);
            }
        }
        Log.i("Append","="+stringBuilder.toString());

        return stringBuilder.toString();
    }


    /**
     * Hides all eight correct and wrong marks. Their drawables are not cleared, only hidden, and
     * are set again whenever a mark is shown.
     */
    public void updateImage() {
            imgOptionOneMark.setVisibility( View.GONE);
            imgOptionOneImageMark.setVisibility( View.GONE);
            imgOptionTwoMark.setVisibility( View.GONE);
            imgOptionTwoImageMark.setVisibility( View.GONE);
            imgOptionThreeMark.setVisibility( View.GONE);
            imgOptionThreeImageMark.setVisibility( View.GONE);
            imgOptionFourMark.setVisibility( View.GONE);
            imgOptionFourImageMark.setVisibility( View.GONE);
    }


    /**
     * Marks the option named by the correct-answer field green with a correct icon. A value other
     * than "1" to "4" resets all backgrounds to white instead.
     */
    public void setBackGroundReview(MockQuestionModel currentQuestionModel) {
        String strRadioButton=currentQuestionModel.getStr_correct_answer();
        if (strRadioButton.equals("1")){
            setRightAnswerView(imgOptionOneMark,imgOptionOneImageMark,radioOptionOne,radioImageOptionOne,IsTypeText(currentQuestionModel.getStr_answer1_type()));
        }else if (strRadioButton.equals("2")){
            setRightAnswerView(imgOptionTwoMark,imgOptionTwoImageMark,radioOptionTwo,radioImageOptionTwo,IsTypeText(currentQuestionModel.getStr_answer2_type()));
        }else if (strRadioButton.equals("3")){
            setRightAnswerView(imgOptionThreeMark,imgOptionThreeImageMark,radioOptionThree,radioImageOptionThree,IsTypeText(currentQuestionModel.getStr_answer3_type()));
        }else if (strRadioButton.equals("4")){
            setRightAnswerView(imgOptionFourMark,imgOptionFourImageMark,radioOptionFour,radioImageOptionFour,IsTypeText(currentQuestionModel.getStr_answer4_type()));
        }else{
            setRadioReview();
        }
    }

    /**
     * Paints both the text and the image button of one option green, since only one of them is
     * visible. It shows the correct icon beside the variant that IS_TEXT_TYPE names and hides the
     * other mark.
     */
    public void setRightAnswerView(ImageView imgOptionTextMark, ImageView imgOptionImageMark, final RadioButton radioOptionText, final RadioButton radioImageOption, boolean IS_TEXT_TYPE) {
        radioOptionText.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorGreen));
        radioImageOption.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorGreen));
        if (IS_TEXT_TYPE){
            imgOptionImageMark.setVisibility( View.GONE);
            imgOptionTextMark.setVisibility( View.VISIBLE);
            imgOptionTextMark.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.correct));
        }else{

            imgOptionTextMark.setVisibility( View.GONE);
            imgOptionImageMark.setVisibility( View.VISIBLE);
            imgOptionImageMark.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.correct));
        }

    }
    /**
     * Same as setRightAnswerView, with red and the wrong icon.
     */
    public void setWrongAnswerView(ImageView imgOptionTextMark, ImageView imgOptionImageMark, final RadioButton radioOptionText, final RadioButton radioImageOption, boolean IS_TEXT_TYPE) {
        radioOptionText.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorRed));
        radioImageOption.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorRed));
        if (IS_TEXT_TYPE){
            imgOptionImageMark.setVisibility( View.GONE);
            imgOptionTextMark.setVisibility( View.VISIBLE);
            imgOptionTextMark.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.wrong));
        }else{

            imgOptionTextMark.setVisibility( View.GONE);
            imgOptionImageMark.setVisibility( View.VISIBLE);
            imgOptionImageMark.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.wrong));
        }


    }


    /**
     * Marks the user's saved choice red. It is called right after setBackGroundReview for a wrong
     * answer, so the two colour different options. A saved value other than "1" to "4" calls
     * setRadioReview, which also wipes the green set just before.
     */
    public void setBackGroundRedReview(MockQuestionModel mockQuestionModel) {
        String strRadioButton=mockQuestionModel.getStrSelectedAnswer();
        Log.i("review","setBackGroundReview::"+strRadioButton);
        if (strRadioButton.equals("1")){
            setWrongAnswerView(imgOptionOneMark,imgOptionOneImageMark,radioOptionOne,radioImageOptionOne,IsTypeText(mockQuestionModel.getStr_answer1_type()));
        }else if (strRadioButton.equals("2")){
            setWrongAnswerView(imgOptionTwoMark,imgOptionTwoImageMark,radioOptionTwo,radioImageOptionTwo,IsTypeText(mockQuestionModel.getStr_answer2_type()));
        }else if (strRadioButton.equals("3")){
            setWrongAnswerView(imgOptionThreeMark,imgOptionThreeImageMark,radioOptionThree,radioImageOptionThree,IsTypeText(mockQuestionModel.getStr_answer3_type()));
        }else if (strRadioButton.equals("4")){
            setWrongAnswerView(imgOptionFourMark,imgOptionFourImageMark,radioOptionFour,radioImageOptionFour,IsTypeText(mockQuestionModel.getStr_answer4_type()));
        }else{
            setRadioReview();
        }
    }

    /**
     * Review view for an unanswered question. Marks are hidden and the correct option gets only a
     * green background; an unknown value resets all buttons to white.
     */
    public void setBackGroundNotAnswer(String strRadioButton) {
        Log.i("review","setBackWrongReview::"+strRadioButton);
        updateImage();
       if (strRadioButton.equals("1")){
            radioOptionOne.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorGreen));
            radioImageOptionOne.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorGreen));
        }else if (strRadioButton.equals("2")){
            radioOptionTwo.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorGreen));
            radioImageOptionTwo.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorGreen));
        }else if (strRadioButton.equals("3")){
           radioOptionThree.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorGreen));
           radioImageOptionThree.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorGreen));
        }else if (strRadioButton.equals("4")){
           radioOptionFour.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorGreen));
           radioImageOptionFour.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorGreen));
        }else{
            setRadioReview();
        }
    }



    /**
     * Exact, case-sensitive match with "text"; a null type throws.
     */
    private boolean IsTypeText(String str) {
        return str.equals("text") ? true : false;
    }

    /**
     * Single handler for every clickable view registered in onActivityCreated, dispatched on the
     * view id.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {


            case R.id.imageTextToLoudQuestion:
                speakOut();
                break;
            // Text and image buttons both go through the update helpers, so only the tapped option
            // stays checked.
            case R.id.radioOptionOne:
                setRadioUpdate(radioOptionOne);
                break;
            case R.id.radioImageOptionOne:
                setRadioButtonUpdate(radioImageOptionOne);
                break;
            case R.id.radioOptionTwo:
                setRadioUpdate(radioOptionTwo);
                break;
            case R.id.radioImageOptionTwo:
                setRadioButtonUpdate(radioImageOptionTwo);
                break;
            case R.id.radioOptionThree:
                setRadioUpdate(radioOptionThree);
                break;
            case R.id.radioImageOptionThree:
                setRadioButtonUpdate(radioImageOptionThree);
                break;
            case R.id.radioOptionFour:
                setRadioUpdate(radioOptionFour);
                break;
            case R.id.radioImageOptionFour:
                setRadioButtonUpdate(radioImageOptionFour);
                break;
            // Starts review of this section from its first question.
            case R.id.btnMockReviewQuiz:
                callReviewQuiz(mockQuestionModelArrayList);
                break;
            // showData set reviewCounter from the shown qid, so Next moves one list position on.
            // Past the end it stays on the last question and the pager moves to the next tab.
            // Example: with 5 questions, counter 4 becomes 5, is clamped to 4, and the pager
            // scrolls right.
            case R.id.btnReviewNext:
                reviewCounter = reviewCounter + 1;
                Log.i("review", "next" + reviewCounter);
                if (reviewCounter < mockQuestionModelArrayList.size()) {
                    if (mockQuestionModelArrayList.size() > 0) {
                        showData(mockQuestionModelArrayList.get(reviewCounter));
                    }
                } else {
                    Log.i("review", "next_else" + reviewCounter);
                    reviewCounter =mockQuestionModelArrayList.size() - 1;
                    if (mockQuestionModelArrayList.size() > 0) {
                        showData(mockQuestionModelArrayList.get(reviewCounter));
                    }
                    ((ActMockQuizTabs)mContext).viewPager.arrowScroll(View.FOCUS_RIGHT);
                }
                break;
            // Mirror of Next: before the first question it stays on index 0 and the pager moves
            // one tab left.
            case R.id.btnReviewPrevious:
                reviewCounter = reviewCounter - 1;
                Log.i("review", "pre" + reviewCounter);
                if (reviewCounter < 0) {
                    reviewCounter =0;
                    if (mockQuestionModelArrayList.size() > 0) {
                        showData(mockQuestionModelArrayList.get(reviewCounter));
                    }
                    ((ActMockQuizTabs)mContext).viewPager.arrowScroll(View.FOCUS_LEFT);
                }else{
                    if (mockQuestionModelArrayList.size() > 0) {
                        showData(mockQuestionModelArrayList.get(reviewCounter));
                    }
                }
                break;
            // With the BACK label set by instructionData, this tap only leaves the instruction
            // page and restores the quiz buttons. The break inside ends the whole case.
            case R.id.btnSaveNext:
                if (btnSaveNext.getText().toString().equals("BACK")){
                    LinearInstruction.setVisibility(View.GONE);
                    linearMainMockQuiz.setVisibility( View.VISIBLE);
                    layoutMockResults.setVisibility( View.GONE);
                    bottomView.setVisibility( View.VISIBLE);
                    btnSaveNext.setVisibility( View.VISIBLE);
                    btnClearAnswer.setVisibility( View.VISIBLE);
                    btnSubmitExam.setVisibility( View.VISIBLE);
                    btnSaveNext.setText( "Save & next");
                    break;
                }
                // No question has been shown (the section has none), so there is nothing to save.
                if (strCurrentQuestionNumber.isEmpty()) {
                    break;
                }
                // qid is one-based, so the shown question's index is one less; qid 4 is index 3.
                final int intQuestionNumber=Integer.parseInt(strCurrentQuestionNumber);
                final int indexCalculations=intQuestionNumber-1;
                // A new list on each save, so the section's answers are rebuilt from the map and
                // not from an earlier list.
                mockSectionFirstAnswerList = new ArrayList<>();

                // A qid larger than the list size saves nothing and shows a toast.
                if(intQuestionNumber <= mockQuestionModelArrayList.size()) {
                    // start from the answers already saved for this section
                    if (linkedHashMapAnswer.containsKey(mockQuestionModelArrayList.get(indexCalculations).getStr_mock_section_id())) {
                        // Starts from the answers already stored under this question's section id.
                        List<MockQuestionModel> previousListSection = linkedHashMapAnswer.get(mockQuestionModelArrayList.get(indexCalculations).getStr_mock_section_id());
                        mockSectionFirstAnswerList.addAll(previousListSection);
                    }

                    // With no option checked, getselectedData gives "0" and the model and map are
                    // left as they are. The counters and the move to the next question below still
                    // happen.
                    String strSelectedData = getselectedData();
                    if (!strSelectedData.equals("0")) {
                        // Question models are replaced, not edited. A new model is built from the
                        // current entry's getters with the answered flag true and the chosen
                        // option number.
                        mockQuestionModelArrayList.set(indexCalculations, new MockQuestionModel(mockQuestionModelArrayList.get(indexCalculations).getStr_question()
                                , mockQuestionModelArrayList.get(indexCalculations).getStr_question_type()
                                , mockQuestionModelArrayList.get(indexCalculations).getStr_mock_id()
                                , mockQuestionModelArrayList.get(indexCalculations).getStr_explain_question()

                                , mockQuestionModelArrayList.get(indexCalculations).getStr_answer2_type()

                                , mockQuestionModelArrayList.get(indexCalculations).getStr_answer_2()

                                , mockQuestionModelArrayList.get(indexCalculations).getStr_correct_answer()
                                , mockQuestionModelArrayList.get(indexCalculations).getStr_answer_1()
                                , mockQuestionModelArrayList.get(indexCalculations).getStr_created_at()
                                , mockQuestionModelArrayList.get(indexCalculations).getStr_answer_4()
                                , mockQuestionModelArrayList.get(indexCalculations).getStr_mock_section_id()
                                , mockQuestionModelArrayList.get(indexCalculations).getStr_answer_3()
                                , mockQuestionModelArrayList.get(indexCalculations).getStr_answer1_type()
                                , mockQuestionModelArrayList.get(indexCalculations).getStr_answer4_type()
                                , mockQuestionModelArrayList.get(indexCalculations).getStr_answer3_type()
                                , mockQuestionModelArrayList.get(indexCalculations).getStr_explain_type()
                                , mockQuestionModelArrayList.get(indexCalculations).getStr_category_id()
                                , mockQuestionModelArrayList.get(indexCalculations).getStr_qid_mock()
                                , mockQuestionModelArrayList.get(indexCalculations).getStr_modified_at()
                                , mockQuestionModelArrayList.get(indexCalculations).getStr_mock_test_question_id()
                                , mockQuestionModelArrayList.get(indexCalculations).getStr_status(), true, strSelectedData));
                        // Drops any earlier saved entry for this qid before adding the new one, so
                        // saving the same question twice changes its answer instead of counting it
                        // twice.
                        removeIfExitsNumber(mockSectionFirstAnswerList, strCurrentQuestionNumber);
                        mockSectionFirstAnswerList.add(mockQuestionModelArrayList.get(indexCalculations));
                        // The map now holds this list object for the section.
                        linkedHashMapAnswer.put(mockQuestionModelArrayList.get(indexCalculations).getStr_mock_section_id(), mockSectionFirstAnswerList);
                    }
                    // Scrolls back to the top, then hands the updated list to the activity.
                    ScrollMainQuizLayout.fullScroll(ScrollView.FOCUS_UP);
                    ((ActMockQuizTabs) mContext).updateData(mockQuestionModelArrayList);
                    // The counters are derived, not incremented: not answered is the list size
                    // minus the saved answers. Example: 10 questions with 3 saved show 7 and 3.
                    btnNotAnswerCount.setText(String.valueOf(mockQuestionModelArrayList.size()-(mockSectionFirstAnswerList.size())));
                    btnAnswerCount.setText(String.valueOf(mockSectionFirstAnswerList.size()));
                    // Because qid is one-based, get(intQuestionNumber) is the next question: qid 3
                    // leads to index 3, which is qid 4. On the last question the pager moves to
                    // the next section instead.
                    if (intQuestionNumber != mockQuestionModelArrayList.size()) {
                        resetData();
                        showData(mockQuestionModelArrayList.get(intQuestionNumber));
                    } else {
                        ((ActMockQuizTabs) mContext).viewPager.arrowScroll(View.FOCUS_RIGHT);
                        // The submit dialog opens by itself only when this section is the last id
                        // in sectionIDSs and the saved qid equals the section's question count.
                        if (((ActMockQuizTabs) mContext).sectionIDSs.size() > 0) {
                            ArrayList<String> stringIds = new ArrayList<>();
                            stringIds.addAll(((ActMockQuizTabs) mContext).sectionIDSs);
                            if (stringIds.get(stringIds.size() - 1).equals(strCurrentSectionId)) {
                                if (intQuestionNumber==Integer.parseInt(sectionQuestionCount)){
                                    showExitDialog();
                                }

                            }
                        }
                    }
                }else{
                    Toast.makeText(mContext,"Last Element this is ",Toast.LENGTH_SHORT).show();

                }

                break;
            case R.id.btnClearAnswer:
                // No question has been shown (the section has none), so there is nothing to clear.
                if (strCurrentQuestionNumber.isEmpty()) {
                    break;
                }
                // Same one-based indexing as Save.
                final int intQuestionNumberClear=Integer.parseInt(strCurrentQuestionNumber);
                final int indexCalculationsClear=intQuestionNumberClear-1;
                // The entry is replaced by a copy with the answered flag false and the selected
                // option "0".
                mockQuestionModelArrayList.set(indexCalculationsClear, new MockQuestionModel(mockQuestionModelArrayList.get(indexCalculationsClear).getStr_question()
                        , mockQuestionModelArrayList.get(indexCalculationsClear).getStr_question_type()
                        , mockQuestionModelArrayList.get(indexCalculationsClear).getStr_mock_id()
                        , mockQuestionModelArrayList.get(indexCalculationsClear).getStr_explain_question()

                        , mockQuestionModelArrayList.get(indexCalculationsClear).getStr_answer2_type()

                        , mockQuestionModelArrayList.get(indexCalculationsClear).getStr_answer_2()

                        , mockQuestionModelArrayList.get(indexCalculationsClear).getStr_correct_answer()
                        , mockQuestionModelArrayList.get(indexCalculationsClear).getStr_answer_1()
                        , mockQuestionModelArrayList.get(indexCalculationsClear).getStr_created_at()
                        , mockQuestionModelArrayList.get(indexCalculationsClear).getStr_answer_4()
                        , mockQuestionModelArrayList.get(indexCalculationsClear).getStr_mock_section_id()
                        , mockQuestionModelArrayList.get(indexCalculationsClear).getStr_answer_3()
                        , mockQuestionModelArrayList.get(indexCalculationsClear).getStr_answer1_type()
                        , mockQuestionModelArrayList.get(indexCalculationsClear).getStr_answer4_type()
                        , mockQuestionModelArrayList.get(indexCalculationsClear).getStr_answer3_type()
                        , mockQuestionModelArrayList.get(indexCalculationsClear).getStr_explain_type()
                        , mockQuestionModelArrayList.get(indexCalculationsClear).getStr_category_id()
                        , mockQuestionModelArrayList.get(indexCalculationsClear).getStr_qid_mock()
                        , mockQuestionModelArrayList.get(indexCalculationsClear).getStr_modified_at()
                        , mockQuestionModelArrayList.get(indexCalculationsClear).getStr_mock_test_question_id()
                        , mockQuestionModelArrayList.get(indexCalculationsClear).getStr_status(), false, "0"));
                // The removal is made in the list saved for this section in linkedHashMapAnswer, so
                // a cleared answer no longer counts, also after the section was loaded again.
                if (linkedHashMapAnswer.containsKey(mockQuestionModelArrayList.get(indexCalculationsClear).getStr_mock_section_id())) {
                    mockSectionFirstAnswerList = (ArrayList<MockQuestionModel>) linkedHashMapAnswer.get(mockQuestionModelArrayList.get(indexCalculationsClear).getStr_mock_section_id());
                }
                // Removes the shown qid's entry from the section's answer list.
                for (int i = 0; i < mockSectionFirstAnswerList.size(); i++) {
                    if (mockSectionFirstAnswerList.get(i).getStr_qid_mock().equals(strCurrentQuestionNumber)) {
                        mockSectionFirstAnswerList.remove(i);
                    }
                }
                // The counters are recomputed the same way as in Save.
                btnNotAnswerCount.setText(String.valueOf(mockQuestionModelArrayList.size()-(mockSectionFirstAnswerList.size())));
                btnAnswerCount.setText(String.valueOf(mockSectionFirstAnswerList.size()));
                ((ActMockQuizTabs)mContext).updateData(mockQuestionModelArrayList);
                // Only the checks are cleared; the question stays on screen.
                resetData();
                break;
            // Submission always goes through the confirm dialog.
            case R.id.btnSubmitExam:
                showExitDialog();
                break;
        }
    }

    /**
     * Switches to review. It sets the activity's review flag, which showData and updateViews read,
     * shows the review bar and the explanation, and draws the first question. With no questions it
     * asks the activity to load the section by its id instead.
     */
    public void callReviewQuiz(ArrayList<MockQuestionModel> mockQuestionModelArrayList) {
        ((ActMockQuizTabs)mContext).IS_QUIZ_REVIEW=true;
        bottomReviewView.setVisibility(View.VISIBLE);
        linearMainMockQuiz.setVisibility( View.VISIBLE);
        linearExplanation.setVisibility(View.VISIBLE);
        viewDivider.setVisibility(View.VISIBLE);
        layoutMockResults.setVisibility( View.GONE);
        if (mockQuestionModelArrayList!=null && mockQuestionModelArrayList.size()>0){

            Log.i("REviewsCounter","="+"Check"+reviewCounter);
            showData(mockQuestionModelArrayList.get(0));
        }else {
            ((ActMockQuizTabs)mContext).mockSectionQuizCallAdapter(strCurrentSectionId);
        }

    }

    /**
     * Confirm dialog for submitting. A touch outside does not close it; only Ok or Cancel do.
     */
    private void showExitDialog() {
        final Dialog dialog = new Dialog(mContext, R.style.CustomDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dial_exit_quiz);

        Button btnExit = (Button) dialog.findViewById(R.id.btnExit);
        btnExit.setText("Ok");
        Button button = (Button) dialog.findViewById(R.id.btnRateApp);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        TextView tvMessage = (TextView) dialog.findViewById(R.id.lblDialogMsg);
        tvMessage.setText("Are you sure you want to submit Speed test");
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ActMockQuizTabs)mContext).IS_QUIZ_SUBMIT=true;
                // Ok marks the quiz as submitted in the activity, replaces the instruction line
                // with the wrong-answer row, stops the timer, and scores the section from the
                // shared map.
                txtInstruction.setVisibility(View.GONE);
                linearWrongAnswer.setVisibility(View.VISIBLE);
                ((ActMockQuizTabs)mContext).CountDownTimer.stop();
                submitButtonAction(linkedHashMapAnswer);
                dialog.dismiss();
            }
        });

        // Cancel closes the dialog and leaves the quiz running.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        dialog.show();
    }


    /**
     * Shows the results panel and scores the section. The map key is the section id of the first
     * question, so all questions in the list are expected to share one section.
     */
    public void submitButtonAction(LinkedHashMap<String,List<MockQuestionModel>> linkedHashMapAnswer){

        viewDivider.setVisibility(View.GONE);
        bottomView.setVisibility(View.GONE);
        linearMainMockQuiz.setVisibility( View.GONE);
        layoutMockResults.setVisibility( View.VISIBLE);
        final int currentIndex = ((ActMockQuizTabs)mContext).viewPager.getCurrentItem();
        if (mockQuestionModelArrayList!=null && mockQuestionModelArrayList.size()>0){
            String strMockSectionId = mockQuestionModelArrayList.get(0).getStr_mock_section_id();
            // With no saved answers for the section, only the total below is written; the right,
            // wrong and not-answered texts keep their earlier values.
            if (linkedHashMapAnswer.containsKey(strMockSectionId)) {
                List<MockQuestionModel> previousListSection = linkedHashMapAnswer.get(strMockSectionId);
                int correct=0,wrong=0;

                for (int i=0;i<previousListSection.size();i++){
                    // A saved entry counts as right when its selected option equals the correct
                    // one, and as wrong otherwise. Example: 10 questions, 6 saved, 4 matching give
                    // 4 right, 2 wrong and 4 not answered.
                    if (previousListSection.get(i).getStr_correct_answer().equals(previousListSection.get(i).getStrSelectedAnswer())){
                        correct=correct+1;
                    }else{
                        wrong=wrong+1;
                    }
                }
                int notAnswer=mockQuestionModelArrayList.size()-(previousListSection.size());
                ((ActMockQuizTabs)mContext).questionGridAdapter.notifyDataSetChanged();
                txtMockRightAnswerCount.setText(String.valueOf(correct));
                txtMockWrongAnswerCount.setText(String.valueOf(wrong));
                txtMockNotAnswerCount.setText(String.valueOf(notAnswer));
                btnNotAnswerCount.setText(String.valueOf(notAnswer));
                btnWrongAnswer.setText(String.valueOf(wrong));
                btnAnswerCount.setText(String.valueOf(previousListSection.size()));

            }
            txtMockNoQuestionCount.setText(String.valueOf(mockQuestionModelArrayList.size()));
            Log.i("SubmitCheck","="+mockQuestionModelArrayList.size());
            ((ActMockQuizTabs)mContext).updateData(mockQuestionModelArrayList);
        }else {
            // A section with no questions reports zero right and zero wrong, and shows the
            // caller's question count as both the not-answered count and the total.
            txtMockRightAnswerCount.setText(String.valueOf(0));
            txtMockWrongAnswerCount.setText(String.valueOf(0));
            txtMockNotAnswerCount.setText(sectionQuestionCount);

            btnWrongAnswer.setText(String.valueOf(0));
            btnAnswerCount.setText(String.valueOf(0));
            btnNotAnswerCount.setText(sectionQuestionCount);
            txtMockNoQuestionCount.setText(sectionQuestionCount);

        }

        ((ActMockQuizTabs)mContext).updateData(mockQuestionModelArrayList);
    }
    /**
     * Removes the entries whose qid matches. Save calls it before each add, so the lists Save
     * builds hold one entry per qid.
     */
    private void removeIfExitsNumber(List<MockQuestionModel> mockSectionsList,String strCurrentQuestionNumber) {
        if (mockSectionsList.size()>0){
            for (int i = 0;i<mockSectionsList.size();i++){
                if(mockSectionsList.get(i).getStr_qid_mock().equals(strCurrentQuestionNumber)){
                    mockSectionsList.remove(i);
                }
            }
        }
    }



    /**
     * Unchecks all eight option buttons and then checks the tapped one. This leaves at most one
     * checked, which getselectedData needs, since it returns the first checked option in order one
     * to four.
     */
    private void setRadioButtonUpdate(RadioButton radioButtonTrue) {
        radioImageOptionOne.setChecked(false);
        radioImageOptionTwo.setChecked(false);
        radioImageOptionThree.setChecked(false);
        radioImageOptionFour.setChecked(false);
        radioOptionOne.setChecked(false);
        radioOptionTwo.setChecked(false);
        radioOptionThree.setChecked(false);
        radioOptionFour.setChecked(false);
        radioButtonTrue.setChecked(true);
    }
    /**
     * Same as setRadioButtonUpdate, used for text options; it also logs the tap.
     */
    private void setRadioUpdate(RadioButton radioButtonTrue) {
        radioImageOptionOne.setChecked(false);
        radioImageOptionTwo.setChecked(false);
        radioImageOptionThree.setChecked(false);
        radioImageOptionFour.setChecked(false);
        radioOptionOne.setChecked(false);
        radioOptionTwo.setChecked(false);
        radioOptionThree.setChecked(false);
        radioOptionFour.setChecked(false);
        radioButtonTrue.setChecked(true);
        Log.i("RadioClick","="+"Check");
    }

    /**
     * Base state for review: a white background on all eight buttons and no clicks, so answers
     * cannot be changed while reviewing.
     */
    private void setRadioReview() {

        radioOptionOne.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWhite));
        radioOptionTwo.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWhite));
        radioOptionThree.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWhite));
        radioOptionFour.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWhite));
        radioImageOptionOne.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWhite));
        radioImageOptionTwo.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWhite));
        radioImageOptionThree.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWhite));
        radioImageOptionFour.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWhite));
        radioImageOptionOne.setClickable(false);
        radioImageOptionTwo.setClickable(false);
        radioImageOptionThree.setClickable(false);
        radioImageOptionFour.setClickable(false);
        radioOptionOne.setClickable(false);
        radioOptionTwo.setClickable(false);
        radioOptionThree.setClickable(false);
        radioOptionFour.setClickable(false);
    }
    /**
     * Returns "1" to "4" for the first checked option, text or image variant alike, or "0" when
     * none is checked; Save treats "0" as no answer.
     */
    private String getselectedData(){
        String strSelectedData = "0";
        if (radioImageOptionOne.isChecked() || radioOptionOne.isChecked()){
            strSelectedData = "1";
            Log.i("runBug","One"+radioImageOptionOne.isChecked());
            Log.i("runBug","OneImage"+radioOptionOne.isChecked());

        }else if (radioImageOptionTwo.isChecked() || radioOptionTwo.isChecked()){
            strSelectedData = "2";
            Log.i("runBug","Two"+radioImageOptionTwo.isChecked());
            Log.i("runBug","TwoImage"+radioOptionTwo.isChecked());
        }else if (radioImageOptionThree.isChecked() || radioOptionThree.isChecked()){
            strSelectedData = "3";
            Log.i("runBug","Three"+radioImageOptionThree.isChecked());
            Log.i("runBug","ThreeImage"+radioOptionThree.isChecked());
        }else if (radioImageOptionFour.isChecked() || radioOptionFour.isChecked()){
            strSelectedData = "4";
            Log.i("runBug","Four"+radioImageOptionFour.isChecked());
            Log.i("runBug","FourImage"+radioOptionFour.isChecked());
        }
        Log.i("runBug","=FinalSelectedData=="+strSelectedData);
        return strSelectedData;

    }

    /**
     * Unchecks all option buttons; backgrounds, marks and clickability are left as they are.
     */
    public void resetData(){
        radioImageOptionOne.setChecked(false);
        radioImageOptionTwo.setChecked(false);
        radioImageOptionThree.setChecked(false);
        radioImageOptionFour.setChecked(false);
        radioOptionOne.setChecked(false);
        radioOptionTwo.setChecked(false);
        radioOptionThree.setChecked(false);
        radioOptionFour.setChecked(false);

    }
    /**
     * Speech engine made in onActivityCreated, used by speakOut and released in onDestroy.
     */
    private TextToSpeech tts;



    @Override
    public void onDestroy() {
        // Don't forget to shutdown tts!
        if (tts != null) {
            // Stopping first drops any speech in progress before the engine is released.
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    /**
     * The engine calls this once it is set up. On success the language is applied again, and a
     * missing or unsupported language is only logged. Neither failure case turns speech off.
     */
    @Override
    public void onInit(int status) {

        if (status == TextToSpeech.SUCCESS) {
            int result = tts.setLanguage(new Locale("hin"));
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            }
        } else {
            Log.e("TTS", "Initilization Failed!");
        }
    }
    /**
     * Speaks the question text as shown, with digits spelled out, followed by the option string
     * from showData. A pitch of 0.6 is lower than the default of 1.0. QUEUE_FLUSH drops anything
     * still being spoken, so another tap starts over.
     */
    private void speakOut() {
        // Example: the text "3: Add 2" becomes "Question: 3 : Add 2 " before the options are read.
        String text = questionText.getText().toString();
        tts.setPitch(0.6f);
        // The four-argument speak, which takes an utterance id, exists from API 21; older devices
        // use the three-argument form with a parameter map.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tts.speak("Question: "+spellDigits(text)+stringBuilderOptions.toString(), TextToSpeech.QUEUE_FLUSH, null, null);
        } else {
            tts.speak("Question: "+spellDigits(text)+stringBuilderOptions.toString(), TextToSpeech.QUEUE_FLUSH, null);
        }

    }


}
