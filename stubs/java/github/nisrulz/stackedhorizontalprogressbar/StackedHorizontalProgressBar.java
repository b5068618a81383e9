// Small working replacement of the StackedHorizontalProgressBar library (not served by a registry): a
// horizontal progress bar drawn with the drawable and colours that this package's R
// names (their ids are pinned in res/values/public.xml).
package github.nisrulz.stackedhorizontalprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class StackedHorizontalProgressBar extends ProgressBar {
    public StackedHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
        setProgressDrawable(context.getResources().getDrawable(R.drawable.stacked_horizontal_progress, context.getTheme()));
    }
}
