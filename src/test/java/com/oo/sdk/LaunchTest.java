/*
 * Drives the launch from the launcher activity through AppRunner: the consent dialog, then
 * NoticeSplashActivity, SplashActivity and HomeSplashActivity, and finally YdActivity. Dialog
 * buttons are found by id names built with AppRunner.token, and runner.cameUp records every
 * activity in the order it came up. The splash position id in the ConfigReader params and
 * BusinessAd.verify are shared between tests, so setUp saves them and tearDown puts them back.
 */
package com.oo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.oo.AppRunner;
import com.oo.YdActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import util.ConfigReader;
import util.ResourceLookup;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private AppRunner runner;
    /**
     * Saved because a test writes into the params map that loadParams returns, and tearDown puts
     * the value back through that same map.
     */
    private String positionId;

    @Before
    public void setUp() {
        runner = new AppRunner(null);
        positionId = ConfigReader.loadParams(runner.app).get("splash_position_id");
        BusinessAd.verify = true;
    }

    @After
    public void tearDown() {
        ConfigReader.loadParams(runner.app).put("splash_position_id", positionId);
        BusinessAd.verify = true;
    }

    private View dialogView(long id) {
        return ShadowDialog.getLatestDialog().findViewById(ResourceLookup.id(runner.app, AppRunner.token(id)));
    }

    /**
     * Gives the classes of the activities that came up, in order, so a whole launch path can be
     * compared with a single list.
     */
    private List<Class<?>> cameUp() {
        List<Class<?>> types = new ArrayList<>();
        for (Activity activity : runner.cameUp) {
            types.add(activity.getClass());
        }
        return types;
    }

    /**
     * The game must be on top, and every other activity that came up must be finishing, so no
     * splash or notice screen is left behind it.
     */
    private void assertOnlyTheGameIsLeft() {
        assertTrue(runner.top() instanceof YdActivity);
        for (Activity activity : runner.cameUp) {
            assertTrue(activity instanceof YdActivity || activity.isFinishing());
        }
    }

    @Test
    public void firstLaunchAsksAndAgreeSavesConsentThenTheSplashAdLeadsToTheGame() {
        runner.launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        dialogView(-61115840673374L).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Agree stores true under a token-named key in the consent preferences.
        assertTrue(runner.consent().getBoolean(AppRunner.token(-60450120742494L), false));

        // After 3500 the splash ad view is the container's first child; 4000 more reach the game
        // through all four activities in order.
        runner.run(3500);
        HomeSplashActivity splash = runner.last(HomeSplashActivity.class);
        assertNotNull(splash.splashView);
        assertEquals(splash.splashView, splash.splashContainer.getChildAt(0));
        runner.run(4000);
        assertEquals(Arrays.asList(NoticeSplashActivity.class, SplashActivity.class, HomeSplashActivity.class, YdActivity.class), cameUp());
        assertOnlyTheGameIsLeft();
    }

    @Test
    public void disagreeGoesOnAndSavesNothing() {
        runner.launch();
        dialogView(-61158790346334L).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        runner.run(8000);
        assertOnlyTheGameIsLeft();
        // Disagree writes no key at all, not even false, so contains() is what the test checks.
        assertFalse(runner.consent().contains(AppRunner.token(-60450120742494L)));
    }

    @Test
    public void consentedLaunchShowsNoDialog() {
        runner.launchConsented();
        // Null means no dialog has been shown at all during this test.
        assertNull(ShadowDialog.getLatestDialog());
        runner.run(8000);
        assertOnlyTheGameIsLeft();
    }

    @Test
    public void emptySplashPositionIdFailsTheAdAndTheFlowStillReachesTheGame() {
        // With an empty position id the splash ad gets no view, and the flow still ends on the
        // game.
        ConfigReader.loadParams(runner.app).put("splash_position_id", "");
        runner.launchConsented();
        runner.run(3500);
        assertNull(runner.last(HomeSplashActivity.class).splashView);
        assertOnlyTheGameIsLeft();
    }

    @Test
    public void splashAdClickByAnUnverifiedUserGoesStraightToTheGame() {
        BusinessAd.verify = false;
        runner.launchConsented();
        runner.run(3500);
        HomeSplashActivity splash = runner.last(HomeSplashActivity.class);
        // An unverified user's click on the splash ad leads directly to the game.
        assertTrue(runner.top() == splash);
        splash.splashView.performClick();
        runner.settle();
        assertOnlyTheGameIsLeft();
    }

    @Test
    public void appLabelIsTheAppNameStringUnderItsFixedId() {
        assertEquals(runner.app.getString(com.oo.game.R.string.app_name), runner.app.getApplicationInfo().loadLabel(runner.app.getPackageManager()));
    }

    @Test
    public void agreementAndPrivacyLinksOpenTheirPages() {
        runner.launch();
        dialogView(-60737883551326L).performClick();
        dialogView(-60926862112350L).performClick();
        runner.settle();
        // runner.opened keeps the opened intents in click order: agreement first, then privacy.
        // The dialog stays up after both.
        assertEquals(ConfigReader.loadParams(runner.app).get("agreement_url"), runner.opened.get(0).getDataString());
        assertEquals(ConfigReader.loadParams(runner.app).get("privacy_url"), runner.opened.get(1).getDataString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
