package uk.co.ixrilio.football;

public final class R {
    private R() {}

    public static final class layout {
        private layout() {}
        public static int activity_main = 0x7f0d001e;
    }

    public static final class id {
        private id() {}
        public static int setupPanel = 0x7f0a024c;
        public static int mainPanel = 0x7f0a0185;
        public static int resultPanel = 0x7f0a0218;
        public static int tvTestBanner = 0x7f0a02db;
        public static int tvStatus = 0x7f0a02da;
        public static int btnChangeCode = 0x7f0a0084;
        public static int tvResult = 0x7f0a02d7;
        public static int tvResultDetail = 0x7f0a02d8;
        public static int tvTotals = 0x7f0a02dc;
        public static int listPayments = 0x7f0a017f;
        public static int btnRefresh = 0x7f0a0085;
        public static int btnTake = 0x7f0a0087;
        public static int etName = 0x7f0a00ff;
        public static int etCode = 0x7f0a00fe;
        public static int btnSaveCode = 0x7f0a0086;
        public static int tvSetupError = 0x7f0a02d9;
        public static int btnCancel = 0x7f0a0083;
    }

    public static final class string {
        private string() {}
        public static int app_name = 0x7f12001c;
    }

    public static final class style {
        private style() {}
        public static int Theme_FootballPay = 0x7f130295;
    }

    public static final class drawable {
        private drawable() {}
        public static int ic_launcher_background = 0x7f08012a;
        public static int ic_launcher_foreground = 0x7f08012b;
    }

    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 0x7f0f0000;
    }

    public static final class color {
        private color() {}
        public static int paper = 0x7f0603a2;
        public static int ink = 0x7f060060;
        public static int muted = 0x7f06039e;
        public static int pitch = 0x7f0603a4;
        public static int pitch_dark = 0x7f0603a5;
        public static int danger = 0x7f06002f;
    }
}
