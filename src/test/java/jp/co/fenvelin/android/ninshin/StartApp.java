package jp.co.fenvelin.android.ninshin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host, Robolectric, as the launcher does: MainActivity through the manifest's
 * AppApplication. Runs the main looper until the splash has passed, clicks the views named in
 * -Dclick (comma-separated R.id names, in order; with -Ddue=yyyy-MM-dd it first sets up a new install as
 * mama with that due date), prints which screen is showing and writes
 * target/screen.png. Not a test: run it by name (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        FragmentActivity activity = AppDriver.launch();
        if (System.getProperty("due") != null) {
            Calendar due = Calendar.getInstance();
            due.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(System.getProperty("due")));
            activity = AppDriver.launchAsMama(due);
        }
        for (String name : System.getProperty("click", "").split(",")) {
            if (name.isEmpty()) continue;
            int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
            View view = activity.getWindow().getDecorView().findViewById(id);
            System.out.println("click " + name + (view == null ? ": not on screen" : ""));
            if (view != null) view.performClick();
            AppDriver.settle();
        }
        System.out.println("Screen: " + AppDriver.describe(activity));
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("screen.png", "target/screen.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
