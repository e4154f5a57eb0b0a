/*
 * The start: runs IndexActivity under Robolectric against the API stand-in, visits each tab and
 * prints the texts on screen; where native graphics load (x86_64) it also writes a screenshot per
 * tab to target/start/. Run by the README's start command, not by the tests.
 */
package com.renvorio.shoppingguide.start;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.dataoke.shoppingguide.app747395.R;
import com.renvorio.shoppingguide.AppTestBase;
import com.renvorio.shoppingguide.api.ApiClient;
import com.renvorio.shoppingguide.stub.ShopApiServer;
import com.renvorio.shoppingguide.ui.activity.IndexActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPausedLooper;

import java.io.File;
import java.io.FileOutputStream;

public class AppStart {

    static final boolean NATIVE_GRAPHICS = System.getProperty("os.arch").matches("amd64|x86_64");

    @Test
    public void start() {
        System.setProperty("robolectric.graphicsMode", NATIVE_GRAPHICS ? "NATIVE" : "LEGACY");
        Result result = JUnitCore.runClasses(Screens.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        if (!result.wasSuccessful()) {
            throw new AssertionError("the start failed");
        }
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Screens {

        @Test
        public void visitEachTab() throws Exception {
            ShopApiServer server = new ShopApiServer();
            System.setProperty(ApiClient.BASE_URL_SETTING, server.url());
            ShadowChoreographer.setPaused(true);
            IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
            String[] tabs = activity.getResources().getStringArray(R.array.index_tab_name);
            File dir = new File("target/start");
            dir.mkdirs();
            for (int tab = 0; tab < tabs.length; tab++) {
                activity.showTab(tab);
                for (int i = 0; i < 40; i++) {
                    AppTestBase.idleFor(20);
                    ((ShadowPausedLooper) Shadow.extract(Looper.getMainLooper())).poll(30);
                }
                View screen = activity.getWindow().getDecorView();
                System.out.println("== " + tabs[tab] + " ==");
                System.out.println(String.join(" | ", AppTestBase.shownTexts(screen)));
                if (NATIVE_GRAPHICS) {
                    Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
                    screen.draw(new Canvas(bitmap));
                    File file = new File(dir, "tab" + tab + ".png");
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                    System.out.println("screenshot: " + file);
                }
            }
            server.stop();
        }
    }
}
