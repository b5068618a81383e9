/*
 * Runs a hangman-style word guessing game. Each round takes a random word from the local database
 * and shows one dash per letter, with the expected character kept in that dash's tag, above a
 * 26-key letter grid. Tapping a key marks it used and reveals every matching dash; a miss spends
 * one of six chances and advances the hangman picture. The round ends on a win, when no chances
 * are left, or when the player asks for the answer. resetGame rebuilds the dashes and clears the
 * key selections, so it needs the grid adapter and the database helper that onCreate and
 * initializeView set up first. Toolbar icons open level and more menus, rating and sharing, and
 * banner, rewarded and interstitial ads are loaded through the Mobile Ads SDK.
 */
package com.tellalia.LearnSanskrit.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tellalia.LearnSanskrit.R;
import com.tellalia.LearnSanskrit.model.WordGuessModel;
import com.tellalia.LearnSanskrit.model.WordModel;
import com.tellalia.LearnSanskrit.utils.Config;
import com.tellalia.LearnSanskrit.utils.DataBaseHelpers;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Acts as the click listener for the toolbar icons and for the new game, show result and next game
 * buttons, and routes each one by view id in onClick.
 */
public class ActWordGuess extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds one placeholder view per character of the current word; each shows "-" until revealed
     * and carries its character as a String tag used for matching.
     */
    private TextView[] textView;
    private TextView txtCharLeftCnt;
    private TextView txtHint;
    private GridView gridView1;
    private LinearLayout linearLayout;
    private TextView txtCharLeft;
    private ImageView imgHandLevel;
    /**
     * Set when a round ends or the answer is shown; while it is true, key taps are ignored.
     */
    private boolean isGameOver;
    /**
     * Counts the chances left in the round: 6 after resetGame, minus one per missed key, and the
     * round is lost when it reaches 0.
     */
    private int wrongCnt;
    /**
     * Holds the selection state of each key, built in the same order as btn so that a grid
     * position indexes both arrays.
     */
    private ArrayList<WordGuessModel> arrWordGuess;
    private TextView btnNewGame,btnShowResult;
    private WordModel currentWordModel;
    private DataBaseHelpers dataBaseHelpers;
    /**
     * Letters shown on the keyboard grid; its length sets the grid's item count.
     */
    private String[] btn = { "A", "B", "C", "D", "E", "F" , "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U"
            , "V", "W", "X", "Y", "Z"
    };
    private LinearLayout gameResultLayout;
    private ImageView imgGameStatus,imgLevelCount,imgShare,imgMore;
    private TextView lblGameResult;
    private Button btnNextGame;
    /**
     * Word being guessed; it stays empty until the database returns a word, and while it is empty
     * resetGame builds no placeholders.
     */
    private String currentWord = "";
    private AdView adsInnerHome;
    private RewardedVideoAd mRewardedVideoAd;
    private Context context;
    private Toolbar toolbar;
    private ImageView imgBackArrow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_guess);
        // initializeView must run first because it creates dataBaseHelpers, which resetGame reads
        // below.
        initializeView();
        txtHint = findViewById(R.id.act_word_guess_hint);
        linearLayout = findViewById(R.id.wg_LinearLayout1);
        txtCharLeft = findViewById(R.id.lblCharLeft);
        txtCharLeftCnt = findViewById(R.id.lblCharLeftCnt);
        imgHandLevel = findViewById(R.id.img_hang_level);
        btnNewGame = findViewById(R.id.btnNewGame);
        btnShowResult = findViewById(R.id.btmShowResult);
        gridView1 = findViewById(R.id.gridKeyboard);
        gameResultLayout = findViewById(R.id.ll_wg_game_result);
        gameResultLayout.setVisibility(View.GONE);
        imgGameStatus = findViewById(R.id.imgGameStatus);
        lblGameResult = findViewById(R.id.text_wg_game_result);
        btnNextGame = findViewById(R.id.btn_wg_next_game);
        btnNewGame.setOnClickListener(this);
        btnShowResult.setOnClickListener(this);
        btnNextGame.setOnClickListener(this);

        // Creates one unselected model per letter, in btn order.
        arrWordGuess = new ArrayList<WordGuessModel>();
        for(int j=0; j<btn.length; j++){
            arrWordGuess.add(new WordGuessModel(btn[j], false));
        }

        // The adapter must be set before resetGame, which casts it to CustomAdapter to refresh the
        // keys.
        gridView1.setAdapter(new CustomAdapter(this));
        resetGame();

        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Ignores keys already used and any tap after the round has ended.
                if(!arrWordGuess.get(position).isSelected() && !isGameOver){
                    // Marks the key used, so the grid repaints it in the selected colors.
                    arrWordGuess.get(position).setSelected(true);
                    ((CustomAdapter)gridView1.getAdapter()).notifyDataSetChanged();
                    boolean isCorrect=false;
                    // Drops once for every still hidden letter that the chosen key does not reveal
                    int correctAnswers = textView.length;
                    // Checks only dashes still showing "-". A key whose letter sits in two hidden
                    // positions fills both of them in one tap.
                    for (int j = 0; j < textView.length; j++) {
                        if(textView[j].getText().equals("-")) {
                            String strTagData = (String) textView[j].getTag();
                            // Logs each hidden position's expected character to standard output.
                            System.out.println("strTagData ============ "+strTagData);
                            if (arrWordGuess.get(position).getStrCharacter().equals(strTagData)) {
                                textView[j].setText(arrWordGuess.get(position).getStrCharacter());
                                isCorrect = true;
                            }else {
                                correctAnswers--;
                            }

                        }
                    }

                    // On a miss, the picture depends on the chances left before this miss. With 6
                    // left it stays at the first image; with 5 down to 1 it shows img_hang_2
                    // through img_hang_6. The sixth miss therefore shows the last image and ends
                    // the round.
                    if (!isCorrect) {
                        switch (wrongCnt) {
                            case 1:
                                imgHandLevel.setImageResource(R.drawable.img_hang_6);
                                break;
                            case 2:
                                imgHandLevel.setImageResource(R.drawable.img_hang_5);
                                break;
                            case 3:
                                imgHandLevel.setImageResource(R.drawable.img_hang_4);
                                break;
                            case 4:
                                imgHandLevel.setImageResource(R.drawable.img_hang_3);
                                break;
                            case 5:
                                imgHandLevel.setImageResource(R.drawable.img_hang_2);
                                break;
                            default:
                                break;
                        }

                        wrongCnt--;
                        // With no chances left the round is lost: the answer replaces the chance
                        // counter in green, and the result panel shows the losing state.
                        if (wrongCnt == 0) {
                            isGameOver = true;
                            txtCharLeft.setText("Answer : ");
                            txtCharLeftCnt.setText(" "+currentWord.toUpperCase());
                            txtCharLeftCnt.setTextColor(Color.parseColor("#047308"));
                            gameOver(0);
                        } else {
                            txtCharLeftCnt.setText(" "+String.valueOf(wrongCnt));
                            txtCharLeftCnt.setTextColor(Color.RED);
                        }
                    }
                    else{
                        // correctAnswers keeps its starting value only when every hidden dash
                        // matched this key, which means the word is now complete. For a
                        // three-letter word with only the last dash hidden, a matching key leaves
                        // the count at 3 and wins. When two different letters are still hidden,
                        // the count drops below the length and play continues.
                        if(correctAnswers == textView.length) {
                            gameOver(1);
                        }
                    }

                }
            }
        });

        // Rewarded video ad used by onBackPressed; loading starts here, and the ad is shown only
        // if it has already loaded.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(ActWordGuess.this);

        loadRewardedVideoAd();
    }

    /**
     * Requests a rewarded video for the configured ad unit; onBackPressed checks the result later
     * through isLoaded.
     */
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(Config.REWARDED_VIDEO_AD_ID,
                new AdRequest.Builder().build());
    }

    /**
     * Hides the keyboard and shows the result panel. Status 1 shows the winning face and message,
     * and any other value shows the losing ones. The chance counter text is left for the caller to
     * set.
     */
    private void gameOver(int gameStatus ) {
        gridView1.setVisibility(View.GONE);
        if(gameStatus == 1){
            gameResultLayout.setVisibility(View.VISIBLE);
            imgGameStatus.setImageResource(R.drawable.img_smile);
            lblGameResult.setText("You got it right");
            lblGameResult.setTextColor(Color.parseColor("#74D0A1"));
        }else{
            lblGameResult.setText("You Are Hanged");
            gameResultLayout.setVisibility(View.VISIBLE);
            imgGameStatus.setImageResource(R.drawable.img_sad);
            lblGameResult.setTextColor(Color.parseColor("#D80027"));
        }
    }

    /**
     * Starts a new round: it restores six chances, the first picture and the keyboard, loads a
     * random word and rebuilds the placeholder row from it. If the database returns null, the hint
     * and currentWord keep their previous values, so the last word is played again, or no dashes
     * appear if no word was loaded yet.
     */
    private void resetGame() {
        gridView1.setVisibility(View.VISIBLE);
        gameResultLayout.setVisibility(View.GONE);
        isGameOver = false;
        wrongCnt=6;
        imgHandLevel.setImageResource(R.drawable.img_hang_1);

         currentWordModel = dataBaseHelpers.getRandomWord();
        if(currentWordModel!=null){
            currentWord = currentWordModel.getStrEng();
            System.out.println("Current Word ============ "+currentWord);
            // The hint is the part of the Hindi field before the first comma, so "x,y" gives "x";
            // a field with no comma is used whole.
            txtHint.setText(currentWordModel.getStrHindi().split(",")[0]);
        }
        txtCharLeft.setText("Chances Left : ");
        txtCharLeftCnt.setText(" " + String.valueOf(wrongCnt));
        txtCharLeftCnt.setTextColor(Color.RED);
        // Removes the old dashes before the new array is filled, so the row matches the new word's
        // length.
        linearLayout.removeAllViews();
        textView = new TextView[currentWord.length()];
        for (int j = 0; j < currentWord.length(); j++) {
            textView[j] = new TextView(this);
            textView[j].setLayoutParams(new android.view.ViewGroup.LayoutParams
                    (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
            textView[j].setText("-");
            textView[j].setPadding(5, 5, 5, 5);
            textView[j].setTextSize(20);
            // The tag holds the expected character as a one-character String, which onItemClick
            // compares with the key letter.
            textView[j].setTag(String.valueOf(currentWord.charAt(j)));
            linearLayout.addView(textView[j]);
        }

        // Clears every key selection and repaints the grid, so every letter can be used again.
        for(int i=0; i<arrWordGuess.size(); i++){
            arrWordGuess.get(i).setSelected(false);
        }
        ((CustomAdapter)gridView1.getAdapter()).notifyDataSetChanged();

    } private class ViewHandler {
        TextView textView;
        CardView cardView;
        /**
         * Holds the letter text view and card of one inflated grid cell; it is stored as that
         * cell's tag.
         */
        public ViewHandler(View view){
            textView = view.findViewById(R.id.wg_txtChar);
            cardView = view.findViewById(R.id.CardView1);
        }
    }

    /**
     * Grid adapter that draws one cell per entry of btn, colored by the matching arrWordGuess
     * selection flag.
     */
    public class CustomAdapter extends BaseAdapter {
        Context myContext;
        public CustomAdapter(Context context) {
            myContext = context;
        }

        @Override
        public int getCount() {
            // The count comes from btn, which has the same length as arrWordGuess, so getView can
            // index both.
            return btn.length;
        }
        @Override
        public Object getItem(int position) {
            // Items are read from btn and arrWordGuess by position, so the adapter exposes no item
            // object or id.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHandler viewHandler;
            View myView = null;
            if (null == myView) {
                LayoutInflater inflater = (LayoutInflater) getBaseContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // Each call inflates the grid cell layout and attaches a new ViewHandler as its
                // tag.
                myView = inflater.inflate(R.layout.grid, parent, false);
                viewHandler = new ViewHandler(myView);
                myView.setTag(viewHandler);
                myView.setPadding(5,5,5,5);
            }
            else{
                viewHandler = (ViewHandler)myView.getTag();
            }

            // Used keys are drawn dark with white text; unused keys are drawn white with dark
            // text.
            if(arrWordGuess.get(position).isSelected() == true){
                viewHandler.textView.setBackgroundColor(Color
                        .parseColor("#4a4a4a"));
                viewHandler.textView.setTextColor(Color
                        .parseColor("#ffffff"));
            }
            else{
                viewHandler.textView.setBackgroundColor(Color
                        .parseColor("#ffffff"));
                viewHandler.textView.setTextColor(Color
                        .parseColor("#4a4a4a"));
            }

            viewHandler.textView.setText(btn[position]);
            return myView;
        }

    }

    /**
     * Sets up the Mobile Ads SDK, the toolbar icons and title, the database helper and the banner
     * ad. Every toolbar icon reports its clicks to this activity's onClick.
     */
    private void initializeView() {
        MobileAds.initialize(this, Config.BANNER_AD_MOB_APP_ID);
        context = ActWordGuess.this;
        toolbar = findViewById(R.id.toolbar_game_one);
        imgLevelCount = toolbar.findViewById(R.id.img_level);
        imgShare = toolbar.findViewById(R.id.img_share_one);
        imgMore = toolbar.findViewById(R.id.img_more);
        imgBackArrow = toolbar.findViewById(R.id.imgBackArrow);
        imgMore.setOnClickListener(this);
        imgShare.setOnClickListener(this);
        imgBackArrow.setOnClickListener(this);
        imgLevelCount.setOnClickListener(this);
        imgLevelCount.setImageResource(R.drawable.img_game_level);
        TextView mTitle = toolbar.findViewById(R.id.Toolbar_lblTitle);
        mTitle.setText("Word Guess");
        // createDataBase runs before any word query; an IOException is printed and setup
        // continues.
        dataBaseHelpers = new DataBaseHelpers(this);
        try {
            dataBaseHelpers.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }


        // Loads the banner with a default ad request.
        adsInnerHome = findViewById(R.id.adView_game_one);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        adsInnerHome.loadAd(adRequest);
    }
    /**
     * Shows the level menu anchored on the level icon. Only level_one has an action, a short
     * toast, and the listener returns false for every item.
     */
    private void openPopUpMenu() {
        PopupMenu popup = new PopupMenu(context, imgLevelCount);
        popup.inflate(R.menu.level_menu);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.level_one:
                        Toast.makeText(context, "clicked", Toast. LENGTH_SHORT).show();
                        break;
                }
                return false;
            }
        });
        popup.show();
    }
    @Override
    public void onClick(View view) {
        // Show result ends the round the same way as running out of chances: further taps are
        // blocked, the answer is shown and the losing panel appears.
        switch (view.getId()) {
            case R.id.btmShowResult:
                isGameOver = true;
                txtCharLeft.setText("Answer : ");
                txtCharLeftCnt.setText(" "+currentWord.toUpperCase());
                txtCharLeftCnt.setTextColor(Color.parseColor("#047308"));
                gameOver(0);
                break;
            // New game and next game both start a fresh round through resetGame.
            case R.id.btnNewGame:
                resetGame();
                break;
            case R.id.btn_wg_next_game:
                resetGame();
                break;
            case R.id.imgBackArrow:
                onBackPressed();
                break;
            case R.id.img_level:
                openPopUpMenu();
                break;
            case R.id.img_share_one:
                shareIntent();
                break;
            case R.id.img_more:
                // The more menu is also anchored on the level icon, and only its rate item has an
                // action.
                PopupMenu popup = new PopupMenu(context, imgLevelCount);
                popup.inflate(R.menu.more_menu);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.menu_rate:
                                rateApp();
                                break;
                        }
                        return false;
                    }
                });
                popup.show();
                break;
        }
    }
    /**
     * Opens the app's store page through the market scheme, and falls back to the web store
     * address when no activity handles that URI.
     */
    public void rateApp() {
        String appPackageName = this.getPackageName();
        try {
            this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                    + appPackageName)));
        } catch (ActivityNotFoundException e) {
            this.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="
                            + appPackageName)));
        }
    }

    /**
     * Sends a plain-text share containing the store link for this package through the system send
     * action.
     */
    public void shareIntent() {
        String appPackageName = ActWordGuess.this.getPackageName();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT,"Hey check out my app at: https://play.google.com/store/apps/details?id="
                + appPackageName);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    @Override
    public void onBackPressed() {
        // Shows the rewarded video if it has loaded, then lets the default back handling close the
        // activity.
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
        super.onBackPressed();
    }


    /* Loads an interstitial ad and opens ActLaunchGame once it is closed or fails to load */
    public static void setInterStitialAdd(final Context context) {
        // The context is cast to Activity in the listener, so callers must pass an Activity; that
        // activity is finished when ActLaunchGame opens.
        try {
            final InterstitialAd interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(Config.FULL_ADMOB_AD_ID);
            interstitialAd.setAdListener(new AdListener() {

                // Shows the ad as soon as it loads; an exception while showing is only printed.
                public void onAdLoaded() {
                    super.onAdLoaded();
                    try {
                        interstitialAd.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                public void onAdClosed() {
                    Intent mainIntent = new Intent(context, ActLaunchGame.class);
                    context.startActivity(mainIntent);
                    ((Activity)context).finish();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    Intent mainIntent = new Intent(context, ActLaunchGame.class);
                    context.startActivity(mainIntent);
                    ((Activity)context).finish();
                }
            });
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);

            // Loading is asynchronous, so the ad is mainly shown from onAdLoaded; this check
            // covers an ad that has already loaded.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        } catch (Exception e) {
            // Any failure while creating or requesting the ad is printed, and in that case no
            // navigation happens.
            e.printStackTrace();
        }
    }
}
