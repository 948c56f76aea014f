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
 * loader_type (-Dloader_type=...). Each time a screen leaves the top or finishes, and for the
 * screen on top at the end, prints its visible texts and saves its PNG under target/screens/
 * (the build dir's screens/). It runs until the screen on top has stayed the same for
 * -Dsettle seconds (3), at most -Dseconds (30). Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Host.begin();
        // A tap on the app's icon.
        Intent intent = Host.launcherIntent();
        String link = System.getProperty("link", "");
        if (!link.isEmpty()) {
            // A tap on a link: the system resolves it through the manifest's VIEW filters.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        }
        String loaderType = System.getProperty("loader_type", "");
        if (!loaderType.isEmpty()) {
            // A tap on the app's notification: its intent names the launcher activity.
            intent = new Intent().setComponent(intent.getComponent()).putExtra("loader_type", loaderType);
        }
        File dir = new File(System.getProperty("build.dir", "target"), "screens");
        File[] old = dir.listFiles((d, name) -> name.endsWith(".png"));
        for (File png : old == null ? new File[0] : old) {
            png.delete();
        }
        Host host = new Host().saveScreens(dir);
        try {
            host.launch(intent, 500);
            long end = System.currentTimeMillis() + Long.getLong("seconds", 30) * 1000;
            long settle = Long.getLong("settle", 3) * 1000;
            long since = System.currentTimeMillis();
            Activity top = host.top();
            while (System.currentTimeMillis() < end && System.currentTimeMillis() - since < settle) {
                host.run(250);
                if (host.top() != top) {
                    top = host.top();
                    since = System.currentTimeMillis();
                }
            }
            host.saveScreen(host.top());
        } finally {
            Host.stopServer();
        }
    }
}
