package com.oo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.hclass.union.hnunionsdkdemo.GameMainActivity;

import default_.StringTable;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.lsposed.lsparanoid.DeobfuscatorHelper;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs the app under Robolectric as the system would, from the manifest's launcher intent: an
 * activity that is started comes up on top and the one below pauses; one that finishes leaves and
 * the one below resumes; a cleared task leaves whole. Intents for other apps are kept in opened.
 */
public final class AppRunner {
    private static final long STEP_MILLIS = 100;

    public final Application app = RuntimeEnvironment.getApplication();
    public final List<Activity> cameUp = new ArrayList<>();
    public final List<Intent> opened = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final PrintStream out;
    private ActivityController<? extends Activity> resumed;

    /** out, when not null, hears of each activity that comes up or leaves. */
    public AppRunner(PrintStream out) {
        this.out = out;
    }

    /** What the app's code finds under that hidden string id. */
    public static String token(long id) {
        return DeobfuscatorHelper.getString(id, StringTable.CHUNKS);
    }

    /** The consent preferences, whose flag NoticeSplashActivity reads. */
    public SharedPreferences consent() {
        return app.getSharedPreferences(token(-60381401265758L), Context.MODE_PRIVATE);
    }

    /** Launches as a player who consented before. */
    public Activity launchConsented() {
        consent().edit().putBoolean(token(-60450120742494L), true).commit();
        return launch();
    }

    public Activity launch() {
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The last activity of that type that came up. */
    public <T extends Activity> T last(Class<T> type) {
        for (int i = cameUp.size() - 1; i >= 0; i--) {
            if (type.isInstance(cameUp.get(i))) {
                return type.cast(cameUp.get(i));
            }
        }
        return null;
    }

    /** The game screen's WebView. */
    public static WebView webView(Activity game) {
        return (WebView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The bridge that the game screen registered for its page. */
    public static JavaToJs bridge(Activity game) {
        return (JavaToJs) ((ShadowWebView) Shadow.extract(webView(game))).getJavascriptInterface(GameMainActivity.BRIDGE_NAME);
    }

    /** Lets the main looper's clock run on by millis, moving between activities as they come and go. */
    public void run(long millis) {
        long end = SystemClock.uptimeMillis() + millis;
        while (SystemClock.uptimeMillis() < end) {
            ShadowLooper.idleMainLooper(Math.min(STEP_MILLIS, end - SystemClock.uptimeMillis()), TimeUnit.MILLISECONDS);
            settle();
        }
    }

    public void settle() {
        boolean changed = true;
        while (changed) {
            changed = false;
            List<Intent> started = new ArrayList<>();
            for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
                started.add(0, intent);
            }
            for (Intent intent : started) {
                start(intent);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> controller = stack.get(i);
                if (controller.get().isFinishing()) {
                    if (controller == resumed) {
                        controller.pause();
                        resumed = null;
                    }
                    controller.stop().destroy();
                    stack.remove(i);
                    say("left: " + controller.get().getClass().getSimpleName());
                    changed = true;
                }
            }
            if (resumed == null && !stack.isEmpty()) {
                resumed = stack.get(stack.size() - 1).resume();
                say("resumed: " + resumed.get().getClass().getSimpleName());
                changed = true;
            }
        }
    }

    private void start(Intent intent) {
        if (intent.getComponent() == null) {
            opened.add(intent);
            say("opens: " + intent.getData());
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<? extends Activity> controller : stack) {
                controller.get().finish();
            }
        }
        if (resumed != null) {
            resumed.pause();
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            resumed = Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        stack.add(resumed);
        cameUp.add(resumed.get());
        say("up: " + resumed.get().getClass().getSimpleName());
    }

    private void say(String line) {
        if (out != null) {
            out.println(line);
        }
    }
}
