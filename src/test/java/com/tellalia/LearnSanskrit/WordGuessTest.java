/*
 * Tests the games menu and the word-guess game under Robolectric. The hidden word is read back
 * from the tags of its letter slots. Letters are entered by clicking keyboard grid positions
 * counted from 'A'. The tests check the hint against the raw word list, the slot texts, the
 * tries-left label and the hangman picture per miss. They also cover the result panel, new games,
 * the share intent and the two toolbar popups.
 */
package com.tellalia.LearnSanskrit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tellalia.LearnSanskrit.activity.ActCrossWord;
import com.tellalia.LearnSanskrit.activity.ActLaunchGame;
import com.tellalia.LearnSanskrit.activity.ActWordGuess;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The games menu and the word-guess game on the word database. */
@RunWith(RobolectricTestRunner.class)
public class WordGuessTest {

    @Test
    public void gamesMenuOpensBothGames() {
        Activity menu = Robolectric.buildActivity(ActLaunchGame.class).setup().get();
        menu.findViewById(R.id.linear_dictionary).performClick();
        assertEquals(ActWordGuess.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.linear_dictionary_game).performClick();
        assertEquals(ActCrossWord.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void findingEveryLetterWins() throws Exception {
        Activity game = Robolectric.buildActivity(ActWordGuess.class).setup().get();
        String word = word(game);
        // Deals again, up to 500 times, until the word has a repeated letter. For example, "APPLE"
        // has 4 distinct letters in 5, which ends the loop. One press can then fill several slots.
        for (int deal = 0; word.chars().distinct().count() == word.length() && deal < 500; deal++) {
            game.findViewById(R.id.btnNewGame).performClick();
            word = word(game);
        }
        // The hint is the first comma-separated meaning of the word in the raw list.
        assertEquals(meaning(game, word), text(game, R.id.act_word_guess_hint));
        LinearLayout slots = game.findViewById(R.id.wg_LinearLayout1);
        assertEquals(word.length(), slots.getChildCount());

        press(game, word.charAt(0));
        // Every slot holding the pressed first letter shows it; all other slots show "-".
        for (int i = 0; i < word.length(); i++) {
            assertEquals(word.charAt(i) == word.charAt(0) ? String.valueOf(word.charAt(0)) : "-",
                    ((TextView) slots.getChildAt(i)).getText().toString());
        }
        // This presses the first letter a second time and any repeated letters again. The label
        // still showing " 6" means presses of found letters cost no tries.
        for (char c : word.toCharArray()) {
            press(game, c);
        }
        assertEquals(" 6", text(game, R.id.lblCharLeftCnt));
        assertEquals("You got it right", text(game, R.id.text_wg_game_result));
        assertEquals(View.GONE, game.findViewById(R.id.gridKeyboard).getVisibility());
    }

    @Test
    public void sixMissesHangAndNewGameDealsAgain() {
        Activity game = Robolectric.buildActivity(ActWordGuess.class).setup().get();
        String word = word(game);
        ImageView hangman = game.findViewById(R.id.img_hang_level);
        int[] pictures = {R.drawable.img_hang_1, R.drawable.img_hang_2, R.drawable.img_hang_3,
                R.drawable.img_hang_4, R.drawable.img_hang_5, R.drawable.img_hang_6};
        int misses = 0;
        // Only letters absent from the word are pressed. Each is pressed twice, yet it counts as
        // one miss, so a repeated wrong letter must not advance the picture.
        for (char c = 'A'; misses < 6; c++) {
            if (word.indexOf(c) >= 0) {
                continue;
            }
            press(game, c);
            press(game, c);
            misses++;
            assertEquals(pictures[misses - 1], shadowOf(hangman.getDrawable()).getCreatedFromResId());
            if (misses < 6) {
                // The label counts down from 6: after 2 misses it reads " 4". On the sixth miss it
                // shows the word instead.
                assertEquals(" " + (6 - misses), text(game, R.id.lblCharLeftCnt));
            }
        }
        assertEquals("You Are Hanged", text(game, R.id.text_wg_game_result));
        assertEquals(" " + word, text(game, R.id.lblCharLeftCnt));

        game.findViewById(R.id.btn_wg_next_game).performClick();
        assertEquals(View.GONE, game.findViewById(R.id.ll_wg_game_result).getVisibility());
        assertEquals(" 6", text(game, R.id.lblCharLeftCnt));
        // The first letter of the new word is in the word, so the count stays at " 6".
        press(game, word(game).charAt(0));
        assertEquals(" 6", text(game, R.id.lblCharLeftCnt));
    }

    @Test
    public void showResultGivesTheAnswerAndToolbarMenusWork() {
        Activity game = Robolectric.buildActivity(ActWordGuess.class).setup().get();
        String word = word(game);
        // Showing the result ends the game as a loss and reveals the word in the count label.
        game.findViewById(R.id.btmShowResult).performClick();
        assertEquals("You Are Hanged", text(game, R.id.text_wg_game_result));
        assertEquals(" " + word, text(game, R.id.lblCharLeftCnt));
        game.findViewById(R.id.btnNewGame).performClick();
        assertEquals(View.VISIBLE, game.findViewById(R.id.gridKeyboard).getVisibility());

        game.findViewById(R.id.img_share_one).performClick();
        Intent share = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with the store details path for this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.tellalia.LearnSanskrit"));

        game.findViewById(R.id.img_more).performClick();
        clickLatestPopupItem(0);
        assertEquals(Uri.parse("market://details?id=com.tellalia.LearnSanskrit"), shadowOf(game).getNextStartedActivity().getData());
        game.findViewById(R.id.img_level).performClick();
        clickLatestPopupItem(0);
        assertEquals("clicked", ShadowToast.getTextOfLatestToast());
    }

    private static void clickLatestPopupItem(int position) {
        // Idling shows the popup. Its list is either a child with android.R.id.list or the content
        // view itself.
        shadowOf(Looper.getMainLooper()).idle();
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(android.R.id.list);
        if (items == null) {
            items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        }
        // A null view with the position is enough for the popup's item listener.
        items.performItemClick(null, position, 0);
    }

    private static String word(Activity game) {
        LinearLayout slots = game.findViewById(R.id.wg_LinearLayout1);
        StringBuilder word = new StringBuilder();
        for (int i = 0; i < slots.getChildCount(); i++) {
            // Each slot's tag holds its hidden letter, while its text shows "-" until found.
            word.append(slots.getChildAt(i).getTag());
        }
        return word.toString();
    }

    private static void press(Activity game, char letter) {
        GridView keys = game.findViewById(R.id.gridKeyboard);
        // Key positions run from 'A' at 0 to 'Z' at 25, so only uppercase letters map to keys.
        keys.performItemClick(null, letter - 'A', 0);
    }

    private static String text(Activity game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private static String meaning(Activity game, String word) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(game.getResources().openRawResource(R.raw.words), "UTF-8"));
        for (String line; (line = reader.readLine()) != null; ) {
            // Matching word plus a tab skips longer words that merely start with this word. The
            // third tab field holds the meanings, and the part before the first comma is returned.
            if (line.startsWith(word + "\t")) {
                return line.split("\t")[2].split(",")[0];
            }
        }
        throw new AssertionError(word + " is not in the word list");
    }
}
