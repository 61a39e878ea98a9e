package com.oo.sdk.config;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.oo.sdk.utils.net.BaseJsonParse;
import com.oo.sdk.utils.net.HttpConnectionHelper;
import com.oo.sdk.utils.net.WebAccessThread;

import util.AdLogger;
import util.ConfigReader;
import common.StringHelper;
import common.VersionHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;
import org.lsposed.lsparanoid.DeobfuscatorHelper;

import callback.ResponseCallback;
import report.EventIds;
import report.EventReporter;
import settings.ExtraKeys;
import default_.StringTable;

/**
 * Process-wide holder for the remote ad configuration. All settings live in the static configMap
 * as string key to string value, which parseConfig fills. The typed getters below read from it and
 * fall back to a caller default when a key is absent.
 */
public final class AdConfigManager {

    /**
     * Holds the last bean parsed from an accepted response and stays null until one arrives, so
     * isBannerEnabled reports false before any fetch completes.
     */
    public static AdConfigJsonParse.BuysBean buysBean;

    /**
     * A response whose event switch does not match clears this map, and from then on every getter
     * returns its default.
     */
    public static final HashMap<String, String> configMap;

    public String appKey = StringTable.lookupString(-23625071146590L);

    public static final AdConfigManager instance;

    /**
     * loadList refills these six lists in place after each accepted response. They are final, so
     * any reference held elsewhere sees the new contents.
     */
    public static final ArrayList<String> keywordList;

    public static final ArrayList<String> blockList;

    public static final ArrayList<String> allowList;

    public static final ArrayList<String> excludeList;

    public static final ArrayList<String> includeList;

    public static final ArrayList<String> filterList;

    public static boolean isBannerEnabled() {

        boolean flag = false;

        if (buysBean != null) {

            String str = buysBean.bannerSwitch;

            if (DeobfuscatorHelper.getString(-30041752286814L, StringTable.stringCache).equals(str)) {

                flag = true;
            }
        }
        return flag;
    }

    /**
     * Returns the int under key, or defaultValue when the map is empty, the key is missing or the
     * value does not parse. For example, "abc" with default 5 gives 5.
     */
    public static int getIntOrDefault(String key, int defaultValue) {

        if (!(configMap.isEmpty() || configMap.get(key) == null)) {

            try {

                return Integer.parseInt(configMap.get(key));

            } catch (Exception e) {

            }
        }

        return defaultValue;
    }

    /**
     * Percentage gate: the stored value is a hit chance checked against a fresh random draw. A
     * missing key means no hit.
     */
    public static boolean checkRandomByKey(String key, String text) {

        if (configMap.get(key) == null) {
            return false;
        }

        return checkRandomHit(Integer.parseInt(configMap.get(key)), text);
    }

    static {

        instance = new AdConfigManager();
        buysBean = null;
        configMap = new HashMap<>();
        keywordList = new ArrayList<>();
        blockList = new ArrayList<>();
        allowList = new ArrayList<>();
        excludeList = new ArrayList<>();
        includeList = new ArrayList<>();
        filterList = new ArrayList<>();
    }


    public int retryCount = 0;

    public Context context;

