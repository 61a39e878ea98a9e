package privacy;

import android.app.Dialog;
import android.view.View;

/**
 * Consent refused: closes the dialog and starts the flow, saving nothing, so the next launch asks
 * again.
 */
public final class DisagreeClickListener implements View.OnClickListener {
    private final SplashFlow.Callback callback;
    private final Dialog dialog;

    public DisagreeClickListener(SplashFlow.Callback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        callback.start();
    }
}
