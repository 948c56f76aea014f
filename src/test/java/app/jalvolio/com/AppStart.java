package app.jalvolio.com;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (see README): starts the app from its launcher activity under Robolectric,
 * with the stand-in server, optionally with a deep link (-Dlink=...) or a notification's
 * loader_type (-Dloader_type=...). Prints each screen's visible texts and saves a PNG of each
 * screen under target/screens/. Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Host.begin();
        Intent intent = Host.launcherIntent();
        String link = System.getProperty("link", "");
        if (!link.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClassName(Host.app(),
                    intent.getComponent().getClassName());
        }
        String loaderType = System.getProperty("loader_type", "");
        if (!loaderType.isEmpty()) {
            intent.putExtra("loader_type", loaderType);
        }
        Host host = new Host();
        host.launch(intent, Long.getLong("seconds", 8) * 1000);
        int n = 0;
        for (int i = 0; i < host.activities.size(); i++) {
            Activity activity = host.activities.get(i).get();
            File png = new File("target/screens/" + (++n) + "-" + activity.getClass().getSimpleName() + ".png");
            Host.screenshot(activity, png);
            System.out.println("== " + activity.getClass().getName() + " (" + png + ")");
            System.out.println(Host.texts(activity));
        }
    }
}
