/*
 * Shows a staggered grid of one-line subcategories that the launching screen passes in as a
 * serialized list extra, under a toolbar title read from shared preferences. The only work is in
 * onCreate: bind the views, wire the share and back buttons, start a banner ad, and attach an
 * OneLineSubCategoryAdapter when the list has entries. The launching screen must put the list
 * extra and write the "TAG_ONE_LINE_SELECTED_CATEGORY" preference before starting this activity.
 */
package com.tellalia.LearnSanskrit.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellalia.LearnSanskrit.R;
import com.tellalia.LearnSanskrit.adapter.OneLineSubCategoryAdapter;
import com.tellalia.LearnSanskrit.model.OneLineModel;
import com.tellalia.LearnSanskrit.utils.CommonUtils;
import com.tellalia.LearnSanskrit.utils.Config;
import com.tellalia.LearnSanskrit.utils.PreferenceConnector;
import com.etsy.android.grid.StaggeredGridView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class ActOneLineSubCategoryList extends AppCompatActivity
{
    private Context mContext;
    private Toolbar mToolbar;
    private RelativeLayout relativeLayoutBack,toolbarShare;
    private TextView txtOneLineCategoryName;
    private StaggeredGridView grid_one_line_subcategory;
    private ArrayList<OneLineModel> oneLineModelArrayList;

    private AdView adView;
    private int clickedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_one_line_sub_category_list);
        // The Mobile Ads SDK is initialized here, before the banner request further down in
        // onCreate.
        MobileAds.initialize(this, Config.BANNER_AD_MOB_APP_ID);
        mContext=this;
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        txtOneLineCategoryName = (TextView) findViewById(R.id.txtOneLineCategoryName);
        relativeLayoutBack = (RelativeLayout)findViewById(R.id.relativeNavback);
        toolbarShare = (RelativeLayout)findViewById(R.id.toolbarShare);
        grid_one_line_subcategory = (StaggeredGridView)findViewById(R.id.grid_one_line_subcategory);
        // The title falls back to an empty string when the preference was never written, so the
        // toolbar then shows no category name.
        txtOneLineCategoryName.setText(PreferenceConnector.readString(mContext,"TAG_ONE_LINE_SELECTED_CATEGORY",""));
        toolbarShare.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                CommonUtils.shareIntent(mContext);
            }
        });
        relativeLayoutBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
        // The extra must be present: the next line calls size() on the result, so launching
        // without it fails in onCreate.
        oneLineModelArrayList= (ArrayList<OneLineModel>) getIntent().getSerializableExtra(Config.TAG_ONE_LINE_SUBCATEGORY_LIST);
        Log.i("MockSubCategory","="+oneLineModelArrayList.size());
        adView = (AdView)findViewById(R.id.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest=builder.build();
        adView.loadAd(adRequest);
        // With an empty list no adapter is attached, and the grid stays blank rather than showing
        // an empty adapter.
        if (oneLineModelArrayList.size()>0)
        {
            OneLineSubCategoryAdapter oneLineSubCategoryAdapter = new OneLineSubCategoryAdapter(this,oneLineModelArrayList);
            grid_one_line_subcategory.setAdapter(oneLineSubCategoryAdapter);
        }
    }
}
