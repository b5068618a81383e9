/*
 * Lists one-line items by name and opens ActSingleLine when a row is tapped. On a tap, the item's
 * name is written through PreferenceConnector, and its category id and item id go into the Intent
 * as extras under Config keys. The next screen can therefore read the name from preferences and
 * the ids from the Intent. The list is shared with the caller by reference and is read again at
 * tap time, not only when the row is bound.
 */
package com.tellalia.LearnSanskrit.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellalia.LearnSanskrit.R;
import com.tellalia.LearnSanskrit.activity.ActSingleLine;
import com.tellalia.LearnSanskrit.model.OneLineModel;
import com.tellalia.LearnSanskrit.utils.Config;
import com.tellalia.LearnSanskrit.utils.PreferenceConnector;

import java.util.ArrayList;

public class OneLineSubCategoryAdapter extends BaseAdapter {
    private final Activity mContext;
    private ArrayList<OneLineModel> OneLineModelArrayList = new ArrayList<>();

    public OneLineSubCategoryAdapter(Activity mContext, ArrayList<OneLineModel> OneLineModelArrayList) {
        this.mContext = mContext;
        this.OneLineModelArrayList = OneLineModelArrayList;
    }

    @Override
    public int getCount() {
        return OneLineModelArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return OneLineModelArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so it only identifies a model while the list order is
        // unchanged.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View grid;
        // Reuses convertView when one is given. A recycled row keeps its old listener until the
        // listener is replaced below.
        if (convertView == null) {
            grid = inflater.inflate(R.layout.capsule_category_item_row, null);

        } else {
            grid = convertView;

        }

        TextView txtCapsuleHeaderItemName;
        txtCapsuleHeaderItemName = (TextView) grid
                .findViewById(R.id.txtCapsuleCategoryName);

        CardView cardCapsuleCategoryItem;
        cardCapsuleCategoryItem = (CardView) grid.findViewById(R.id.cardCapsuleCategoryItem);

        // The same name is shown here and also saved on tap, so the label and the stored value
        // match.
        String Str_oneline_name = OneLineModelArrayList.get(position).getStr_oneline_name();
        txtCapsuleHeaderItemName.setText(Str_oneline_name);


        // The listener is set on the whole row and replaced on every bind, so a recycled row
        // always opens the item at its latest position. The list is read when the tap happens, so
        // any change made after binding is seen.
        grid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(mContext, ActSingleLine.class);
                // The name is stored under a literal key rather than a Config constant, while the
                // two ids below travel inside the Intent.
                PreferenceConnector.writeString(mContext, "TAG_ONE_LINE_SELECTED_SUB_CATEGORY", OneLineModelArrayList.get(position).getStr_oneline_name());
                i.putExtra(Config.TAG_ONE_LINE_CAT_ID, OneLineModelArrayList.get(position).getStr_category_id_online());
                i.putExtra(Config.TAG_ONE_LINE_ID, OneLineModelArrayList.get(position).getStr_oneline_id());
                // The new activity is started from the Activity passed to the constructor, so no
                // new-task flag is needed.
                mContext.startActivity(i);
            }
        });
        return grid;
    }

}
