/*
 * Home screen adapter with one card per category. onBindViewHolder fills in the category name,
 * renders the HTML description as text, and shows or hides the card from the category's seen flag.
 * Each holder attaches one click listener, which branches on the category's default tab: "quiz",
 * "capsule", "mock" or "oneline". For the chosen tab it writes the selected category details to
 * preferences through PreferenceConnector and then starts the matching activity with the sub-list
 * or category id as extras. A tab value outside those four does nothing on click.
 */
package com.tellalia.LearnSanskrit.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellalia.LearnSanskrit.R;
import com.tellalia.LearnSanskrit.activity.ActMockSubCategoryList;
import com.tellalia.LearnSanskrit.activity.ActOneLineSubCategoryList;
import com.tellalia.LearnSanskrit.activity.CapsuleList;
import com.tellalia.LearnSanskrit.activity.SubCategoryList;
import com.tellalia.LearnSanskrit.model.GkCategoryModel;
import com.tellalia.LearnSanskrit.model.HomeContainerModel;
import com.tellalia.LearnSanskrit.utils.CommonUtils;
import com.tellalia.LearnSanskrit.utils.Config;
import com.tellalia.LearnSanskrit.utils.PreferenceConnector;

import java.util.ArrayList;

public class HomeContentAdapter extends RecyclerView.Adapter<HomeContentAdapter.HeaderListHolder> {
    private final Activity mContext;
    /**
     * Stored by reference; the holders read it again at each click, so they see its current
     * contents.
     */
    private ArrayList<HomeContainerModel> HomeContainerModelArrayList = new ArrayList<>();
    private ArrayList<GkCategoryModel> gkCategoryModelArrayList = new ArrayList<>();


    public HomeContentAdapter(Activity mContext, ArrayList<HomeContainerModel> HomeContainerModelArrayList) {
        this.mContext = mContext;
        this.HomeContainerModelArrayList = HomeContainerModelArrayList;
    }


    @Override
    public HeaderListHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        // Inflates through the activity's inflater; false leaves attaching the row to
        // RecyclerView.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.home_content_data, parent, false);
        return new HeaderListHolder(view);
    }

    @Override
    public void onBindViewHolder(HeaderListHolder holder, int position) {

        // Logs each bound category name under the getDebugcatName tag.
        Log.i("getDebugcatName", "=" + HomeContainerModelArrayList.get(position).getStr_category_name());
        holder.txtHeaderHome.setText(HomeContainerModelArrayList.get(position).getStr_category_name());
        // The description holds HTML markup. fromHtml turns tags into styled text so they are not
        // shown raw, and the result then passes through CommonUtils.trim before display.
        holder.txtSubHeaderHome.setText(CommonUtils.trim(Html.fromHtml(HomeContainerModelArrayList.get(position).getStr_description())));


        // Both branches set visibility because holders are recycled: without the else, a card
        // hidden for one row would stay hidden when reused for a "show" row. Any other value, such
        // as "hide", gives GONE. A null seen value would throw NullPointerException here.
        if (HomeContainerModelArrayList.get(position).getStr_seen().equals("show")) {
            holder.cardHomeContentItem.setVisibility(View.VISIBLE);
        } else {
            holder.cardHomeContentItem.setVisibility(View.GONE);

        }
    }


    @Override
    public int getItemCount() {
        return HomeContainerModelArrayList.size();
    }


    public class HeaderListHolder extends RecyclerView.ViewHolder {

        /**
         * These views are found once per holder in the constructor, and every bind reuses them.
         */
        private TextView txtHeaderHome, txtSubHeaderHome;
        private CardView cardHomeContentItem;

        public HeaderListHolder(View itemView) {

            super(itemView);
            txtSubHeaderHome = (TextView) itemView
                    .findViewById(R.id.txtSubHeaderHome);
            txtHeaderHome = (TextView) itemView
                    .findViewById(R.id.txtHeaderHome);
            cardHomeContentItem = (CardView) itemView
                    .findViewById(R.id.cardHomeContentItem);


            // Opens the screen that matches the category's default tab
            cardHomeContentItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The match is exact and case-sensitive; for example "Quiz" matches no branch,
                    // so the click does nothing. Every getAdapterPosition call reads the row's
                    // position at click time.
                    if (HomeContainerModelArrayList.get(getAdapterPosition()).getStr_default_tab().equals("quiz")) {
                        // Preferences are written before startActivity, so the values are already
                        // saved when the next screen starts.
                        PreferenceConnector.writeString(mContext, "category_name", HomeContainerModelArrayList.get(getAdapterPosition()).getStr_category_name());
                        PreferenceConnector.writeString(mContext, "category_id", HomeContainerModelArrayList.get(getAdapterPosition()).getStr_category_id());
                        PreferenceConnector.writeString(mContext, "tag_category_desciption", HomeContainerModelArrayList.get(getAdapterPosition()).getStr_short_discription());


                        Intent intent = new Intent(mContext, SubCategoryList.class);
                        // The sub-category list travels as a serializable extra, so its elements
                        // must be serializable.
                        intent.putExtra(Config.GET_SUB_CATEGORY_LIST, HomeContainerModelArrayList.get(getAdapterPosition()).getSubCategoryModelArrayList());
                        mContext.startActivity(intent);
                    } else if (HomeContainerModelArrayList.get(getAdapterPosition()).getStr_default_tab().equals("capsule")) {
                        PreferenceConnector.writeString(mContext, "tag_capsule_category_name", HomeContainerModelArrayList.get(getAdapterPosition()).getStr_category_name());
                        Intent intent = new Intent(mContext, CapsuleList.class);
                        // The capsule branch passes only the category id, plus a fixed marker
                        // string under GET_CAPSULE_CATEGORY_LIST, rather than a list.
                        intent.putExtra(Config.GET_CAPSULE_CATEGORY_ID, HomeContainerModelArrayList.get(getAdapterPosition()).getStr_category_id());
                        intent.putExtra(Config.GET_CAPSULE_CATEGORY_LIST, "CAPSULE_CATEGORY_LIST");
                        mContext.startActivity(intent);
                    } else if (HomeContainerModelArrayList.get(getAdapterPosition()).getStr_default_tab().equals("mock")) {
                        Intent intent = new Intent(mContext, ActMockSubCategoryList.class);
                        // The preference write happens after the intent is built but still before
                        // the activity is started.
                        PreferenceConnector.writeString(mContext, "tag_mock_selected_category", HomeContainerModelArrayList.get(getAdapterPosition()).getStr_category_name());
                        intent.putExtra(Config.TAG_MOCK_SUBCATEGORY_LIST, HomeContainerModelArrayList.get(getAdapterPosition()).getMockSubCategoryModelArrayList());
                        mContext.startActivity(intent);
                    } else if (HomeContainerModelArrayList.get(getAdapterPosition()).getStr_default_tab().equals("oneline")) {
                        Intent intent = new Intent(mContext, ActOneLineSubCategoryList.class);
                        PreferenceConnector.writeString(mContext, "TAG_ONE_LINE_SELECTED_CATEGORY", HomeContainerModelArrayList.get(getAdapterPosition()).getStr_category_name());
                        intent.putExtra(Config.TAG_ONE_LINE_SUBCATEGORY_LIST, HomeContainerModelArrayList.get(getAdapterPosition()).getOneLineModelArrayList());
                        mContext.startActivity(intent);
                        // Logs the size of the one-line list after the activity has been launched.
                        Log.i("OneLineCheck", "=" + HomeContainerModelArrayList.get(getAdapterPosition()).getOneLineModelArrayList().size());
                    }


                }
            });

        }


    }
}
