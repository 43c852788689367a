package com.brarofen.game.werewolf;

public final class R {

    private R() {
    }

    public static final class string {
        public static int appName = 2131886275;

        private string() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131165266;
        public static int activity_vertical_margin = 2131165267;

        private dimen() {
        }
    }
}
