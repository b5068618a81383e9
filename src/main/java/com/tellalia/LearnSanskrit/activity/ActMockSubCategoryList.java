/*
 * Shows the mock tests of a single category in a staggered grid. The header uses the category name
 * that ActMockCategoryList stored in preferences, and the list of MockSubCategoryModel comes from
 * the launching intent's serializable extra, so the screen must be started with that extra set.
 * The toolbar offers back and share, a banner ad is requested, and the adapter is attached only
 * when the list is not empty.
 */
package com.tellalia.LearnSanskrit.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellalia.LearnSanskrit.R;
import com.tellalia.LearnSanskrit.adapter.MockSubCategoryAdapter;
import com.tellalia.LearnSanskrit.model.MockSubCategoryModel;
import com.tellalia.LearnSanskrit.utils.CommonUtils;
import com.tellalia.LearnSanskrit.utils.Config;
import com.tellalia.LearnSanskrit.utils.PreferenceConnector;
import com.etsy.android.grid.StaggeredGridView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class ActMockSubCategoryList extends AppCompatActivity {
    private ArrayList<MockSubCategoryModel> mockSubCategoryModelArrayList;
    private StaggeredGridView gridMockSubCategoryList;
    private StaggeredGridView grid_moc_sub_category;
    private Context mContext;
    private RecyclerView recyclerMockSubCategory, recyclerSubView;
    private RecyclerView.LayoutManager layoutManager;
    private RelativeLayout relativeLayoutBack;
    private MockSubCategoryAdapter mockSubCategoryAdapter;
    private int clickedPosition;
    private Toolbar mToolbar;
    private TextView txtShowMockSubCategoryName;
    private RelativeLayout toolbarShare;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_moc_sub_category_list);
        MobileAds.initialize(this, Config.BANNER_AD_MOB_APP_ID);
        mContext = this;
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        txtShowMockSubCategoryName = (TextView) findViewById(R.id.txtShowMockSubCategoryName);
        relativeLayoutBack = (RelativeLayout) findViewById(R.id.relativeNavback);
        toolbarShare = (RelativeLayout) findViewById(R.id.toolbarShare);
        grid_moc_sub_category = (StaggeredGridView) findViewById(R.id.grid_moc_sub_category);
        // The empty default leaves the header blank if no category name has been stored.
        txtShowMockSubCategoryName.setText(PreferenceConnector.readString(mContext,
                "tag_mock_selected_category", ""));
        toolbarShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.shareIntent(mContext);

            }
        });
        relativeLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActMockSubCategoryList.this.onBackPressed();
            }
        });
        // Unchecked cast of the extra written by ActMockCategoryList. The extra must be present:
        // if it is missing, this returns null and the size call on the next line throws
        // NullPointerException.
        mockSubCategoryModelArrayList = (ArrayList<MockSubCategoryModel>) getIntent().getSerializableExtra(Config.TAG_MOCK_SUBCATEGORY_LIST);
        Log.i("MockSubCategory", "=" + mockSubCategoryModelArrayList.size());
        adView = (AdView) findViewById(R.id.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        adView.loadAd(adRequest);
        // With an empty list no adapter is attached and the grid shows nothing.
        if (mockSubCategoryModelArrayList.size() > 0) {
            mockSubCategoryAdapter =
                    new MockSubCategoryAdapter(this,
                            mockSubCategoryModelArrayList);
            grid_moc_sub_category.setAdapter(mockSubCategoryAdapter);
        }
    }
}
