/*
 * Checks that starting the game logs in and reports the login, and that a configured channel under
 * a token-named key decides whether the static ad counters are cleared. setUp sets activeAdCount
 * to 5 and isPlayReward to true, so clearing shows up as 0 and false; tearDown restores the
 * configured channel value.
 */
package com.oo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.oo.AppRunner;
import com.oo.YdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import util.AdLogger;
import util.ConfigReader;

@RunWith(RobolectricTestRunner.class)
public class LoginChannelTest {
    /**
     * The params key that the channel is read from; only its value is changed in the tests.
     */
    private static final String CHANNEL = AppRunner.token(-19119650453086L);

    private AppRunner runner;
    private String configuredChannel;

    @Before
    public void setUp() {
        runner = new AppRunner(null);
        configuredChannel = ConfigReader.loadParams(runner.app).get(CHANNEL);
        BusinessAd.activeAdCount.set(5);
        BusinessAd.isPlayReward = true;
    }

    @After
    public void tearDown() {
        ConfigReader.loadParams(runner.app).put(CHANNEL, configuredChannel);
    }

    private static boolean logged(String tag, String start) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.startsWith(start));
    }

    @Test
    public void gameStartLogsInAndReportsLogin() {
        Robolectric.buildActivity(YdActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("VivoUnionSDK", "login requested"));
        // The login report goes to AdLogger.TAG as map text that starts with "{id=login".
        assertTrue(logged(AdLogger.TAG, "report {id=login"));
    }

    @Test
    public void matchingChannelsClearTheAdCountsNowAndEvery20Seconds() {
        runner.launchConsented();
        runner.run(1000);
        assertEquals(0, BusinessAd.activeAdCount.get());
        assertFalse(BusinessAd.isPlayReward);
        // The counters are set again after the first clear, so finding them cleared after another
        // 20000 shows that clearing repeats on a timer.
        BusinessAd.activeAdCount.set(5);
        BusinessAd.isPlayReward = true;
        runner.run(20000);
        assertEquals(0, BusinessAd.activeAdCount.get());
        assertFalse(BusinessAd.isPlayReward);
    }

    @Test
    public void differentChannelsLeaveTheAdCounts() {
        // Any other value makes the channels differ, and the counters keep 5 and true.
        ConfigReader.loadParams(runner.app).put(CHANNEL, "other");
        runner.launchConsented();
        runner.run(1000);
        assertEquals(5, BusinessAd.activeAdCount.get());
        assertTrue(BusinessAd.isPlayReward);
    }
}
