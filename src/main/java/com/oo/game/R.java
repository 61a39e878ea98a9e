package com.oo.game;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131034112;

        private string() {
        }
    }
}
