/*
 * Serves the sample config files from a temporary copy through a local ConfigServer on a free
 * port, points the app's "server" param and WebAccessThread.host at it, and records every request
 * the server gets. AdConfigManager keeps its map, lists, bean, retry count and context in static
 * fields, so setUp clears them before each test. Fetches run off the main thread, so tests poll
 * with await until the applied config shows up in ExtraKeys.factor, the lists or the bean. The
 * other tests call AdConfigManager's getters directly on a map they fill by hand.
 */
package com.oo.sdk.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.oo.AppRunner;
import com.oo.sdk.BusinessAd;
import com.oo.sdk.utils.net.HttpConnectionHelper;
import com.oo.sdk.utils.net.WebAccessThread;
import com.sun.net.httpserver.HttpServer;

import callback.ResponseCallback;
import configserver.ConfigServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import settings.ExtraKeys;
import util.ConfigReader;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    /**
     * Relative to the working directory; each file is served under its own file name.
     */
    private static final File SAMPLE = new File("stubs/configserver/data");
    /**
     * This token names both the config file in the folder and the path it is requested under.
     */
    private static final String CONFIG = AppRunner.token(-23629366113886L);

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /**
     * Receives the server's request log; the PrintStream flushes on every line, so served() sees a
     * request as soon as it is logged.
     */
    private final ByteArrayOutputStream requests = new ByteArrayOutputStream();
    private AppRunner runner;
    private HttpServer server;
    private String address;
    private String configuredServer;

    @Before
    public void setUp() throws IOException {
        // Copies the samples so tests can overwrite or delete them without touching the originals.
        for (File file : SAMPLE.listFiles()) {
            Files.copy(file.toPath(), new File(folder.getRoot(), file.getName()).toPath());
        }
        // Port 0 has the system pick a free port; the address on the next line reads back the port
        // that was actually bound.
        server = ConfigServer.start(0, folder.getRoot(), new PrintStream(requests, true, "UTF-8"));
        address = "http://127.0.0.1:" + server.getAddress().getPort();
        runner = new AppRunner(null);
        // put returns the previous value, which tearDown writes back.
        configuredServer = ConfigReader.loadParams(runner.app).put("server", address);
        WebAccessThread.host = address;
        AdConfigManager.configMap.clear();
        for (java.util.List<String> list : Arrays.asList(AdConfigManager.allowList, AdConfigManager.keywordList, AdConfigManager.excludeList,
                AdConfigManager.blockList, AdConfigManager.includeList, AdConfigManager.filterList)) {
            list.clear();
        }
        AdConfigManager.buysBean = null;
        // A retry count left over from another test would change how many requests the retry test
        // sees.
        AdConfigManager.instance.retryCount = 0;
        AdConfigManager.instance.context = runner.app;
        ExtraKeys.factor = 1.0f;
        BusinessAd.verify = true;
    }

    @After
    public void tearDown() {
        server.stop(0);
        ConfigReader.loadParams(runner.app).put("server", configuredServer);
        BusinessAd.verify = true;
    }

    /**
     * Polls every 20 ms, at most 500 times (about 10 s), then asserts, so a condition that never
     * comes true fails the test instead of hanging it.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private String served() {
        return new String(requests.toByteArray(), StandardCharsets.UTF_8);
    }

    private int configRequests() {
        // The limit -1 keeps trailing empty pieces, so pieces minus one is the number of matches:
        // a log with three such lines splits into 4 pieces, giving 3. The trailing space keeps a
        // longer path with the same start from being counted.
        return served().split("GET /" + CONFIG + " ", -1).length - 1;
    }

    /**
     * Overwrites the file, so the next request for that name gets this body.
     */
    private void serve(String name, String body) throws IOException {
        Files.write(new File(folder.getRoot(), name).toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void appInitFetchesTheConfigAndEventsReachTheServer() throws Exception {
        runner.launchConsented();
        runner.run(1000);
        // The factor changes to 0.5 only once the config has been applied, so the other fields are
        // read after it.
        await(() -> ExtraKeys.factor == 0.5f);
        assertEquals("DoubleMini", AdConfigManager.buysBean.gameName);
        assertEquals("3000", AdConfigManager.configMap.get(AppRunner.token(-27241433609822L)));
        assertEquals(Collections.singletonList("allow-first"), AdConfigManager.allowList);
        assertEquals(Collections.singletonList("keyword-first"), AdConfigManager.keywordList);
        assertEquals(Collections.singletonList("exclude-first"), AdConfigManager.excludeList);
        assertEquals(Collections.singletonList("block-first"), AdConfigManager.blockList);
        assertEquals(Collections.singletonList("include-first"), AdConfigManager.includeList);
        assertEquals(Collections.singletonList("filter-first"), AdConfigManager.filterList);
        // The config request carries this token as a query parameter set to 1.
        assertTrue(served().contains(AppRunner.token(-23831229576798L) + "=1"));
        // An event with id config is sent to the server after the fetch.
        await(() -> served().contains("GET /event {id=config"));
    }

    @Test
    public void failedAnswersAreRetriedThreeTriesInAll() throws Exception {
        // The three failures are a missing file, an empty body and a body that is not JSON; each
        // starts from a cleared log and a zero retry count.
        for (String answer : new String[] {null, "", "not json"}) {
            if (answer == null) {
                new File(folder.getRoot(), CONFIG).delete();
            } else {
                serve(CONFIG, answer);
            }
            requests.reset();
            AdConfigManager.instance.retryCount = 0;
            AdConfigManager.instance.fetchConfig(runner.app);
            // Retrying stops at 3, with exactly three requests, and no bean is set. The answer is
            // the assertion message, so a failure says which case broke (a missing file prints as
            // null).
            await(() -> AdConfigManager.instance.retryCount == 3);
            assertEquals(answer, 3, configRequests());
            assertNull(AdConfigManager.buysBean);
        }
    }

    @Test
    public void unmatchedEventSwitchClearsTheConfigAndKeepsTheLists() throws Exception {
        String sample = new String(Files.readAllBytes(new File(SAMPLE, CONFIG).toPath()), StandardCharsets.UTF_8);
        // Replacing this token's value in the sample with "off" makes the event switch fail to
        // match: the map ends up empty, and the lists and the factor stay as they were.
        serve(CONFIG, sample.replace(AppRunner.token(-22581394093662L), "off"));
        // These are seeded so the test can tell that the map is cleared and the allow list is left
        // alone.
        AdConfigManager.configMap.put("old", "1");
        AdConfigManager.allowList.add("kept");
        AdConfigManager.instance.fetchConfig(runner.app);
        await(() -> AdConfigManager.buysBean != null && AdConfigManager.configMap.isEmpty());
        assertEquals(Collections.singletonList("kept"), AdConfigManager.allowList);
        assertEquals(1.0f, ExtraKeys.factor, 0f);
    }

    @Test
    public void listedDeviceLoadsTheSecondResponseInstead() throws Exception {
        // A device whose android_id is on the list gets the second response from another path,
        // with factor 0.8 and the "-second" lists.
        Settings.System.putString(runner.app.getContentResolver(), "android_id", "listed-device");
        AdConfigManager.instance.fetchConfig(runner.app);
        await(() -> ExtraKeys.factor == 0.8f);
        assertEquals(Collections.singletonList("allow-second"), AdConfigManager.allowList);
        assertEquals(Collections.singletonList("filter-second"), AdConfigManager.filterList);
        assertTrue(served().contains("GET /" + AppRunner.token(-23985848399454L) + " "));
        assertTrue(served().contains(AppRunner.token(-24209186698846L) + "=1"));
    }

    @Test
    public void attributionAnswerSetsVerifyAndAFailureKeepsIt() throws Exception {
        // This file's answer sets verify to false. The two direct callbacks after it, a -1 result
        // and a 200 that is not JSON, leave verify as it is.
        serve(AppRunner.token(-22349465859678L), "{\"verify\": false}");
        AdConfigManager.instance.fetchConfig(runner.app);
        await(() -> !BusinessAd.verify);
        new ResponseCallback().onResponse(new HttpConnectionHelper.ConnectResult(-1, ""));
        new ResponseCallback().onResponse(new HttpConnectionHelper.ConnectResult(200, "not json"));
        assertFalse(BusinessAd.verify);
    }

    @Test
    public void numberGettersFallBackToTheirDefaults() {
        // With no entries, getIntOrDefault gives its default and both timing getters give 1000; a
        // value that is not a number also falls back to the default.
        assertEquals(7, AdConfigManager.getIntOrDefault("n", 7));
        assertEquals(1000L, AdConfigManager.getTimeout());
        assertEquals(1000L, AdConfigManager.getRetryInterval());
        AdConfigManager.configMap.put("n", "12");
        AdConfigManager.configMap.put("text", "abc");
        // The four token keys are set in pairs with equal values, 3000 and 3000, then 2000 and
        // 2000, so whichever key of a pair a getter reads gives the same result.
        AdConfigManager.configMap.put(AppRunner.token(-27241433609822L), "3000");
        AdConfigManager.configMap.put(AppRunner.token(-27331627923038L), "3000");
        AdConfigManager.configMap.put(AppRunner.token(-27052455048798L), "2000");
        AdConfigManager.configMap.put(AppRunner.token(-27146944329310L), "2000");
        assertEquals(12, AdConfigManager.getIntOrDefault("n", 7));
        assertEquals(5, AdConfigManager.getIntOrDefault("text", 5));
        assertEquals(3000L, AdConfigManager.getTimeout());
        assertEquals(2000L, AdConfigManager.getRetryInterval());
        // getIntArray always gives two ints: a missing key gives {0,0}, "[5]" is padded to {5,0},
        // and "[1,2,3]" is cut to {1,2}.
        assertArrayEquals(new int[] {0, 0}, AdConfigManager.getIntArray("missing"));
        AdConfigManager.configMap.put("one", "[5]");
        AdConfigManager.configMap.put("three", "[1,2,3]");
        assertArrayEquals(new int[] {5, 0}, AdConfigManager.getIntArray("one"));
        assertArrayEquals(new int[] {1, 2}, AdConfigManager.getIntArray("three"));
    }

    @Test
    public void switchGettersReadTheirRules() {
        // A missing flag gives its default; "0" is false and "2" is true whatever the default is.
        // getBooleanOrDefault falls back only for text that is not a number.
        assertTrue(AdConfigManager.isFlagEnabled("flag", true));
        assertFalse(AdConfigManager.isBannerEnabled());
        // With an empty map the app is allowed. With the token key set to "listed", an app key
        // found in the comma list blocks the app, and a list without it allows it.
        assertTrue(AdConfigManager.instance.isAppAllowed());
        AdConfigManager.configMap.put("zero", "0");
        AdConfigManager.configMap.put("two", "2");
        AdConfigManager.configMap.put("text", "abc");
        assertFalse(AdConfigManager.isFlagEnabled("zero", true));
        assertTrue(AdConfigManager.isFlagEnabled("two", false));
        assertTrue(AdConfigManager.getBooleanOrDefault("two", false));
        assertTrue(AdConfigManager.getBooleanOrDefault("text", true));
        assertFalse(AdConfigManager.getBooleanOrDefault("missing", false));

        AdConfigManager.configMap.put(AppRunner.token(-29496291440222L), "listed");
        AdConfigManager.configMap.put(AppRunner.token(-29543536080478L), "a," + AdConfigManager.instance.appKey + ",b");
        assertFalse(AdConfigManager.instance.isAppAllowed());
        AdConfigManager.configMap.put(AppRunner.token(-29543536080478L), "other");
        assertTrue(AdConfigManager.instance.isAppAllowed());

        String version = AppRunner.token(-30050342221406L);
        // The version is trimmed before it is compared, so " 102 " matches while "101" and the
        // token value do not.
        AdConfigManager.configMap.put(version, " 102 ");
        assertTrue(AdConfigManager.instance.isVersionMatch());
        AdConfigManager.configMap.put(version, "101");
        assertFalse(AdConfigManager.instance.isVersionMatch());
        AdConfigManager.configMap.put(version, AppRunner.token(-30127651632734L));
        assertFalse(AdConfigManager.instance.isVersionMatch());

        // The banner switch is read from buysBean: the token value turns it on, and "1" does not.
        AdConfigManager.buysBean = new AdConfigJsonParse.BuysBean();
        AdConfigManager.buysBean.bannerSwitch = AppRunner.token(-30041752286814L);
        assertTrue(AdConfigManager.isBannerEnabled());
        AdConfigManager.buysBean.bannerSwitch = "1";
        assertFalse(AdConfigManager.isBannerEnabled());
    }

    @Test
    public void randomGettersHitByTheirPercentage() {
        // A percentage of 100 always hits and 0 never does. A missing key gives false for
        // checkRandomByKey and the given default for checkRandomSwitch.
        assertTrue(AdConfigManager.checkRandomHit(100, "always"));
        assertFalse(AdConfigManager.checkRandomHit(0, "never"));
        assertFalse(AdConfigManager.checkRandomByKey("missing", "key"));
        assertTrue(AdConfigManager.checkRandomSwitch("missing", true));
        AdConfigManager.configMap.put("all", "100");
        AdConfigManager.configMap.put("none", "0");
        assertTrue(AdConfigManager.checkRandomByKey("all", "key"));
        assertFalse(AdConfigManager.checkRandomByKey("none", "key"));
        assertTrue(AdConfigManager.checkRandomSwitch("all", false));
        assertFalse(AdConfigManager.checkRandomSwitch("none", true));
    }
}
