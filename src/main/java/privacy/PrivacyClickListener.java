package privacy;

import android.app.Activity;

/**
 * Opens the privacy policy, whose address is the setting "privacy_url", in the browser.
 */
public final class PrivacyClickListener extends AgreementClickListener {
    public PrivacyClickListener(Activity activity) {
        super(activity, "privacy_url");
    }
}
