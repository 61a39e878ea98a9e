/*
 * Holds the same ad record as ExpressAdItem, but with a plain native View and its FrameLayout
 * container; identity stays with the inherited key.
 */
package ad.model;

import android.view.View;
import android.widget.FrameLayout;

import default_.StringTable;

import org.lsposed.lsparanoid.DeobfuscatorHelper;

public final class NativeAdItem extends AdItem {
    public final View adView;
    public final FrameLayout container;

    public NativeAdItem(String key, Double price, String token, String payload, View adView, FrameLayout container) {
        super(key, price, token, payload);
        this.adView = adView;
        this.container = container;
    }

    @Override
    public final String toString() {
        String[] chunks = StringTable.stringCache;
        // Text pieces come from StringTable.stringCache lookups, with the quote after key and
        // token and the closing "'}" appended literally.
        return DeobfuscatorHelper.getString(-39065478575710L, chunks) + key + "'" + DeobfuscatorHelper.getString(-39151377921630L, chunks) + price + DeobfuscatorHelper.getString(-39185737659998L, chunks) + token + "'" + DeobfuscatorHelper.getString(-39232982300254L, chunks) + payload + "'}";
    }
}
