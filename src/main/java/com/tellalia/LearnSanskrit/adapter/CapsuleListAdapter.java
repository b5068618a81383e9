/*
 * RecyclerView adapter for the capsules of one category. onCreateViewHolder inflates the shared
 * capsule_category_item_row layout. Each HeaderListHolder finds its views once and attaches a
 * single click listener, and onBindViewHolder only sets the capsule name for a position. A click
 * launches CapsuleWebview and passes three extras: the whole capsule list, the category id given
 * to the constructor, and the clicked row index.
 */
package com.tellalia.LearnSanskrit.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellalia.LearnSanskrit.R;
import com.tellalia.LearnSanskrit.activity.CapsuleWebview;
import com.tellalia.LearnSanskrit.model.CapsuleModel;
import com.tellalia.LearnSanskrit.utils.Config;

import java.util.ArrayList;

public class CapsuleListAdapter extends RecyclerView.Adapter<CapsuleListAdapter.HeaderListHolder> {
    private final Activity mContext;
    private ArrayList<CapsuleModel> capsuleModelArrayList = new ArrayList<>();
    /**
     * Kept only so it can be forwarded in the click intent; nothing in this adapter reads it
     * otherwise.
     */
    private String capSuleCategoryId;

    public CapsuleListAdapter(Activity mContext, ArrayList<CapsuleModel> capsuleModelArrayList, String CapsuleCategoryId) {
        this.mContext = mContext;
        this.capsuleModelArrayList = capsuleModelArrayList;
        this.capSuleCategoryId = CapsuleCategoryId;
    }

    @Override
    public HeaderListHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        // Passing parent with false applies the parent's layout params without attaching the view,
        // because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.capsule_category_item_row, parent, false);
        return new HeaderListHolder(view);
    }

    @Override
    public void onBindViewHolder(HeaderListHolder holder, int position) {
        // Only the text changes per bind. The listener was set once in the holder, so rebinding
        // never stacks listeners.
        holder.txtCapsuleHeaderItemName.setText(capsuleModelArrayList.get(position).getCapsulename());
    }

    @Override
    public int getItemCount() {
        return capsuleModelArrayList.size();
    }

    public class HeaderListHolder extends RecyclerView.ViewHolder {
        private TextView txtCapsuleHeaderItemName;
        private CardView cardCapsuleCategoryItem;

        public HeaderListHolder(View itemView) {

            super(itemView);
            txtCapsuleHeaderItemName = (TextView) itemView
                    .findViewById(R.id.txtCapsuleCategoryName);
            cardCapsuleCategoryItem = (CardView) itemView
                    .findViewById(R.id.cardCapsuleCategoryItem);

            // Opens the capsule viewer with the whole list and the clicked position
            cardCapsuleCategoryItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, CapsuleWebview.class);
                    // The list goes into the intent as a Serializable ArrayList, so every
                    // CapsuleModel in it must itself be serializable for startActivity to succeed.
                    intent.putExtra(Config.GET_INNER_CAPSULE_LIST, capsuleModelArrayList);
                    intent.putExtra(Config.GET_CAPSULE_CATEGORY_ID, capSuleCategoryId);
                    // The position is read at click time rather than at bind time, so it reflects
                    // the row's current place. It can be RecyclerView.NO_POSITION (-1) while a
                    // removal is pending layout.
                    intent.putExtra(Config.GET_CAPSULE_CLICKED_POS, getAdapterPosition());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
