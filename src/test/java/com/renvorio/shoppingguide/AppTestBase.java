package com.renvorio.shoppingguide;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvorio.shoppingguide.api.ApiClient;
import com.renvorio.shoppingguide.stub.ShopApiServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against the API stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static ShopApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ShopApiServer();
        System.setProperty(ApiClient.BASE_URL_SETTING, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void answerAgain() {
        server.failing = false;
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            ((ShadowPausedLooper) Shadow.extract(Looper.getMainLooper())).poll(50);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /**
     * The texts of the shown text views under the view, in layout order.
     */
    protected static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
