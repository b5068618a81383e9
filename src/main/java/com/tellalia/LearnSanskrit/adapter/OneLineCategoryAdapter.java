/*
 * Supplies one row per category model to a ListView or GridView, and each row shows only the
 * category name. The constructor keeps the caller's list by reference, and getCount, getItem and
 * getView all read that same list. After changing the list, the caller must call
 * notifyDataSetChanged before the view shows the change. Rows are recycled, so a reused row only
 * has its text replaced.
 */
package com.tellalia.LearnSanskrit.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellalia.LearnSanskrit.R;
import com.tellalia.LearnSanskrit.model.OneLineCategoryModel;

import java.util.ArrayList;

public class OneLineCategoryAdapter extends BaseAdapter {
    private final Activity mContext;
    private ArrayList<OneLineCategoryModel> OneLineCategoryModelArrayList = new ArrayList<>();

    public OneLineCategoryAdapter(Activity mContext, ArrayList<OneLineCategoryModel> OneLineCategoryModelArrayLis) {
        this.mContext = mContext;
        this.OneLineCategoryModelArrayList = OneLineCategoryModelArrayLis;
    }

    @Override
    public int getCount() {
        return OneLineCategoryModelArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return OneLineCategoryModelArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id matches the same model only while the list
        // order stays fixed.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View grid;
        // A null convertView means there is no row to recycle, so a new one is inflated. Otherwise
        // the old row is reused and only its text is overwritten below.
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

        // The framework passes a position from 0 to getCount()-1, which indexes straight into the
        // shared list.
        txtCapsuleHeaderItemName.setText(OneLineCategoryModelArrayList.get(position).getStr_category_name());

        return grid;
    }

}
