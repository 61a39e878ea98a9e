package com.oo.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import com.oo.sdk.config.AdConfigManager;
import com.oo.sdk.proxy.listener.ILoginProxyListener;
import com.oo.sdk.proxy.listener.IRewardProxyListener;
import com.oo.sdk.utils.net.WebAccessThread;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import default_.StringTable;

import org.lsposed.lsparanoid.DeobfuscatorHelper;

import report.EventIds;
import report.EventReporter;

import splash.AdInitCallback;
import util.AdLogger;
import util.ChannelInfo;
import util.ConfigReader;

/**
 * Joins the app to the vivo SDKs: the launch's init (SDKs, remote config, channel check), the
 * game's login, and the reward, interstitial and full-screen video ads that the page asks for.
 */
public final class BusinessAd {
    public static final String APP_ID = "vivo_app_id";
    public static final String MEDIA_ID = "vivo_media_id";
    public static final String REWARD_POSITION_ID = "reward_position";
    public static final String INSERT_POSITION_ID = "insert_position";
    public static final String FULL_VIDEO_POSITION_ID = "full_video_position";

    private static final BusinessAd INSTANCE = new BusinessAd();

    /** True for a normal user; ResponseCallback sets it from the attribution check. */
    public static volatile boolean verify = true;
    /** Ads shown; the channel check sets it back to 0. */
    public static final AtomicInteger activeAdCount = new AtomicInteger();
    /** Set when a reward video plays; the channel check clears it. */
    public static boolean isPlayReward;
    public static final Handler mHandler = new Handler(Looper.getMainLooper());

    /** The page's listener of the reward video that shows now, null when there is none. */
    public IRewardProxyListener rewardListener;
    private Activity activity;
    private UnifiedVivoRewardVideoAd rewardAd;
    private boolean rewardReady;
    private Interstitial insert;
    private Interstitial fullVideo;

    private BusinessAd() {
    }

    public static BusinessAd getInstance() {
        return INSTANCE;
    }

    /** Starts the SDKs, the remote config and the channel check; callback hears when the ad SDK is ready. */
    public void applicationInit(Application application, AdInitCallback callback) {
        WebAccessThread.host = ConfigReader.loadParams(application).get("server");
        VivoUnionSDK.initSdk(application, APP_ID);
        AdConfigManager.instance.fetchConfig(application);
        mHandler.post(new ChannelCheck(application));
        VivoAdManager.getInstance().init(application, MEDIA_ID, callback);
    }

    /** The game's start: login, and the reward and interstitial ads load. */
    public void init(Activity activity) {
        this.activity = activity;
        mHandler.post(new LoginTask(activity, null));
        rewardReady = false;
        rewardAd = new UnifiedVivoRewardVideoAd(activity, new AdParams.Builder(REWARD_POSITION_ID).build(), new RewardListener());
        rewardAd.loadAd();
        insert = new Interstitial(INSERT_POSITION_ID);
        fullVideo = new Interstitial(FULL_VIDEO_POSITION_ID);
    }

    public boolean rewardIsReady() {
        return rewardReady;
    }

    /** listener may be null: the ad shows and nobody hears of it. */
    public void showReward(IRewardProxyListener listener) {
        rewardListener = listener;
        rewardReady = false;
        rewardAd.showAd(activity);
    }

    public void showInsert() {
        insert.show(null);
    }

    public void showFullVideo(IRewardProxyListener listener) {
        fullVideo.show(listener);
    }

