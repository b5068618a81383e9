/*
 * Tests the mock test flow from the category list through the test list and the terms screen to
 * the timed quiz screen, with one tab per section. The quiz screen is kept in the tabs field,
 * which openQuiz or the first test must set before v, counts, results or tab read it. Views are
 * looked up inside the current tab's page, since each section's page has views with the same ids.
 * Test 41 of category 4 is picked through the stored tag_mock_category_id and tag_mock_mock_id
 * preferences, and its stub data has four questions in the first section and two in the second.
 */
package com.tellalia.LearnSanskrit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.*;

import androidx.test.platform.app.InstrumentationRegistry;

import com.etsy.android.grid.StaggeredGridView;
import com.tellalia.LearnSanskrit.activity.*;
import com.tellalia.LearnSanskrit.utils.Config;
import com.tellalia.LearnSanskrit.utils.PreferenceConnector;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.Duration;

import org.json.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Mock categories, tests, terms, timed sections, results and review. */
@RunWith(RobolectricTestRunner.class)
public class MockTestTest extends AppTestBase {
    /**
     * The quiz screen of the running test; every helper that reads views needs it set.
     */
    private ActMockQuizTabs tabs;

    @Before
    public void touchScreen() {
        // A static field is not reset with the activity, so a slider left open by one test would
        // carry into the next.
        ActMockQuizTabs.IS_SLIDER_OPEN = false; // static
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // as on a phone
    }

    @Test
    public void mockTestThroughTheScreens() throws Exception {
        ActMockCategoryList cats = Robolectric.buildActivity(ActMockCategoryList.class).setup().get();
        StaggeredGridView grid = cats.findViewById(R.id.grid_moc_category_name);
        waitUntil(() -> grid.getAdapter() != null);
        // The stub serves two mock categories; the first is opened.
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);

        // start checks the intent the click started and builds that screen from it.
        ActMockSubCategoryList subs = start(ActMockSubCategoryList.class, cats);
        assertEquals("परीक्षाः — Mock Tests", text(subs.findViewById(R.id.txtShowMockSubCategoryName)));
        StaggeredGridView tests = subs.findViewById(R.id.grid_moc_sub_category);
        tests.getAdapter().getView(0, null, tests).performClick();
        // The chosen test's name, category and id are stored before the terms screen opens.
        assertTrue(pref("tag_mock_selected_sub_category").endsWith("Practice Test 1"));
        assertEquals("4", pref("tag_mock_category_id"));
        assertEquals("41", pref("tag_mock_mock_id"));

