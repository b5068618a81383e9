package com.tellalia.LearnSanskrit.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * A title-less dialog showing the given layout, used as the loader of AIOkHttpRequest.
 */
public class CustomeProgressDialog extends Dialog {

    public CustomeProgressDialog(Context context, int layoutId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
    }
}
