/*
 * Binds a list of SingleLineModel items to RecyclerView rows, showing each item's one-line word
 * over alternating row colours and speaking a row's text when its speaker icon is tapped. Rows are
 * inflated once in onCreateViewHolder and reused; onBindViewHolder sets only the background and
 * text. Click listeners are attached once per holder, so the speaker handler reads whatever text
 * was last bound rather than a position. The list and the TextToSpeech engine come from the caller
 * and are kept by reference; this adapter only queues speech and never initialises or shuts the
 * engine down.
 */
package com.tellalia.LearnSanskrit.adapter;

import android.app.Activity;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellalia.LearnSanskrit.R;
import com.tellalia.LearnSanskrit.model.SingleLineModel;

import java.util.ArrayList;

public class SingleLineAdapter extends RecyclerView.Adapter<SingleLineAdapter.HeaderListHolder> {
    private final Activity mContext;
    private ArrayList<SingleLineModel> SingleLineModelArrayList = new ArrayList<>();

    private TextToSpeech tts;
    private String capSuleCategoryId;

    /**
     * The caller's list is stored by reference, so later changes to it appear only after the
     * caller notifies the adapter.
     */
    public SingleLineAdapter(Activity context, ArrayList<SingleLineModel> SingleLineModelArrayList, TextToSpeech tts) {
        mContext = context;
        this.SingleLineModelArrayList = SingleLineModelArrayList;
        this.tts = tts;
    }


    @Override
    public HeaderListHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_line_category_item_row, parent, false);
        return new HeaderListHolder(view);
    }

    @Override
    public void onBindViewHolder(HeaderListHolder holder, int position) {

        // Both branches are needed because holders are recycled: a white row reused at an even
        // position must be repainted gray. For example, position 0 is light gray, 1 white and 2
        // light gray again.
        if (position % 2 == 0) {
            holder.relative_single_line_root.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorLightGray));
        } else {
            holder.relative_single_line_root.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWhite));
        }

        holder.txtWordSingleLine.setText(SingleLineModelArrayList.get(position).getStr_oneline_word());

    }

    @Override
    public int getItemCount() {
        return SingleLineModelArrayList.size();
    }

    public class HeaderListHolder extends RecyclerView.ViewHolder {
        private TextView txtWordSingleLine;
        private ImageView imgSpeaker;
        private RelativeLayout relative_single_line_root;
        private CardView cardSingleLine;

        public HeaderListHolder(View itemView) {
            super(itemView);
            txtWordSingleLine = (TextView) itemView.findViewById(R.id.txtWordSingleLine);
            imgSpeaker = (ImageView) itemView.findViewById(R.id.imgSpeaker);
            relative_single_line_root = (RelativeLayout) itemView.findViewById(R.id.relative_single_line_root);

            relative_single_line_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            imgSpeaker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the TextView instead of the model so the spoken text always matches
                    // the row currently bound to this recycled holder.
                    speakOut(txtWordSingleLine.getText().toString());
                }
            });
        }
    }

    /**
     * The pitch is set on the shared engine before every utterance, so it also applies to anything
     * else spoken through the same engine. QUEUE_ADD appends, so quick repeated taps are spoken
     * one after another rather than cutting each other off.
     */
    private void speakOut(String strWordTest) {

        tts.setPitch((float) 0.6);
        // API 21 and later use the four-argument speak with no parameter bundle and no utterance
        // id; older releases only offer the three-argument form, which takes a null parameter map.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tts.speak(strWordTest, TextToSpeech.QUEUE_ADD, null, null);
        } else {
            tts.speak(strWordTest, TextToSpeech.QUEUE_ADD, null);
        }
    }
}
