/*
 * A single Robolectric method walks AppRunner through launch, consent, game and reward in that
 * fixed order, each step reading the dialog or activity that the step before left behind.
 */
package com.oo;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import util.ResourceLookup;

/**
 * The app's start under Robolectric (the README's start command; not one of the tests): launches
 * the manifest's launcher activity, shows the consent dialog, taps Agree as a player would, lets
 * the flow run to the game, then asks for a reward video from the page's bridge. Prints the log
 * and each activity that comes up; asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        // Sends android.util.Log output to standard out, so the run's log shows up next to the
        // printed lines.
        ShadowLog.stream = System.out;
        AppRunner runner = new AppRunner(System.out);
        runner.launch();
        System.out.println("consent dialog on screen: " + ShadowDialog.getLatestDialog().isShowing());
        runner.run(1000);
        // The id name comes from AppRunner.token and is resolved to a resource id in the app, then
        // looked up in the dialog that is showing now.
        View agree = ShadowDialog.getLatestDialog().findViewById(ResourceLookup.id(runner.app, AppRunner.token(-61115840673374L)));
        agree.performClick();
        runner.run(10000);
        YdActivity game = runner.last(YdActivity.class);
        // The reward step runs only when runner.last finds a YdActivity; if the flow never reached
        // the game, the method goes straight to printing the top activity.
        if (game != null) {
            AppRunner.bridge(game).onMessage("ShowRewarVideoAd");
            runner.run(3000);
        }
        System.out.println("on screen: " + runner.top());
    }
}
