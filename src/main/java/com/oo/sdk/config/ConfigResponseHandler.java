package com.oo.sdk.config;

import android.content.Context;
import android.util.Log;

import com.oo.sdk.utils.net.BaseJsonParse;
import com.oo.sdk.utils.net.HttpConnectionHelper;
import com.oo.sdk.utils.net.WebAccessThread;

import util.AdLogger;

import org.lsposed.lsparanoid.DeobfuscatorHelper;
import settings.ExtraKeys;
import default_.StringTable;

/**
 * Handles the second config request, which AdConfigManager issues when the device id is listed. It
 * applies the same status and switch checks as the first callback, but it sends no event report
 * and does no device check. An accepted response fills configMap, the six lists and factor.
 */
public final class ConfigResponseHandler implements WebAccessThread.WebAccessResponse {

    public final AdConfigManager config;

    public final Context context;

    public ConfigResponseHandler(AdConfigManager reader, Context context) {

        config = reader;

        this.context = context;
    }

    public final void onResponse(HttpConnectionHelper.ConnectResult result) {

        // A failure goes through retryFetch, which calls fetchConfig and so restarts from the
        // first request. It shares the manager's retry counter.
        if (result.getResponseCode() != 200 || result.getResult().isEmpty()) {

            AdLogger.error(DeobfuscatorHelper.getString(-23586416440926L,
                    StringTable.stringCache));
            AdConfigManager.retryFetch(config, context);
            return;
        }

        String text = result.getResult();
        BaseJsonParse.JsonBean<AdConfigJsonParse.BuysBean> parsedBean = (new AdConfigJsonParse()).parseJson(text);

        if (parsedBean == null || parsedBean.getBean() == null) {

            AdLogger.error(DeobfuscatorHelper.getString(-23556351669854L,
                    StringTable.stringCache));
            AdConfigManager.retryFetch(config, context);
            return;
        }

        AdConfigManager.buysBean = parsedBean.getBean();

        Log.e(DeobfuscatorHelper.getString(-23092495201886L, StringTable.stringCache),
                DeobfuscatorHelper.getString(-23122559972958L, StringTable.stringCache));
        Log.e(DeobfuscatorHelper.getString(-23156919711326L,
                StringTable.stringCache), DeobfuscatorHelper.getString(-23186984482398L, StringTable.stringCache) + text);

        // When the switch does not match, only configMap is cleared. The lists and factor keep
        // their previous values.
        if (AdConfigManager.buysBean == null
                || (!DeobfuscatorHelper.getString(-23225639188062L,
                StringTable.stringCache).equals(AdConfigManager.buysBean.evntSwitch))) {

            AdLogger.debug(DeobfuscatorHelper.getString(-23517696964190L, StringTable.stringCache));
            AdConfigManager.configMap.clear();

        } else {

            AdConfigManager.parseConfig(this.config, result.getResult());
            AdConfigManager.loadList(this.config, (DeobfuscatorHelper.getString(-23234229122654L, StringTable.stringCache)), AdConfigManager.allowList);
            AdConfigManager.loadList(this.config, (DeobfuscatorHelper.getString(-23277178795614L, StringTable.stringCache)), AdConfigManager.keywordList);
            AdConfigManager.loadList(this.config, (DeobfuscatorHelper.getString(-23341603305054L, StringTable.stringCache)), AdConfigManager.excludeList);
            AdConfigManager.loadList(this.config, (DeobfuscatorHelper.getString(-23384552978014L, StringTable.stringCache)), AdConfigManager.blockList);
            AdConfigManager.loadList(this.config, (DeobfuscatorHelper.getString(-23427502650974L, StringTable.stringCache)), AdConfigManager.includeList);
            AdConfigManager.loadList(this.config, (DeobfuscatorHelper.getString(-23461862389342L, StringTable.stringCache)), AdConfigManager.filterList);
            float factor = ExtraKeys.factor;
            // When the key is absent, factor keeps its previous value.
            if (AdConfigManager.configMap.get(DeobfuscatorHelper.getString(-24363805521502L, StringTable.stringCache)) != null) {
                factor = Float.parseFloat(AdConfigManager.configMap.get(DeobfuscatorHelper.getString(
                        -24402460227166L, StringTable.stringCache)));
            }
            ExtraKeys.factor = factor;
        }
    }
}
