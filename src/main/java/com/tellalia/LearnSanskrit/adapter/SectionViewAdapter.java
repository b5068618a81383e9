/*
 * Lists mock-test sections as tappable labels, coloured as enabled or disabled from each model's
 * flag. A tap rebuilds every model with the flag false, then rebuilds the tapped one with it true.
 * It then refreshes the whole list and passes that section's id to
 * ActMockQuizTabs.mockSectionQuizCallAdapter. After any tap exactly one section is enabled; before
 * the first tap, the flags are whatever the caller supplied. The context must be an
 * ActMockQuizTabs, because it is cast to that type on taps.
 */
package com.tellalia.LearnSanskrit.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellalia.LearnSanskrit.R;
import com.tellalia.LearnSanskrit.activity.ActMockQuizTabs;
import com.tellalia.LearnSanskrit.model.MockSectionModel;

import java.util.ArrayList;

public class SectionViewAdapter extends RecyclerView.Adapter<SectionViewAdapter.SectionViewHolder> {
    /**
     * This is the caller's own list. Taps replace its elements in place, so the caller sees the
     * new models too.
     */
    private ArrayList<MockSectionModel> mockSectionModelArrayList;
    private Context mContext;

    public SectionViewAdapter(Context _context, ArrayList<MockSectionModel> mockSections) {
        this.mContext = _context;
        this.mockSectionModelArrayList = mockSections;
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false takes the RecyclerView's layout params without
        // attaching the row, because RecyclerView attaches rows itself.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.mock_section_layout, parent, false);
        return new SectionViewHolder(convertView);
    }

    /**
     * setBackground needs API 16 (JELLY_BEAN), as this annotation declares.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(SectionViewHolder holder, final int position) {
        final String sectionTitle = mockSectionModelArrayList.get(position).getStr_section_name();
        holder.txtSectionName.setText(sectionTitle);

        // The background is set in both branches, so a recycled holder always shows this section's
        // own state.
        if (mockSectionModelArrayList.get(position).IS_SECTION_ENABLED()) {
            holder.txtSectionName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.blue_rectangle_solid));
        } else {
            holder.txtSectionName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.blue_rectangle_solid_disabled));
        }

        // The click uses the position from this bind. That is correct because notifyDataSetChanged
        // below rebinds every row.
        holder.txtSectionName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Disable every section, then enable only the tapped one
                for (int i = 0; i < mockSectionModelArrayList.size(); i++) {
                    // Models are rebuilt through the constructor rather than changed in place,
                    // copying twelve fields with the last argument set to false. Any field the
                    // constructor takes must be copied here and in the block below, or it is lost
                    // on a tap.
                    mockSectionModelArrayList.set(i, new MockSectionModel(mockSectionModelArrayList.get(i).getStr_sequence_mock_section(),
                            mockSectionModelArrayList.get(i).getStr_category_id(),
                            mockSectionModelArrayList.get(i).getStr_mock_id(),
                            mockSectionModelArrayList.get(i).getStr_section_name(),
                            mockSectionModelArrayList.get(i).getStr_created_at(),
                            mockSectionModelArrayList.get(i).getStr_mock_section_id(),
                            mockSectionModelArrayList.get(i).getStr_time(),
                            mockSectionModelArrayList.get(i).getStr_modified_at(),
                            mockSectionModelArrayList.get(i).getStr_mock_test_name(),
                            mockSectionModelArrayList.get(i).getStr_status(),
                            mockSectionModelArrayList.get(i).getStr_sequence_mock(),
                            mockSectionModelArrayList.get(i).getStr_question_count(),
                            false));
                }

                // This runs after the loop so the loop cannot overwrite the tapped row's true. For
                // example, tapping index 1 of three sections leaves false, true, false.
                mockSectionModelArrayList.set(position, new MockSectionModel(mockSectionModelArrayList.get(position).getStr_sequence_mock_section(),
                        mockSectionModelArrayList.get(position).getStr_category_id(),
                        mockSectionModelArrayList.get(position).getStr_mock_id(),
                        mockSectionModelArrayList.get(position).getStr_section_name(),
                        mockSectionModelArrayList.get(position).getStr_created_at(),
                        mockSectionModelArrayList.get(position).getStr_mock_section_id(),
                        mockSectionModelArrayList.get(position).getStr_time(),
                        mockSectionModelArrayList.get(position).getStr_modified_at(),
                        mockSectionModelArrayList.get(position).getStr_mock_test_name(),
                        mockSectionModelArrayList.get(position).getStr_status(),
                        mockSectionModelArrayList.get(position).getStr_sequence_mock(),
                        mockSectionModelArrayList.get(position).getStr_question_count(),
                        true));
                // Rebinds all rows so every background matches the new flags. The activity is then
                // given the chosen section id from the rebuilt model.
                notifyDataSetChanged();
                ((ActMockQuizTabs) mContext).mockSectionQuizCallAdapter(mockSectionModelArrayList.get(position).getStr_mock_section_id());

            }
        });

    }

    @Override
    public int getItemCount() {
        return mockSectionModelArrayList.size();
    }


    /**
     * Looks up the label once per created row, so binding only sets text, background and listener.
     */
    public class SectionViewHolder extends RecyclerView.ViewHolder {
        private TextView txtSectionName;

        public SectionViewHolder(View itemView) {
            super(itemView);
            txtSectionName = (TextView) itemView.findViewById(R.id.txtSectionName);
        }
    }
}
