/*
 * Stand-in for the vivo ad SDK's native express ad view: the view that an express ad draws in.
 */
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public class VivoNativeExpressView extends FrameLayout {
    public VivoNativeExpressView(Context context) {
        super(context);
    }
}
