/*
 * Data model for ad configuration, tied to BaseJsonParse through its type parameter so that
 * parser's results are BuysBean objects. BuysBean holds the game and channel identity, one switch
 * string per ad format, an event switch and a review-state string. toString builds a single-line
 * dump of every field for inspection.
 */
package com.oo.sdk.config;

import com.oo.sdk.utils.net.BaseJsonParse;

import default_.StringTable;

import org.lsposed.lsparanoid.DeobfuscatorHelper;

public class AdConfigJsonParse extends BaseJsonParse<AdConfigJsonParse.BuysBean> {

    /**
     * All fields are public and nullable: the Integer ids are boxed, and the switches are Strings
     * rather than booleans. Any field absent from the config stays null, and callers must compare
     * the switch text themselves.
     */
    public static class BuysBean {
        public Integer gameId;
        public String gameName;
        public Integer channelId;
        //激励
        public String rewardSwitch;
        //插屏
        public String fullSwitch;

        //Banner
        public String bannerSwitch;
        //静态插屏
        public String interSwitch;

        //Splash
        public String splashSwitch;
        //信息流Banner
        public String nativeBannerSwitch;
        //信息流插屏
        public String nativeInterSwitch;

        //事件
        public String evntSwitch;

        //是否提审中
        public String isReview;

        @Override
        public String toString() {
            // The labels come from StringTable. Each String field is followed by a closing single
            // quote, while the Integer ids are not. Null fields print as "null", and the text ends
            // with '}'.
            return DeobfuscatorHelper.getString(-21387393185374L, StringTable.CHUNKS) + gameId
                    +DeobfuscatorHelper.getString(-21460407629406L, StringTable.CHUNKS) + channelId
                    +DeobfuscatorHelper.getString(-21516242204254L, StringTable.CHUNKS) + gameName + '\''
                    +DeobfuscatorHelper.getString(-21572076779102L, StringTable.CHUNKS) + rewardSwitch + '\''
                    +DeobfuscatorHelper.getString(-21645091223134L, StringTable.CHUNKS) + fullSwitch + '\''
                    +DeobfuscatorHelper.getString(-21709515732574L, StringTable.CHUNKS) + bannerSwitch + '\''
                    +DeobfuscatorHelper.getString(-21782530176606L, StringTable.CHUNKS) + interSwitch + '\''
                    +DeobfuscatorHelper.getString(-21851249653342L, StringTable.CHUNKS) + splashSwitch + '\''
                    +DeobfuscatorHelper.getString(-21924264097374L, StringTable.CHUNKS) + nativeBannerSwitch + '\''
                    +DeobfuscatorHelper.getString(-22023048345182L, StringTable.CHUNKS) + nativeInterSwitch + '\''
                    +DeobfuscatorHelper.getString(-22117537625694L, StringTable.CHUNKS) + evntSwitch + '\''
                    +DeobfuscatorHelper.getString(-22181962135134L, StringTable.CHUNKS) + isReview + '\'' +
                    '}';
        }

    }
}
