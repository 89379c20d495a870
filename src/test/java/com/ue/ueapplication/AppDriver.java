package com.ue.ueapplication;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;

import com.ue.ueapplication.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Drives the app in Robolectric as a user would, against the portal stand-in (tests run with StubTestRunner). */
public final class AppDriver {
    /** Activities this test built and not yet destroyed: as on a device, finished ones are destroyed before the next one starts. */
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    private AppDriver() { }

    /**
     * Clears what outlives the Application between tests: the app's singletons (tab fragments, prefs,
     * downloader) and EventBus's default instance with its sticky events and subscribers.
     */
    public static void fresh() {
        for (Class<?> type : new Class<?>[]{com.ue.ueapplication.util.UserPrefs.class,
                com.ue.ueapplication.JPush.JPushCallbackDispatcher.class,
                com.ue.ueapplication.util.FileDownloader.class, org.greenrobot.eventbus.EventBus.class,
                com.ue.ueapplication.fragment.ProjectListFragment.class,
                com.ue.ueapplication.fragment.ProjectDetailFragment.class,
                com.ue.ueapplication.fragment.ProjectDetailDocsFragment.class,
                com.ue.ueapplication.fragment.ProjectDetailToolsFragment.class,
                com.ue.ueapplication.fragment.ProjectDetailOrdersFragment.class,
                com.ue.ueapplication.fragment.TaskEnterpriseFragment.class,
                com.ue.ueapplication.fragment.TaskPersonalFragment.class,
                com.ue.ueapplication.fragment.TaskWaitListFragment.class,
                com.ue.ueapplication.fragment.TaskTestTransListFragment.class,
                com.ue.ueapplication.fragment.TaskOngoingListFragment.class,
                com.ue.ueapplication.fragment.OperationSupervisionFragment.class,
                com.ue.ueapplication.fragment.OperationReportsFragment.class}) {
            for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    try {
                        field.setAccessible(true);
                        field.set(null, null);
                    } catch (IllegalAccessException e) {
                        throw new AssertionError(e);
                    }
                }
            }
        }
    }

    /** Runs the main looper while real time passes, so network answers from worker threads arrive. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the main looper until the portal stand-in has answered nothing for 300 ms (10 s at most), so the app takes in every answer. */
    public static void quiet() {
        long end = System.currentTimeMillis() + 10000;
        do settle(50); while (!com.ue.stub.PortalServer.quietFor(300) && System.currentTimeMillis() < end);
    }

    /**
     * Waits for the condition. An AssertionError from it (such as a message caught while it moves in or out)
     * counts as "not yet"; at the deadline the last one is thrown.
     */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            AssertionError last;
            try {
                if (condition.getAsBoolean()) return;
                last = new AssertionError("timed out waiting for " + what);
            } catch (AssertionError e) {
                last = e;
            }
            if (System.currentTimeMillis() > end) throw last;
            settle(50);
        }
    }

    /** The next activity the app started, built and resumed; fails if it is not of the given class. */
    public static <T extends Activity> T next(Class<T> type) {
        final Intent[] found = new Intent[1];
        waitUntil("an activity to start", () ->
                (found[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        if (!type.getName().equals(found[0].getComponent().getClassName()))
            throw new AssertionError("started " + found[0].getComponent().getClassName() + ", not " + type.getName());
        return build(type, found[0]);
    }

    private static <T extends Activity> T build(Class<T> type, Intent intent) {
        stack(false);
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        OPEN.add(c);
        return c.setup().get();
    }

    /** The user leaves the app (Home, or Back from the last screen): open activities stop, finished ones are destroyed. */
    public static void home() {
        stack(true);
    }

    /**
     * The user comes back to a stopped screen: it starts and resumes again. Robolectric applies no launch
     * modes, so the intent that brought a singleTask screen forward is handed to it first, as Android does.
     */
    public static void comeBack(Activity screen, Intent intent) {
        for (ActivityController<?> c : OPEN) {
            if (c.get() != screen) continue;
            if (intent != null) c.newIntent(intent);
            c.restart().resume();
            return;
        }
        throw new AssertionError("not open: " + screen);
    }

    /** Destroys finished activities (stopping them first); when the user leaves, the open ones stop too. */
    private static void stack(boolean leaving) {
        for (ActivityController<?> c : new ArrayList<>(OPEN)) {
            Activity a = c.get();
            if (a.isResumed() && (leaving || a.isFinishing())) c.pause().stop();
            if (a.isFinishing()) {
                OPEN.remove(c);
                c.destroy();
            }
        }
    }

    /** Logs in through LoginActivity, as on a fresh start of the app, and returns the main screen it opens. */
    public static <T extends Activity> T login(String account, String password, Class<T> main) {
        fresh();
        OPEN.clear();
        LoginActivity login = build(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.login).performClick();
        return next(main);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        view.performClick();
        settle(100);
    }

    /** A finger's tap on the view: it reaches the view only if nothing covers it. */
    public static void touch(Activity activity, int id) {
        Rect at = bounds(activity.findViewById(id));
        float x = at.exactCenterX(), y = at.exactCenterY();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
            activity.dispatchTouchEvent(event);
            event.recycle();
        }
        settle(100);
    }

    /** The text of the snackbar the activity shows ("" if none); fails unless it shows whole, uncovered by the title bar. */
    public static String snack(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        android.widget.TextView t = decor.findViewById(android.support.design.R.id.snackbar_text);
        if (t == null) return "";
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View bar = decor.findViewById(android.support.v7.appcompat.R.id.action_bar_container);
        Rect text = bounds(t);
        boolean clipped = text.isEmpty(), inBar = false;
        for (ViewParent p = t.getParent(); p instanceof View; p = p.getParent()) {
            clipped |= !bounds((View) p).contains(text);
            inBar |= p == bar;
        }
        if (clipped || !inBar && bar != null && bar.isShown() && Rect.intersects(bounds(bar), text)) throw new AssertionError("message not readable: " + t.getText());
        return t.getText().toString();
    }

    private static Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
