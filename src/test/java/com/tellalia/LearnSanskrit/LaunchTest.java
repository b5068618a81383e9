/*
 * Tests the launcher menu, its exit dialog, the contact form and the toolbar share, each on an
 * activity built with Robolectric. Menu rows are clicked through clickAndGetStarted, which returns
 * the intent the click started, so the screen class or the link it carries can be compared. The
 * contact test checks the form's validation messages in the order they appear. It then checks the
 * message the stubbed server records, through the server field inherited from AppTestBase.
 * snackbarText first runs pending main-thread work, then searches the window's view tree for the
 * snackbar's text view.
 */
package com.tellalia.LearnSanskrit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.etsy.android.grid.StaggeredGridView;
import com.tellalia.LearnSanskrit.activity.ActCapsuleCategoryList;
import com.tellalia.LearnSanskrit.activity.ActContactUs;
import com.tellalia.LearnSanskrit.activity.ActLaunch;
import com.tellalia.LearnSanskrit.activity.ActQuizCategoryList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The launcher menu with its exit dialog, the contact form, and share. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTestBase {
    /**
     * The store link for the app's own package, started both by one menu row and by the exit
     * dialog's rate button.
     */
    private static final String STORE = "market://details?id=com.tellalia.LearnSanskrit";

    @Test
    public void launcherRowsOpenTheirScreensAndLinks() {
        Activity menu = Robolectric.buildActivity(ActLaunch.class).setup().get();
        // The dictionary row opens the capsule category list.
        assertEquals(ActCapsuleCategoryList.class.getName(), clickAndGetStarted(menu, R.id.linear_dictionary).getComponent().getClassName());
        assertEquals(ActContactUs.class.getName(), clickAndGetStarted(menu, R.id.linear_contact_us).getComponent().getClassName());
        // The website row carries the store link, compared as a Uri.
        assertEquals(Uri.parse(STORE), clickAndGetStarted(menu, R.id.linearVisitWebsite).getData());
        assertEquals("https://www.facebook.com/groups/example-group/", clickAndGetStarted(menu, R.id.linear_like_us).getDataString());
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Developer", clickAndGetStarted(menu, R.id.linear_more_apps).getDataString());
        assertEquals("http://language-portal.example", clickAndGetStarted(menu, R.id.linear_visitwebsite1).getDataString());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.dictionary", clickAndGetStarted(menu, R.id.linear_games).getDataString());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.examprep", clickAndGetStarted(menu, R.id.linear_share_us).getDataString());
    }

    @Test
    public void backAsksThroughTheExitDialog() {
        Activity menu = Robolectric.buildActivity(ActLaunch.class).setup().get();
        // Back on the menu does not finish it; it shows the exit dialog.
        menu.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(menu.isFinishing());
        // Cancel closes the dialog and the menu stays open.
        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());

        // A second back shows a fresh dialog, which getLatestDialog returns.
        menu.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnRateApp).performClick();
        // Rate starts the store intent, and the same dialog then still takes the exit click.
        assertEquals(Uri.parse(STORE), shadowOf(menu).getNextStartedActivity().getData());
        dialog.findViewById(R.id.btnExit).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void contactFormChecksItsFieldsThenSendsTheMessage() throws Exception {
        Activity form = Robolectric.buildActivity(ActContactUs.class).setup().get();
        EditText email = form.findViewById(R.id.edtEmailId);
        EditText message = form.findViewById(R.id.editMessageText);
        View send = form.findViewById(R.id.btnContactUsSend);

        // The email is checked first, so an empty form names the email.
        send.performClick();
        assertEquals("Please Enter Email Id ", snackbarText(form));
        // An address with no dot after the @ is rejected even though a message is present.
        email.setText("shishya@example");
        message.setText("Namaste");
        send.performClick();
        assertEquals("Please Enter valid Email Id ", snackbarText(form));
        email.setText("shishya@example.org");
        // With a valid address, an empty message is the next thing the form reports.
        message.setText("");
        send.performClick();
        assertEquals("Please Enter Message ", snackbarText(form));
        // None of the rejected attempts reached the server.
        assertTrue(server.getContactMessages().isEmpty());

        message.setText("Please add a lesson on sandhi.");
        send.performClick();
        // The send finishes asynchronously, and the form closes only after it, so the test waits
        // before reading the toast.
        waitUntil(form::isFinishing);
        assertEquals("Request Sent Successfully..", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.getContactMessages().size());
        // Each recorded message is {email, message text}.
        assertEquals("shishya@example.org", server.getContactMessages().get(0)[0]);
        assertEquals("Please add a lesson on sandhi.", server.getContactMessages().get(0)[1]);
    }

    @Test
    public void toolbarShareSendsTheStoreLink() throws Exception {
        Activity list = Robolectric.buildActivity(ActQuizCategoryList.class).setup().get();
        StaggeredGridView grid = list.findViewById(R.id.grid_category_items);
        // The test waits for the category grid to load before it clicks share.
        waitUntil(() -> grid.getAdapter() != null);
        Intent share = clickAndGetStarted(list, R.id.toolbarShare);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text is the fixed invitation followed by the app's store page link.
        assertEquals("Hey check out my app at: https://play.google.com/store/apps/details?id=com.tellalia.LearnSanskrit",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Clicks the view and returns the intent it started, removing it from the activity's record.
     */
    private static Intent clickAndGetStarted(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String snackbarText(Activity activity) {
        // The snackbar appears through posted main-thread work, so the looper is run until idle
        // first.
        shadowOf(Looper.getMainLooper()).idle();
        // The snackbar's text view is looked up by id anywhere in the window's view tree.
        TextView text = find(activity.getWindow().getDecorView(), android.support.design.R.id.snackbar_text);
        return text.getText().toString();
    }

    /**
     * Depth-first search by id; when several views match, the last one in child order wins, and
     * null comes back when none does.
     */
    private static TextView find(View view, int id) {
        TextView found = null;
        if (view.getId() == id) {
            found = (TextView) view;
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView child = find(((ViewGroup) view).getChildAt(i), id);
                found = child != null ? child : found;
            }
        }
        return found;
    }
}
