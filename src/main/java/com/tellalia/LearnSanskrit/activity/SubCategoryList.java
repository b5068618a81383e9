/*
 * Shows the subcategories of one category as a vertical RecyclerView list, using the
 * SubCategoryModel list that the previous screen put in the intent. The heading is the category
 * name read from shared preferences, not from the intent. The screen also loads a banner ad, and
 * its toolbar has a share button and a back button that calls onBackPressed. The list is given to
 * SubCategoryListAdapter only when it has at least one item.
 */
package com.tellalia.LearnSanskrit.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellalia.LearnSanskrit.R;
import com.tellalia.LearnSanskrit.adapter.SubCategoryListAdapter;
import com.tellalia.LearnSanskrit.model.GkCategoryModel;
import com.tellalia.LearnSanskrit.model.SubCategoryModel;
import com.tellalia.LearnSanskrit.utils.CommonUtils;
import com.tellalia.LearnSanskrit.utils.Config;
import com.tellalia.LearnSanskrit.utils.PreferenceConnector;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class SubCategoryList extends AppCompatActivity{
    private Context mContext;
    private RecyclerView recyclerSubView;
    private RecyclerView.LayoutManager layoutManager;
    private ArrayList<SubCategoryModel> subCategoryModelArrayList;
    private GkCategoryModel gkCategoryModel;
    private SubCategoryListAdapter subCategoryListAdapter;
    private TextView txtShowCategoryname;
    private int clickedPosition;
    private Toolbar mToolbar;
    private RelativeLayout relativeLayoutBack;
    private RelativeLayout toolbarShare;
    private AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category_list);
        mContext = this;
        mToolbar = (Toolbar)findViewById(R.id.toolbar);
        relativeLayoutBack = (RelativeLayout)findViewById(R.id.relativeNavback);
        toolbarShare = (RelativeLayout)findViewById(R.id.toolbarShare);

        // The banner loads on creation through the same helper the other screens use.
        adView =(AdView)findViewById(R.id.adView);
        CommonUtils.loadAds(mContext,adView);
        toolbarShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.shareIntent(mContext);
            }
        });
        relativeLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });

        recyclerSubView =(RecyclerView)findViewById(R.id.recyclerSubCategory);
        txtShowCategoryname = (TextView)findViewById(R.id.txtShowCategoryName);
        layoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
        // Tells the RecyclerView that its own size does not depend on the adapter's contents, so
        // changes to the items do not trigger a relayout of the view itself.
        recyclerSubView.setHasFixedSize(true);
        recyclerSubView.setLayoutManager(layoutManager);
        recyclerSubView.setItemAnimator(new DefaultItemAnimator());
        // The key "category_name" must have been written by an earlier screen; if it was not, the
        // default "" leaves the heading blank.
        txtShowCategoryname.setText(PreferenceConnector.readString(mContext,
                                "category_name",""));
        if(getIntent() != null)
        {
            // The intent must carry this extra, because the size is logged and checked right after
            // the unchecked cast with no null test.
            subCategoryModelArrayList = (ArrayList<SubCategoryModel>)getIntent().getSerializableExtra(Config.GET_SUB_CATEGORY_LIST);
            Log.i("SubCat","="+subCategoryModelArrayList.size());
        }
        // An empty list means no adapter is attached, so the screen shows an empty list area with
        // no message.
        if(subCategoryModelArrayList.size()>0)
        {
            subCategoryListAdapter = new SubCategoryListAdapter(this,subCategoryModelArrayList);
            recyclerSubView.setAdapter(subCategoryListAdapter);
        }

    }
}
