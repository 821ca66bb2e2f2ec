package norromex.girls.jeans.fashion.selfie.photoframes;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static final int bounce = 2130771980;

        public static final int fade_in = 2130771997;

        public static final int fade_out = 2130771998;

        public static final int slide_in_right = 2130772003;
    }

    public static final class color {
        private color() {}

        public static final int black = 2131034145;

        public static final int purple_200 = 2131034705;

        public static final int purple_500 = 2131034706;

        public static final int purple_700 = 2131034707;

        public static final int red = 2131034709;

        public static final int teal_200 = 2131034722;

        public static final int teal_700 = 2131034723;

        public static final int white = 2131034729;
    }

    public static final class drawable {
        private drawable() {}

        public static final int bg = 2131165274;

        public static final int bg_circle = 2131165275;

        public static final int border = 2131165276;

        public static final int border_stroke = 2131165277;

        public static final int color = 2131165286;

        public static final int delete = 2131165306;

        public static final int filter = 2131165312;

        public static final int flip = 2131165313;

        public static final int frame = 2131165314;

        public static final int gallery = 2131165315;

        public static final int ic_camera = 2131165318;

        public static final int ic_check_circle = 2131165319;

        public static final int ic_launcher = 2131165322;

        public static final int ic_launcher_background = 2131165323;

        public static final int ic_launcher_foreground = 2131165324;

        public static final int icon_flip = 2131165332;

        public static final int icon_resize = 2131165333;

        public static final int laphotoguide = 2131165334;

        public static final int more = 2131165353;

        public static final int more_options = 2131165354;

        public static final int moreapps = 2131165355;

        public static final int rate = 2131165379;

        public static final int save = 2131165380;

        public static final int share = 2131165381;

        public static final int sticker = 2131165382;

        public static final int text = 2131165389;

        public static final int textstickers = 2131165390;

        public static final int view = 2131165393;
    }

    public static final class id {
        private id() {}

        public static final int adView = 2131230790;

        public static final int app_name = 2131230803;

        public static final int bb_border = 2131230813;

        public static final int bb_frame = 2131230814;

        public static final int bb_gallery = 2131230815;

        public static final int bb_image_adjustment = 2131230816;

        public static final int bb_image_flip = 2131230817;

        public static final int bb_more_apps = 2131230818;

        public static final int bb_open_more = 2131230819;

        public static final int bb_rate = 2131230820;

        public static final int bb_save = 2131230821;

        public static final int bb_save_opt = 2131230822;

        public static final int bb_share = 2131230823;

        public static final int bb_sticker = 2131230824;

        public static final int bb_text = 2131230825;

        public static final int bb_text_sticker = 2131230826;

        public static final int border_img = 2131230831;

        public static final int border_rv = 2131230832;

        public static final int bottom_bar = 2131230834;

        public static final int brightness_bar = 2131230839;

        public static final int brightness_txt = 2131230840;

        public static final int colorPicker = 2131230874;

        public static final int color_circle = 2131230875;

        public static final int color_select_btn = 2131230876;

        public static final int contrast_bar = 2131230885;

        public static final int contrast_txt = 2131230886;

        public static final int etText = 2131230938;

        public static final int frame = 2131230957;

        public static final int frame_layout = 2131230958;

        public static final int frame_rv = 2131230959;

        public static final int get_image_button = 2131230962;

        public static final int id_rv_img = 2131230985;

        public static final int image_adjustment = 2131230990;

        public static final int img_from_gallery = 2131230991;

        public static final int instruction_text = 2131230995;

        public static final int reset_btn = 2131231117;

        public static final int saturation_bar = 2131231125;

        public static final int saturation_txt = 2131231126;

        public static final int start_recyclerView = 2131231181;

        public static final int sticker_rv = 2131231184;

        public static final int sticker_view = 2131231185;

        public static final int text_colorPicker = 2131231216;

        public static final int text_color_circle = 2131231217;

        public static final int text_sticker_rv = 2131231221;

        public static final int title = 2131231229;

        public static final int tvAddText = 2131231244;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_editor = 2131427356;

        public static final int activity_main = 2131427357;

        public static final int add_text = 2131427358;

        public static final int border_color_picker = 2131427359;

        public static final int rv_border_img = 2131427433;

        public static final int rv_img = 2131427434;

        public static final int rv_sticker_img = 2131427435;

        public static final int start_rv_img = 2131427442;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 2131558400;

        public static final int ic_launcher_background = 2131558401;

        public static final int ic_launcher_foreground = 2131558402;

        public static final int ic_launcher_round = 2131558403;
    }

    public static final class string {
        private string() {}

        public static final int acc_name = 2131689499;

        public static final int app_id = 2131689501;

        public static final int app_instructions = 2131689502;

        public static final int app_name = 2131689503;

        public static final int banner_id = 2131689505;

        public static final int border_count = 2131689506;

        public static final int border_folder = 2131689507;

        public static final int dialogue_more_apps_message = 2131689533;

        public static final int dialogue_more_apps_title = 2131689534;

        public static final int dialogue_no = 2131689535;

        public static final int dialogue_rate_message = 2131689536;

        public static final int dialogue_rate_title = 2131689537;

        public static final int dialogue_yes = 2131689538;

        public static final int errorMoreApps = 2131689539;

        public static final int errorRateApp = 2131689540;

        public static final int flip_dialogue_horizontal = 2131689545;

        public static final int flip_dialogue_no = 2131689546;

        public static final int flip_dialogue_vertical = 2131689547;

        public static final int frames_count = 2131689548;

        public static final int frames_folder = 2131689549;

        public static final int interstitial_id = 2131689552;

        public static final int sticker_count = 2131689647;

        public static final int sticker_folder = 2131689648;

        public static final int text_sticker_count = 2131689649;

        public static final int text_sticker_folder = 2131689650;
    }

    public static final class style {
        private style() {}

        public static final int BottomBarIcon = 2131755277;

        public static final int FilterIcon = 2131755282;

        public static final int PauseDialog = 2131755302;

        public static final int PauseDialogAnimation = 2131755303;

        public static final int SeekBarImageEditor = 2131755335;

        public static final int Theme_FrameApp = 2131755545;
    }
}
