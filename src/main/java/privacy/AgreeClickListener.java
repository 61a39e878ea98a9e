package privacy;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import default_.StringTable;

import org.lsposed.lsparanoid.DeobfuscatorHelper;

/**
 * Consent given: saves the flag that NoticeSplashActivity reads, so the dialog is not asked again,
 * closes the dialog and starts the flow.
 */
public final class AgreeClickListener implements View.OnClickListener {
    private final SharedPreferences preferences;
    private final Dialog dialog;
    private final SplashFlow.Callback callback;

    public AgreeClickListener(SharedPreferences preferences, Dialog dialog, SplashFlow.Callback callback) {
        this.preferences = preferences;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        preferences.edit().putBoolean(DeobfuscatorHelper.getString(-60450120742494L, StringTable.CHUNKS), true).apply();
        dialog.dismiss();
        callback.start();
    }
}
