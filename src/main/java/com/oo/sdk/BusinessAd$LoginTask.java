package com.oo.sdk;

import android.app.Activity;

import com.oo.sdk.proxy.listener.ILoginProxyListener;
import com.vivo.unionsdk.open.VivoUnionSDK;

import util.AdLogger;

import default_.StringTable;

import org.lsposed.lsparanoid.DeobfuscatorHelper;

import report.EventIds;
import report.EventReporter;

public final class BusinessAd$LoginTask implements Runnable {
    public final Activity hostActivity;
    public final ILoginProxyListener listener;

    public BusinessAd$LoginTask(Activity hostActivity, ILoginProxyListener listener) {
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
