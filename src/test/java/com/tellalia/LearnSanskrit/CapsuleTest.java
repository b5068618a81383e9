/*
 * Drives the capsule screens end to end against the stub: the category grid, the capsule list, and
 * the capsule page with its previous and next buttons. Each test builds activities with
 * Robolectric and feeds each one the intent captured from the screen before. Layout is forced so
 * that adapter rows exist as child views before their texts are read. Helpers collect texts by
 * view id across the whole view tree, and fetch reads the stub's page over HTTP to check its
 * content.
 */
package com.tellalia.LearnSanskrit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.etsy.android.grid.StaggeredGridView;
import com.tellalia.LearnSanskrit.activity.ActCapsuleCategoryList;
import com.tellalia.LearnSanskrit.activity.CapsuleList;
import com.tellalia.LearnSanskrit.activity.CapsuleWebview;
import com.tellalia.LearnSanskrit.model.CapsuleModel;
import com.tellalia.LearnSanskrit.utils.Config;
import com.tellalia.LearnSanskrit.utils.PreferenceConnector;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Capsule categories → a category's capsules → the capsule page, against the QuizAdmin replacement. */
@RunWith(RobolectricTestRunner.class)
public class CapsuleTest extends AppTestBase {
    /**
     * Labels as the stub's data serves them; the same strings are compared on the grid, the list
     * and the page, so they must match the data exactly.
     */
    private static final String CASES = "विभक्तिः — Cases";
    private static final String NOMINATIVE = "प्रथमा विभक्तिः — Nominative";
    private static final String ACCUSATIVE = "द्वितीया विभक्तिः — Accusative";
    private static final String INSTRUMENTAL = "तृतीया विभक्तिः — Instrumental";

