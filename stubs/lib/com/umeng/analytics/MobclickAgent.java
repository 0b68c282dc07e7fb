// Stand-in for Umeng analytics' MobclickAgent (the served com.umeng.umsdk:common SDK needs Umeng's servers and an app key): keeps what it is told in memory, sends nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Statistics front end. Instead of reporting to Umeng it keeps a small in-memory log (the last
 * {@link #MAX_RECORDS} records: sessions, pages with their durations, events with their attributes,
 * sign-in/out and uncaught crashes), readable with {@link #getRecords()}.
 */
public final class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL
    }

    /** One log entry. type is session_start, session_end, page, event, sign_in, sign_off or error. */
    public static final class Record {
        public final String type;
        public final String name;
        public final Map<String, String> attributes;
        public final long time;
        /** Duration in ms for session_end and page records, else 0. */
        public final long duration;
        public final String sessionId;

        Record(String type, String name, Map<String, String> attributes, long duration, String sessionId) {
            this.type = type;
            this.name = name;
            this.attributes = attributes == null ? Collections.<String, String>emptyMap()
                    : Collections.unmodifiableMap(new HashMap<>(attributes));
            this.time = System.currentTimeMillis();
            this.duration = duration;
            this.sessionId = sessionId;
        }

        @Override
        public String toString() {
            return type + " " + name + (attributes.isEmpty() ? "" : " " + attributes)
                    + (duration > 0 ? " " + duration + "ms" : "");
        }
    }

    public static final int MAX_RECORDS = 500;

    private static final List<Record> RECORDS = new ArrayList<>();
    private static final Map<String, Long> OPEN_PAGES = new HashMap<>();
    private static EScenarioType scenarioType = EScenarioType.E_UM_NORMAL;
    private static long sessionContinueMillis = 30000;
    private static String sessionId;
    private static long sessionStart;
    private static long lastPause;
    private static int resumed;
    private static String userId;
    private static boolean catchingCrashes;

    private MobclickAgent() {
    }

    public static synchronized void setScenarioType(Context context, EScenarioType type) {
        scenarioType = type;
    }

    public static synchronized EScenarioType getScenarioType() {
        return scenarioType;
    }

    /** Pages resumed within this time after the last pause continue the same session. */
    public static synchronized void setSessionContinueMillis(long millis) {
        sessionContinueMillis = millis;
    }

    /** Records uncaught exceptions as "error" records, then hands them to the previous handler. */
    public static synchronized void setCatchUncaughtExceptions(boolean enabled) {
        if (enabled && !catchingCrashes) {
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
                if (catchingCrashes) {
                    Map<String, String> attrs = new HashMap<>();
                    attrs.put("thread", thread.getName());
                    attrs.put("message", String.valueOf(error.getMessage()));
                    add(new Record("error", error.getClass().getName(), attrs, 0, sessionId));
                }
                if (previous != null) {
                    previous.uncaughtException(thread, error);
                }
            });
        }
        catchingCrashes = enabled;
    }

    public static synchronized void onResume(Context context) {
        long now = System.currentTimeMillis();
        if (sessionId == null || (resumed == 0 && now - lastPause > sessionContinueMillis)) {
            if (sessionId != null) {
                add(new Record("session_end", sessionId, null, lastPause - sessionStart, sessionId));
            }
            sessionId = UUID.randomUUID().toString();
            sessionStart = now;
            add(new Record("session_start", context.getClass().getName(), null, 0, sessionId));
        }
        resumed++;
    }

    public static synchronized void onPause(Context context) {
        if (resumed > 0) {
            resumed--;
        }
        lastPause = System.currentTimeMillis();
    }

    public static synchronized void onPageStart(String pageName) {
        OPEN_PAGES.put(pageName, System.currentTimeMillis());
    }

    /** Records the page with the time since its onPageStart; an end without a start is ignored. */
    public static synchronized void onPageEnd(String pageName) {
        Long start = OPEN_PAGES.remove(pageName);
        if (start != null) {
            add(new Record("page", pageName, null, System.currentTimeMillis() - start, sessionId));
        }
    }

    public static void onEvent(Context context, String eventId) {
        onEvent(context, eventId, null);
    }

    public static synchronized void onEvent(Context context, String eventId, Map<String, String> attributes) {
        add(new Record("event", eventId, attributes, 0, sessionId));
    }

    public static synchronized void onProfileSignIn(String id) {
        userId = id;
        add(new Record("sign_in", id, null, 0, sessionId));
    }

    public static synchronized void onProfileSignOff() {
        add(new Record("sign_off", userId, null, 0, sessionId));
        userId = null;
    }

    /** The signed-in user id, or null. */
    public static synchronized String getUserId() {
        return userId;
    }

    /** A copy of the log, oldest first. */
    public static synchronized List<Record> getRecords() {
        return new ArrayList<>(RECORDS);
    }

    private static void add(Record record) {
        RECORDS.add(record);
        if (RECORDS.size() > MAX_RECORDS) {
            RECORDS.remove(0);
        }
    }
}
