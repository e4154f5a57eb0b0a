package com.renvorio.shoppingguide;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvorio.shoppingguide.api.ApiClient;
import com.renvorio.shoppingguide.stub.ShopApiServer;
import com.renvorio.shoppingguide.ui.activity.IndexActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPausedLooper;

import java.lang.reflect.Field;
import java.time.Duration;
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

    /**
     * Frames run only as the test moves the clock on: with frames moving the clock themselves,
     * the 10 ms countdowns, each asking for a frame, would run to their end on the first idle.
     */
    @Before
    public void setUp() {
        server.failing = false;
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Runs the main looper, its clock moving on 20 ms a step, until the condition holds, for at
     * most 200 steps.
     */
    public static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            idleFor(20);
            if (condition.getAsBoolean()) {
                return;
            }
            ((ShadowPausedLooper) Shadow.extract(Looper.getMainLooper())).poll(30);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    protected static IndexActivity startOnTab(int tab) {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.showTab(tab);
        return activity;
    }

    /**
     * Lets the main looper's clock run on, 20 ms a step, running what falls due.
     */
    public static void idleFor(long millis) {
        for (long step = 0; step < millis; step += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Does what the layout does when the user pulls it: shows the indicator and calls the listener
     * registered on it.
     */
    protected static void pull(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /**
     * The non-empty texts of the shown text views under the view, in layout order.
     */
    public static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
