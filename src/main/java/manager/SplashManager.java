package manager;

import android.app.Activity;
import android.content.Intent;

import com.oo.sdk.HomeSplashActivity;

import java.util.HashMap;

import settings.ExtraKeys;
import util.ConfigReader;

/**
 * Drives the splash ad for SplashActivity: init keeps the activity, load reads the splash position
 * id from the settings, show starts HomeSplashActivity with it in the EXTRA_MAP extra.
 */
public final class SplashManager {
    public static final SplashManager manager = new SplashManager();

    /** True while the splash screen is resumed. */
    public boolean splashVisible;
    private Activity activity;
    private String positionId;

    private SplashManager() {
    }

    public void initSplash(Activity activity) {
        this.activity = activity;
    }

    public void loadSplash() {
        positionId = ConfigReader.loadParams(activity).get("splash_position_id");
    }

    public void showSplash() {
        HashMap<String, String> extras = new HashMap<>();
        extras.put(ExtraKeys.POSITION_ID, positionId);
        activity.startActivity(new Intent(activity, HomeSplashActivity.class).putExtra(ExtraKeys.EXTRA_MAP, extras));
    }

    public void onResume() {
        splashVisible = true;
    }
}
