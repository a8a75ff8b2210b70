package com.beltenor.app42.appclay.gen.MDMBIHAR;

public final class R {
    public static final class anim {
        public static final int custom_anim = 0x7f040000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int backgroundColor=0x7f05000e;
        public static final int custom_theme_color=0x7f05000d;
        public static final int custom_theme_color1=0x7f05000f;
        public static final int tabDark=0x7f050001;
        public static final int tabDarkBlue=0x7f050006;
        public static final int tabDarkGray=0x7f050008;
        public static final int tabDarkWhite=0x7f05000a;
        public static final int tabDarkYellow=0x7f050004;
        public static final int tabMedium=0x7f050000;
        public static final int tabMediumBlue=0x7f050005;
        public static final int tabMediumGray=0x7f050007;
        public static final int tabMediumWhite=0x7f050009;
        public static final int tabMediumYellow=0x7f050003;
        public static final int tabTransparent=0x7f050002;
        public static final int titlebackgroundcolor=0x7f05000b;
        public static final int titletextcolor=0x7f05000c;
    }
    public static final class dimen {
        public static final int corner_radius=0x7f060000;
        public static final int tab_space=0x7f060002;
        public static final int tab_space_bottom_line=0x7f060004;
        public static final int tab_space_plus1=0x7f060003;
        public static final int tab_space_top=0x7f060001;
        public static final int tab_space_unselected_top=0x7f060005;
    }
    public static final class drawable {
        public static final int about=0x7f020000;
        public static final int audio_and_video_selected=0x7f020001;
        public static final int back=0x7f020002;
        public static final int background_image=0x7f020003;
        public static final int black=0x7f020004;
        public static final int blue=0x7f020005;
        public static final int cell=0x7f020006;
        public static final int cell_background=0x7f020007;
        public static final int cell_background_selected=0x7f020008;
        public static final int contact=0x7f020009;
        public static final int contact1=0x7f02000a;
        public static final int contact_selected=0x7f02000b;
        public static final int custom=0x7f02000c;
        public static final int defaultad=0x7f02000d;
        public static final int defaultad2=0x7f02000e;
        public static final int defaultad3=0x7f02000f;
        public static final int defaultad4=0x7f020010;
        public static final int forward=0x7f020011;
        public static final int gallery=0x7f020012;
        public static final int gray=0x7f020013;
        public static final int home=0x7f020014;
        public static final int home_normal=0x7f020015;
        public static final int home_selected=0x7f020016;
        public static final int ic_launcher=0x7f020017;
        public static final int icon=0x7f020018;
        public static final int list=0x7f020019;
        public static final int map=0x7f02001a;
        public static final int media=0x7f02001b;
        public static final int menu=0x7f02001c;
        public static final int movie=0x7f02001d;
        public static final int next=0x7f02001e;
        public static final int pause=0x7f02001f;
        public static final int photos=0x7f020020;
        public static final int pin_green=0x7f020021;
        public static final int play=0x7f020022;
        public static final int play_button_drawable=0x7f020023;
        public static final int plus=0x7f020024;
        public static final int plus_selected=0x7f020025;
        public static final int poll=0x7f020026;
        public static final int prev=0x7f020027;
        public static final int product=0x7f020028;
        public static final int red_pin=0x7f020029;
        public static final int repeat=0x7f02002a;
        public static final int reset=0x7f02002b;
        public static final int sample_app_icon=0x7f02002c;
        public static final int seek_back=0x7f02002d;
        public static final int seek_forward=0x7f02002e;
        public static final int set_tabbar_background=0x7f02002f;
        public static final int set_tabbar_background1=0x7f020030;
        public static final int setting=0x7f020031;
        public static final int settings=0x7f020032;
        public static final int social=0x7f020033;
        public static final int social1=0x7f020034;
        public static final int social_selected=0x7f020035;
        public static final int splash=0x7f020036;
        public static final int stop=0x7f020037;
        public static final int survey=0x7f020038;
        public static final int tab_contact=0x7f020039;
        public static final int tab_focus=0x7f02003a;
        public static final int tab_focus_blue=0x7f02003b;
        public static final int tab_focus_gray=0x7f02003c;
        public static final int tab_focus_white=0x7f02003d;
        public static final int tab_focus_yellow=0x7f02003e;
        public static final int tab_home=0x7f02003f;
        public static final int tab_indicator=0x7f020040;
        public static final int tab_indicator_blue=0x7f020041;
        public static final int tab_indicator_gray=0x7f020042;
        public static final int tab_indicator_white=0x7f020043;
        public static final int tab_indicator_yellow=0x7f020044;
        public static final int tab_menu=0x7f020045;
        public static final int tab_press=0x7f020046;
        public static final int tab_press_blue=0x7f020047;
        public static final int tab_press_gray=0x7f020048;
        public static final int tab_press_white=0x7f020049;
        public static final int tab_press_yellow=0x7f02004a;
        public static final int tab_selected=0x7f02004b;
        public static final int tab_selected_blue=0x7f02004c;
        public static final int tab_selected_gray=0x7f02004d;
        public static final int tab_selected_white=0x7f02004e;
        public static final int tab_selected_yellow=0x7f02004f;
        public static final int tab_unselected=0x7f020050;
        public static final int tab_unselected_blue=0x7f020051;
        public static final int tab_unselected_gray=0x7f020052;
        public static final int tab_unselected_white=0x7f020053;
        public static final int tab_unselected_yellow=0x7f020054;
        public static final int top_navi=0x7f020055;
        public static final int top_navi_yellow=0x7f020056;
        public static final int white=0x7f020057;
        public static final int yellow=0x7f020058;
    }
    public static final class style {
        public static final int CustomTheme=0x7f090000;
        public static final int CustomTheme1=0x7f090001;
        public static final int MyListView=0x7f090002;
        public static final int WindowTitleBackground=0x7f090003;
        public static final int customTheme=0x7f090004;
    }
    public static final class id {
        public static final int BtnToClick=0x7f08003b;
        public static final int ImageView0112=0x7f080031;
        public static final int ImageView3_Left=0x7f080006;
        public static final int LinearLayout01=0x7f08001e;
        public static final int LinearMain=0x7f08002d;
        public static final int REQUIRED_TAG_KEY=0x7f080001;
        public static final int SplashImageView=0x7f080037;
        public static final int TYPE_TAG_KEY=0x7f080000;
        public static final int TheSplashLayout=0x7f080036;
        public static final int addlayout=0x7f080002;
        public static final int album_grid_view=0x7f08001f;
        public static final int appNameTextView=0x7f080028;
        public static final int button1=0x7f080017;
        public static final int checkbox=0x7f080034;
        public static final int chk_layout=0x7f080010;
        public static final int editText1=0x7f080014;
        public static final int editText2=0x7f080016;
        public static final int edit_text=0x7f080039;
        public static final int form_fields_layout=0x7f08001d;
        public static final int gridView1=0x7f080038;
        public static final int grid_menu_icon=0x7f080022;
        public static final int grid_menu_text=0x7f080023;
        public static final int headerRelativeLayout=0x7f080025;
        public static final int icon=0x7f080018;
        public static final int imAdview=0x7f080003;
        public static final int imageView1=0x7f080008;
        public static final int imageViewForHomePageImage=0x7f08002b;
        public static final int imageViewForNavigationBackground=0x7f080026;
        public static final int layout_slider=0x7f080004;
        public static final int lineGroup=0x7f080032;
        public static final int list=0x7f08002f;
        public static final int list_header_title=0x7f08002e;
        public static final int list_item_title=0x7f08003c;
        public static final int main_content=0x7f08002a;
        public static final int map_view=0x7f080030;
        public static final int menu_grid_view=0x7f080021;
        public static final int menu_layout=0x7f080020;
        public static final int myTitle=0x7f08003d;
        public static final int nameTextView=0x7f080019;
        public static final int navigationIcon=0x7f080027;
        public static final int next=0x7f08000f;
        public static final int page_header=0x7f080024;
        public static final int play=0x7f08000d;
        public static final int prev=0x7f08000b;
        public static final int progressBar1=0x7f080029;
        public static final int relativeLayout1=0x7f080005;
        public static final int scrollview=0x7f080012;
        public static final int seekBar1=0x7f08000a;
        public static final int seek_back=0x7f08000c;
        public static final int seek_forward=0x7f08000e;
        public static final int spinner1=0x7f08001c;
        public static final int statusTextView=0x7f08001a;
        public static final int surface_view=0x7f08003e;
        public static final int text11=0x7f08001b;
        public static final int textView1=0x7f080013;
        public static final int textView2=0x7f080015;
        public static final int textViewForSongName=0x7f080009;
        public static final int textViewForSongNamee=0x7f080007;
        public static final int title=0x7f080011;
        public static final int tvViewRow=0x7f08003a;
        public static final int update_checkbox=0x7f080035;
        public static final int update_enable=0x7f080033;
        public static final int webView1=0x7f08003f;
        public static final int webViewForHomePage=0x7f08002c;
    }

