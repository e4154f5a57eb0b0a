/*
 * Stand-in for the page statistics SDK (a remote analytics service, not rebuilt). It logs each
 * page start, page end and event, and keeps them in order in events.
 */
package com.xckj.stat.sdk.agent;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class StatAgent {

    public static final List<String> events = new ArrayList<>();

    public static void onPageStart(String page) {
        record("start:" + page);
    }

    public static void onPageEnd() {
        record("end");
    }

    public static void onEvent(Context context, String eventId, String label) {
        record("event:" + eventId + ":" + label);
    }

    private static synchronized void record(String event) {
        Log.d("StatAgent", event);
        events.add(event);
    }
}
