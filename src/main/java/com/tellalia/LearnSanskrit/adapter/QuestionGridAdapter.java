/*
 * Renders a grid of numbered question buttons for a mock quiz and tints each one by its state.
 * Tapping a button hides the question panel, clears ActMockQuizTabs.IS_SLIDER_OPEN, and, if the
 * current ViewPager tab holds a FragMockMainQuizLayout, asks it to show that question. Before
 * submission, a button is filled when its question is answered and outlined when not. Once
 * IS_QUIZ_SUBMIT is set, an answered button is green when the selected answer equals the correct
 * one and red otherwise. The context must be an ActMockQuizTabs, because it is cast to that type
 * on binding and on taps.
 */
package com.tellalia.LearnSanskrit.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tellalia.LearnSanskrit.R;
import com.tellalia.LearnSanskrit.activity.ActMockQuizTabs;
import com.tellalia.LearnSanskrit.fragments.FragMockMainQuizLayout;
import com.tellalia.LearnSanskrit.model.MockQuestionModel;

import java.util.ArrayList;

public class QuestionGridAdapter extends BaseAdapter {
    private final Context mContext;
    private ArrayList<MockQuestionModel> MockQuestionModelArrayList = new ArrayList<>();
    /**
     * The panel that holds this question grid. It is set to GONE on each button tap.
     */
    private LinearLayout QuestionsViewLinearLayout;
    private LinearLayout linearMainMockQuiz;
    private FragMockMainQuizLayout fragMockMainQuiz;

    public QuestionGridAdapter(FragMockMainQuizLayout fragMockMainQuizLayout, Context mContext, ArrayList<MockQuestionModel> MockQuestionModelArrayList, LinearLayout QuestionsViewLinear, LinearLayout _linearMainMockQuiz) {
        fragMockMainQuiz = fragMockMainQuizLayout;
        this.mContext = mContext;
        this.MockQuestionModelArrayList = MockQuestionModelArrayList;
        this.QuestionsViewLinearLayout = QuestionsViewLinear;
        this.linearMainMockQuiz = _linearMainMockQuiz;
    }

    @Override
    public int getCount() {
        return MockQuestionModelArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return MockQuestionModelArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * setBackground needs API 16 (JELLY_BEAN), which this annotation declares for the method.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View grid;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            grid = inflater.inflate(R.layout.main_question_layout, null);
        } else {
            grid = convertView;
        }

        final Button btnQuestion = (Button) grid.findViewById(R.id.btnQuestionNumber);
        // The label is the question's id string from the model, not its position in the grid.
        btnQuestion.setText(MockQuestionModelArrayList.get(position).getStr_qid_mock());

        // Replaced on each bind, so a recycled button always acts on the question at its current
        // position.
        btnQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the panel and clearing the static slider flag happen first, even when no
                // fragment is found below.
                QuestionsViewLinearLayout.setVisibility(View.GONE);

                ActMockQuizTabs.IS_SLIDER_OPEN = false;

                // The fragment is looked up from the visible tab at tap time, not taken from the
                // fragment passed to the constructor.
                int selectedTab = ((ActMockQuizTabs) mContext).viewPager.getCurrentItem();

                ActMockQuizTabs.ViewPagerAdapter adapter = (ActMockQuizTabs.ViewPagerAdapter) ((ActMockQuizTabs) mContext).viewPager.getAdapter();
                // If the pager has no adapter, or the tab holds another fragment type, the tap
                // only hides the panel and resets the flag.
                if (adapter != null) {
                    if (adapter.getItem(selectedTab) != null) {
                        Fragment fragment = adapter.getItem(selectedTab);
                        if (fragment instanceof FragMockMainQuizLayout) {
                            FragMockMainQuizLayout frag_mock_quiz = (FragMockMainQuizLayout) fragment;
                            // Passes the whole model, so the fragment receives the answered state
                            // and selected answer as they are at tap time.
                            frag_mock_quiz.showData(MockQuestionModelArrayList.get(position));
                        }
                    }
                }
            }
        });

        //if QUESTION ATTPTED ===========================================================
        if (MockQuestionModelArrayList.get(position).IS_ANSWERED()) {
            // The base look is set on every bind, so a recycled button never keeps the previous
            // question's background.
            btnQuestion.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_mock_green_question_fill_round));
        } else {
            btnQuestion.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_mock_green_question_round));
        }

        // After submission, answered questions are coloured again and unanswered ones keep the
        // outline set above. For example, correct "2" with selected "2" gives green fill, and
        // correct "2" with selected "3" gives red.
        if (((ActMockQuizTabs) mContext).IS_QUIZ_SUBMIT) {
            if (MockQuestionModelArrayList.get(position).IS_ANSWERED()) {
                // The comparison is exact string equality, called on the correct answer, so that
                // value must not be null for an answered question.
                if (MockQuestionModelArrayList.get(position).getStr_correct_answer().equals(MockQuestionModelArrayList.get(position).getStrSelectedAnswer())) {
                    btnQuestion.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_mock_green_question_fill_round));
                } else {
                    btnQuestion.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_mock_red_question_round));
                }

            }
        }


        return grid;
    }

}