    /**
     * Reads an array at a fixed three-level path of the response JSON and puts each element's two
     * string fields into configMap as key and value. Entries are added on top of existing ones,
     * and a repeated key keeps the later value. When an element is malformed, parsing stops there
     * and the pairs already added stay.
     */
    public static void parseConfig(AdConfigManager reader, String text) {

        // Throws NullPointerException when reader is null, before any parsing.
        Objects.requireNonNull(reader);

        try {
            JSONArray array = new JSONObject(text).getJSONObject(DeobfuscatorHelper.getString(-24904971400798L,
                            StringTable.stringCache))
                    .getJSONObject(DeobfuscatorHelper.getString(-24926446237278L,
                            StringTable.stringCache))
                    .getJSONArray(DeobfuscatorHelper.getString(-24965100942942L,
                            StringTable.stringCache));
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                String key = object.getString(DeobfuscatorHelper.getString(-25038115386974L, StringTable.stringCache));
                String value = object.getString(DeobfuscatorHelper.getString(-25081065059934L,
                        StringTable.stringCache));
                configMap.put(key, value);
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

    }


    /**
     * Unlike checkRandomByKey, this returns defaultValue when the key is absent. nextInt(100)
     * draws 0 to 99, so a value of 30 hits on draws 0 to 29, which is about 30% of calls. A value
     * of 0 never hits and 100 or more always hits.
     */
    public static boolean checkRandomSwitch(String key, boolean defaultValue) {

        if (configMap.get(key) == null) {
            return defaultValue;
        }

        int chance = Integer.parseInt(configMap.get(key));

        int draw = new Random().nextInt(100);

        AdLogger.debug(DeobfuscatorHelper.getString(-29809824052830L, StringTable.stringCache)
                + draw + DeobfuscatorHelper.getString(-29861363660382L,
                        StringTable.stringCache) + chance);

        boolean hit;

        if (draw < chance) {

            hit = true;

        } else {

            hit = false;
        }

        return hit;
    }


    /**
     * True only when the configured value is neither empty nor the fixed sentinel string, and its
     * trimmed int equals the app's version code. This reads the context field, which fetchConfig
     * sets.
     */
    public final boolean isVersionMatch() {

        String s = configMap.get(DeobfuscatorHelper.getString(-30050342221406L,
                StringTable.stringCache));

        return (!(TextUtils.isEmpty(s) || DeobfuscatorHelper.getString(-30127651632734L, StringTable.stringCache).equals(s))
                && Integer.valueOf(s.trim()).equals(VersionHelper.getVersionCode(context)));

    }

    /**
     * Replaces the list's contents with the string elements of the JSON array under key. When
     * configMap is empty the list keeps its old contents. When the value is missing or is not a
     * JSON array, the list stays cleared or keeps only the elements read before the bad one.
     */
    public static void loadList(AdConfigManager reader, String key, ArrayList<String> list) {

        Objects.requireNonNull(reader);

        if (configMap.size() > 0) {

            try {
                list.clear();
                String value = configMap.get(key);
                AdLogger.debug(key + DeobfuscatorHelper.getString(-29784054249054L, StringTable.stringCache) + value);
                JSONArray array = new JSONArray(value);
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.getString(i));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Defaults to 1000 when no value is configured. A configured value is parsed as int and
     * widened to long.
     */
    public static long getTimeout() {

        long l1 = 1000L;

        if (!configMap.isEmpty() && configMap.get(DeobfuscatorHelper.getString(
                -27241433609822L,
                StringTable.stringCache)) != null) {
            l1 = Integer.parseInt(configMap.get(DeobfuscatorHelper.getString(
                    -27331627923038L,
                    StringTable.stringCache)));
        }

        return l1;
    }

    /**
     * Same rule as getTimeout: defaults to 1000, otherwise the configured int.
     */
    public static long getRetryInterval() {

        long l1 = 1000L;

        if (!configMap.isEmpty() && configMap.get(DeobfuscatorHelper.getString(
                -27052455048798L,
                StringTable.stringCache)) != null) {
            l1 = Integer.parseInt(
                    configMap.get(DeobfuscatorHelper.getString(-27146944329310L, StringTable.stringCache)));
        }

        return l1;
    }

    /**
     * Returns false only when the configured value contains appKey as a substring, so a key that
     * is part of a longer listed key also matches. A missing or empty value allows the app.
     */
    public final boolean isAppAllowed() {

        boolean flag = true;

        String s = configMap.get(DeobfuscatorHelper.getString(-29496291440222L,
                StringTable.stringCache));

        if (s != null) {

            s = configMap.get(DeobfuscatorHelper.getString(-29543536080478L,
                    StringTable.stringCache));

            if ((StringHelper.isNotEmpty(s)) && (s.contains(appKey))) {

                AdLogger.error(DeobfuscatorHelper.getString(-29590780720734L,
                        StringTable.stringCache));

                flag = false;
            }
        }

        return flag;
    }

    /**
     * Any value above 0 means enabled, and an empty or missing value gives the default. For
     * example, "0" gives false and "2" gives true.
     */
    public static boolean isFlagEnabled(String key, boolean defaultValue) {

        String value = configMap.get(key);

        boolean result;

        if (TextUtils.isEmpty(value)) {

            result = defaultValue;

        } else {

            result = Integer.parseInt(value) > 0;
        }

        return result;
    }


    /**
     * Starts two asynchronous requests: the config request, whose callback fills configMap, and an
     * independent request handled by ResponseCallback. A failure while building the first request
     * does not stop the second.
     */
    public final void fetchConfig(Context context) {

        WebAccessThread webaccessthread;

        HashMap hashmap;


        this.context = context;

        try {
            webaccessthread = new WebAccessThread(DeobfuscatorHelper.getString(-23629366113886L,
                    StringTable.stringCache), false, new WebAccessThread.WebAccessResponse() {

                public final void onResponse(HttpConnectionHelper.ConnectResult result) {

                    // A non-200 status or an empty body is treated as a failure and goes through
                    // retryFetch, which bounds the number of attempts.
                    if (result.getResponseCode() != 200 || result.getResult().isEmpty()) {

                        AdLogger.error(DeobfuscatorHelper.getString(-23053840496222L,
                                StringTable.stringCache));
                        AdConfigManager.retryFetch(AdConfigManager.this, context);
                        return;

                    }

                    BaseJsonParse.JsonBean<AdConfigJsonParse.BuysBean> jsonbean = (new AdConfigJsonParse()).parseJson(result.getResult());

                    if ((jsonbean == null) || (jsonbean.getBean() == null)) {

                        AdLogger.error(DeobfuscatorHelper.getString(-23023775725150L, StringTable.stringCache));
                        AdConfigManager.retryFetch(AdConfigManager.this, context);

                        return;
                    }

                    AdConfigManager.buysBean = jsonbean.getBean();

                    AdLogger.debug(DeobfuscatorHelper.getString(-22555624289886L,
                            StringTable.stringCache) + AdConfigManager.buysBean.toString());

                    // Unless evntSwitch equals the expected value, configMap is cleared and the
                    // lists and factor keep their previous values, so getters fall back to
                    // defaults.
                    if ((AdConfigManager.buysBean == null) || (!DeobfuscatorHelper.getString(-22581394093662L,
                            StringTable.stringCache).equals(AdConfigManager.buysBean.evntSwitch))) {

                        AdLogger.debug(DeobfuscatorHelper.getString(-22993710954078L, StringTable.stringCache));
                        AdConfigManager.configMap.clear();

                        return;
                    }

                    EventReporter.instance.report(EventIds.configEvent.id,
                            DeobfuscatorHelper.getString(-22589984028254L, StringTable.stringCache),
                            DeobfuscatorHelper.getString(-22594278995550L, StringTable.stringCache),
                            DeobfuscatorHelper.getString(-22598573962846L, StringTable.stringCache),
                            DeobfuscatorHelper.getString(-22602868930142L,
                                    StringTable.stringCache), DeobfuscatorHelper.getString(-22607163897438L,
                                    StringTable.stringCache), DeobfuscatorHelper.getString(-22611458864734L, StringTable.stringCache));

                    // configMap has to be filled here, before the lookups below read from it.
                    parseConfig(AdConfigManager.this, result.getResult());

                    AdLogger.debug(DeobfuscatorHelper.getString(-22615753832030L, StringTable.stringCache));

                    String deviceCheck = AdConfigManager.configMap.get(DeobfuscatorHelper.getString(-24441114932830L, StringTable.stringCache));

                    boolean checkDevice = false;

                    Log.d(DeobfuscatorHelper.getString(-24488359573086L, StringTable.stringCache),
                            DeobfuscatorHelper.getString(
                                    -24518424344158L,
                                    StringTable.stringCache) + deviceCheck);

                    // The flag must equal a fixed string. The isEmpty check also covers a null
                    // value.
                    if (!TextUtils.isEmpty(deviceCheck)
                            && DeobfuscatorHelper.getString(-24569963951710L,
                            StringTable.stringCache).equals(deviceCheck)) {

                        checkDevice = true;
                    }

                    // When this device's android_id is in the configured list, the config is reloaded from the second endpoint
                    if (checkDevice) {

                        boolean listed = false;

                        String ids = AdConfigManager.configMap.get(DeobfuscatorHelper.getString(-24578553886302L, StringTable.stringCache));

                        Log.d(DeobfuscatorHelper.getString(-24638683428446L,
                                StringTable.stringCache),
                                DeobfuscatorHelper.getString(-24668748199518L, StringTable.stringCache) + ids);

                        // When the id list is empty, missing or not a JSON array, listed stays
                        // false and processing continues with this response.
                        if (!TextUtils.isEmpty(ids)) {

                            ArrayList<String> idList = new ArrayList<>();

                            boolean parsed = true;

                            try {
                                JSONArray array = new JSONArray(ids);
                                for (int i = 0; i < array.length(); i++) {
                                    idList.add(array.getString(i));
                                }
                            } catch (Exception e) {

                                Log.e(DeobfuscatorHelper.getString(-24690223035998L, StringTable.stringCache),
                                        DeobfuscatorHelper.getString(-24720287807070L, StringTable.stringCache));
                                e.printStackTrace();
                                parsed = false;
                            }

                            if (parsed) {

                                // Exact string match against the device id read from system
                                // settings.
                                listed = idList.contains(Settings.System.getString(context.getContentResolver(), "android_id"));
                            }
                        }

                        if (listed) {

                            try {
                                // configMap is cleared so that ConfigResponseHandler fills it from
                                // the second response alone. The return below skips loading the
                                // lists and factor from this response.
                                AdConfigManager.configMap.clear();
                                WebAccessThread thread = new WebAccessThread(DeobfuscatorHelper.getString(-23985848399454L,
                                        StringTable.stringCache), false, new ConfigResponseHandler(AdConfigManager.this, context));
                                HashMap<String, String> params = new HashMap<>();
                                params.put(DeobfuscatorHelper.getString(-24209186698846L, StringTable.stringCache),
                                        ConfigReader.loadParams(context).get(DeobfuscatorHelper.getString(
                                                -24239251469918L, StringTable.stringCache)));
                                params.put(DeobfuscatorHelper.getString(-24273611208286L, StringTable.stringCache),
                                        ConfigReader.loadParams(context).get(DeobfuscatorHelper.getString(
                                                -24316560881246L, StringTable.stringCache)));
                                thread.executeSafe(params);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            return;
                        }
                    }

                    Log.e(DeobfuscatorHelper.getString(-22645818603102L, StringTable.stringCache), DeobfuscatorHelper.getString(
                            -22675883374174L,
                            StringTable.stringCache));

                    // Each config key fills exactly one list, and the pairing matches
                    // ConfigResponseHandler.
                    AdConfigManager.loadList(AdConfigManager.this,
                            (DeobfuscatorHelper.getString(-22710243112542L, StringTable.stringCache)), AdConfigManager.allowList);

                    AdConfigManager.loadList(AdConfigManager.this,
                            (DeobfuscatorHelper.getString(-22753192785502L, StringTable.stringCache)), AdConfigManager.keywordList);

                    AdConfigManager.loadList(AdConfigManager.this,
                            (DeobfuscatorHelper.getString(-22817617294942L, StringTable.stringCache)), AdConfigManager.excludeList);

                    AdConfigManager.loadList(AdConfigManager.this,
                            (DeobfuscatorHelper.getString(-22860566967902L, StringTable.stringCache)), AdConfigManager.blockList);

                    AdConfigManager.loadList(AdConfigManager.this,
                            (DeobfuscatorHelper.getString(-22903516640862L, StringTable.stringCache)), AdConfigManager.includeList);

                    AdConfigManager.loadList(AdConfigManager.this,
                            (DeobfuscatorHelper.getString(-22937876379230L, StringTable.stringCache)), AdConfigManager.filterList);

                    // When the key is absent, factor keeps its previous value.
                    float factor = ExtraKeys.factor;
                    if (AdConfigManager.configMap.get(DeobfuscatorHelper.getString(-24363805521502L, StringTable.stringCache)) != null) {
                        factor = Float.parseFloat(AdConfigManager.configMap.get(DeobfuscatorHelper.getString(-24402460227166L,
                                StringTable.stringCache)));
                    }
                    ExtraKeys.factor = factor;

                }

            });

            hashmap = new HashMap();

            hashmap.put(DeobfuscatorHelper.getString(-23831229576798L, StringTable.stringCache),
                    ConfigReader.loadParams(context).get(DeobfuscatorHelper.getString(-23861294347870L,
                            StringTable.stringCache)));
            hashmap.put(DeobfuscatorHelper.getString(-23895654086238L,
                    StringTable.stringCache),
                    ConfigReader.loadParams(context).get(DeobfuscatorHelper.getString(-23938603759198L, StringTable.stringCache)));
            webaccessthread.executeSafe(hashmap);

        } catch (Exception e) {

            e.printStackTrace();
        }
        try {
            webaccessthread = new WebAccessThread(
                    DeobfuscatorHelper.getString(-22349465859678L, StringTable.stringCache),
                    false, new ResponseCallback());
            webaccessthread.executeSafe();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Retries the config fetch, at most three attempts in total
    public static void retryFetch(AdConfigManager reader, Context context) {

        // Nothing here resets retryCount, so once two retries have been used, later failures stop
        // retrying. Each retry reruns fetchConfig, which also reissues the second request.
        reader.retryCount++;

        AdLogger.error(DeobfuscatorHelper.getString(-24793302251102L, StringTable.stringCache) + reader.retryCount);

        if (reader.retryCount < 3) {
            reader.fetchConfig(context);
        }
    }

    /**
     * Draws 0 to 99 and hits when the draw is below integer, so 100 always hits. A value of 0
     * returns false without logging the miss message.
     */
    public static boolean checkRandomHit(Integer integer, String s) {

        boolean flag;

        String[] s1;

        int i = new Random().nextInt(100);

        s1 = StringTable.stringCache;

        AdLogger.debug(s + DeobfuscatorHelper.getString(-29904313333342L,
                s1) + i + DeobfuscatorHelper.getString(-29960147908190L,
                        s1) + integer);

        if (i < integer) {

            AdLogger.info(s + DeobfuscatorHelper.getString(-30003097581150L, s1));

            flag = true;

        } else if (integer.intValue() == 0) {

            flag = false;

        } else {

            AdLogger.info(s + DeobfuscatorHelper.getString(-30020277450334L,
                    s1));

            flag = false;
        }

        return flag;
    }

    /**
     * Returns a two-element array filled from the JSON array under name. A missing value gives
     * {0,0}, and [5] gives {5,0}. A third element throws, and the caught path returns the first
     * two, so [1,2,3] gives {1,2}.
     */
    public static int[] getIntArray(String name) {

        int[] default_result = new int[]{0, 0};

        try {
            String value = configMap.get(name);

            if (TextUtils.isEmpty(value)) {

                return default_result;
            }

            JSONArray jsonArray = new JSONArray(value);

            int i;

            for (i = 0; i < jsonArray.length(); i++) {

                default_result[i] = jsonArray.getInt(i);
            }

            return default_result;

        } catch (Exception e) {

            AdLogger.error(DeobfuscatorHelper.getString(-30136241567326L,
                    StringTable.stringCache) + Arrays.toString(default_result));
            return default_result;
        }
    }

    /**
     * Any value above 0 means true. An empty, missing or non-numeric value gives defaultValue.
     */
    public static boolean getBooleanOrDefault(String key, boolean defaultValue) {

        String strVal = configMap.get(key);

        if (TextUtils.isEmpty(strVal)) {
            return defaultValue;
        }
        try {

            return Integer.parseInt(strVal) > 0;

        } catch (NumberFormatException e) {

            return defaultValue;
        }
    }
}
