package navigation;

import android.app.Activity;
import android.content.Intent;

import com.oo.YdActivity;

/**
 * Leaves the splash screens for the game: the game starts in a cleared task and the caller
 * finishes.
 */
public final class AdSkipHelper {
    private AdSkipHelper() {
    }

    public static void skipToMain(Activity activity) {
        Intent intent = new Intent(activity, YdActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
