/*
 * Drives the one-line flow under Robolectric through three activities: the category grid, the grid
 * of lines in the chosen category, and the word list of the chosen line. Each step checks the
 * shown texts, the preference the click stores and the intent it starts. It then builds the next
 * activity from that very intent, so the steps only work in this order. The helpers item and texts
 * build grid rows straight from the adapter, so no layout pass is needed. A second test checks
 * that an answer whose Data has no words array leaves the list without an adapter and keeps the
 * activity open.
 */
package com.tellalia.LearnSanskrit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.etsy.android.grid.StaggeredGridView;
import com.tellalia.LearnSanskrit.activity.ActOneLineSubCategoryList;
import com.tellalia.LearnSanskrit.activity.ActSingleLine;
import com.tellalia.LearnSanskrit.activity.ActSingleLineCategoryList;
import com.tellalia.LearnSanskrit.utils.Config;
import com.tellalia.LearnSanskrit.utils.PreferenceConnector;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

/** One-line categories → lines of one category → the words of a line, read aloud. */
@RunWith(RobolectricTestRunner.class)
public class OneLineTest extends AppTestBase {

    @Test
    public void categoryLineWordsAndSpeaker() throws Exception {
        // Categories with lines, by sequence: 1 (Words: 151, 152) and 5 (Numbers: 501, 502).
        Activity cats = Robolectric.buildActivity(ActSingleLineCategoryList.class).setup().get();
        StaggeredGridView catGrid = cats.findViewById(R.id.grid_one_line_category_name);
        // The category grid gets its adapter only after loading, so the test waits for it before
        // reading rows.
        waitUntil(() -> catGrid.getAdapter() != null);
        assertEquals(Arrays.asList("शब्दाः — Words", "सङ्ख्याः — Numbers"), texts(catGrid));
        catGrid.performItemClick(item(catGrid, 1), 1, 1);
        assertEquals("सङ्ख्याः — Numbers", pref(cats, "TAG_ONE_LINE_SELECTED_CATEGORY"));
        Intent toLines = shadowOf(cats).getNextStartedActivity();
        assertEquals(ActOneLineSubCategoryList.class.getName(), toLines.getComponent().getClassName());

        Activity lines = Robolectric.buildActivity(ActOneLineSubCategoryList.class, toLines).setup().get();
        assertEquals("सङ्ख्याः — Numbers", ((TextView) lines.findViewById(R.id.txtOneLineCategoryName)).getText().toString());
        StaggeredGridView lineGrid = lines.findViewById(R.id.grid_one_line_subcategory);
        assertEquals(Arrays.asList("एकम् – पञ्च (1–5)", "षट् – दश (6–10)"), texts(lineGrid));
        // This clicks the row view that the adapter builds, not the grid item. The line activity
        // must therefore start from the row's own click handling.
        item(lineGrid, 1).performClick();
        assertEquals("षट् – दश (6–10)", pref(lines, "TAG_ONE_LINE_SELECTED_SUB_CATEGORY"));
        Intent toWords = shadowOf(lines).getNextStartedActivity();
        assertEquals(ActSingleLine.class.getName(), toWords.getComponent().getClassName());
        // The extras carry the category sequence "5" and the line id "502" of the second line,
        // matching the data listed at the top of the test.
        assertEquals("5", toWords.getStringExtra(Config.TAG_ONE_LINE_CAT_ID));
        assertEquals("502", toWords.getStringExtra(Config.TAG_ONE_LINE_ID));

        Activity words = Robolectric.buildActivity(ActSingleLine.class, toWords).setup().get();
        // The header joins the stored category and line names with " -> ".
        assertEquals("सङ्ख्याः — Numbers -> षट् – दश (6–10)",
                ((TextView) words.findViewById(R.id.txtHeaderLeft)).getText().toString());
        RecyclerView list = words.findViewById(R.id.recyclerSingleLine);
        waitUntil(() -> list.getAdapter() != null);
        // Measuring and laying the list out at 480 by 3000 gives it room to bind all five rows.
        // Without this, findViewHolderForAdapterPosition below could return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        String[] expected = {"षट् — six", "सप्त — seven", "अष्ट — eight", "नव — nine", "दश — ten"};
        assertEquals(expected.length, list.getAdapter().getItemCount());
        int gray = words.getResources().getColor(R.color.colorLightGray);
        int white = words.getResources().getColor(R.color.colorWhite);
        for (int i = 0; i < expected.length; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(expected[i], ((TextView) row.findViewById(R.id.txtWordSingleLine)).getText().toString());
            // Backgrounds alternate from gray: rows 0, 2 and 4 are gray, and rows 1 and 3 are
            // white.
            assertEquals(i % 2 == 0 ? gray : white, ((ColorDrawable) row.getBackground()).getColor());
        }

        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertNotNull(tts);
        // Tapping the speakers of rows 1 and 3 must speak those rows' texts in tap order.
        // QUEUE_ADD means the second utterance is queued behind the first and does not flush it.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgSpeaker).performClick();
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.imgSpeaker).performClick();
        assertEquals(Arrays.asList("सप्त — seven", "नव — nine"), shadowOf(tts).getSpokenTextList());
        assertEquals(TextToSpeech.QUEUE_ADD, shadowOf(tts).getQueueMode());
    }

    @Test
    public void anAnswerWithoutTheWordsArrayShowsNoList() throws Exception {
        // This answer says YES but its Data object is empty, so there are no words to list.
        answerAlways(new JSONObject("{\"RESULT\": \"YES\", \"Message\": \"0 words\", \"Data\": {}}"));
        Intent toWords = new Intent(Intent.ACTION_VIEW).putExtra(Config.TAG_ONE_LINE_CAT_ID, "5").putExtra(Config.TAG_ONE_LINE_ID, "502");
        Activity words = Robolectric.buildActivity(ActSingleLine.class, toWords).setup().get();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // the loader goes as the answer is read
        // With no words array, no adapter is ever set, and the activity still does not close
        // itself.
        assertNull(((RecyclerView) words.findViewById(R.id.recyclerSingleLine)).getAdapter());
        assertFalse(words.isFinishing());
    }

    /**
     * The default is null, so a key that was never written makes the comparison fail rather than
     * match an empty string.
     */
    private static String pref(Context context, String key) {
        return PreferenceConnector.readString(context, key, null);
    }

    /** The grid's row view at a position, as the grid would show it. */
    private static View item(StaggeredGridView grid, int position) {
        // Passing null as the recycled view makes the adapter inflate a fresh row. That row is not
        // attached to the grid.
        return grid.getAdapter().getView(position, null, grid);
    }

    /**
     * Returns the category-name text of every adapter position in order, so the list's size also
     * checks the adapter's count.
     */
    private static java.util.List<String> texts(StaggeredGridView grid) {
        ListAdapter adapter = grid.getAdapter();
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            out.add(((TextView) item(grid, i).findViewById(R.id.txtCapsuleCategoryName)).getText().toString());
        }
        return out;
    }
}