        ActMockTermsCondition terms = start(ActMockTermsCondition.class, subs);
        // The terms come in as HTML loaded into the web view.
        assertTrue(loaded(terms.findViewById(R.id.webview_term_condition)).contains("Two sections:"));
        assertTrue(text(terms.findViewById(R.id.checkBoxTermCondition)).endsWith("answer without help."));
        terms.findViewById(R.id.btnStartQuiz).performClick(); // unticked
        // Runs the posted work that shows the snackbar.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(terms.getString(R.string.str_accept_condition),
                text(terms.findViewById(android.support.design.R.id.snackbar_text)));
        // Without the box ticked, no screen is started.
        assertNull(shadowOf(terms).getNextStartedActivity());
        terms.findViewById(R.id.checkBoxTermCondition).performClick();
        terms.findViewById(R.id.btnStartQuiz).performClick();
        // Once the box is ticked, starting the quiz closes the terms screen.
        assertTrue(terms.isFinishing());

        tabs = start(ActMockQuizTabs.class, terms);
        // The questions arrive asynchronously; the question grid adapter is set once they do.
        waitUntil(() -> tabs.questionGridAdapter != null);
        assertEquals(2, tabs.viewPager.getAdapter().getCount()); // one tab per section
        // The first section runs on a five-minute countdown.
        assertEquals("05:00", text(tabs.findViewById(R.id.countDownTimer)));
        assertTrue(text(v(R.id.questionText)).endsWith("(What does जलम् mean?)"));
        answer(R.id.radioOptionOne); // right
        // Answered/not answered: one of the four questions is saved.
        assertEquals("1/3", counts());
        answer(R.id.radioOptionOne); // wrong: the sun is option 2
        submit();
        // Total 4: Q1 right, Q2 wrong, Q3 and Q4 never reached.
        assertEquals("4 1 1 2", results());
        tab(1); // never opened: all not answered
        assertEquals("2 0 0 2", results());
    }

    @Test
    public void scoringPerSectionKeepsAnswersAcrossTabsTextAndImages() throws Exception {
        openQuiz();
        answer(R.id.radioOptionOne); // Q1 right
        answer(R.id.radioOptionOne); // Q2 wrong
        assertFalse(v(R.id.questionText).isShown()); // Q3: a picture, from uploads
        // The picture loads asynchronously, so the test waits for the drawable.
        waitUntil(() -> ((ImageView) v(R.id.ImageViewQuestion)).getDrawable() != null);
        // Saving with nothing chosen moves on and leaves Q3 not answered.
        click(R.id.btnSaveNext); // nothing chosen
        assertTrue(v(R.id.linearImageOptionOne).isShown()); // Q4: picture options
        // Saving the last question opens section 2, which sets a new grid adapter, so the old one
        // is kept to wait for the change.
        Object before = tabs.questionGridAdapter;
        answer(R.id.radioImageOptionOne); // Q4 right, the last: on to section 2
        waitUntil(() -> tabs.questionGridAdapter != before);
        assertEquals(1, tabs.viewPager.getCurrentItem());
        tab(0);
        // Q1, Q2 and Q4 answered; Q3 not.
        assertEquals("3/1", counts());
        assertTrue(v(R.id.linearImageQuestion).isShown()); // Q3: first not answered
        tab(1);
        answer(R.id.radioOptionOne); // right
        answer(R.id.radioOptionOne); // wrong; the last one asks to submit
        dialog(R.id.btnExit);
        // Section 2 alone: two questions, one right and one wrong.
        assertEquals("2 1 1 0", results());
        tab(0);
        // Section 1: Q1 and Q4 right, Q2 wrong, Q3 not answered.
        assertEquals("4 2 1 1", results());
        int right = R.drawable.btn_mock_green_question_fill_round;
        // Expected backgrounds by question: filled green for right, red for wrong, and the
        // unfilled green round for Q3, which was not answered.
        int[] colours = {right, R.drawable.btn_mock_red_question_round, R.drawable.btn_mock_green_question_round, right};
        for (int i = 0; i < 4; i++) {
            // getCreatedFromResId gives the drawable resource each grid button's background was
            // built from.
            assertEquals("Q" + (i + 1), colours[i], shadowOf(gridButton(i).getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void clearTakesBackAnAnswerSavedBeforeTheTabWasLeft() throws Exception {
        openQuiz();
        // Q1 is saved, then the tab is left and reopened, which fetches the questions again.
        answer(R.id.radioOptionOne);
        tab(1);
        tab(0);
        tabs.findViewById(R.id.toolbarShare).performClick(); // the question grid
        gridButton(0).performClick();
        assertTrue(text(v(R.id.questionText)).startsWith("1: "));
        // The saved answer comes back after the refetch.
        assertTrue(((Checkable) v(R.id.radioOptionOne)).isChecked());
        click(R.id.btnClearAnswer);
        assertFalse(((Checkable) v(R.id.radioOptionOne)).isChecked());
        // Clearing also takes the answer out of the counts: none of four answered.
        assertEquals("0/4", counts());

        tabs.findViewById(R.id.txtInstruction).performClick();
        // The instruction page shows the HTML passed in the intent extra.
        assertTrue(loaded(v(R.id.webview_instruction)).contains("first section"));
        click(R.id.btnSaveNext); // "BACK"
        assertTrue(v(R.id.linearMainMockQuiz).isShown());
        submit();
        // The cleared answer stays cleared after submit: all four not answered.
        assertEquals("4 0 0 4", results());
    }

    @Test
    public void clearAndSaveInASectionWithoutQuestionsDoNothing() throws Exception {
        // Turns off every question of section 412 in a copy of the stub data.
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data/quizadmin.json")), StandardCharsets.UTF_8));
        JSONArray questions = data.getJSONArray("mock_questions");
        for (int i = 0; i < questions.length(); i++) {
            if (questions.getJSONObject(i).getString("mock_section_id").equals("412")) {
                questions.getJSONObject(i).put("status", "0"); // switched off by the admin
            }
        }
        // The edited copy goes to a temp file removed when the JVM exits.
        File file = File.createTempFile("quizadmin", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        // The stub must serve the edited file before the quiz opens, so that the quiz loads it.
        serve(file);
        openQuiz();
        ((ViewGroup) ((ViewGroup) tabs.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(1).performClick();
        // Opening the empty section shows a toast naming it.
        waitUntil(() -> "No questions yet in व्याकरणम् — Grammar".equals(ShadowToast.getTextOfLatestToast()));
        // The buttons still show, but clear and save leave the pager on section 2.
        assertTrue(v(R.id.btnClearAnswer).isShown());
        click(R.id.btnClearAnswer);
        click(R.id.btnSaveNext);
        assertEquals(1, tabs.viewPager.getCurrentItem());
    }

    @Test
    public void backAsksBeforeSubmitAndTheTimersEndSubmits() throws Exception {
        openQuiz();
        answer(R.id.radioOptionTwo); // wrong
        // Before submit, back asks first; cancel keeps the quiz open.
        tabs.onBackPressed();
        dialog(R.id.btnCancel);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(tabs.isFinishing());

        // Five minutes and one second run the countdown past its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5).plusSeconds(1));
        assertEquals("00:00", text(tabs.findViewById(R.id.countDownTimer)));
        // Confirming the time-out dialog submits: one wrong, three not answered.
        dialog(R.id.btnTimeOutOk);
        assertEquals("4 0 1 3", results());
        tabs.onBackPressed(); // submitted: leaves without asking
        assertTrue(tabs.isFinishing());
    }

    @Test
    public void reviewShowsTheCorrectOptionTheWrongChoiceAndTheExplanation() throws Exception {
        openQuiz();
        answer(R.id.radioOptionOne); // right
        answer(R.id.radioOptionOne); // wrong
        submit();
        // Review opens at question 1 of the current section.
        click(R.id.btnMockReviewQuiz);
        assertTrue(text(v(R.id.questionText)).startsWith("1: "));
        // The correct option is marked green.
        colour(R.color.colorGreen, R.id.radioOptionOne);
        assertTrue(text(v(R.id.txtExplanationShow)).contains("= water"));
        click(R.id.btnReviewNext);
        // Q2: green for the right option, red for the wrong choice.
        colour(R.color.colorGreen, R.id.radioOptionTwo);
        colour(R.color.colorRed, R.id.radioOptionOne);
        assertTrue(text(v(R.id.txtExplanationShow)).contains("= sun"));
        click(R.id.btnReviewNext); // Q3, not answered: only the right one is marked
        // An option left unchosen and not correct stays white.
        colour(R.color.colorWhite, R.id.radioOptionOne);
        colour(R.color.colorGreen, R.id.radioOptionTwo);
        click(R.id.btnReviewPrevious);
        colour(R.color.colorRed, R.id.radioOptionOne); // Q2 again
        click(R.id.btnReviewNext);
        click(R.id.btnReviewNext);
        click(R.id.btnReviewNext); // past Q4, the last: the next section
        // Section 2's review loads asynchronously; the test waits for its first explanation.
        waitUntil(() -> text(v(R.id.txtExplanationShow)).contains("(गुणसन्धिः)"));
        assertEquals(1, tabs.viewPager.getCurrentItem());
    }

    /** ActMockQuizTabs as the terms screen opens it for test 41. */
    private void openQuiz() throws Exception {
        // Stores the choice the test list would have made, then opens the quiz as the terms screen
        // does.
        PreferenceConnector.writeString(app(), "tag_mock_category_id", "4");
        PreferenceConnector.writeString(app(), "tag_mock_mock_id", "41");
        Intent intent = new Intent(app(), ActMockQuizTabs.class)
                .putExtra(Config.TAG_INSTRUCTION, "<p>The first section's time.</p>");
        tabs = Robolectric.buildActivity(ActMockQuizTabs.class, intent).setup().get();
        // Returns only when the questions have loaded.
        waitUntil(() -> tabs.questionGridAdapter != null);
    }

    /**
     * The app's context, used for preferences and intents without a built activity.
     */
    private static Context app() {
        return InstrumentationRegistry.getInstrumentation().getTargetContext();
    }

    private static String pref(String key) {
        return PreferenceConnector.readString(app(), key, null);
    }

    private static <T extends Activity> T start(Class<T> type, Activity from) {
        // Removes the intent the previous screen started, checks it names the expected screen,
        // then builds that screen from it so the extras carry over.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private View v(int id) {
        // Each section's page holds views with the same ids, so the lookup starts at the current
        // page's fragment rather than the activity.
        return ((ActMockQuizTabs.ViewPagerAdapter) tabs.viewPager.getAdapter())
                .getItem(tabs.viewPager.getCurrentItem()).getView().findViewById(id);
    }

    private View gridButton(int i) {
        // Builds grid cell i from the adapter and returns its number button.
        StaggeredGridView grid = tabs.findViewById(R.id.grid_question_count);
        return grid.getAdapter().getView(i, null, grid).findViewById(R.id.btnQuestionNumber);
    }

    private void click(int id) {
        v(id).performClick();
    }

    private void answer(int option) {
        // Picks the option, then saves and moves to the next question.
        click(option);
        click(R.id.btnSaveNext);
    }

    /** Before the submit, a tab fetches its questions again. */
    private void tab(int position) throws Exception {
        // A new grid adapter marks the refetch done; the old one is kept for comparison.
        Object before = tabs.questionGridAdapter;
        ((ViewGroup) ((ViewGroup) tabs.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After submit the tab is not refetched, so there is nothing to wait for.
        if (!tabs.IS_QUIZ_SUBMIT) waitUntil(() -> tabs.questionGridAdapter != before);
    }

    private static void dialog(int button) {
        // Clicks the button in the dialog shown most recently.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    private void submit() {
        // Submits, then confirms in the dialog.
        click(R.id.btnSubmitExam);
        dialog(R.id.btnExit);
    }

    /** answered/not answered */
    private String counts() {
        return text(tabs.findViewById(R.id.btnAnswerCount)) + "/" + text(tabs.findViewById(R.id.btnNotAnswerCount));
    }

    /** total, right, wrong, not answered */
    private String results() {
        // Results are read only while the results layout is shown.
        assertTrue(v(R.id.layoutMockResults).isShown());
        return text(v(R.id.txtMockNoQuestionCount)) + " " + text(v(R.id.txtMockRightAnswerCount)) + " "
                + text(v(R.id.txtMockWrongAnswerCount)) + " " + text(v(R.id.txtMockNotAnswerCount));
    }

    private void colour(int res, int option) {
        // The option's background must be a ColorDrawable whose colour equals the resource's.
        assertEquals(ContextCompat.getColor(tabs, res), ((ColorDrawable) v(option).getBackground()).getColor());
    }

    private static String loaded(View webView) {
        // The HTML most recently passed to loadDataWithBaseURL on the web view.
        return shadowOf((WebView) webView).getLastLoadDataWithBaseURL().data;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
