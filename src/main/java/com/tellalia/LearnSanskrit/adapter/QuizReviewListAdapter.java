/*
 * Builds one review row per question after a quiz. Each row shows the question id and text, the
 * user's chosen option, the correct option's text, and an HTML explanation in a WebView. The
 * correct option's text is picked by mapping the answer code "1" to "4" onto one of four option
 * strings. The row is then marked right or wrong by comparing that text with the user's option as
 * displayed. Colours and the icon are set on both branches, so a recycled row never keeps the
 * previous row's mark.
 */
package com.tellalia.LearnSanskrit.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellalia.LearnSanskrit.R;
import com.tellalia.LearnSanskrit.model.QuestionModel;
import com.tellalia.LearnSanskrit.utils.CommonUtils;

import java.util.ArrayList;

public class QuizReviewListAdapter extends BaseAdapter {
    private final Activity mContext;
    private ArrayList<QuestionModel> QuestionModelArrayList = new ArrayList<>();

    public QuizReviewListAdapter(Activity mContext, ArrayList<QuestionModel> QuestionModelArrayList) {
        this.mContext = mContext;
        this.QuestionModelArrayList = QuestionModelArrayList;
    }

    @Override
    public int getCount() {
        return QuestionModelArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return QuestionModelArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        View view;
        final LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates a new row only when there is nothing to recycle. Every view below is looked up
        // again and fully rebound either way.
        if (convertView == null)
        {
            view = inflater.inflate(R.layout.quiz_review_list_row, null);
        }
        else
        {
            view = convertView;
        }

        final TextView txtQuestionReview = (TextView) view
                .findViewById(R.id.txtQuestionReview);
        final TextView txtYourAnswerOption = (TextView) view
                .findViewById(R.id.txtYourAnswerOption);
        final TextView txtYourAnswer = (TextView) view
                .findViewById(R.id.txtYourAnswer);
        final TextView txtCorrectAnswerOption = (TextView) view
                .findViewById(R.id.txtCorrectAnswerOption);
        final TextView txtExplanationAnswer = (TextView) view
                .findViewById(R.id.txtExplanationAnswer);


        final ImageView imgQuestionMark = (ImageView) view
                .findViewById(R.id.imgQuestionMark);
        final WebView webViewExpanation = (WebView) view.findViewById(R.id.webViewExpanation);

        // The WebView is set up on every bind, including recycled rows, before any content is
        // loaded into it.
        WebSettings webSettings = webViewExpanation.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");


        // KITKAT (API 19) and later get text autosizing. Older versions get a software layer, no
        // cache and high render priority instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webViewExpanation.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webViewExpanation.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webViewExpanation.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webViewExpanation.getSettings().setRenderPriority(
                    WebSettings.RenderPriority.HIGH);
        }


        // These three settings then apply on every version, so from KITKAT on the WebView has both
        // autosizing and these settings.
        webViewExpanation.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webViewExpanation.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webViewExpanation.getSettings().setRenderPriority(
                WebSettings.RenderPriority.HIGH);
        // Returning true consumes the long press, so no selection or context action starts. Haptic
        // feedback and long-clicking are also turned off below.
        webViewExpanation.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return true;
                    }
                }
        );
        webViewExpanation.setHapticFeedbackEnabled(false);
        webViewExpanation.setLongClickable(false);

        // The explanation string is passed as HTML, with UTF-8 named in the MIME type.
        webViewExpanation.loadData(QuestionModelArrayList.get(position).getStrExplanation(), "text/html; charset=UTF-8", null);
        // Each part is parsed from HTML on its own and then joined with a space. Concatenation
        // turns each result into a plain String, so only the text is kept and the formatting is
        // dropped.
        txtQuestionReview.setText(CommonUtils.fromHtml(QuestionModelArrayList.get(position).getStrQID()) + " " + CommonUtils.fromHtml(QuestionModelArrayList.get(position).getStrQuestionText()));

        // The user's option text is set before the correct option, because the comparison below
        // reads both views.
        txtYourAnswerOption.setText(CommonUtils.fromHtml(QuestionModelArrayList.get(position).getStrUserSelectedOption()));

        // The codes "1", "2", "3" and "4" choose option one to four. Any other code falls to
        // default and leaves this view's text as it was.
        switch (QuestionModelArrayList.get(position).getStrCorrectAnswer()) {
            case "1":
                txtCorrectAnswerOption.setText(CommonUtils.fromHtml(QuestionModelArrayList.get(position).getStrOptionOne()));
                break;
            case "2":
                txtCorrectAnswerOption.setText(CommonUtils.fromHtml(QuestionModelArrayList.get(position).getStrOptionTwo()));
                break;
            case "3":
                txtCorrectAnswerOption.setText(CommonUtils.fromHtml(QuestionModelArrayList.get(position).getStrOptionThree()));
                break;
            case "4":
                txtCorrectAnswerOption.setText(CommonUtils.fromHtml(QuestionModelArrayList.get(position).getStrOptionFour()));
                break;
            default:
                break;
        }


        // The check compares displayed text, not option codes. For example, code "3" with option
        // three "Rama" and a user choice of "Rama" gives green and the correct icon. Any textual
        // difference gives red and the wrong icon.
        if (txtCorrectAnswerOption.getText().toString().equals(txtYourAnswerOption.getText().toString())) {
            txtYourAnswerOption.setTextColor(ContextCompat.getColor(mContext, R.color.colorGreen));
            txtYourAnswer.setTextColor(ContextCompat.getColor(mContext, R.color.colorGreen));
            imgQuestionMark.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.correct));
        } else {
            txtYourAnswerOption.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed));
            txtYourAnswer.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed));
            imgQuestionMark.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.wrong));
        }

        return view;
    }

}
