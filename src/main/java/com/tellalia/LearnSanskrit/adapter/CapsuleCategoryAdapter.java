/*
 * Shows capsule category names in a list or grid that uses the older BaseAdapter protocol. The
 * host view asks getCount for the row total, getItem for the model at a position, and getView for
 * each visible row. getView reuses a recycled row when one is passed in and otherwise inflates
 * capsule_category_item_row, then sets the row's name text from the list given at construction.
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
import com.tellalia.LearnSanskrit.model.CapsuleCategoryModel;

import java.util.ArrayList;

public class CapsuleCategoryAdapter extends BaseAdapter {
	private final Activity mContext;
	private ArrayList<CapsuleCategoryModel> capsuleCategoryModelArrayList=new ArrayList<>();
	public CapsuleCategoryAdapter(Activity mContext, ArrayList<CapsuleCategoryModel> capsuleCategoryModelArrayList) {
		this.mContext = mContext;
		// Only the reference is stored, so later changes to the caller's list appear here once the
		// host view refreshes.
		this.capsuleCategoryModelArrayList = capsuleCategoryModelArrayList;
	}

	@Override
	public int getCount() {
		return capsuleCategoryModelArrayList.size();
	}

	@Override
	public Object getItem(int i) {
		return capsuleCategoryModelArrayList.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The row id is simply the position, so ids shift when items are inserted or removed.
		return i;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		View grid;
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A null view means there is no recycled row yet, so a new one is inflated; otherwise the
		// old row is reused and only its text is replaced.
		if (view == null) {

			grid = inflater.inflate(
					R.layout.capsule_category_item_row, null);

		} else {
			grid = view;
		}

		TextView txtCapsuleHeaderItemName = (TextView) grid
				.findViewById(R.id.txtCapsuleCategoryName);

		CardView cardCapsuleCategoryItem = (CardView) grid.findViewById(R.id.cardCapsuleCategoryItem);
		txtCapsuleHeaderItemName.setText(capsuleCategoryModelArrayList.get(position).getStr_category_name());

		return grid;
	}
}
