/*
 * Tests the word search screen and its static placement rule with Robolectric. The first test
 * reads the word list, uses occurrences to find where each word reads across or down in the letter
 * grid, and clicks that word's first and last cells. It then checks with struck that the word
 * gains a strike-through, and after all words checks the win message, the new-game reset and the
 * help screen. The second test calls placeWords with 200 seeded random sources and checks every
 * placement it reports. All helpers share SIZE and number cells as row * SIZE + column.
 */
package com.tellalia.LearnSanskrit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.tellalia.LearnSanskrit.activity.ActCrossWord;
import com.tellalia.LearnSanskrit.activity.ActWordSearchHelp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The word search on the word database, and the rule that places its words. */
@RunWith(RobolectricTestRunner.class)
public class CrossWordTest {
    /**
     * Side of the square grid; a cell's adapter position is row * SIZE + column, so the adapter
     * must hold 100 cells.
     */
    private static final int SIZE = 10;

    @Test
    public void findingEveryListedWordWinsAndHelpOpens() {
        Activity game = Robolectric.buildActivity(ActCrossWord.class).setup().get();
        GridView grid = game.findViewById(R.id.grid_cross_word);
        TextView list = game.findViewById(R.id.txt_cw_words);
        // The word list shows one word per line, so splitting on newlines gives the words in
        // display order.
        String[] words = list.getText().toString().split("\n");
        assertEquals(4, words.length);
        assertEquals(SIZE * SIZE, grid.getAdapter().getCount());

        // Clicking the word's first cell, then cell 1 (or cell 0 when the word starts there),
        // never picks two distinct cells that are the word's ends, so the word must stay unstruck
        // and no result may show.
        int[] first = occurrences(grid, words[0]).get(0);
        grid.performItemClick(null, first[0], 0);
        grid.performItemClick(null, first[0] == 0 ? 1 : 0, 0);
        assertFalse(struck(list, words[0]));
        assertEquals(View.GONE, game.findViewById(R.id.txt_cw_game_result).getVisibility());

        // A word can read at more than one place, including by chance among the filler letters, so
        // each place is tried until the list strikes the word.
        for (String word : words) {
            for (int[] at : occurrences(grid, word)) {
                grid.performItemClick(null, at[0], 0);
                grid.performItemClick(null, at[1], 0);
                if (struck(list, word)) {
                    break;
                }
            }
            // The word is the assertion message, so a failure names the word that was never
            // struck.
            assertTrue(word, struck(list, word));
        }
        TextView result = game.findViewById(R.id.txt_cw_game_result);
        assertEquals(View.VISIBLE, result.getVisibility());
        assertEquals("You found all the words", result.getText().toString());

        // A new game must hide the result and deal a fresh list whose first word is not struck.
        game.findViewById(R.id.btn_cw_new_game).performClick();
        assertEquals(View.GONE, result.getVisibility());
        assertFalse(struck(list, list.getText().toString().split("\n")[0]));

        game.findViewById(R.id.txt_cw_help).performClick();
        assertEquals(ActWordSearchHelp.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void everyPlacedWordStandsAcrossOrDown() {
        // ELEVENLETTER has 12 letters, more than the 10-cell side, so it can never fit and its
        // placement must be null.
        List<String> words = Arrays.asList("ELEPHANT", "MOUNTAIN", "KNOWLEDGE", "TEACHER", "GO", "ELEVENLETTER");
        // Each seed gives a repeatable layout, and 200 seeds cover many positions and directions.
        for (int seed = 0; seed < 200; seed++) {
            List<int[]> placements = new ArrayList<>();
            // placeWords adds one entry per word: null when the word is not placed, otherwise
            // {row, column, row step, column step}.
            char[][] grid = ActCrossWord.placeWords(words, SIZE, new Random(seed), placements);
            assertEquals(words.size(), placements.size());
            assertEquals(null, placements.get(5));
            for (int w = 0; w < 5; w++) {
                int[] p = placements.get(w);
                if (p == null) {
                    continue;
                }
                // The step must be (0, 1) for across or (1, 0) for down.
                assertTrue(Arrays.equals(new int[]{0, 1}, new int[]{p[2], p[3]}) || Arrays.equals(new int[]{1, 0}, new int[]{p[2], p[3]}));
                for (int i = 0; i < words.get(w).length(); i++) {
                    // Letter i sits at row p[0] + p[2] * i and column p[1] + p[3] * i; placed
                    // across at (2, 3), letter 4 is at (2, 7).
                    assertEquals(words.get(w).charAt(i), grid[p[0] + p[2] * i][p[1] + p[3] * i]);
                }
            }
            // Every cell, placed letter or filler, must be an upper-case letter from A to Z.
            for (char[] row : grid) {
                for (char c : row) {
                    assertTrue(c >= 'A' && c <= 'Z');
                }
            }
        }
    }

    /**
     * Builds the cell's view from the adapter without a recycled view and takes its first
     * character, so it works without laying out the grid.
     */
    private static char cell(GridView grid, int position) {
        return ((TextView) grid.getAdapter().getView(position, null, grid)).getText().charAt(0);
    }

    /** Grid positions of the first and last letter of each place where the word reads across or down. */
    private static List<int[]> occurrences(GridView grid, String word) {
        List<int[]> found = new ArrayList<>();
        // Index of the final letter; a 5-letter word has last = 4.
        int last = word.length() - 1;
        for (int r = 0; r < SIZE; r++) {
            for (int c = 0; c < SIZE; c++) {
                for (int[] d : new int[][]{{0, 1}, {1, 0}}) {
                    // Skips starts where the word would run off the grid: 5 letters across from
                    // column 6 ends at 6 + 4 = 10, which is not below SIZE.
                    if (r + d[0] * last >= SIZE || c + d[1] * last >= SIZE) {
                        continue;
                    }
                    boolean reads = true;
                    // The loop stops at the first letter that does not match.
                    for (int i = 0; i <= last && reads; i++) {
                        reads = cell(grid, (r + d[0] * i) * SIZE + c + d[1] * i) == word.charAt(i);
                    }
                    if (reads) {
                        // Stores start and end positions; a 5-letter word down from (2, 3) gives
                        // {23, 63}.
                        found.add(new int[]{r * SIZE + c, (r + d[0] * last) * SIZE + c + d[1] * last});
                    }
                }
            }
        }
        return found;
    }

    private static boolean struck(TextView list, String word) {
        Spanned text = (Spanned) list.getText();
        // indexOf picks the first line equal to the word.
        int start = Arrays.asList(text.toString().split("\n")).indexOf(word);
        int offset = 0;
        // The word's offset is the length of every earlier line plus one per newline; with lines
        // "AB" and "CDE", CDE starts at 3.
        for (int i = 0; i < start; i++) {
            offset += text.toString().split("\n")[i].length() + 1;
        }
        // The word counts as struck when getSpans reports any StrikethroughSpan over its character
        // range.
        return text.getSpans(offset, offset + word.length(), StrikethroughSpan.class).length > 0;
    }
}
