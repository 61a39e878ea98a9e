/*
 * Stand-in for the vivo ad SDK's AdParams: the request of one ad slot. The stand-in ads read only
 * the position id (an empty one fails); the builder keeps the rest, which no stand-in uses.
 */
package com.vivo.mobilead.unified.base;

import com.vivo.mobilead.model.BackUrlInfo;

public class AdParams {
    private final String positionId;

    private AdParams(Builder builder) {
        positionId = builder.positionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public static class Builder {
        private final String positionId;
        private int fetchTimeout;
        private BackUrlInfo backUrlInfo;
        private int splashOrientation;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public Builder setFetchTimeout(int fetchTimeout) {
            this.fetchTimeout = fetchTimeout;
            return this;
        }

        public Builder setBackUrlInfo(BackUrlInfo backUrlInfo) {
            this.backUrlInfo = backUrlInfo;
            return this;
        }

        public Builder setSplashOrientation(int splashOrientation) {
            this.splashOrientation = splashOrientation;
            return this;
        }

        public AdParams build() {
            return new AdParams(this);
        }
    }
}
