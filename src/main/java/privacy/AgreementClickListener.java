package privacy;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import util.ConfigReader;

/**
 * Opens the user agreement, whose address is the setting "agreement_url", in the browser.
 */
public class AgreementClickListener implements View.OnClickListener {
    private final Activity activity;
    private final String addressKey;

    public AgreementClickListener(Activity activity) {
        this(activity, "agreement_url");
    }

    protected AgreementClickListener(Activity activity, String addressKey) {
        this.activity = activity;
        this.addressKey = addressKey;
    }

    @Override
    public void onClick(View view) {
        Uri page = Uri.parse(ConfigReader.loadParams(activity).get(addressKey));
        activity.startActivity(new Intent(Intent.ACTION_VIEW, page));
    }
}
