package splash;

import com.oo.sdk.NoticeSplashActivity;
import com.vivo.mobilead.manager.VInitCallback;

/**
 * The ad SDK is ready: the notice screen shows its splash view and starts its timer.
 */
public final class AdInitCallback implements VInitCallback {
    private final NoticeSplashActivity activity;

    public AdInitCallback(NoticeSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success() {
        NoticeSplashActivity.setupSplashView(activity);
    }
}
