package splash;

import android.app.Activity;

import navigation.AdSkipHelper;

/**
 * Back on the splash screen after the splash ad: on to the game.
 */
public final class SplashDelayRunnable implements Runnable {
    private final Activity activity;

    public SplashDelayRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdSkipHelper.skipToMain(activity);
    }
}
