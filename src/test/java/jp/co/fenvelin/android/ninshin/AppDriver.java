package jp.co.fenvelin.android.ninshin;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.squareup.picasso.PicassoProvider;

import jp.co.fenvelin.android.ninshin.fragments.SplashFragment;
import jp.co.fenvelin.android.ninshin.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user does: starts it from the launcher intent, with the stand-in servers of
 * stubs/server running on this machine (the test JVM resolves their host names through
 * stubs/server/hosts), and clicks views by their ids.
 */
public final class AppDriver {
    private AppDriver() {
    }

    /**
     * Starts the stand-in servers once per JVM, on a fresh copy of stubs/server/data, unless
     * -Dstub.server.dir names the data directory of servers started by hand (see README).
     */
    public static synchronized Path startServers() throws Exception {
        String dir = System.getProperty("stub.server.dir");
        if (dir == null) {
            Path data = Files.createTempDirectory(Paths.get("target"), "stubdata").toAbsolutePath();
            Path source = Paths.get("../stubs/server/data");
            try (Stream<Path> files = Files.walk(source)) {
                for (Path f : (Iterable<Path>) files::iterator) {
                    Path to = data.resolve(source.relativize(f).toString());
                    if (Files.isDirectory(f)) Files.createDirectories(to); else Files.copy(f, to);
                }
            }
            Class.forName("StubServer").getMethod("main", String[].class)
                    .invoke(null, (Object) new String[]{data.toString()});
            dir = data.toString();
            System.setProperty("stub.server.dir", dir);
        }
        System.setProperty("javax.net.ssl.trustStore", Paths.get(dir, "stub-truststore.jks").toString());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        return Paths.get(dir);
    }

    /** Launches MainActivity as the launcher does and waits until the splash has passed. */
    public static MainActivity launch() throws Exception {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    public static MainActivity launch(Intent intent) throws Exception {
        startServers();
        // Endless animations (the home speech bubble) get their frames only as the clock moves.
        ShadowChoreographer.setPostFrameCallbackDelay(16);
        // FileProvider keeps the roots of the first install it met; each test is a new install.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The host's part: a device creates the manifest's content providers at start.
        Robolectric.setupContentProvider(PicassoProvider.class, "jp.co.fenvelin.android.ninshin.com.squareup.picasso");
        intent.setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && screen(activity) instanceof SplashFragment; i++) {
            settle();
        }
        settle();
        return activity;
    }

    /** Starts a new install as mama: congratulations, "mama", the due date picked, "complete". */
    public static MainActivity launchAsMama(Calendar due) throws Exception {
        MainActivity activity = launch();
        click(activity, R.id.start_mama);
        click(activity, R.id.yoteibi_button);
        pickDate(due);
        click(activity, R.id.complete);
        return activity;
    }

    /** Sets the date picker dialog that is showing to this date and confirms it. */
    public static void pickDate(Calendar date) throws InterruptedException {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Sets the time picker dialog that is showing to this time and confirms it. */
    public static void pickTime(int hour, int minute) throws InterruptedException {
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Today this many days on (back when negative), at the current time of day. */
    public static Calendar daysFromToday(int days) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, days);
        return date;
    }

    /** Lets background work finish and runs the main looper for half a second of app time. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    /** The view with this id in the activity's window (or in the given root), null when absent. */
    public static <T extends View> T view(Activity activity, int id) {
        return activity.getWindow().getDecorView().findViewById(id);
    }

    public static void click(Activity activity, int id) throws InterruptedException {
        View view = view(activity, id);
        if (view == null) throw new AssertionError("not on screen: " + activity.getResources().getResourceEntryName(id));
        view.performClick();
        settle();
    }

    /** Clicks the view with this id inside the given root (a screen or a dialog's view). */
    public static void tap(View root, int id) throws InterruptedException {
        root.findViewById(id).performClick();
        settle();
    }

    /** The list row at this position, laid out with room for every row. */
    public static View row(RecyclerView rows, int position) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(rows.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(rows.getLeft(), rows.getTop(), rows.getRight(), rows.getTop() + 4000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the TextView with this id in the activity's window. */
    public static String text(Activity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    /** The text of the TextView with this id inside the given root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(RecyclerView rows, int position, int id) {
        return ((TextView) row(rows, position).findViewById(id)).getText().toString();
    }

    /** The fragment of this class whose view is in the window (the last one added). */
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        T found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null && f.getView().isAttachedToWindow()) found = type.cast(f);
        }
        if (found == null) throw new AssertionError(type.getSimpleName() + " not shown: " + describe(activity));
        return found;
    }

    /** The fragment in android.R.id.content, the app's screen container. */
    public static Fragment screen(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** The visible fragments, top-level then their children, as class names. */
    public static String describe(FragmentActivity activity) {
        StringBuilder sb = new StringBuilder();
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (!f.isVisible()) continue;
            sb.append(sb.length() > 0 ? " > " : "").append(f.getClass().getSimpleName());
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child.isVisible()) sb.append(" > ").append(child.getClass().getSimpleName());
            }
        }
        return sb.toString();
    }
}
