/*
 * Runs every test once per app, starting that app's MainActivity against a fresh MockWebServer
 * whose URL goes into the tracking.server property before launch. Tests drive the UI by view
 * names, since the apps have different R classes. They queue canned JSON replies and then check
 * the requests the server recorded alongside what the screen shows. waitFor polls the main looper
 * because replies arrive asynchronously, and some tests let it run the full three seconds to show
 * that something did not happen.
 */
package com.vellerex;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Each app from its MainActivity, with MockWebServer as its tracking server, on a phone-sized screen. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class TrackingAppsTest {

    /**
     * Two rows in reply order; the adapter should show them in that order, as the assertion on
     * shown expects.
     */
    private static final String HISTORY = "{\"code\":\"200\",\"data\":["
            + "{\"transit_date\":\"01-12-2026\",\"transit_time\":\"09:30\",\"curr_status\":\"Picked up\","
            + "\"src_point\":\"Kochi\",\"dest_point\":\"Chennai\",\"carton_no\":\"C1\"},"
            + "{\"transit_date\":\"02-12-2026\",\"transit_time\":\"14:05\",\"curr_status\":\"In transit\","
            + "\"src_point\":\"Chennai\",\"dest_point\":\"Delhi\",\"carton_no\":\"C2\"}]}";
    /**
     * Has two entries, yet the expected header uses only the first (INV-7, not INV-6), and keys
     * such as Origin keep their capital letter.
     */
    private static final String DETAILS = "{\"code\":\"200\",\"data\":["
            + "{\"current_status\":\"In transit\",\"invoice_no\":\"INV-7\",\"Origin\":\"Kochi\","
            + "\"wh_storage_location_name\":\"Delhi Hub\",\"invoicedate\":\"01-12-2026\"},"
            + "{\"current_status\":\"Older\",\"invoice_no\":\"INV-6\"}]}";

    /**
     * The second value is the base URL's path, which RetrofitClient keeps while only scheme, host
     * and port move to the mock server, so request paths begin with it.
     */
    @Parameters(name = "{0}")
    public static List<Object[]> apps() {
        return Arrays.asList(new Object[][] {
                {"ngpillai", "/tracking_php/index.php/"},
                {"exolent", "/express_tracking_php/index.php/"}});
    }

    private final String app;
    private final String path;
    /**
     * JUnit makes a new instance for each test, so each test gets its own server and request
     * count.
     */
    private final MockWebServer server = new MockWebServer();
    private Activity activity;

    public TrackingAppsTest(String app, String path) {
        this.app = app;
        this.path = path;
    }

    @Before
    @SuppressWarnings("unchecked")
    public void startApp() throws Exception {
        server.start();
        // Set before the activity is built so that any client it makes points at this server; only
        // the scheme, host and port of server.url("/") are used.
        System.setProperty("tracking.server", server.url("/").toString());
        Class<? extends Activity> main = (Class<? extends Activity>) Class.forName("com.vellerex." + app + ".MainActivity");
        activity = Robolectric.buildActivity(main).setup().get();
    }

    @After
    public void stopServer() throws Exception {
        // Cleared so a later test in the same JVM does not inherit the address of a server that
        // has been shut down.
        System.clearProperty("tracking.server");
        server.shutdown();
    }

    @Test
    public void startShowsEntryScreenAndToolbarOpensDrawer() {
        assertNotNull(view("et_track_no"));
        ViewGroup toolbar = view("track_toolbar");
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        DrawerLayout drawer = view("drawer_layout");
        // Same stepping as RunApp: up to 100 frames of 16 ms, with computeScroll moving the drawer
        // each frame.
        for (int i = 0; i < 100 && !drawer.isDrawerOpen(GravityCompat.START); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void emptyNumberIsRefusedOnTheField() {
        track("");
        EditText field = view("et_track_no");
        assertEquals("Track No is required", field.getError().toString());
        // A count of zero shows the empty number is rejected before any request is made.
        assertEquals(0, server.getRequestCount());
        assertNull(view("tv_head_status"));
    }

    @Test
    public void knownNumberShowsHistoryAndHeaderThenBackReturns() throws Exception {
        server.enqueue(new MockResponse().setBody(HISTORY));
        server.enqueue(new MockResponse().setBody(DETAILS));
        track("EX1001");
        // A filled header means both replies have arrived and been shown.
        waitFor(() -> view("tv_head_status") != null && text("tv_head_status").length() > 0);

        // takeRequest returns requests in arrival order, so this asserts that history is fetched
        // before details.
        RecordedRequest history = server.takeRequest();
        assertEquals(path + "track_history", history.getPath());
        // The form-encoded body carries exactly the track_no field.
        assertEquals("track_no=EX1001", history.getBody().readUtf8());
        assertEquals(path + "track_details", server.takeRequest().getPath());

        RecyclerView rows = view("recycler_trackhistory");
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            StringBuilder texts = new StringBuilder();
            for (int j = 0; j < row.getChildCount(); j++) {
                // Joins the row's text views in layout order with '|' after each, trailing one
                // included, which is the form the expected strings use.
                texts.append(((TextView) row.getChildAt(j)).getText()).append('|');
            }
            shown.add(texts.toString());
        }
        assertEquals(Arrays.asList("01-12-2026|09:30|Picked up|Kochi|Chennai|C1|",
                "02-12-2026|14:05|In transit|Chennai|Delhi|C2|"), shown);
        assertEquals("In transit|INV-7|Kochi|Delhi Hub|01-12-2026", text("tv_head_status") + "|"
                + text("tv_head_hawb") + "|" + text("tv_head_origin") + "|"
                + text("tv_head_destination") + "|" + text("tv_head_date"));

        // Back pops the result screen, after which the header view no longer exists.
        activity.onBackPressed();
        waitFor(() -> view("et_track_no") != null);
        assertNull(view("tv_head_status"));
    }

    @Test
    public void historyCodeOtherThan200LeavesHeaderEmpty() {
        server.enqueue(new MockResponse().setBody("{\"code\":\"404\",\"data\":[]}"));
        server.enqueue(new MockResponse().setBody(DETAILS));
        track("EX9999");
        // This waits the full three seconds for a second request that must never come: with code
        // 404 the details call is not made, and the queued DETAILS stays unused.
        waitFor(() -> server.getRequestCount() > 1);
        assertEquals(1, server.getRequestCount());
        // The result screen is shown, since the view exists, but its header stays empty.
        assertEquals("", text("tv_head_status"));
    }

    @Test
    public void unreachableServerToastsAndReturnsToEntry() throws Exception {
        // Shutting down before the tap means the connection is refused, and the test expects both
        // the failure toast and the connection toast.
        server.shutdown();
        track("EX1001");
        waitFor(() -> ShadowToast.showedToast("Please Check Internet Connection !"));
        assertTrue(ShadowToast.showedToast("Something went wrong!"));
        assertTrue(ShadowToast.showedToast("Please Check Internet Connection !"));
        assertNotNull(view("et_track_no"));
        assertNull(view("tv_head_status"));
    }

    @Test
    public void failureAfterTheUserLeftIsNotReported() {
        // Delaying the body by 300 ms and then cutting it makes the failure arrive after the back
        // press that follows.
        server.enqueue(new MockResponse().setBody(HISTORY).setBodyDelay(300, TimeUnit.MILLISECONDS)
                .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        track("EX1001");
        activity.onBackPressed();
        // Waits the full three seconds; passing means no toast appeared in that time, and the
        // entry screen is still there.
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(1, server.getRequestCount());
        assertEquals(0, ShadowToast.shownToastCount());
        assertNotNull(view("et_track_no"));
    }

    private <T extends View> T view(String name) {
        return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    private String text(String name) {
        return ((TextView) view(name)).getText().toString();
    }

    private void track(String number) {
        ((EditText) view("et_track_no")).setText(number);
        view("bt_track").performClick();
        // Idling runs work that the click posted to the main looper before the test continues.
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the main looper until done holds, for three seconds at most. */
    private void waitFor(BooleanSupplier done) {
        // Returns quietly on timeout after 300 rounds of about 10 ms each, leaving the following
        // assertions to decide the result; an interrupt becomes a test failure.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
