/*
 * Runs StandInServer for as long as the activity loop lasts, and stops it in the finally block
 * even when a launch fails. For each launcher activity it waits for server replies, walks the
 * visible view tree, and adds the latest dialog's texts when that dialog is still showing.
 */
package host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvedex.net.HttpUtils;
import com.norvedex.net.util.PublicUtil;
import com.norvedex.panorama.BaseApplication;
import com.norvedex.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The host's part, run by the README's start command (not by `mvn test`): starts the stand-in
 * server on the port of the manifest's API_BASE_URL, launches every launcher activity of the
 * manifest, prints the texts its first screen shows and saves a PNG of it under target/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApps {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Uri.getPort returns -1 when the configured URL has no explicit port.
        int port = Uri.parse(PublicUtil.metadata(app, HttpUtils.BASE_URL_KEY)).getPort();
        StandInServer server = StandInServer.start(port, StandInServer.DEFAULT_DATA);
        try {
            // Limited to this package, so only the app's own launcher activities are found.
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            for (ResolveInfo info : app.getPackageManager().queryIntentActivities(launcher, 0)) {
                String name = info.activityInfo.name;
                // asSubclass throws ClassCastException if the manifest names a class that is not
                // an Activity.
                Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
                        new Intent(launcher).setClassName(app, name)).setup().get();
                // Twenty rounds of 100 ms, about 2 seconds. Sleeping lets background threads
                // reply, and each idle runs the main-looper tasks they posted.
                for (int i = 0; i < 20; i++) {   // let the server's answers arrive
                    Thread.sleep(100);
                    ShadowLooper.idleMainLooper();
                }
                StringBuilder texts = new StringBuilder();
                collectTexts(activity.getWindow().getDecorView(), texts);
                // Only the most recent dialog is checked, so texts from earlier dialogs are not
                // printed.
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    texts.append("\n  [dialog]");
                    collectTexts(dialog.getWindow().getDecorView(), texts);
                }
                // The path is relative to the working directory, and opening it fails if target/
                // does not exist.
                String png = "target/" + activity.getClass().getSimpleName() + ".png";
                View root = activity.getWindow().getDecorView();
                // Bitmap.createBitmap throws IllegalArgumentException when the decor view has not
                // been laid out and its width or height is 0.
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (OutputStream out = new FileOutputStream(png)) {
                    // PNG is lossless, so the quality value of 100 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("== " + name + " (" + png + ")" + texts);
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Depth-first, in child order. A view that is not shown, itself or through an ancestor, is
     * skipped with its whole subtree. Any TextView subclass with non-empty text is added, buttons
     * and edit fields included.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
