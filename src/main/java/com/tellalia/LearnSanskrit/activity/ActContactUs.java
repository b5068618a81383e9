/*
 * Runs a contact form that checks an email address and a message, POSTs them to the server, and
 * closes itself when the reply's RESULT is yes. It also shows a banner ad and keeps an
 * interstitial loaded, reloading it after each close, and shows that interstitial on back
 * navigation when one is ready. REQUEST_FOR is set before sending, so the response callback parses
 * only replies to the contact request.
 */
package com.tellalia.LearnSanskrit.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tellalia.LearnSanskrit.R;
import com.tellalia.LearnSanskrit.utils.AIOkHttpRequest;
import com.tellalia.LearnSanskrit.utils.AIOkHttpResponseListener;
import com.tellalia.LearnSanskrit.utils.CommonUtils;
import com.tellalia.LearnSanskrit.utils.Config;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ActContactUs extends AppCompatActivity implements AIOkHttpResponseListener {

    private Context mContext;
    private Toolbar mToolbar;
    private RelativeLayout relativeLayoutBack, toolbarShare;
    private TextView txtHeadder;
    private EditText edtEmailId, edtMessage;
    private Button btnSend;
    private String strEmailId = "";
    private String strMessage = "";
    /**
     * Stays empty until requestContactUs runs, so any response that arrives before then is ignored
     * by the callback.
     */
    private String REQUEST_FOR = "";
    /** Ads */
    private AdView adView;
    private InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_contact_us);
        mContext = this;

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        relativeLayoutBack = (RelativeLayout)findViewById(R.id.relativeNavback);
        txtHeadder = (TextView)findViewById(R.id.txtHeadder);
        toolbarShare = (RelativeLayout)findViewById(R.id.toolbarShare);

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
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_unit_interstitial_ads));
        // Reloads after every close so that a fresh ad is ready for the next back press.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        // First interstitial load; later loads come only from onAdClosed.
        requestNewInterstitial();

        edtEmailId = (EditText)findViewById(R.id.edtEmailId);
        edtMessage = (EditText)findViewById(R.id.editMessageText);
        btnSend = (Button)findViewById(R.id.btnContactUsSend);


        txtHeadder.setText("Contact Us");

        relativeLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The share action is hidden on this screen.
        toolbarShare.setVisibility(View.GONE);

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are read again on each click, so validation always uses the current
                // text.
                strEmailId = edtEmailId.getText().toString();
                strMessage = edtMessage.getText().toString();
                // Checks run in order: connectivity, empty email, email format, then empty
                // message. The first failure shows a snackbar anchored to the email field and
                // stops there, so an empty email entered offline reports the missing connection.
                if (CommonUtils.isConnectingToInternet(mContext)){
                    if (strEmailId.equals("")){
                        CommonUtils.showSnackbar("Please Enter Email Id ",mContext,edtEmailId);
                    }else if (!CommonUtils.isEmailValid(strEmailId)){
                        CommonUtils.showSnackbar("Please Enter valid Email Id ",mContext,edtEmailId);
                    }else if (strMessage.isEmpty()){
                        CommonUtils.showSnackbar("Please Enter Message ",mContext,edtEmailId);
                    }else {
                        requestContactUs(strEmailId,strMessage);
                    }
                }else {
                    CommonUtils.showSnackbar("Internet Connection Unavailable..",mContext,edtEmailId);
                }
            }
        });
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first and finishes the screen; the interstitial is shown
        // afterwards only if it has already loaded, otherwise back just leaves with no ad.
        super.onBackPressed();

        if (interstitialAd.isLoaded()){
            interstitialAd.show();
        }
    }

    /**
     * Contact Us request
     * */
    private void requestContactUs( String strEmailId, String strMessage){
        REQUEST_FOR = Config.POST_CONTACT_DATA;
        HashMap<String ,String> parameter =  new HashMap<>();
        // The form values are sent under the keys email and message in a POST to PRE_URL plus
        // POST_CONTACT_DATA.
        parameter.put("email",strEmailId);
        parameter.put("message",strMessage);
        new AIOkHttpRequest().sendRequest(mContext,"POST",Config.PRE_URL+Config.POST_CONTACT_DATA,parameter,this,true);
    }
    @Override
    public void callBackAIOKHttpResonse(String response) {
        // The match ignores case, and a response that arrives before any send leaves REQUEST_FOR
        // empty, so it fails this check.
        if (REQUEST_FOR.equalsIgnoreCase(Config.POST_CONTACT_DATA)){
            try {
                JSONObject json = new JSONObject(response);
                String strResult = json.getString("RESULT");
                // The value is discarded, but a reply without Message throws and is caught below,
                // so neither the toast nor finish happens.
                json.getString("Message");
                // Accepts yes in any letter case; any other result leaves the user on the form
                // with no feedback.
                if (strResult.equalsIgnoreCase("yes")){
                    Toast.makeText(mContext,"Request Sent Successfully..",Toast.LENGTH_SHORT).show();
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
