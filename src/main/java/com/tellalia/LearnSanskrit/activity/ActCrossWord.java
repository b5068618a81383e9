package com.tellalia.LearnSanskrit.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellalia.LearnSanskrit.R;
import com.tellalia.LearnSanskrit.model.WordModel;
import com.tellalia.LearnSanskrit.utils.DataBaseHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Word search game: a few random database words are hidden across or down in a square grid of
 * letters. The player finds a word by tapping its first letter and then its last.
 */
public class ActCrossWord extends AppCompatActivity implements View.OnClickListener {

    /** Cells on each side of the grid. Longer database words are not drawn. */
    static final int GRID_SIZE = 10;
    private static final int WORD_COUNT = 4;
    /** Random words drawn at most while looking for WORD_COUNT distinct ones that fit. */
    private static final int MAX_DRAWS = 50;
    /** Random positions tried at most for each word before it is left out. */
    private static final int MAX_TRIES = 100;

    private char[][] grid;
    /** The hidden words and, at the same index, where each was placed (see placeWords). */
    private ArrayList<WordModel> arrWords = new ArrayList<WordModel>();
    private ArrayList<int[]> arrPlacements = new ArrayList<int[]>();
    private boolean[] foundWords;
    /** Indexed by grid position (row * GRID_SIZE + column), like the GridView. */
    private boolean[] foundCells;
    /** Position of the first letter tapped, or -1 while none is. */
    private int selectedPosition = -1;
    private boolean isGameOver;
    private GridView gridCrossWord;
    private TextView txtWords;
    private TextView lblGameResult;
    private Button btnNewGame;
    private DataBaseHelpers dataBaseHelpers;
    private Random random = new Random();
    private Toolbar toolbar;
    private ImageView imgBackArrow;
    private TextView txtHelp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_cross_word);
        initializeView();
        txtWords = findViewById(R.id.txt_cw_words);
        lblGameResult = findViewById(R.id.txt_cw_game_result);
        btnNewGame = findViewById(R.id.btn_cw_new_game);
        gridCrossWord = findViewById(R.id.grid_cross_word);
        btnNewGame.setOnClickListener(this);

        gridCrossWord.setNumColumns(GRID_SIZE);
        gridCrossWord.setAdapter(new CustomAdapter(this));
        resetGame();

        gridCrossWord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (isGameOver) {
                    return;
                }
                if (selectedPosition == -1) {
                    selectedPosition = position;
                } else {
                    // The pair counts only as a placed word's first letter followed by its last.
                    for (int w = 0; w < arrPlacements.size(); w++) {
                        int[] p = arrPlacements.get(w);
                        int last = arrWords.get(w).getStrEng().length() - 1;
                        int start = p[0] * GRID_SIZE + p[1];
                        int end = (p[0] + p[2] * last) * GRID_SIZE + p[1] + p[3] * last;
                        if (start == selectedPosition && end == position) {
                            foundWords[w] = true;
                            for (int i = 0; i <= last; i++) {
                                foundCells[(p[0] + p[2] * i) * GRID_SIZE + p[1] + p[3] * i] = true;
                            }
                        }
                    }
                    selectedPosition = -1;
                    showWords();
                    boolean allFound = true;
                    for (boolean found : foundWords) {
                        allFound = allFound && found;
                    }
                    if (allFound) {
                        gameOver();
                    }
                }
                ((CustomAdapter) gridCrossWord.getAdapter()).notifyDataSetChanged();
            }
        });
    }

    /**
     * Places each word (none longer than size) across or down at a random spot where every cell
     * is empty or already holds the same letter, trying at most MAX_TRIES spots per word, then
     * fills the other cells with random capitals. For each word, in order, placements receives
     * {row, column, row step, column step} of its first letter ({0, 1} across, {1, 0} down), or
     * null when it could not be placed.
     */
    public static char[][] placeWords(List<String> words, int size, Random random, List<int[]> placements) {
        char[][] grid = new char[size][size];
        for (String word : words) {
            int[] placed = null;
            for (int t = 0; t < MAX_TRIES && placed == null && word.length() <= size; t++) {
                int across = random.nextInt(2);
                int dr = 1 - across, dc = across;
                int r = random.nextInt(size - dr * (word.length() - 1));
                int c = random.nextInt(size - dc * (word.length() - 1));
                boolean fits = true;
                for (int i = 0; i < word.length() && fits; i++) {
                    char cell = grid[r + dr * i][c + dc * i];
                    fits = cell == 0 || cell == word.charAt(i);
                }
                if (fits) {
                    for (int i = 0; i < word.length(); i++) {
                        grid[r + dr * i][c + dc * i] = word.charAt(i);
                    }
                    placed = new int[]{r, c, dr, dc};
                }
            }
            placements.add(placed);
        }
        for (int r = 0; r < size; r++) {
            for (int c = 0; c < size; c++) {
                if (grid[r][c] == 0) {
                    grid[r][c] = (char) ('A' + random.nextInt(26));
                }
            }
        }
        return grid;
    }

    /**
     * Deals a new grid from up to WORD_COUNT distinct random words, with nothing found or
     * selected.
     */
    private void resetGame() {
        ArrayList<WordModel> drawn = new ArrayList<WordModel>();
        ArrayList<String> words = new ArrayList<String>();
        for (int t = 0; t < MAX_DRAWS && words.size() < WORD_COUNT; t++) {
            WordModel wordModel = dataBaseHelpers.getRandomWord();
            if (wordModel != null && wordModel.getStrEng().length() <= GRID_SIZE
                    && !words.contains(wordModel.getStrEng())) {
                drawn.add(wordModel);
                words.add(wordModel.getStrEng());
            }
        }
        ArrayList<int[]> placements = new ArrayList<int[]>();
        grid = placeWords(words, GRID_SIZE, random, placements);
        arrWords.clear();
        arrPlacements.clear();
        for (int i = 0; i < placements.size(); i++) {
            if (placements.get(i) != null) {
                arrWords.add(drawn.get(i));
                arrPlacements.add(placements.get(i));
            }
        }
        foundWords = new boolean[arrWords.size()];
        foundCells = new boolean[GRID_SIZE * GRID_SIZE];
        selectedPosition = -1;
        isGameOver = false;
        lblGameResult.setVisibility(View.GONE);
        showWords();
        ((CustomAdapter) gridCrossWord.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Lists the hidden words, one a line; found words are struck through.
     */
    private void showWords() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int w = 0; w < arrWords.size(); w++) {
            if (w > 0) {
                builder.append("\n");
            }
            int start = builder.length();
            builder.append(arrWords.get(w).getStrEng());
            if (foundWords[w]) {
                builder.setSpan(new StrikethroughSpan(), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        txtWords.setText(builder);
    }

    private void gameOver() {
        isGameOver = true;
        lblGameResult.setVisibility(View.VISIBLE);
        lblGameResult.setText("You found all the words");
        lblGameResult.setTextColor(Color.parseColor("#74D0A1"));
    }

    /**
     * One letter per grid position: found letters are green, the selected first letter is dark.
     */
    public class CustomAdapter extends BaseAdapter {
        Context myContext;
        public CustomAdapter(Context context) {
            myContext = context;
        }

        @Override
        public int getCount() {
            return GRID_SIZE * GRID_SIZE;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView txtCell = (TextView) convertView;
            if (txtCell == null) {
                txtCell = (TextView) LayoutInflater.from(myContext).inflate(R.layout.cross_word_cell, parent, false);
            }
            if (position == selectedPosition) {
                txtCell.setBackgroundColor(Color.parseColor("#4a4a4a"));
                txtCell.setTextColor(Color.parseColor("#ffffff"));
            } else if (foundCells[position]) {
                txtCell.setBackgroundColor(Color.parseColor("#74D0A1"));
                txtCell.setTextColor(Color.parseColor("#ffffff"));
            } else {
                txtCell.setBackgroundColor(Color.parseColor("#ffffff"));
                txtCell.setTextColor(Color.parseColor("#4a4a4a"));
            }
            txtCell.setText(String.valueOf(grid[position / GRID_SIZE][position % GRID_SIZE]));
            return txtCell;
        }
    }

    private void initializeView() {
        toolbar = findViewById(R.id.toolbar_cross_word);
        imgBackArrow = toolbar.findViewById(R.id.imgBackArrow);
        txtHelp = toolbar.findViewById(R.id.txt_cw_help);
        imgBackArrow.setOnClickListener(this);
        txtHelp.setOnClickListener(this);
        TextView mTitle = toolbar.findViewById(R.id.Toolbar_lblTitle);
        mTitle.setText("Word Search");
        dataBaseHelpers = new DataBaseHelpers(this);
        // A failure here is only printed, as in ActWordGuess.
        try {
            dataBaseHelpers.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cw_new_game:
                resetGame();
                break;
            case R.id.imgBackArrow:
                onBackPressed();
                break;
            case R.id.txt_cw_help:
                startActivity(new Intent(ActCrossWord.this, ActWordSearchHelp.class));
                break;
        }
    }
}
