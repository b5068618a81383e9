/*
 * Shows subcategory names in a RecyclerView and opens the quiz screen for the tapped entry. Before
 * starting MainQuizLayout, a tap first saves the tapped subcategory's name in shared preferences
 * under "subcategory_name". It then passes the whole subcategory list, an empty "GONE_THROUGH"
 * string and the tapped index as extras. The receiving screen can find the chosen entry by
 * indexing the list with "SubCategoryPosition". The list is held by reference, and the adapter
 * never changes it.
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
import com.tellalia.LearnSanskrit.activity.MainQuizLayout;
import com.tellalia.LearnSanskrit.model.SubCategoryModel;
import com.tellalia.LearnSanskrit.utils.PreferenceConnector;

import java.util.ArrayList;

public class SubCategoryListAdapter extends RecyclerView.Adapter<SubCategoryListAdapter.HeaderListHolder>{
    private final Activity mContext;
    private ArrayList<SubCategoryModel> SubCategoryModelArrayList = new ArrayList<>();


    public SubCategoryListAdapter(Activity context,ArrayList<SubCategoryModel> SubCategoryModelArrayList) {
        mContext = context;
        this.SubCategoryModelArrayList=SubCategoryModelArrayList;

    }


    @Override
    public HeaderListHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_category_list_item_row, parent, false);
        return new HeaderListHolder(view);
    }

    @Override
    public void onBindViewHolder(HeaderListHolder holder, int position) {


        // Binding only sets the name; the click listener is attached once in the holder
        // constructor, so it does not depend on what is bound here.
        holder.txtHeaderItemName.setText(SubCategoryModelArrayList.get(position).getSubcategory_name());



    }

    @Override
    public int getItemCount() {
        return SubCategoryModelArrayList.size();
    }

    public class HeaderListHolder extends RecyclerView.ViewHolder {
        private TextView txtHeaderItemName;
        private CardView cardCategoryItem;
        public HeaderListHolder(View itemView) {
            super(itemView);
            txtHeaderItemName = (TextView) itemView.findViewById(R.id.txtCategoryName);
            cardCategoryItem=(CardView) itemView.findViewById(R.id.cardCategoryItem);

            cardCategoryItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // getAdapterPosition is read when the click happens, not when the row was
                    // bound, so a recycled card opens the entry it currently shows. The same index
                    // is used for the preference value and for the position extra.
                    PreferenceConnector.writeString(mContext, "subcategory_name", SubCategoryModelArrayList.get(getAdapterPosition()).getSubcategory_name());
                    Intent intentSubQuiz = new Intent(mContext, MainQuizLayout.class);
                    // The ArrayList goes in as a Serializable extra, so every element must be
                    // serializable when the intent is written.
                    intentSubQuiz.putExtra("SubCategoryQuiz", SubCategoryModelArrayList);
                    intentSubQuiz.putExtra("GONE_THROUGH", "");
                    intentSubQuiz.putExtra("SubCategoryPosition", getAdapterPosition());
                    mContext.startActivity(intentSubQuiz);
                }
            });
        }
    }
}
