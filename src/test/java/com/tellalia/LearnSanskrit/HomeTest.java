/*
 * Tests the home screen, whose category cards load from the stubbed server that AppTestBase
 * provides, along with waitUntil, stubAnswer and answerAlways. The first test checks the six
 * cards' texts, that the hidden category's row collapses to no height, and which screen each of
 * the four tiles starts. The second clicks one card of each type and checks the started screen,
 * the extras and the preferences stored by the click, then builds that screen from the same intent
 * and reads the children it lists. The third strips every category's child arrays from the home
 * answer and checks that all cards still appear. The row helper measures and lays out the list
 * before each lookup so that view holders exist for the positions read.
 */
package com.tellalia.LearnSanskrit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.etsy.android.grid.StaggeredGridView;
import com.tellalia.LearnSanskrit.activity.ActCapsuleCategoryList;
import com.tellalia.LearnSanskrit.activity.ActHome;
import com.tellalia.LearnSanskrit.activity.ActMockCategoryList;
import com.tellalia.LearnSanskrit.activity.ActMockSubCategoryList;
import com.tellalia.LearnSanskrit.activity.ActOneLineSubCategoryList;
import com.tellalia.LearnSanskrit.activity.ActQuizCategoryList;
import com.tellalia.LearnSanskrit.activity.ActSingleLineCategoryList;
import com.tellalia.LearnSanskrit.activity.CapsuleList;
import com.tellalia.LearnSanskrit.activity.SubCategoryList;
import com.tellalia.LearnSanskrit.utils.Config;
import com.tellalia.LearnSanskrit.utils.PreferenceConnector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home screen's category cards and its four tiles. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestBase {
    // The categories by sequence: 1 quiz, 2 capsule, 4 mock, 5 oneline, 6 mock (hidden), 3 capsule.
    private static final int QUIZ = 0, CAPSULE = 1, MOCK = 2, ONELINE = 3, HIDDEN = 4;

    @Test
    public void cardsAndTiles() throws Exception {
        ActHome home = Robolectric.buildActivity(ActHome.class).setup().get();
        // The adapter is only set once the home answer has been handled, so loaded waits for it
        // before anything reads the cards.
        RecyclerView cards = loaded(home);
        // Six items: the hidden category still has an adapter item; only its card is set to GONE.
        assertEquals(6, cards.getAdapter().getItemCount());
        // Indexed by adapter position; the hidden position holds null and is skipped below.
        String[][] shown = {
                {"शब्दाः — Words", "Learn everyday nouns: fruits, animals, colours."},
                {"विभक्तिः — Cases", "How a noun changes with its role in the sentence."},
                {"परीक्षाः — Mock Tests", "Timed tests in sections, with review."},
                {"सङ्ख्याः — Numbers", "Sanskrit numbers, read aloud one line at a time."}, null,
                {"सन्धिः — Sandhi", "How sounds merge where words meet."}};
        for (int i = 0; i < shown.length; i++) {
            if (i == HIDDEN) continue;
            View card = card(cards, i);
            assertEquals(View.VISIBLE, card.getVisibility());
            assertEquals(shown[i][0], text(card, R.id.txtHeaderHome));
            assertEquals(shown[i][1], text(card, R.id.txtSubHeaderHome));
        }
        // The hidden card is still bound with its category's name, even though it is not shown.
        assertEquals("धातवः — Verb Roots", text(card(cards, HIDDEN), R.id.txtHeaderHome));
        assertEquals(View.GONE, card(cards, HIDDEN).getVisibility());
        // The hidden card's row takes no height: the card after it stands right below the one before.
        assertEquals(0, row(cards, HIDDEN).getHeight());
        assertEquals(row(cards, HIDDEN - 1).getBottom(), row(cards, HIDDEN + 1).getTop());

        // tiles and opened are parallel arrays: tile i must start screen opened[i].
        int[] tiles = {R.id.card_view_quiz_inner, R.id.card_view_capsule, R.id.card_view_mock_test, R.id.linear_single_line};
        Class<?>[] opened = {ActQuizCategoryList.class, ActCapsuleCategoryList.class, ActMockCategoryList.class,
                ActSingleLineCategoryList.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent from its own click.
            assertEquals(opened[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void eachDefaultTabOpensItsScreenWithTheChildren() throws Exception {
        ActHome home = Robolectric.buildActivity(ActHome.class).setup().get();
        RecyclerView cards = loaded(home);

        // quiz → SubCategoryList with the category's subcategories; name, id, short description stored.
        Intent quiz = open(home, cards, QUIZ, SubCategoryList.class);
        // The click stores the category's name, id and short description before starting the
        // screen.
        assertEquals("शब्दाः — Words", pref(home, "category_name"));
        assertEquals("1", pref(home, "category_id"));
        assertEquals("<b>शब्दाः</b> — everyday Sanskrit words", pref(home, "tag_category_desciption"));
        // Built from the intent the click started, so the screen gets the same extras as on a
        // device.
        Activity subs = Robolectric.buildActivity(SubCategoryList.class, quiz).setup().get();
        assertEquals("शब्दाः — Words", text(subs.getWindow().getDecorView(), R.id.txtShowCategoryName));
        assertEquals(Arrays.asList("फलानि — Fruits", "पशवः — Animals", "वर्णाः — Colours"),
                rows(subs.findViewById(R.id.recyclerSubCategory), R.id.txtCategoryName));

        // capsule → CapsuleList with the marker and the category id; it fetches that category's capsules.
        Intent capsule = open(home, cards, CAPSULE, CapsuleList.class);
        // The capsule screen is told which category to fetch through the category id extra, with
        // the list marker as a second extra.
        assertEquals("2", capsule.getStringExtra(Config.GET_CAPSULE_CATEGORY_ID));
        assertEquals("CAPSULE_CATEGORY_LIST", capsule.getStringExtra(Config.GET_CAPSULE_CATEGORY_LIST));
        assertEquals("विभक्तिः — Cases", pref(home, "tag_capsule_category_name"));
        Activity capsules = Robolectric.buildActivity(CapsuleList.class, capsule).setup().get();
        RecyclerView capsuleList = capsules.findViewById(R.id.recyclerCapsuleList);
        // The capsule list fetches its rows after start-up, so the test waits for the adapter
        // before reading them.
        waitUntil(() -> capsuleList.getAdapter() != null);
        assertEquals(Arrays.asList("प्रथमा विभक्तिः — Nominative", "द्वितीया विभक्तिः — Accusative",
                "तृतीया विभक्तिः — Instrumental"), rows(capsuleList, R.id.txtCapsuleCategoryName));

        // mock → ActMockSubCategoryList with the category's tests.
        Intent mock = open(home, cards, MOCK, ActMockSubCategoryList.class);
        assertEquals("परीक्षाः — Mock Tests", pref(home, "tag_mock_selected_category"));
        Activity tests = Robolectric.buildActivity(ActMockSubCategoryList.class, mock).setup().get();
        // gridTexts reads the same text id in both the mock and the one-line grids.
        assertEquals(Arrays.asList("अभ्यासपरीक्षा १ — Practice Test 1", "अभ्यासपरीक्षा २ — Practice Test 2"),
                gridTexts(tests.findViewById(R.id.grid_moc_sub_category)));

        // oneline → ActOneLineSubCategoryList with the category's lines.
        Intent oneline = open(home, cards, ONELINE, ActOneLineSubCategoryList.class);
        assertEquals("सङ्ख्याः — Numbers", pref(home, "TAG_ONE_LINE_SELECTED_CATEGORY"));
        Activity lines = Robolectric.buildActivity(ActOneLineSubCategoryList.class, oneline).setup().get();
        assertEquals(Arrays.asList("एकम् – पञ्च (1–5)", "षट् – दश (6–10)"),
                gridTexts(lines.findViewById(R.id.grid_one_line_subcategory)));
    }

    @Test
    public void aCategoryWithoutItsArrayOfChildrenStillGetsItsCard() throws Exception {
        // The answer is edited before the activity is built, so the home screen loads the edited
        // copy that answerAlways hands back.
        JSONObject answer = stubAnswer("/getHomeDetail");
        JSONArray categories = answer.getJSONObject("Data").getJSONArray("category");
        for (int i = 0; i < categories.length(); i++) {
            // Each category loses whichever of the three child arrays it has; removing a key that
            // is absent changes nothing.
            for (String children : new String[] {"subcategory", "capsule", "oneline"}) {
                categories.getJSONObject(i).remove(children);
            }
        }
        answerAlways(answer);
        RecyclerView cards = loaded(Robolectric.buildActivity(ActHome.class).setup().get());
        // The card count does not depend on the child arrays.
        assertEquals(6, cards.getAdapter().getItemCount());
        // The card after the hidden one is still Sandhi, so the order past the hidden card holds.
        assertEquals("सन्धिः — Sandhi", text(card(cards, HIDDEN + 1), R.id.txtHeaderHome));
    }

    /**
     * Returns the card list once its adapter is set.
     */
    private static RecyclerView loaded(Activity home) throws Exception {
        RecyclerView cards = home.findViewById(R.id.recyclerHomeContent);
        waitUntil(() -> cards.getAdapter() != null);
        return cards;
    }

    /**
     * Clicks the card at the position, asserts that the started intent names the expected screen,
     * and returns that intent for further checks.
     */
    private static Intent open(Activity home, RecyclerView cards, int position, Class<?> screen) {
        card(cards, position).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * The clickable card view inside the row at that position.
     */
    private static View card(RecyclerView list, int position) {
        return row(list, position).findViewById(R.id.cardHomeContentItem);
    }

    private static View row(RecyclerView list, int position) {
        // An exact 480 by 4000 pixel measure and layout makes the list bind the rows the tests
        // read; without a layout, findViewHolderForAdapterPosition finds no holder to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * One text per adapter position, read through row, which lays out the list again for each
     * position.
     */
    private static List<String> rows(RecyclerView list, int textId) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(text(row(list, i), textId));
        }
        return out;
    }

    /**
     * Builds each grid cell from the adapter without a recycled view, so no grid layout pass is
     * needed.
     */
    private static List<String> gridTexts(StaggeredGridView grid) {
        ListAdapter adapter = grid.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            out.add(text(adapter.getView(i, null, grid), R.id.txtCapsuleCategoryName));
        }
        return out;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String pref(Activity context, String key) {
        // A missing key reads as null, which fails any assertEquals against an expected string.
        return PreferenceConnector.readString(context, key, null);
    }
}
