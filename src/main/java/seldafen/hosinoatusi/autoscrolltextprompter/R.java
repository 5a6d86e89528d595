package seldafen.hosinoatusi.autoscrolltextprompter;

public final class R {
    private R() {}

    public static final class color {
        public static final int black=0x7f050021;
        public static final int purple_200=0x7f050251;
        public static final int purple_500=0x7f050252;
        public static final int purple_700=0x7f050253;
        public static final int teal_200=0x7f050261;
        public static final int teal_700=0x7f050262;
        public static final int white=0x7f050268;
        private color() {}
    }

    public static final class id {
        public static final int adView=0x7f080046;
        public static final int bmodo=0x7f080060;
        public static final int bstart=0x7f08006b;
        public static final int bstop=0x7f08006c;
        public static final int bsusu=0x7f08006d;
        public static final int editText1=0x7f0800bd;
        public static final int hikuhaya=0x7f0800e5;
        public static final int hikujuu=0x7f0800e6;
        public static final int hikuoo=0x7f0800e7;
        public static final int layout1=0x7f080102;
        public static final int scrollView2=0x7f080180;
        public static final int seekBar17=0x7f08018c;
        public static final int seekBar18=0x7f08018d;
        public static final int seekBar19=0x7f08018e;
        public static final int seekBar3=0x7f08018f;
        public static final int seekBar4=0x7f080190;
        public static final int seekBar5=0x7f080191;
        public static final int tasuhaya=0x7f0801c9;
        public static final int tasujuu=0x7f0801ca;
        public static final int tasuoo=0x7f0801cb;
        public static final int text1=0x7f0801d1;
        public static final int texthaya=0x7f0801db;
        public static final int textoo=0x7f0801e2;
        private id() {}
    }

    public static final class layout {
        public static final int activity_main=0x7f0b001c;
        public static final int prompter=0x7f0b0065;
        private layout() {}
    }

    public static final class mipmap {
        public static final int ic_launcher=0x7f0d0000;
        private mipmap() {}
    }

    public static final class string {
        public static final int app_name=0x7f0f001c;
        private string() {}
    }

    public static final class style {
        public static final int Theme_MyApplication5=0x7f10025e;
        private style() {}
    }

    public static final class xml {
        public static final int backup_rules=0x7f120000;
        public static final int data_extraction_rules=0x7f120001;
        private xml() {}
    }
}
