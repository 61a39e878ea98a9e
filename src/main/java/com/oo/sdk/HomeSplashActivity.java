/*
 * Full-screen activity that loads one vivo splash ad for a position id read from the app's extras,
 * shows the ad's view in splashContainer, and finishes when the ad fails, is skipped or runs out
 * its time. onCreate builds AdParams and starts the load, and the listener then drives the rest.
 * Each callback logs and reports an event with positionId and splashAd's price. splashAd and
 * splashView are shared between onCreate, the listener and onDestroy, which releases the ad.
 */
package com.oo.sdk;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import navigation.AdSkipHelper;

import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

import util.AdLogger;
import util.ConfigReader;
import util.ResourceLookup;

import default_.StringTable;

import org.lsposed.lsparanoid.DeobfuscatorHelper;

import settings.ExtraKeys;

import report.EventIds;
import report.EventReporter;
import report.ReportHelper;

public class HomeSplashActivity extends Activity {
    public AdParams adParams;
    public UnifiedVivoSplashAd splashAd;
    public View splashView;
    public FrameLayout splashContainer;
    public String positionId;
    public final int fetchTimeout = 4000;
    /**
     * The callbacks read splashAd and positionId from the activity, so they rely on onCreate
     * having assigned both before loadAd calls back.
     */
    public final UnifiedVivoSplashAdListener adListener = new UnifiedVivoSplashAdListener() {
        @Override
        public final void onAdClick() {
            String[] chunks = StringTable.stringCache;
            AdLogger.logInfo(DeobfuscatorHelper.getString(-38111995835998L, chunks));
            // When verify is false, a click also calls AdSkipHelper.skipToMain with this activity;
            // the activity itself is not finished here.
            if (!BusinessAd.verify) {
                AdSkipHelper.skipToMain(HomeSplashActivity.this);
            }
            EventReporter.instance.report(EventIds.CLICK.id, DeobfuscatorHelper.getString(-38150650541662L, chunks), DeobfuscatorHelper.getString(-38154945508958L, chunks), ReportHelper.AD_TYPE.value, HomeSplashActivity.this.positionId, DeobfuscatorHelper.getString(-38159240476254L, chunks), String.valueOf(HomeSplashActivity.this.splashAd.getPrice()));
        }

        @Override
        public final void onAdFailed(VivoAdError e) {
            String[] chunks = StringTable.stringCache;
            AdLogger.logError(String.format(DeobfuscatorHelper.getString(-37892952503902L, chunks), e.getCode(), e.getMsg()));
            // The failure closes the splash at once; the report below still reads the price from
            // the failed splashAd, which remains assigned.
            HomeSplashActivity.this.finish();
            EventReporter.instance.report(EventIds.FAIL.id, DeobfuscatorHelper.getString(-38038981391966L, chunks), DeobfuscatorHelper.getString(-38043276359262L, chunks), ReportHelper.AD_TYPE.value, HomeSplashActivity.this.positionId, DeobfuscatorHelper.getString(-38047571326558L, chunks), String.valueOf(HomeSplashActivity.this.splashAd.getPrice()));
        }

        @Override
        public final void onAdReady(View view) {
            String[] chunks = StringTable.stringCache;
            AdLogger.logInfo(DeobfuscatorHelper.getString(-38051866293854L, chunks));
            // A null view is stored but never added, so the container keeps its previous state.
            HomeSplashActivity.this.splashView = view;
            if (view != null) {
                HomeSplashActivity.this.splashContainer.setVisibility(View.VISIBLE);
                // Clearing first means that if onAdReady fires again, the container still holds
                // only one ad view.
                HomeSplashActivity.this.splashContainer.removeAllViews();
                HomeSplashActivity.this.splashContainer.addView(view);
            }
            EventReporter.instance.report(EventIds.READY.id, DeobfuscatorHelper.getString(-38099110934110L, chunks), DeobfuscatorHelper.getString(-38103405901406L, chunks), ReportHelper.AD_TYPE.value, HomeSplashActivity.this.positionId, DeobfuscatorHelper.getString(-38107700868702L, chunks), String.valueOf(HomeSplashActivity.this.splashAd.getPrice()));
        }

        @Override
        public final void onAdShow() {
            String[] chunks = StringTable.stringCache;
            AdLogger.logInfo(DeobfuscatorHelper.getString(-37841412896350L, chunks));
            EventReporter.instance.report(EventIds.SHOW.id, DeobfuscatorHelper.getString(-37880067602014L, chunks), DeobfuscatorHelper.getString(-37884362569310L, chunks), ReportHelper.AD_TYPE.value, HomeSplashActivity.this.positionId, DeobfuscatorHelper.getString(-37888657536606L, chunks), String.valueOf(HomeSplashActivity.this.splashAd.getPrice()));
        }

        @Override
        public final void onAdSkip() {
            AdLogger.logInfo(DeobfuscatorHelper.getString(-38163535443550L, StringTable.stringCache));
            // Skip and time-over share this teardown: hide and detach the stored view, hide the
            // container, and clear splashView so a repeat call leaves the views alone, then
            // finish.
            View view = HomeSplashActivity.this.splashView;
            if (view != null) {
                view.setVisibility(View.GONE);
                HomeSplashActivity.this.splashContainer.removeView(HomeSplashActivity.this.splashView);
                HomeSplashActivity.this.splashContainer.setVisibility(View.GONE);
                HomeSplashActivity.this.splashView = null;
            }
            HomeSplashActivity.this.finish();
        }

        @Override
        public final void onAdTimeOver() {
            String[] chunks = StringTable.stringCache;
            AdLogger.logInfo(DeobfuscatorHelper.getString(-38202190149214L, chunks));
            View view = HomeSplashActivity.this.splashView;
            if (view != null) {
                view.setVisibility(View.GONE);
                HomeSplashActivity.this.splashContainer.removeView(HomeSplashActivity.this.splashView);
                HomeSplashActivity.this.splashContainer.setVisibility(View.GONE);
                HomeSplashActivity.this.splashView = null;
            }
            HomeSplashActivity.this.finish();
            // Unlike the other events, the timeout report passes a fixed string where the others
            // pass the price.
            EventReporter.instance.report(EventIds.TIME_OUT.id, DeobfuscatorHelper.getString(-38275204593246L, chunks), DeobfuscatorHelper.getString(-38279499560542L, chunks), ReportHelper.AD_TYPE.value, HomeSplashActivity.this.positionId, DeobfuscatorHelper.getString(-38283794527838L, chunks), DeobfuscatorHelper.getString(-38288089495134L, chunks));
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().getDecorView().setSystemUiVisibility(5894);
        String[] chunks = StringTable.stringCache;
        // The layout and view ids are looked up through ResourceLookup with string arguments
        // rather than R constants.
        setContentView(ResourceLookup.layout(this, DeobfuscatorHelper.getString(-38292384462430L, chunks)));
        splashContainer = findViewById(ResourceLookup.id(this, DeobfuscatorHelper.getString(-38352514004574L, chunks)));
        // The position id from ConfigReader.loadExtras is used both for the ad request and in
        // every report.
        positionId = ConfigReader.loadExtras(this, ExtraKeys.EXTRA_MAP).get(ExtraKeys.POSITION_ID);
        AdParams.Builder builder = new AdParams.Builder(positionId);
        builder.setFetchTimeout(fetchTimeout);
        builder.setBackUrlInfo(new BackUrlInfo(DeobfuscatorHelper.getString(-38459888186974L, chunks), DeobfuscatorHelper.getString(-38614507009630L, chunks)));
        int orientation = getResources().getConfiguration().orientation;
        // Portrait maps to 1 and landscape to 2; any other orientation leaves the builder's
        // default in place.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            builder.setSplashOrientation(1);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            builder.setSplashOrientation(2);
        }
        adParams = builder.build();
        // Releases any earlier ad before the reference is replaced, so a repeated onCreate on this
        // instance does not orphan one.
        if (splashAd != null) {
            splashAd.destroy();
        }
        splashAd = new UnifiedVivoSplashAd(this, adListener, adParams);
        splashAd.loadAd();
        // This load event is reported right after loadAd and before any callback, so the price it
        // reads is taken before the ad has loaded.
        EventReporter.instance.report(EventIds.LOAD.id, DeobfuscatorHelper.getString(-38635981846110L, chunks), DeobfuscatorHelper.getString(-38640276813406L, chunks), ReportHelper.AD_TYPE.value, positionId, DeobfuscatorHelper.getString(-38644571780702L, chunks), String.valueOf(splashAd.getPrice()));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before onCreate reached the assignment.
        if (splashAd != null) {
            splashAd.destroy();
        }
    }
}