    @Test
    public void categoryToCapsulePage() throws Exception {
        Activity categories = Robolectric.buildActivity(ActCapsuleCategoryList.class).setup().get();
        final StaggeredGridView grid = categories.findViewById(R.id.grid_capsule_category_items);
        // The grid gets its adapter only after the background request calls back, so the looper is
        // run until then.
        waitUntil(() -> grid.getAdapter() != null);
        layout(categories);
        assertEquals(Arrays.asList(CASES, "सन्धिः — Sandhi"), texts(grid, R.id.txtCapsuleCategoryName));

        // Clicking the first cell must both save its name under tag_capsule_category_name and
        // start CapsuleList.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(CASES, PreferenceConnector.readString(categories, "tag_capsule_category_name", ""));
        Intent toList = shadowOf(categories).getNextStartedActivity();
        assertEquals(CapsuleList.class.getName(), toList.getComponent().getClassName());

        // The list is built from the captured intent; its rows are checked right after setup and
        // layout, with no wait as in markerFetchesByCategoryId.
        Activity list = Robolectric.buildActivity(CapsuleList.class, toList).setup().get();
        assertEquals(CASES, text(list, R.id.txtShowCategoryCapsuleName));
        RecyclerView recycler = list.findViewById(R.id.recyclerCapsuleList);
        layout(list);
        assertEquals(Arrays.asList(NOMINATIVE, ACCUSATIVE, INSTRUMENTAL), texts(recycler, R.id.txtCapsuleCategoryName));

        // Position 1 is the second row, Accusative, so the page URL must carry category_id=2 and
        // capsule_id=2102.
        recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent toPage = shadowOf(list).getNextStartedActivity();
        assertEquals(CapsuleWebview.class.getName(), toPage.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(CapsuleWebview.class, toPage).setup().get();
        String url = Config.WEBVIEW_CAPSULE_URL + "category_id=2&capsule_id=2102";
        WebView webView = page.findViewById(R.id.webview_capsule);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals(ACCUSATIVE, text(page, R.id.txtCapsuleName));
        // The page is fetched separately because the shadow WebView only records the loaded URL
        // and renders nothing.
        String html = fetch(url);
        assertTrue(html, html.contains("<title>" + ACCUSATIVE + "</title>"));
        assertTrue(html, html.contains("बालकम्, बालकौ, बालकान्"));

        // The progress bar shows while the page loads and follows its progress.
        ProgressBar bar = page.findViewById(R.id.webviewHorizontalProgress);
        // The shadow WebView never calls its clients, so the test calls them itself: after start
        // and 40% progress the bar must be visible at 40, and after finish it must be gone.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertEquals(View.GONE, bar.getVisibility());
    }

    /** Opened with the home screen's marker, CapsuleList POSTs the category id and lists the answer. */
    @Test
    public void markerFetchesByCategoryId() throws Exception {
        // With the marker extra, CapsuleList asks the server for the category's capsules, and its
        // adapter appears only once the answer arrives, hence the wait.
        Activity list = openWithMarker("3");
        final RecyclerView recycler = list.findViewById(R.id.recyclerCapsuleList);
        waitUntil(() -> recycler.getAdapter() != null);
        layout(list);
        assertEquals(Arrays.asList("दीर्घसन्धिः — Long vowels", "गुणसन्धिः — Guna"),
                texts(recycler, R.id.txtCapsuleCategoryName));
        recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent toPage = shadowOf(list).getNextStartedActivity();
        // The page intent must carry the category id and the clicked position, the same two extras
        // previousNextClampAtTheEnds hands to CapsuleWebview directly.
        assertEquals("3", toPage.getStringExtra(Config.GET_CAPSULE_CATEGORY_ID));
        assertEquals(1, toPage.getIntExtra(Config.GET_CAPSULE_CLICKED_POS, -1));

        // A category without capsules: the server answers NO and the list stays empty.
        Activity empty = openWithMarker("1");
        // With no rows to wait for, the test waits for the loading dialog to close and then
        // expects no adapter at all.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(((RecyclerView) empty.findViewById(R.id.recyclerCapsuleList)).getAdapter());
    }

    /** Previous / Next step through the list and stop at its ends with a snackbar. */
    @Test
    public void previousNextClampAtTheEnds() throws Exception {
        // The list travels in the intent itself, so paging needs no server answer; starting at
        // position 0 makes the first Previous hit the lower end.
        ArrayList<CapsuleModel> capsules = new ArrayList<>(Arrays.asList(
                new CapsuleModel("2101", NOMINATIVE, "1", "1"),
                new CapsuleModel("2102", ACCUSATIVE, "2", "1"),
                new CapsuleModel("2103", INSTRUMENTAL, "3", "1")));
        Intent intent = new Intent().putExtra(Config.GET_INNER_CAPSULE_LIST, capsules)
                .putExtra(Config.GET_CAPSULE_CATEGORY_ID, "2").putExtra(Config.GET_CAPSULE_CLICKED_POS, 0);
        Activity page = Robolectric.buildActivity(CapsuleWebview.class, intent).setup().get();

        // Trace: Previous at 0 stays on 2101 and shows the lower-end snackbar; Next moves to 2102
        // with no new snackbar, so the last one is unchanged; two more Nexts reach 2103, the
        // second being refused; Previous returns to 2102.
        press(page, R.id.btn_previous_capsule);
        assertShown(page, "2101", NOMINATIVE, "No Previous Capsule Exists");
        press(page, R.id.btn_next_capsule);
        assertShown(page, "2102", ACCUSATIVE, "No Previous Capsule Exists");
        press(page, R.id.btn_next_capsule);
        press(page, R.id.btn_next_capsule);
        assertShown(page, "2103", INSTRUMENTAL, "No Next Capsule Exists");
        press(page, R.id.btn_previous_capsule);
        assertShown(page, "2102", ACCUSATIVE, "No Next Capsule Exists");
    }

    private Activity openWithMarker(String categoryId) {
        Intent intent = new Intent().putExtra(Config.GET_CAPSULE_CATEGORY_ID, categoryId)
                .putExtra(Config.GET_CAPSULE_CATEGORY_LIST, "CAPSULE_CATEGORY_LIST");
        return Robolectric.buildActivity(CapsuleList.class, intent).setup().get();
    }

    private static void press(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs posted work, such as showing a snackbar, before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page, the name and the last snackbar shown so far. */
    private static void assertShown(Activity page, String capsuleId, String name, String snackbar) {
        WebView webView = page.findViewById(R.id.webview_capsule);
        assertEquals(Config.WEBVIEW_CAPSULE_URL + "category_id=2&capsule_id=" + capsuleId,
                shadowOf(webView).getLastLoadedUrl());
        assertEquals(name, text(page, R.id.txtCapsuleName));
        // Takes the last match in tree order as the newest snackbar; if none is found, get throws
        // instead of failing the assertion.
        List<String> snackbars = texts(page.getWindow().getDecorView(), android.support.design.R.id.snackbar_text);
        assertEquals(snackbar, snackbars.get(snackbars.size() - 1));
    }

    private static void layout(Activity activity) {
        // Pending callbacks run first, so adapters set from posted work are in place before
        // measuring.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // An exact 480x800 size lets the grid and the RecyclerView create child views for their
        // first rows; without layout they have no children and texts finds nothing.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Texts of the views with this id below view, in tree order. */
    private static List<String> texts(View view, int id) {
        List<String> out = new ArrayList<>();
        // The view itself is checked before its children, so matches come out in pre-order.
        if (view.getId() == id && view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return out;
    }

    private static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // A non-200 answer fails the test before the body is read.
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // read returns -1 at the end of the stream; with a non-empty buffer it does not return
            // 0, so the loop ends only there.
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            return new String(body.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
