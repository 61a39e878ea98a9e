package com.oo.sdk;

import android.app.Application;

import util.AdLogger;
import util.ChannelInfo;
import util.ConfigReader;

import default_.StringTable;

import java.util.Map;

import org.lsposed.lsparanoid.DeobfuscatorHelper;

public final class BusinessAd$ChannelCheck implements Runnable {
    public final Application application;

    public BusinessAd$ChannelCheck(Application application) {
        this.application = application;
    }

    @Override
    public final void run() {
        Map<String, String> config = ConfigReader.loadConfig(application);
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
