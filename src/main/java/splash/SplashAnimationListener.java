package splash;

import android.app.Activity;
import android.content.Intent;
import android.view.animation.Animation;

import com.oo.sdk.SplashActivity;

/**
 * The notice screen's timer: when it ends, the splash ad screen comes and the notice screen leaves.
 */
public final class SplashAnimationListener implements Animation.AnimationListener {
    private final Activity activity;

    public SplashAnimationListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.startActivity(new Intent(activity, SplashActivity.class));
        activity.finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
