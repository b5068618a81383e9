/*
 * RecyclerView version of the mock-test selection list. onCreateViewHolder inflates
 * sub_category_list_item_row, and each HeaderListHolder looks up the name text and card once.
 * onBindViewHolder sets the mock test name and attaches a click listener to the card for that
 * position. On click, the test name, category id and mock id are stored in preferences under the
 * same keys MockSubCategoryAdapter uses. ActMockTermsCondition is then started with the test's
 * instruction text as an intent extra.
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
import com.tellalia.LearnSanskrit.activity.ActMockTermsCondition;
import com.tellalia.LearnSanskrit.model.MockSubCategoryModel;
import com.tellalia.LearnSanskrit.utils.Config;
import com.tellalia.LearnSanskrit.utils.PreferenceConnector;

import java.util.ArrayList;

public class MockSubCategoryListAdapter extends RecyclerView.Adapter<MockSubCategoryListAdapter.HeaderListHolder> {
    private final Activity mContext;
    private ArrayList<MockSubCategoryModel> subCategoryModelArrayList = new ArrayList<>();


    public MockSubCategoryListAdapter(Activity mContext, ArrayList<MockSubCategoryModel> SubCategoryModelArrayList) {
        this.mContext = mContext;
        // Stored by reference; listeners index into it when clicked, not when bound.
        this.subCategoryModelArrayList = SubCategoryModelArrayList;
    }

    @Override
    public HeaderListHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        // Passing parent with false supplies layout params while leaving attachment to
        // RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_category_list_item_row, parent, false);
        return new HeaderListHolder(view);
    }

    @Override
    public void onBindViewHolder(HeaderListHolder holder, final int position) {
        // The name is set from the same index that the listener below captures.
        holder.txtHeaderItemName.setText(subCategoryModelArrayList.get(position).getStr_mock_test_name());
        // Stores the selected mock test and opens its terms screen
        holder.cardCategoryItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three preference values are saved before startActivity, so they are already
                // stored when the terms screen starts.
                PreferenceConnector.writeString(mContext, "tag_mock_selected_sub_category", subCategoryModelArrayList.get(position).getStr_mock_test_name());
                PreferenceConnector.writeString(mContext, "tag_mock_category_id", subCategoryModelArrayList.get(position).getStr_mock_obj_category_id());
                PreferenceConnector.writeString(mContext, "tag_mock_mock_id", subCategoryModelArrayList.get(position).getStr_mock_obj_mock_id());
                Intent intent = new Intent(mContext, ActMockTermsCondition.class);
                // Only the instruction text is passed as an extra; the ids are carried in
                // preferences.
                intent.putExtra(Config.TAG_INSTRUCTION, subCategoryModelArrayList.get(position).getStr_instruction());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size.
        return subCategoryModelArrayList.size();
    }


    public class HeaderListHolder extends RecyclerView.ViewHolder {

        private TextView txtHeaderItemName;
        private CardView cardCategoryItem;

        public HeaderListHolder(View itemView) {

            super(itemView);
            // View lookups happen once per holder, not on every bind.
            txtHeaderItemName = (TextView) itemView
                    .findViewById(R.id.txtCategoryName);
            cardCategoryItem = (CardView) itemView
                    .findViewById(R.id.cardCategoryItem);

        }
    }
}
