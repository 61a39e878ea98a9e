/*
 * Stand-in for the vivo ad SDK's BackUrlInfo: the address and button text that an ad leads back
 * to. The stand-in opens no deep link, so it only holds them.
 */
package com.vivo.mobilead.model;

public class BackUrlInfo {
    public final String backUrl;
    public final String buttonName;

    public BackUrlInfo(String backUrl, String buttonName) {
        this.backUrl = backUrl;
        this.buttonName = buttonName;
    }
}
