/*
 * Shows general-category names in a list or grid through BaseAdapter. The host view gets the count
 * and items from the list given at construction and calls getView for each visible row. getView
 * reuses a recycled row or inflates category_list_item_row, then writes the category name into
 * txtCategoryName.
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
import com.tellalia.LearnSanskrit.model.GkCategoryModel;

import java.util.ArrayList;

public class CategoryListAdapter extends BaseAdapter {
	private final Activity mContext;
	private ArrayList<GkCategoryModel> GkCategoryModelArrayList=new ArrayList<>();
	public CategoryListAdapter(Activity mContext, ArrayList<GkCategoryModel> GkCategoryModelArrayList) {
		this.mContext = mContext;
		// The list is held by reference, not copied; the host view shows changes to it after a
		// refresh.
		this.GkCategoryModelArrayList = GkCategoryModelArrayList;
	}

	@Override
	public int getCount() {
		return GkCategoryModelArrayList.size();
	}

	@Override
	public Object getItem(int i) {
		return GkCategoryModelArrayList.get(i);
	}

	@Override
	public long getItemId(int i) {
		// Ids equal positions, so they are not stable across reordering.
		return i;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		View grid;
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Without a recycled row a fresh category_list_item_row is inflated; with one, only the
		// name text is overwritten.
		if (view == null) {

			grid = inflater.inflate(
					R.layout.category_list_item_row, null);

		} else {
			grid = view;
		}

		TextView txtHeaderItemName = (TextView) grid
				.findViewById(R.id.txtCategoryName);
		CardView cardCategoryItem = (CardView) grid
				.findViewById(R.id.cardCategoryItem);
		txtHeaderItemName.setText(GkCategoryModelArrayList.get(position).getStr_category_name());

		return grid;
	}
}
