/*
 * Walks the quiz under Robolectric: the category grid, the subcategory list, and the quiz activity
 * with its answer colours, sounds, score, review and navigation. Each screen is built from the
 * intent the previous one started, through follow, so a test must consume intents in the order
 * they were started. openQuiz chains these steps and waits until the quiz is shown or a toast
 * appears. Answering relies on idle400 advancing the main looper so the next question or the
 * results appear. Before each test, every MediaPlayer created is recorded in players, so the
 * answer sound can be read from the last entry.
 */
package com.tellalia.LearnSanskrit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tellalia.LearnSanskrit.activity.ActQuizCategoryList;
import com.tellalia.LearnSanskrit.activity.MainQuizLayout;
import com.tellalia.LearnSanskrit.activity.SubCategoryList;
import com.tellalia.LearnSanskrit.utils.PreferenceConnector;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/** Quiz categories → subcategories → quiz, results and review. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest extends AppTestBase {
    /**
     * Index i holds option i+1. So a 1-based option number n maps to RADIOS[n - 1], and the right
     * option of question q (0-based) in Fruits is RADIOS[q].
     */
    private static final int[] RADIOS = {R.id.radioOptionOne, R.id.radioOptionTwo, R.id.radioOptionThree, R.id.radioOptionFour};
    /**
     * Filled in creation order by the create listener set before each test; the newest player
     * belongs to the latest answer.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void sounds() {
        // Every data source gets a 100 ms duration and no preparation delay, so answer sounds can
        // be created and started in the test.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @Test
    public void categoriesOpenSubcategories() throws Exception {
        ActQuizCategoryList list = Robolectric.buildActivity(ActQuizCategoryList.class).setup().get();
        assertEquals("[शब्दाः — Words, विभक्तिः — Cases, परीक्षाः — Mock Tests, सङ्ख्याः — Numbers, धातवः — Verb Roots, "
                + "सन्धिः — Sandhi]", texts(grid(list), R.id.txtCategoryName));

        // Position 2, Mock Tests, is not a quiz category. Tapping it starts nothing and stores no
        // category_id, so the "" default is read back.
        tap(list, 2); // Mock Tests: is_quiz "0"
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals("", PreferenceConnector.readString(list, "category_id", ""));

        tap(list, 1);
        assertEquals("2", PreferenceConnector.readString(list, "category_id", ""));
        // The description is stored as given, HTML tags included.
        assertEquals("<b>विभक्तिः</b> — the seven cases", PreferenceConnector.readString(list, "tag_category_desciption", ""));
        SubCategoryList sub = follow(list, SubCategoryList.class);
        assertEquals("विभक्तिः — Cases", text(sub, R.id.txtShowCategoryName));
        assertEquals("[प्रथमा विभक्तिः — Nominative, द्वितीया विभक्तिः — Accusative]",
                texts(rows(sub), R.id.txtCategoryName));
    }

    @Test
    public void aCategoryWithoutItsSubcategoryArrayIsStillListed() throws Exception {
        JSONObject answer = stubAnswer("/getCategory");
        // Drops the subcategory array from the first category only. The grid must still list all
        // six categories.
        answer.getJSONObject("Data").getJSONArray("category").getJSONObject(0).remove("subcategory");
        answerAlways(answer);
        ActQuizCategoryList list = Robolectric.buildActivity(ActQuizCategoryList.class).setup().get();
        assertEquals(6, grid(list).getAdapter().getCount());
    }

    @Test
    public void quizScoresShowsResultsAndReviews() throws Exception {
        MainQuizLayout quiz = openQuiz(0, 0); // Words → Fruits, whose right answers are 1, 2, 3, 4
        assertEquals("शब्दाः — Words -> फलानि — Fruits", text(quiz, R.id.txtHeaderLeft));
        assertEquals("Q1. ‘आम्रम्’ इत्यस्य अर्थः कः? (What does आम्रम् mean?)", text(quiz, R.id.questionText));
        assertEquals("[Mango, Banana, Apple, Grapes]", texts(quiz.findViewById(R.id.RadioGroupAnswer), 0));

        // The right answers are 1, 2, 3 and 4, so these picks are right, wrong, right, wrong. That
        // gives 2 right and 2 wrong, as checked after the loop.
        int[] chosen = {1, 1, 3, 1};
        for (int q = 0; q < 4; q++) {
            // pick and right are the same view only when chosen[q] equals q + 1. In that case both
            // colour checks expect green.
            View pick = quiz.findViewById(RADIOS[chosen[q] - 1]), right = quiz.findViewById(RADIOS[q]);
            pick.performClick();
            assertEquals(color(pick == right ? R.color.colorGreen : R.color.colorRed), background(pick));
            assertEquals(color(R.color.colorGreen), background(right));
            // The newest recorded player is the sound for this answer: correct for a right pick,
            // wrong otherwise. It must already be started.
            ShadowMediaPlayer sound = players.get(players.size() - 1);
            assertEquals(pick == right ? R.raw.correct : R.raw.wrong, sound.getSourceResId());
            assertEquals(ShadowMediaPlayer.State.STARTED, sound.getState());
            // Advancing 400 ms of looper time lets the delayed move to the next question, or to
            // the results after the fourth, run before the next pick.
            idle400();
            if (q < 3) { // the next question, its options white again
                assertTrue(text(quiz, R.id.questionText).startsWith("Q" + (q + 2) + ". "));
                assertEquals(color(R.color.colorWhite), background(pick));
                assertEquals(color(R.color.colorWhite), background(right));
            }
        }
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.layoutResults).getVisibility());
        assertEquals("2", text(quiz, R.id.txtRightAnswerCount));
        assertEquals("2", text(quiz, R.id.txtWrongAnswerCount));

        quiz.findViewById(R.id.btnReviewQuiz).performClick();
        MainQuizLayout review = follow(quiz, MainQuizLayout.class);
        AdapterView<?> reviews = review.findViewById(R.id.listReviews);
        waitUntil(() -> reviews.getAdapter() != null);
        assertEquals(View.VISIBLE, review.findViewById(R.id.linearReviewLayout).getVisibility());
        laidOut(reviews);
        // The review texts are joined with ", ", so element 1 is the second question. This holds
        // only while the first question's text contains no ", ".
        assertEquals("Q2. Which word means ‘banana’?", texts(reviews, R.id.txtQuestionReview).split(", ")[1]);
        // At positions 0 and 2 your answer equals the correct one; positions 1 and 3 differ,
        // matching the two wrong picks.
        assertEquals("[Mango, नारङ्गम्, Pomegranate, द्राक्षा]", texts(reviews, R.id.txtYourAnswerOption));
        assertEquals("[Mango, कदलीफलम्, Pomegranate, नारिकेलम्]", texts(reviews, R.id.txtCorrectAnswerOption));
    }

    @Test
    public void tapsBeforeTheNextQuestionShowsNeitherScoreAgainNorSkipIt() throws Exception {
        MainQuizLayout quiz = openQuiz(0, 0); // right answers 1, 2, 3, 4
        // Option 2 is wrong for question 1. The next two taps land on the same question before the
        // 400 ms pass, and neither may change the score or move ahead.
        quiz.findViewById(RADIOS[1]).performClick(); // wrong
        quiz.findViewById(RADIOS[2]).performClick(); // another option of the same question
        quiz.findViewById(RADIOS[1]).performClick(); // the chosen one again
        idle400();
        assertTrue(text(quiz, R.id.questionText).startsWith("Q2. "));
        // Option 1 was coloured green as the right answer; on question 2 it must be white again.
        assertEquals(color(R.color.colorWhite), background(quiz.findViewById(RADIOS[0])));
        // Options 2, 3 and 4 are the right answers to questions 2, 3 and 4. Together with the
        // wrong first answer this gives 3 right and 1 wrong.
        for (int q = 1; q < 4; q++) {
            quiz.findViewById(RADIOS[q]).performClick();
            idle400();
        }
        assertEquals("3", text(quiz, R.id.txtRightAnswerCount));
        assertEquals("1", text(quiz, R.id.txtWrongAnswerCount));
    }

    @Test
    public void previousNextAndResetRelaunchAndClampAtTheEnds() throws Exception {
        MainQuizLayout first = openQuiz(1, 0); // Cases → Nominative (of Nominative, Accusative)
        answerAll(first);
        first.findViewById(R.id.btnPreviousQuiz).performClick();
        assertEquals("No Previous Data Exists", ShadowToast.getTextOfLatestToast());
        // peekNextStartedActivity leaves the intent queued, so the later follow call can still
        // consume the relaunch started by Next.
        assertNull(shadowOf(first).peekNextStartedActivity());
        first.findViewById(R.id.btnNextQuiz).performClick();
        // Cases has two subcategories, Nominative at 0 and Accusative at 1, so Next from 0
        // relaunches at position 1.
        assertRelaunch(shadowOf(first).peekNextStartedActivity(), "NEXT", 1);

        MainQuizLayout second = follow(first, MainQuizLayout.class);
        waitUntil(() -> second.findViewById(R.id.layoutQuiz).getVisibility() == View.VISIBLE);
        assertEquals("Q1. बालक — द्वितीया एकवचनम्?", text(second, R.id.questionText));
        answerAll(second);
        second.findViewById(R.id.btnNextQuiz).performClick();
        // Position 1 is the last subcategory, so Next only toasts and starts nothing.
        assertEquals("No Next data Exists", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(second).getNextStartedActivity());
        second.findViewById(R.id.btnResetQuiz).performClick();
        // Reset relaunches the same position 1 with mode RESET1. Previous then goes back to
        // position 0.
        assertRelaunch(shadowOf(second).getNextStartedActivity(), "RESET1", 1);
        second.findViewById(R.id.btnPreviousQuiz).performClick();
        assertRelaunch(shadowOf(second).getNextStartedActivity(), "PREVIOUS", 0);
    }

    @Test
    public void subcategoryWithoutQuestionsToastsTheServersMessage() throws Exception {
        MainQuizLayout quiz = openQuiz(0, 2); // Words → Colours
        // The toast shows the server's message for the empty subcategory, and the quiz layout
        // stays hidden.
        assertEquals("No questions yet in वर्णाः — Colours", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, quiz.findViewById(R.id.layoutQuiz).getVisibility());
    }

    @Test
    public void speakerSpeaksTheQuestionAndOptions() throws Exception {
        MainQuizLayout quiz = openQuiz(0, 1); // Words → Animals
        quiz.findViewById(R.id.imgQuizSpeaker).performClick();
        String spoken = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
        // Only the start and the end of the spoken text are checked. The full text is the failure
        // message.
        assertTrue(spoken, spoken.startsWith("Question Q1 . ‘गजः’ इत्यस्य अर्थः कः? (What does गजः mean?)")
                && spoken.endsWith("Options Elephant Horse Lion Cow"));
    }

    private static AdapterView<?> grid(Activity list) throws Exception {
        AdapterView<?> grid = list.findViewById(R.id.grid_category_items);
        // The adapter arrives after loading. The grid is then laid out so getChildAt returns row
        // views for tap.
        waitUntil(() -> grid.getAdapter() != null);
        return laidOut(grid);
    }

    private static void tap(Activity list, int position) throws Exception {
        AdapterView<?> grid = grid(list);
        // The tapped child, its position and the position again as the id are passed. Idling the
        // looper afterwards runs the work the click posted.
        grid.performItemClick(grid.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Categories → subcategories → quiz, once the server's answer is shown. */
    private static MainQuizLayout openQuiz(int category, int subcategory) throws Exception {
        ActQuizCategoryList list = Robolectric.buildActivity(ActQuizCategoryList.class).setup().get();
        tap(list, category);
        SubCategoryList sub = follow(list, SubCategoryList.class);
        rows(sub).getChildAt(subcategory).performClick();
        MainQuizLayout quiz = follow(sub, MainQuizLayout.class);
        // Waiting for either the shown quiz or a toast also ends the wait for subcategories
        // without questions.
        waitUntil(() -> quiz.findViewById(R.id.layoutQuiz).getVisibility() == View.VISIBLE
                || ShadowToast.getLatestToast() != null);
        return quiz;
    }

    private static void answerAll(MainQuizLayout quiz) {
        // Keeps picking option 1 until the results show. The loop has no other exit, so it needs a
        // quiz that reaches its results.
        while (quiz.findViewById(R.id.layoutResults).getVisibility() != View.VISIBLE) {
            quiz.findViewById(R.id.radioOptionOne).performClick();
            idle400();
        }
    }

    private static void assertRelaunch(Intent intent, String mode, int position) {
        assertEquals(MainQuizLayout.class.getName(), intent.getComponent().getClassName());
        // The flags must equal FLAG_ACTIVITY_CLEAR_TOP exactly, so any added flag fails the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());
        assertEquals(mode, intent.getStringExtra("GONE_THROUGH"));
        // The -1 default makes a missing position extra fail the check.
        assertEquals(position, intent.getIntExtra("SubCategoryPosition", -1));
        // The relaunch carries the whole list of the category's subcategories, two for Cases.
        assertEquals(2, ((List<?>) intent.getSerializableExtra("SubCategoryQuiz")).size());
    }

    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Consumes the next started intent and builds the activity from it, so its extras reach
        // the new screen.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static ViewGroup rows(SubCategoryList sub) {
        return laidOut((ViewGroup) sub.findViewById(R.id.recyclerSubCategory));
    }

    private static <V extends View> V laidOut(V view) {
        // Idling first lets pending adapter updates land. The fixed 480 by 2400 layout then
        // creates the child views that getChildAt reads.
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 2400);
        return view;
    }

    /** The text of each child (of its view with that id; with 0, of the child itself). */
    private static String texts(ViewGroup group, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            texts.add(((TextView) (id == 0 ? child : child.findViewById(id))).getText().toString());
        }
        // List.toString gives the "[a, b]" form the tests compare against, with ", " between
        // items.
        return texts.toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle400() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private static int background(View view) {
        // Works only when the background is a plain ColorDrawable; any other drawable throws
        // ClassCastException.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static int color(int id) {
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), id);
    }
}
