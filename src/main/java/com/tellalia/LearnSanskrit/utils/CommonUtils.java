/*
 * Static helpers with no shared state, each wrapping one platform or library call, so they can be
 * called in any order; trim is meant for text coming out of fromHtml.
 */
package com.tellalia.LearnSanskrit.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.design.widget.Snackbar;
import android.text.Html;
import android.text.Spanned;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Helpers shared by the screens: network check, snackbar, share, banner ads, e-mail check, HTML
 * text and image loading.
 */
public class CommonUtils {

    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as no active network, so the method answers false
        // instead of throwing.
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void showSnackbar(String message, Context context, View view) {
        // The context argument is not used; only view decides where the snackbar is attached.
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Shares the app's store link, as ActWordGuess.shareIntent does.
     */
    public static void shareIntent(Context context) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The link ends with the running app's own package name, so it follows whatever package
        // this code is built into.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id="
                + context.getPackageName());
        sendIntent.setType("text/plain");
        context.startActivity(sendIntent);
    }

    /**
     * The context is not used: CapsuleList passes null.
     */
    public static void loadAds(Context context, AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static boolean isEmailValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Drops the trailing blank lines that Html.fromHtml adds after a paragraph.
     */
    public static CharSequence trim(CharSequence text) {
        int end = text.length();
        // Steps back from the end while the last character is whitespace: "Hi\n\n" stops at end 2
        // and returns "Hi", and all-blank text returns an empty sequence.
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(0, end);
    }

    public static Spanned fromHtml(String html) {
        // The flags overload exists from Android N on; older versions only have the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }

    public static void loadImageGlide(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
