/*
 * Lists the mock tests of one category through BaseAdapter and handles their selection. getView
 * reuses or inflates a capsule_category_item_row, shows the test name, and sets a click listener
 * for that row. On click, the test name, category id and mock id are saved to preferences under
 * fixed keys. ActMockTermsCondition is then started with the test's instruction text as an extra.
 * MockSubCategoryListAdapter writes the same three keys, so both adapters leave the same
 * preference state behind.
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
import com.tellalia.LearnSanskrit.activity.ActMockTermsCondition;
import com.tellalia.LearnSanskrit.model.MockSubCategoryModel;
import com.tellalia.LearnSanskrit.utils.Config;
import com.tellalia.LearnSanskrit.utils.PreferenceConnector;

import java.util.ArrayList;

public class MockSubCategoryAdapter extends BaseAdapter {
	private final Activity mContext;
	private ArrayList<MockSubCategoryModel> MockSubCategoryModelArrayList=new ArrayList<>();
	public MockSubCategoryAdapter(Activity mContext, ArrayList<MockSubCategoryModel> MockSubCategoryModelArrayList) {
		this.mContext = mContext;
		// The list is kept by reference; getView and the listeners read its current contents.
		this.MockSubCategoryModelArrayList = MockSubCategoryModelArrayList;
	}

	@Override
	public int getCount() {
		return MockSubCategoryModelArrayList.size();
	}

	@Override
	public Object getItem(int i) {
		return MockSubCategoryModelArrayList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		View grid;
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates a row only when no recycled view is supplied.
		if (view == null) {

			grid = inflater.inflate(
					R.layout.capsule_category_item_row, null);

		} else {
			grid = view;
		}

		TextView txtCapsuleHeaderItemName = (TextView) grid
				.findViewById(R.id.txtCapsuleCategoryName);

		CardView cardCapsuleCategoryItem = (CardView) grid.findViewById(R.id.cardCapsuleCategoryItem);
		txtCapsuleHeaderItemName.setText(MockSubCategoryModelArrayList.get(position).getStr_mock_test_name());

		// Stores the selected mock test and opens its terms screen
		grid.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// All three preference writes finish before the activity starts. The key names
				// must match whatever later reads them, and they match those used in
				// MockSubCategoryListAdapter.
				PreferenceConnector.writeString(mContext,"tag_mock_selected_sub_category",MockSubCategoryModelArrayList.get(position).getStr_mock_test_name());
				PreferenceConnector.writeString(mContext,"tag_mock_category_id",MockSubCategoryModelArrayList.get(position).getStr_mock_obj_category_id());
				PreferenceConnector.writeString(mContext,"tag_mock_mock_id",MockSubCategoryModelArrayList.get(position).getStr_mock_obj_mock_id());
				Intent intent = new Intent(mContext, ActMockTermsCondition.class);
				// Only the instruction text goes in the intent; the selection ids travel through
				// preferences.
				intent.putExtra(Config.TAG_INSTRUCTION, MockSubCategoryModelArrayList.get(position).getStr_instruction());
				mContext.startActivity(intent);
			}
		});
		return grid;
	}
}
