/*
 * Starts YdActivity, with the WebView shadowed by RecordingWebView, and drives it through its
 * JavaToJs bridge, its key handling and its JNI entry point. Each test then checks which
 * javascript: callbacks the page was sent, in order, and how the static BusinessAd state moved.
 * Work posted to the main looper only runs on idle(), so several tests check state both before and
 * after idling. BusinessAd.verify is static and is reset around every test; otherwise a test that
 * clears it would change the ones after it.
 */
package com.oo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.oo.sdk.BusinessAd;
import com.oo.sdk.proxy.listener.IRewardProxyListener;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class GameTest {
    /**
     * REWARD, REWARD_CLOSE and FAIL are the exact javascript: URLs the game loads into the page
     * for a granted reward, a closed reward ad and a failure.
     */
    private static final String REWARD = "javascript:window.onReward()";
    private static final String REWARD_CLOSE = "javascript:window.onRewardClose()";
    private static final String FAIL = "javascript:window.onfail()";

    private YdActivity game;
    private JavaToJs bridge;
    private List<String> urls;

    @Before
    public void startGame() {
        BusinessAd.verify = true;
        // setup() takes the activity through create, start and resume; the idle after it runs
        // whatever those steps posted, so the bridge and WebView exist before they are read.
        game = Robolectric.buildActivity(YdActivity.class).setup().get();
        idle();
        bridge = AppRunner.bridge(game);
        // Shadow.extract returns this WebView's RecordingWebView. Clearing its list drops the URLs
        // loaded at startup, so each test sees only the loads it caused.
        urls = ((RecordingWebView) Shadow.extract(AppRunner.webView(game))).loadedUrls;
        urls.clear();
    }

    @After
    public void tearDown() {
        BusinessAd.verify = true;
    }

    private static void idle() {
        // Runs every task already queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rewardForANormalUserShowsTheAdThenRewardsAndCloses() {
        assertTrue(BusinessAd.getInstance().rewardIsReady());
        // activeAdCount is static and carries over between tests, so the check is on its growth
        // from this value and not on an absolute count.
        int shown = BusinessAd.activeAdCount.get();
        bridge.onMessage("ShowRewarVideoAd");
        idle();
        // A normal user gets onReward first and onRewardClose second, and after that another
        // reward is ready again.
        assertEquals(Arrays.asList(REWARD, REWARD_CLOSE), urls);
        assertEquals(shown + 1, BusinessAd.activeAdCount.get());
        assertTrue(BusinessAd.getInstance().rewardIsReady());
    }

    @Test
    public void rewardClosedWithoutTheRewardFails() {
        // No idle here: the ad's listener is driven by hand, and a show followed by a close with
        // no reward in between loads only onfail.
        bridge.onMessage("ShowRewarVideoAd");
        IRewardProxyListener listener = BusinessAd.getInstance().rewardListener;
        listener.onAdShow();
        listener.onAdClose();
        assertEquals(Arrays.asList(FAIL), urls);
    }

    @Test
    public void rewardWithNoAdReadyFails() {
        // The first request, not yet idled, already takes the ready ad, so the second finds none.
        // After idling, the first request's reward and close come before the second's failure.
        bridge.onMessage("ShowRewarVideoAd");
        assertFalse(BusinessAd.getInstance().rewardIsReady());
        bridge.onMessage("ShowRewarVideoAd");
        idle();
        assertEquals(Arrays.asList(REWARD, REWARD_CLOSE, FAIL), urls);
    }

    @Test
    public void unverifiedUserIsRewardedAtOnceAndTheAdStillShows() {
        // With verify off and isPlayReward cleared, the request sets isPlayReward back to true and
        // still shows one ad, with the same two callbacks as a normal user.
        BusinessAd.verify = false;
        BusinessAd.isPlayReward = false;
        int shown = BusinessAd.activeAdCount.get();
        bridge.onMessage("ShowRewarVideoAd");
        idle();
        assertEquals(Arrays.asList(REWARD, REWARD_CLOSE), urls);
        assertEquals(shown + 1, BusinessAd.activeAdCount.get());
        assertTrue(BusinessAd.isPlayReward);
    }

    @Test
    public void insertAndFullScreenShowTheirAds() {
        int shown = BusinessAd.activeAdCount.get();
        bridge.onMessage("ShowInsert");
        bridge.onMessage("ShowFullScreen");
        idle();
        // Insert and full screen each add one to the count, so two requests give +2.
        assertEquals(shown + 2, BusinessAd.activeAdCount.get());
    }

    @Test
    public void pageLogReachesTheLogAndIsShowingAnswers() {
        bridge.Log("level 3");
        // Text the page logs reaches the ydgame tag with a "[JsLog]:" prefix.
        assertTrue(ShadowLog.getLogsForTag("ydgame").stream().anyMatch(item -> item.msg.equals("[JsLog]:level 3")));
        assertFalse(bridge.getIsShowing());
    }

    @Test
    public void backKeyClosesTheGameOnTheUnionSdkAnswer() {
        // The back key does not finish the activity at once; it finishes only after the looper
        // runs, so the answer that closes the game is posted and not called inline.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(game.isFinishing());
        idle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void jniCallReachesCallJava() {
        // onJniCall is checked only through the "callJava: " log line it leads to after idling.
        game.onJniCall("ShowInsert");
        idle();
        assertTrue(ShadowLog.getLogsForTag("ydgame").stream().anyMatch(item -> item.msg.equals("callJava: ShowInsert")));
    }
}
