package com.valvalio.realplayharmonium.realsounds.harmonium;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvalio.realplayharmonium.realsounds.harmonium.Ads.rest.ApiClient;
import com.valvalio.realplayharmonium.realsounds.jd8.util.ads.AdRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;

import houseads.HouseAdServer;

/**
 * Starts the app with Robolectric as its host: the stand-in house-ad server, then the manifest's
 * launcher activity. Prints the texts on screen and saves target/screenshots/home.png.
 * Run it alone: mvn -q test -Dtest=HarmoniumLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class HarmoniumLauncher {
    @Test
    public void start() throws Exception {
        HouseAdServer server = new HouseAdServer(Paths.get("stubs/houseads/ads.json"));
        // The app's ApiClient reads its base URL from this property, so it must be set before the
        // launch to point at the local server.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
        // frames come only as the clock moves, so the home banner's endless zoom can't hold the looper
        ShadowChoreographer.setPaused(true);
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // The class comes from the manifest's launch intent, so a change of launcher there is
            // followed here.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
            // the reply of the ad server comes on the main thread
            FreshStart.idleUntil(() -> AdRepository.config != null);
            // the permission request of the first start pauses the screen until it is answered
            controller.pause().resume();
            // 100 ms of looper time, about six frames, lets the resumed screen lay out before it
            // is drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

            View window = controller.get().getWindow().getDecorView();
            printTexts(window);
            // The window must already be laid out, because createBitmap throws on a width or
            // height of zero.
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            File png = new File("target/screenshots/home.png");
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
        } finally {
            // The server stops even when a step fails, so its port is freed.
            server.stop();
        }
    }

    private static void printTexts(View view) {
        // isShown also checks the ancestors, so hidden views and everything under them are
        // skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
