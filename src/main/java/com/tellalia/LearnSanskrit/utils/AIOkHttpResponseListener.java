/*
 * Declares the single callback through which AIOkHttpRequest delivers the body text of a finished
 * request, or "tryagain" when it failed.
 */
package com.tellalia.LearnSanskrit.utils;

public interface AIOkHttpResponseListener {
    void callBackAIOKHttpResonse(String response);
}
