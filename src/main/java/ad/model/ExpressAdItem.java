/*
 * Pairs an ad record with its VivoNativeExpressView and the FrameLayout that hosts it. Equality
 * still comes only from the inherited key, so two items that differ only in their views compare
 * equal.
 */
package ad.model;

import android.widget.FrameLayout;

import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import default_.StringTable;

import org.lsposed.lsparanoid.DeobfuscatorHelper;

public final class ExpressAdItem extends AdItem {
    public final VivoNativeExpressView expressView;
    public final FrameLayout container;

    public ExpressAdItem(String key, Double price, String token, String payload, VivoNativeExpressView expressView, FrameLayout container) {
        super(key, price, token, payload);
        this.expressView = expressView;
        this.container = container;
    }

    @Override
    public final String toString() {
        String[] chunks = StringTable.stringCache;
        // Builds the text from string-table lookups interleaved with the field values; a null
        // price, token or payload is printed as the literal null.
        return DeobfuscatorHelper.getString(-39280226940510L, chunks) + key + "'" + DeobfuscatorHelper.getString(-39391896090206L, chunks) + price + DeobfuscatorHelper.getString(-39426255828574L, chunks) + token + "'" + DeobfuscatorHelper.getString(-39473500468830L, chunks) + payload + "'}";
    }
}
