/*
 * Launches one activity, chosen by the tela property, under Robolectric and gives it string extras
 * from the extra property. It then lets the activity run for a few seconds of real time, prints
 * the texts of its visible views and saves the drawn window as a PNG. The main looper is advanced
 * in 100 ms steps, with real sleeps in between, so results posted by the screen's background
 * threads are handled before the window is read and drawn.
 */
package com.gartatec.tv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs one screen of the app under Robolectric (the TV's stand-in), prints its texts and writes a PNG.
 * mvn -q test -Dtest=Start [-Dtela=BuscaActivity] [-Dextra=com.gartatec.tv.CANAL=Globo] [-Dpng=target/tela.png]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class Start {

    @Test
    public void start() throws Exception {
        String tela = System.getProperty("tela", "AtivacaoActivity");
        // A name without a dot is taken as a class in com.gartatec.tv, and a dotted name as a full
        // class name. Class.forName throws if neither resolves, and asSubclass below throws if the
        // class is not an Activity.
        Class<?> cls = Class.forName(tela.contains(".") ? tela : "com.gartatec.tv." + tela);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        String extras = System.getProperty("extra", "");
        // Extras are comma-separated key=value pairs and are always put as strings. The default
        // empty property splits into one empty piece, which has no '=' and is skipped, as is a
        // pair that starts with '='. For example, "a=1,b=x=y" puts a as "1" and b as "x=y", since
        // only the first '=' splits.
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
        }
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup();
        // the screen's own threads (downloads, the player) run in real time: the main looper follows the clock
        for (long end = System.currentTimeMillis() + 1000 * Long.getLong("segundos", 3); System.currentTimeMillis() < end; ) {
            // Each round runs what is due within 100 ms of looper time and then sleeps 100 ms of
            // real time, so the fake clock keeps pace with worker threads. With the default
            // segundos of 3, that is about 30 rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        Activity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + cls.getSimpleName());
        print(root);
        // The decor view's size comes from the fixed 960x540 dp mdpi qualifiers. createBitmap
        // throws if either side is 0, and NATIVE graphics mode is what makes draw produce real
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("png", "target/tela.png")).getAbsoluteFile();
        // getAbsoluteFile above keeps getParentFile from being null when png is a bare file name.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + root.getWidth() + "x" + root.getHeight() + " -> " + png);
    }

    private static void print(View view) {
        // A hidden view ends the walk for its whole subtree, since isShown is false whenever any
        // ancestor is not visible.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text falls back to the hint, so empty input fields still print their
            // prompt. Nothing prints when both are empty or the hint is null.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) System.out.println(shown);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