    public static final class layout {
        public static final int add_header=0x7f030000;
        public static final int album_slider=0x7f030001;
        public static final int audio=0x7f030002;
        public static final int audio_video=0x7f030003;
        public static final int check_box_group=0x7f030004;
        public static final int contact_us=0x7f030005;
        public static final int custom_row_view=0x7f030006;
        public static final int custom_row_view_for_list_of_projects=0x7f030007;
        public static final int drop_down_box=0x7f030008;
        public static final int form_data=0x7f030009;
        public static final int gallery=0x7f03000a;
        public static final int grid_menu=0x7f03000b;
        public static final int grid_menu_item=0x7f03000c;
        public static final int header=0x7f03000d;
        public static final int home=0x7f03000e;
        public static final int list_for_audio=0x7f03000f;
        public static final int list_header=0x7f030010;
        public static final int list_item1=0x7f030011;
        public static final int main=0x7f030012;
        public static final int map=0x7f030013;
        public static final int menu=0x7f030014;
        public static final int radio_group=0x7f030015;
        public static final int setting_row=0x7f030016;
        public static final int settings=0x7f030017;
        public static final int splash=0x7f030018;
        public static final int tab_indicator=0x7f030019;
        public static final int tab_indicator_blue=0x7f03001a;
        public static final int tab_indicator_gray=0x7f03001b;
        public static final int tab_indicator_white=0x7f03001c;
        public static final int tab_indicator_yellow=0x7f03001d;
        public static final int testgrid=0x7f03001e;
        public static final int text_area=0x7f03001f;
        public static final int text_field=0x7f030020;
        public static final int text_for_audio=0x7f030021;
        public static final int text_view_for_audio_video=0x7f030022;
        public static final int titlebar=0x7f030023;
        public static final int videoview=0x7f030024;
        public static final int webview=0x7f030025;
    }

    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int app_version=0x7f070001;
        public static final int hello=0x7f070002;
    }
    public static final class styleable {
        public static final int[] GalleryTheme={
            0x0101014c
        };
        public static final int GalleryTheme_android_galleryItemBackground=0;
    };
}
