/*
 * Lists mock-test category names through BaseAdapter, reusing the capsule row layout
 * capsule_category_item_row. The host view reads the count and items from the list given at
 * construction. getView reuses a recycled row or inflates a new one, then writes the category name
 * into txtCapsuleCategoryName.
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
import com.tellalia.LearnSanskrit.model.MockCategoryModel;

import java.util.ArrayList;

public class MockCategoryAdapter extends BaseAdapter {
	private final Activity mContext;
	private ArrayList<MockCategoryModel> mockCategoryModelArrayList=new ArrayList<>();
	public MockCategoryAdapter(Activity mContext, ArrayList<MockCategoryModel> MockCategoryModelArrayList) {
		this.mContext = mContext;
		// Held by reference, so edits to the caller's list show after the host view refreshes.
		this.mockCategoryModelArrayList = MockCategoryModelArrayList;
	}

	@Override
	public int getCount() {
		return mockCategoryModelArrayList.size();
	}

	@Override
	public Object getItem(int i) {
		return mockCategoryModelArrayList.get(i);
	}

	@Override
	public long getItemId(int i) {
		// Ids are positions; they change when rows are added or removed ahead of an item.
		return i;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		View grid;
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A null view means a new row is needed; otherwise the recycled row keeps its views and
		// only the text is replaced.
		if (view == null) {

			grid = inflater.inflate(
					R.layout.capsule_category_item_row, null);

		} else {
			grid = view;
		}

		TextView txtCapsuleHeaderItemName = (TextView) grid
				.findViewById(R.id.txtCapsuleCategoryName);

		CardView cardCapsuleCategoryItem = (CardView) grid.findViewById(R.id.cardCapsuleCategoryItem);
		txtCapsuleHeaderItemName.setText(mockCategoryModelArrayList.get(position).getStr_category_name());

		return grid;
	}
}
