package com.evnotro;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int budengshi=0x7f020000;
        public static final int corner=0x7f020001;
        public static final int dandiao=0x7f020002;
        public static final int daoshu=0x7f020003;
        public static final int duichen=0x7f020004;
        public static final int erci=0x7f020005;
        public static final int fangxing=0x7f020006;
        public static final int fushu=0x7f020007;
        public static final int gailv=0x7f020008;
        public static final int hanshu=0x7f020009;
        public static final int ic_launcher=0x7f02000a;
        public static final int icon2=0x7f02000b;
        public static final int jihe=0x7f02000c;
        public static final int jiou=0x7f02000d;
        public static final int jixian=0x7f02000e;
        public static final int juli=0x7f02000f;
        public static final int kongjianxiangliang=0x7f020010;
        public static final int liti=0x7f020011;
        public static final int luoji=0x7f020012;
        public static final int nocolor=0x7f020022;
        public static final int pailie=0x7f020013;
        public static final int pailie2=0x7f020014;
        public static final int paowuxian=0x7f020015;
        public static final int qiwang=0x7f020016;
        public static final int quxian=0x7f020017;
        public static final int sanjiao=0x7f020018;
        public static final int shuangquxian=0x7f020019;
        public static final int shulie=0x7f02001a;
        public static final int tuoyuan=0x7f02001b;
        public static final int wei=0x7f02001c;
        public static final int xiangliang=0x7f02001d;
        public static final int xiangliangjiao=0x7f02001e;
        public static final int yuan=0x7f02001f;
        public static final int zhixian=0x7f020020;
        public static final int zhouqi=0x7f020021;
    }
    public static final class id {
        public static final int action_settings=0x7f080010;
        public static final int content_frame=0x7f080007;
        public static final int drawer_layout=0x7f080006;
        public static final int imageView1=0x7f08000a;
        public static final int iv=0x7f080000;
        public static final int left_drawer=0x7f080009;
        public static final int list_image=0x7f08000c;
        public static final int list_title=0x7f08000d;
        public static final int menu=0x7f080002;
        public static final int next=0x7f080005;
        public static final int other=0x7f080004;
        public static final int other_content=0x7f080001;
        public static final int othershow=0x7f08000e;
        public static final int prev=0x7f080003;
        public static final int textView2=0x7f08000b;
        public static final int titletext=0x7f08000f;
        public static final int webview=0x7f080008;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int activity_other=0x7f030001;
        public static final int content=0x7f030002;
        public static final int custom_list=0x7f030003;
        public static final int item_other=0x7f030004;
        public static final int show_other=0x7f030005;
        public static final int title=0x7f030006;
    }
    public static final class menu {
        public static final int main=0x7f070000;
    }
    public static final class string {
        public static final int action_settings=0x7f050001;
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
        public static final int XTheme=0x7f060003;
        public static final int newbg=0x7f060002;
    }
}
