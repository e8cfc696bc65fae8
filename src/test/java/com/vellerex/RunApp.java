/*
 * Starts the MainActivity of the app named by -Dapp, then acts as the user. It clicks the
 * toolbar's button and waits for the drawer to open and close. For each number in -Dtrack_no, it
 * types the number, taps track and polls until a reply shows. It then prints the field error or
 * the header and rows, plus the latest toast, saves a PNG of the screen under target/, and goes
 * back if a result screen was pushed.
 */
package com.vellerex;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Not a test: the launcher that does the device's and the user's part for one app. Run it as
 * mvn -B test -Dtest=RunApp -Dapp=exolent -Dtrack_no=EX1001,,EX1002 -Dtracking.server=http://127.0.0.1:8081
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class RunApp {

    private AppCompatActivity activity;

    @Test
    @SuppressWarnings("unchecked")
    public void run() throws Exception {
        String app = System.getProperty("app", "exolent");
        // The class name is built from the app property, so an unknown app fails here with
        // ClassNotFoundException.
        Class<? extends Activity> main = (Class<? extends Activity>) Class.forName("com.vellerex." + app + ".MainActivity");
        activity = (AppCompatActivity) Robolectric.buildActivity(main).setup().get();

        // Every ImageButton child gets clicked, so reaching the navigation button does not depend
        // on its index among the toolbar's children.
        ViewGroup toolbar = view("track_toolbar");
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        DrawerLayout drawer = view("drawer_layout");
        // The drawer moves by scroller steps that idling the looper alone does not advance, hence
        // slide.
        slide(drawer, true);
        System.out.println(app + ": drawer opened: " + drawer.isDrawerOpen(GravityCompat.START));
        drawer.closeDrawer(GravityCompat.START);
        slide(drawer, false);

        // The limit of -1 keeps empty entries: "EX1001,," gives three numbers, two of them empty,
        // to exercise the empty-field case. With the default "", one empty number is tried.
        String[] numbers = System.getProperty("track_no", "").split(",", -1);
        for (int i = 0; i < numbers.length; i++) {
            ((EditText) view("et_track_no")).setText(numbers[i]);
            view("bt_track").performClick();
            // Polls at most 300 rounds: idleFor advances the paused looper's clock by 10 ms, and
            // Thread.sleep lets real time pass for work outside the looper, about three seconds in
            // all.
            for (int wait = 0; wait < 300 && !repliesIn(); wait++) {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
                Thread.sleep(10);
            }
            System.out.println(app + " [" + numbers[i] + "]");
            // If the entry field is still there, the screen did not change, either because the
            // number was refused or because a failure brought it back. getError prints null when
            // no error was set.
            if (view("et_track_no") != null) {
                System.out.println("  field error: " + ((EditText) view("et_track_no")).getError());
            } else {
                System.out.println("  header: " + text(view("tv_head_status")) + " | " + text(view("tv_head_hawb"))
                        + " | " + text(view("tv_head_origin")) + " | " + text(view("tv_head_destination"))
                        + " | " + text(view("tv_head_date")));
                // Only rows attached to the RecyclerView are its children, so rows laid out beyond
                // the 800dp-high screen are not printed.
                ViewGroup rows = view("recycler_trackhistory");
                for (int r = 0; r < rows.getChildCount(); r++) {
                    System.out.println("  row:" + text(rows.getChildAt(r)));
                }
            }
            System.out.println("  latest toast: " + ShadowToast.getTextOfLatestToast());
            View screen = activity.getWindow().getDecorView();
            // The decor view's size follows the w360dp-h800dp qualifiers, and NATIVE graphics mode
            // is what makes draw produce real pixels.
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            try (FileOutputStream out = new FileOutputStream("target/" + app + "-" + i + ".png")) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Going back only when something is on the back stack returns to the entry screen
            // before the next number; idle runs the pop.
            if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                activity.onBackPressed();
                shadowOf(getMainLooper()).idle();
            }
        }
    }

    /** The entry screen is shown (nothing was sent, or a failure brought it back), or the header is filled. */
    private boolean repliesIn() {
        shadowOf(getMainLooper()).idle();
        // Trimming means a header holding only whitespace still counts as not yet filled.
        return view("et_track_no") != null || text(view("tv_head_status")).trim().length() > 0;
    }

    private void slide(DrawerLayout drawer, boolean open) {
        // Allows at most 100 frames of 16 ms of looper time; computeScroll advances the drawer's
        // settling animation one step.
        for (int i = 0; i < 100 && drawer.isDrawerOpen(GravityCompat.START) != open; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    private <T extends View> T view(String name) {
        // Looking the id up by name in the running app's package lets one launcher work with each
        // app's own R class; an unknown name gives id 0 and a null view.
        return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    /** A text view's text, or the texts of a row's text views. */
    private static String text(View view) {
        // For a row this recurses into each child and prefixes every text with a space, so a row
        // gives " a b c".
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(' ').append(text(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
