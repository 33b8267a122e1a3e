package com.evnotra.ivfassist;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.module.newhome.presentation.HomeToolsView;
import com.evnotra.ivfassist.ui.other.MainActivity;
import com.evnotra.ivfassist.ui.other.WelcomeActivity;
import com.evnotra.ivfassist.util.PrefsUtil;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import app.binding.TabBarBinding;

/** Steps the area tests share: waiting on the main looper, following started screens, finding and clicking views. */
public final class ScreenSteps {
    private ScreenSteps() {
    }

    /** Runs the main looper, its clock moving on 100 ms a turn (delayed posts run), until the condition holds (at most 20 s). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(50);
        }
    }

    /** Waits as {@link #waitUntil(String, BooleanSupplier)} for a condition that needs no description. */
    public static void waitUntil(BooleanSupplier condition) {
        waitUntil("the condition", condition);
    }

    /** Runs the main looper's due work for about ms milliseconds, its clock standing, other threads getting time too. */
    public static void runMainLooperFor(long ms) {
        for (long t = 0; t < ms; t += 50) {
            ShadowLooper.idleMainLooper();
            sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** A plain screen to open links from, the backend (and the app's context provider) set up first. */
    public static FragmentActivity hostActivity() {
        TestServer.get();
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** Waits for from to start a screen, then runs that screen and lets its first work run. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startNextActivity(Activity from) {
        return (T) startNextActivityController(from, Activity.class).get();
    }

    /** Waits for from to start a screen of the type (passing over others), then runs that screen. */
    public static <T extends Activity> T startNextActivity(Activity from, Class<T> type) {
        return startNextActivityController(from, type).get();
    }

    /** As {@link #startNextActivity(Activity, Class)} (any screen for Activity.class), returning the controller that runs it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> startNextActivityController(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        waitUntil("a screen started from " + from.getClass().getSimpleName(), () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null
                && started[0].getComponent() != null && (type == Activity.class || started[0].getComponent().getClassName().equals(type.getName())));
        try {
            ActivityController<T> controller = Robolectric.buildActivity(
                    (Class<T>) Class.forName(started[0].getComponent().getClassName()), started[0]).setup();
            runMainLooperFor(300);
            return controller;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The root of the activity's own layout (the child of android.R.id.content). */
    public static View contentView(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The first view under root of the type, or null. */
    public static <T extends View> T findViewOfType(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = findViewOfType(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static TextView findTextView(View root, Predicate<String> text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.test(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = findTextView(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first visible TextView under root whose text is text, or null. */
    public static TextView findViewWithText(View root, String text) {
        return findTextView(root, text::equals);
    }

    /** The first visible TextView of the activity's window whose text is text, or null. */
    public static TextView findViewWithText(Activity activity, String text) {
        return findViewWithText(activity.getWindow().getDecorView(), text);
    }

    /** Whether a visible TextView of the activity's window holds text (within a longer text too). */
    public static boolean showsText(Activity activity, String text) {
        return findTextView(activity.getWindow().getDecorView(), shown -> shown.contains(text)) != null;
    }

    /** Waits until the activity shows a view whose text is text, and returns it. */
    public static TextView waitForText(Activity activity, String text) {
        return waitForText(activity.getWindow().getDecorView(), text);
    }

    private static TextView waitForText(View root, String text) {
        TextView[] found = new TextView[1];
        waitUntil("\"" + text + "\" shown", () -> (found[0] = findViewWithText(root, text)) != null);
        return found[0];
    }

    /** Clicks text on the activity's window as {@link #clickText(View, String)} does. */
    public static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    /** Waits for the view under root showing text, clicks it or its nearest clickable parent (or list item), and lets the click's work run. */
    public static void clickText(View root, String text) {
        View view = waitForText(root, text);
        while (!view.isClickable() && !view.hasOnClickListeners() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                runMainLooperFor(200);
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
        runMainLooperFor(200);
    }

    /** Waits for the latest shown dialog to show text, then clicks it there as {@link #clickText(View, String)} does. */
    public static void clickDialogText(String text) {
        View[] root = new View[1];
        waitUntil("a dialog showing \"" + text + "\"", () -> ShadowDialog.getLatestDialog() != null
                && findViewWithText(root[0] = ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        clickText(root[0], text);
    }

    /** Waits until the dialog fragment under tag is shown on the activity, and returns its view. */
    public static View shownDialogFragmentView(FragmentActivity activity, String tag) {
        View[] root = new View[1];
        waitUntil(tag, () -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
            return (root[0] = f == null || f.isRemoving() ? null : f.getView()) != null;
        });
        return root[0];
    }

    /** The text of the latest toast ("" when none). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return "";
        }
        return toast.getView() instanceof TextView ? ((TextView) toast.getView()).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Hands the finished screen's result back to the screen that started it, and lets it run. */
    public static void returnResult(Activity to, Activity finished) {
        shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        runMainLooperFor(300);
    }

    /** The colour of the pictures that {@link #pickPictures} picks. */
    public static final int PICKED = 0xFF3F51B5;

    /** Whether the view shows colour at its middle, near enough for a picture stored as JPEG (drawn natively: tests under GraphicsMode NATIVE). */
    public static boolean showsColour(ImageView view, int colour) {
        if (view.getDrawable() == null || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        int shown = drawn.getPixel(view.getWidth() / 2, view.getHeight() / 2);
        for (int shift = 0; shift < 32; shift += 8) {
            if (Math.abs((shown >>> shift & 0xFF) - (colour >>> shift & 0xFF)) > 8) {
                return false;
            }
        }
        return true;
    }

    /** Answers the picture picker that the activity started with count small pictures (files in its cache), and lets them arrive. */
    public static void pickPictures(Activity activity, int count) throws IOException {
        ClipData clip = null;
        for (int i = 0; i < count; i++) {
            File picture = new File(activity.getCacheDir(), "picked-" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(PICKED);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ClipData.Item item = new ClipData.Item(Uri.fromFile(picture));
            if (clip == null) {
                clip = new ClipData("pictures", new String[] {"image/png"}, item);
            } else {
                clip.addItem(item);
            }
        }
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, picked);
        runMainLooperFor(300);
    }

    /** The app started from the launcher for the user signed in (consent given before), followed to the main screen. */
    public static MainActivity launchApp() {
        TestServer.get();
        PrefsUtil.setPrivacyAgreementShown(true);
        PrefsUtil.saveUpdateGuideShownVersion();
        return startNextActivity(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), MainActivity.class);
    }

    /** Taps the home tab's tool titled title on the main screen (its pager turned to the page holding it) and runs the screen it opens. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T openHomeTool(MainActivity main, String title) {
        return (T) openHomeToolController(main, title, Activity.class).get();
    }

    /** As {@link #openHomeTool}, waiting for a screen of the type and returning the controller that runs it. */
    public static <T extends Activity> ActivityController<T> openHomeToolController(MainActivity main, String title, Class<T> type) {
        waitForText(main, "试管群");
        if (findViewWithText(main, title) == null) {
            findViewOfType(findViewOfType(contentView(main), HomeToolsView.class), ViewPager2.class).setCurrentItem(1, false);
        }
        clickText(main, title);
        return startNextActivityController(main, type);
    }

    /** Opens the main screen's hospital tab, taps its tool titled title and runs the screen it opens. */
    public static <T extends Activity> T openHospitalTool(MainActivity main, String title) {
        main.findViewById(R.id.option_two).performClick();
        clickText(main, title);
        return startNextActivity(main);
    }

    /** Taps the main screen's write button and the entry titled title in its menu, and runs the screen it opens. */
    public static <T extends Activity> T openWriteEntry(MainActivity main, String title) {
        TabBarBinding.bind((View) main.findViewById(R.id.option_main).getParent().getParent()).backButton.performClick();
        clickText(shownDialogFragmentView(main, "SendPostDialogFragment"), title);
        return startNextActivity(main);
    }
}
