package com.example.filastore;

public final class R {

    private R() {
    }

    public static final class color {

        private color() {
        }

        public static int icon_blue = 0x7f05005f;

        public static int icon_green = 0x7f050060;

        public static int icon_orange = 0x7f050061;

        public static int icon_red = 0x7f050062;

    }

    public static final class drawable {

        private drawable() {
        }

        public static int ic_launcher_background = 0x7f070091;

        public static int ic_launcher_foreground = 0x7f070092;

        public static int ic_launcher_foreground_green = 0x7f070093;

        public static int ic_launcher_foreground_orange = 0x7f070094;

        public static int ic_launcher_foreground_red = 0x7f070095;

    }

    public static final class mipmap {

        private mipmap() {
        }

        public static int ic_launcher = 0x7f0d0000;

        public static int ic_launcher_background = 0x7f0d0001;

        public static int ic_launcher_foreground = 0x7f0d0002;

        public static int ic_launcher_green = 0x7f0d0003;

        public static int ic_launcher_monochrome = 0x7f0d0004;

        public static int ic_launcher_orange = 0x7f0d0005;

        public static int ic_launcher_red = 0x7f0d0006;

    }

    public static final class string {

        private string() {
        }

        public static int app_name = 0x7f0f001c;

    }

    public static final class style {

        private style() {
        }

        public static int Theme_FilaStore = 0x7f10022c;

    }

    public static final class xml {

        private xml() {
        }

        public static int backup_rules = 0x7f120000;

        public static int data_extraction_rules = 0x7f120001;

    }
}
