/*
 * Shows a mock test's instructions as HTML in a WebView together with a checkbox carrying the
 * terms text, and starts ActMockQuizTabs only after the box is ticked. The instructions arrive in
 * the TAG_INSTRUCTION intent extra and are passed on to the quiz screen. The terms come from the
 * "tag_term_condition" preference written by the category list. onRestart clears the checkbox, so
 * coming back to this screen asks for agreement again, and a GET request for the terms with its
 * JSON callback is defined here as well.
 */
package com.tellalia.LearnSanskrit.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.tellalia.LearnSanskrit.R;
import com.tellalia.LearnSanskrit.utils.AIOkHttpRequest;
import com.tellalia.LearnSanskrit.utils.AIOkHttpResponseListener;
import com.tellalia.LearnSanskrit.utils.CommonUtils;
import com.tellalia.LearnSanskrit.utils.Config;
import com.tellalia.LearnSanskrit.utils.PreferenceConnector;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActMockTermsCondition extends AppCompatActivity implements AIOkHttpResponseListener, View.OnClickListener {
    private String REQUEST_FOR = "";
    public static final String TAG_INSTRUCTION = "instruction";
    public static final String TAG_TERMS_AND_CONDITION = "terms_and_condition";
    public static final String TAG_CREATED_AT = "created_at";
    public static final String TAG_MESSAGE = "Message";
    public static final String TAG_DATA = "Data";
    public static final String TAG_RESULT = "RESULT";
    public static final String TAG_MODIFIED_AT = "modified_at";
    public static final String TAG_TERMS_AND_CONDITION_ID = "terms_and_condition_id";
    private Context mContext;
    private Toolbar mToolbar;
    private RelativeLayout relativeLayoutBack;
    private CheckBox checkBoxTermCondition;
    private Button btnStartQuiz;
    private WebView webview_term_condition;
    private String strInstruction = "";
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_terms);
        mContext = this;
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        relativeLayoutBack = (RelativeLayout) findViewById(R.id.relativeNavback);
        checkBoxTermCondition = (CheckBox) findViewById(R.id.checkBoxTermCondition);
        btnStartQuiz = (Button) findViewById(R.id.btnStartQuiz);
        relativeLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActMockTermsCondition.this.onBackPressed();
            }
        });
        btnStartQuiz.setOnClickListener(this);
        webview_term_condition = (WebView) findViewById(R.id.webview_term_condition);
        WebSettings webSettings = webview_term_condition.getSettings();
        // JavaScript and DOM storage are turned on so that scripted or stored content in the
        // instruction HTML can run, and the built-in zoom controls are enabled and displayed.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDisplayZoomControls(true);
        webSettings.setBuiltInZoomControls(true);
        // Returning true consumes every long press, and together with the two lines below this
        // keeps the WebView from starting its own long-press handling, such as text selection.
        webview_term_condition.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webview_term_condition.setHapticFeedbackEnabled(false);
        webview_term_condition.setLongClickable(false);
        // getExtras() returns null when the intent carries no extras, so this screen must be
        // started with TAG_INSTRUCTION set; the cast expects a String value.
        strInstruction = (String) getIntent().getExtras().get(Config.TAG_INSTRUCTION);
        // The MIME type names the charset so that non-ASCII text in the HTML is decoded as UTF-8.
        // With a base URL the HTML is taken as it is, so a '#' or '%' in it is kept.
        webview_term_condition.loadDataWithBaseURL(null, strInstruction, "text/html; charset=utf-8", "UTF-8", null);
        String strTerms = PreferenceConnector.readString(mContext, "tag_term_condition", "");
        // From Android N the fromHtml overload that takes a flag is used, and older versions only
        // have the single-argument form. LEGACY mode keeps the older conversion behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            checkBoxTermCondition.setText(CommonUtils.trim(Html.fromHtml(strTerms, Html.FROM_HTML_MODE_LEGACY)));
        } else {
            checkBoxTermCondition.setText(CommonUtils.trim(Html.fromHtml(strTerms)));
        }
        adView = (AdView) findViewById(R.id.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        adView.loadAd(adRequest);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i("OnRestart", "-On_Restart");
        // Runs when the activity comes back after being stopped, so the terms have to be ticked
        // again before the quiz can start.
        checkBoxTermCondition.setChecked(false);
    }

    /**
     * Requests the terms from PRE_URL plus the terms path with no parameters; the reply goes to
     * callBackAIOKHttpResonse.
     */
    private void getMockTermCondition() {
        REQUEST_FOR = Config.GET_TERM_CONDITION;
        HashMap<String, String> parameter = new HashMap<>();
        AIOkHttpRequest aiOkHttpRequest = new AIOkHttpRequest();
        aiOkHttpRequest.sendRequest(mContext, "GET", Config.PRE_URL +
                Config.GET_TERM_CONDITION, parameter, this);
    }

    @Override
    public void callBackAIOKHttpResonse(String response) {
        Log.i("mockTerm", "=" + response);
        try {
            JSONObject json = new JSONObject(response);
            String str_Message = json.getString(TAG_MESSAGE);
            JSONArray Data = json.getJSONArray(TAG_DATA);
            for (int Data_i = 0; Data_i < Data.length(); Data_i++) {
                JSONObject Data_obj = Data.getJSONObject(Data_i);
                String str_instruction = Data_obj.getString(TAG_INSTRUCTION);
                String str_terms_and_condition = Data_obj.getString(TAG_TERMS_AND_CONDITION);
                String str_created_at = Data_obj.getString(TAG_CREATED_AT);
                String str_modified_at = Data_obj.getString(TAG_MODIFIED_AT);
                String str_terms_and_condition_id = Data_obj.getString(TAG_TERMS_AND_CONDITION_ID);
            }

            String str_RESULT = json.getString(TAG_RESULT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnStartQuiz:
                if (!checkBoxTermCondition.isChecked()) {
                    // Without the tick, a snackbar anchored to the checkbox asks for acceptance,
                    // and the quiz does not start.
                    CommonUtils.showSnackbar(getString(R.string.str_accept_condition), mContext, checkBoxTermCondition);
                } else {
                    Intent intent = new Intent(mContext, ActMockQuizTabs.class);
                    intent.putExtra(Config.TAG_INSTRUCTION, strInstruction);
                    startActivity(intent);
                    // finish removes this screen from the back stack, so pressing back from the
                    // quiz skips the terms page.
                    finish();
                }
                break;
        }
    }
}