    /** On the back key's press the union SDK asks the player, and the game closes on its answer. */
    public void exit(final Activity activity, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            VivoUnionSDK.exit(activity, activity::finish);
        }
    }

    private final class RewardListener implements UnifiedVivoRewardVideoAdListener {
        @Override
        public void onAdReady() {
            rewardReady = true;
        }

        @Override
        public void onAdFailed(VivoAdError error) {
            AdLogger.logError("reward ad failed: " + error.getCode() + " " + error.getMsg());
            IRewardProxyListener listener = rewardListener;
            rewardListener = null;
            if (listener != null) {
                listener.onAdShowFailed(error.getCode(), error.getMsg());
            }
        }

        @Override
        public void onAdShow() {
            activeAdCount.incrementAndGet();
            isPlayReward = true;
            if (rewardListener != null) {
                rewardListener.onAdShow();
            }
        }

        @Override
        public void onRewardVerify() {
            if (rewardListener != null) {
                rewardListener.onAdReward();
            }
        }

        @Override
        public void onAdClose() {
            IRewardProxyListener listener = rewardListener;
            rewardListener = null;
            if (listener != null) {
                listener.onAdClose();
            }
            rewardAd.loadAd();
        }
    }

    /** An interstitial slot, still or full-screen video: it shows when loaded and loads again on close. */
    private final class Interstitial implements UnifiedVivoInterstitialAdListener {
        private final UnifiedVivoInterstitialAd ad;
        private boolean ready;
        private IRewardProxyListener listener;

        Interstitial(String positionId) {
            ad = new UnifiedVivoInterstitialAd(activity, new AdParams.Builder(positionId).build(), this);
            ad.loadAd();
        }

        void show(IRewardProxyListener listener) {
            if (!ready) {
                AdLogger.logInfo("interstitial not ready");
                return;
            }
            ready = false;
            this.listener = listener;
            ad.showAd();
        }

        @Override
        public void onAdReady() {
            ready = true;
        }

        @Override
        public void onAdFailed(VivoAdError error) {
            AdLogger.logError("interstitial failed: " + error.getCode() + " " + error.getMsg());
        }

        @Override
        public void onAdShow() {
            activeAdCount.incrementAndGet();
            if (listener != null) {
                listener.onAdShow();
            }
        }

        @Override
        public void onAdClose() {
            if (listener != null) {
                listener.onAdClose();
            }
            listener = null;
            ad.loadAd();
        }
    }

    public static final class ChannelCheck implements Runnable {
        public final Application application;

        public ChannelCheck(Application application) {
            this.application = application;
        }

        @Override
        public final void run() {
            Map<String, String> config = ConfigReader.loadParams(application);
            String[] chunks = StringTable.stringCache;
            String configured = config.get(DeobfuscatorHelper.getString(-19119650453086L, chunks));
            String typed = ChannelInfo.getChannel(application);
            AdLogger.logDebug(DeobfuscatorHelper.getString(-19162600126046L, chunks) + typed);
            if (configured.equals(typed)) {
                AdLogger.logDebug(DeobfuscatorHelper.getString(-19196959864414L, chunks));
                BusinessAd.activeAdCount.set(0);
                BusinessAd.isPlayReward = false;
            } else {
                AdLogger.logDebug(DeobfuscatorHelper.getString(-19287154177630L, chunks));
            }
            BusinessAd.mHandler.postDelayed(this, 20000);
        }
    }

    public static final class LoginTask implements Runnable {
        public final Activity hostActivity;
        public final ILoginProxyListener listener;

        public LoginTask(Activity hostActivity, ILoginProxyListener listener) {
            this.hostActivity = hostActivity;
            this.listener = listener;
        }

        @Override
        public final void run() {
            String[] chunks = StringTable.stringCache;
            AdLogger.logInfo(DeobfuscatorHelper.getString(-105830233694L, chunks));
            VivoUnionSDK.login(hostActivity);
            EventReporter.instance.report(EventIds.LOGIN.id, DeobfuscatorHelper.getString(-153074873950L, chunks), DeobfuscatorHelper.getString(-157369841246L, chunks), DeobfuscatorHelper.getString(-161664808542L, chunks), DeobfuscatorHelper.getString(-165959775838L, chunks), DeobfuscatorHelper.getString(-170254743134L, chunks), DeobfuscatorHelper.getString(-174549710430L, chunks));
        }
    }
}
