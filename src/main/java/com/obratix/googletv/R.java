package com.obratix.googletv;

public final class R {
    public static final class array {
        /**
         * 产品详情右侧标题的列表值
         */
        public static final int product_detail_title_frag_list_array=0x7f090000;
        /**
         * Combo详情右侧标题的列表值
         */
        public static final int combo_detail_title_frag_list_array=0x7f090001;
        /**
         * Super Combo详情右侧标题的列表值
         */
        public static final int super_combo_detail_title_frag_list_array=0x7f090002;
        /**
         * 刷选左边Category的列表值
         */
        public static final int product_detail_review_left_menu=0x7f090003;
        /**
         * 刷选左边Rate的列表值
         */
        public static final int product_detail_review_filter_rate=0x7f090004;
        /**
         * 刷选左边Time的列表值
         */
        public static final int product_detail_review_filter_time=0x7f090005;
        /**
         * 刷选左边Time的列表Value值
         */
        public static final int product_detail_review_filter_time_value=0x7f090006;
    }
    public static final class attr {
        public static final int customRadioButtonStyle=0x7f010000;
        public static final int orangeButtonStyle=0x7f010001;
        public static final int grayButtonStyle=0x7f010002;
        /**
         * 第一种样式的RatingBar
         */
        public static final int ratingBarStyleSmall=0x7f010003;
        /**
         * 第二种样式的RatingBar
         */
        public static final int ratingBarStyleBig=0x7f010004;
        /**
         * 第三种样式的RatingBar
         */
        public static final int ratingBarStyleSquare=0x7f010005;
        /**
         * Price文字的大小
         */
        public static final int textSize=0x7f010006;
        /**
         * Price文字的颜色
         */
        public static final int textColor=0x7f010007;
        /**
         * Price是否显示删除线
         */
        public static final int strikeThruText=0x7f010008;
        /**
         * Price文字是否为粗体
         */
        public static final int textBold=0x7f010009;
        /**
         * Price文字小数点左侧是否为大号
         */
        public static final int intTextSize=0x7f01000a;
        public static final int adapterViewBackground=0x7f01000b;
        /**
         * ListView头部显示拉动信息的文字背景色
         */
        public static final int headerBackgroundColor=0x7f01000c;
        /**
         * ListView头部显示拉动信息的文字颜色
         */
        public static final int headerTextColor=0x7f01000d;
        /**
         * 拉动模式
         */
        public static final int mode=0x7f01000e;
        /**
         * 正在装载时的进度条图片
         */
        public static final int progressResId=0x7f01000f;
        /**
         * 装载错误时显示的图片
         */
        public static final int errorResId=0x7f010010;
        /**
         * 布局背景图片
         */
        public static final int background=0x7f010011;
        /**
         * CustomRadioButton是否被选择
         */
        public static final int checked=0x7f010012;
        /**
         * CustomRadioButton是否可点击
         */
        public static final int clickable=0x7f010013;
        /**
         * CustomRadioButton是否对焦
         */
        public static final int focusable=0x7f010014;
    }
    public static final class bool {
        /**
         * 文字是否画删除线
         */
        public static final int pricetextview_default_strike_thru_text=0x7f080000;
    }
    public static final class color {
        public static final int bright_textcolor_white=0x7f050000;
        public static final int bright_textcolor_black=0x7f050001;
        public static final int bright_textcolor_darkgray=0x7f050002;
        public static final int bright_textcolor_gray=0x7f050003;
        public static final int bright_textcolor_green=0x7f050004;
        public static final int bright_textcolor_orange=0x7f050005;
        public static final int bright_textcolor_red=0x7f050006;
        public static final int error_textcolor_red=0x7f050007;
        public static final int dim_textcolor_white=0x7f050008;
        public static final int dim_textcolor_black=0x7f050009;
        public static final int dim_textcolor_gray=0x7f05000a;
        public static final int submenu_bg=0x7f05000b;
        /**
         * 选中Submenu的文字颜色
         */
        public static final int submenu_text_color_focused=0x7f05000c;
        /**
         * 没选中Submenu的文字颜色
         */
        public static final int submenu_text_color_normal=0x7f05000d;
        public static final int rightmenu_bg=0x7f05000e;
        /**
         * 背景颜色
         */
        public static final int bg_light_black=0x7f05000f;
        /**
         * 背景颜色
         */
        public static final int bg_transparent=0x7f050010;
        public static final int home_white=0x7f050012;
        public static final int home_dark_gray=0x7f050011;
        public static final int home_black=0x7f050013;
        public static final int home_gray=0x7f050014;
        public static final int home_text_yellow=0x7f050015;
        public static final int home_text_blue=0x7f050016;
        public static final int home_text_red=0x7f050017;
        public static final int neweggtv_gray=0x7f050018;
        public static final int product_list_light_gray=0x7f050019;
        public static final int wishlist_default_blue=0x7f05001a;
        public static final int product_blue=0x7f05001b;
        public static final int product_gray=0x7f05001c;
        public static final int product_black_bg=0x7f05001d;
        public static final int product_white=0x7f05001e;
        public static final int product_green=0x7f05001f;
        public static final int product_yellow=0x7f050020;
        public static final int product_dark_gray_bg=0x7f050021;
        public static final int product_half_transparent=0x7f050022;
        public static final int divider_gray=0x7f050023;
        public static final int product_light_black=0x7f050024;
        public static final int checkout_products_cell_bg=0x7f050025;
        public static final int more_yellow=0x7f050026;
        public static final int more_light_black=0x7f050027;
        public static final int pricetextview_default_text_color=0x7f050028;
        public static final int btn_textcolor_black=0x7f050029;
        public static final int btn_textcolor_white=0x7f05002a;
        /**
         * 通用的商品列表中的字体颜色
         */
        public static final int list_cell_text_color=0x7f05002b;
        public static final int submenu_text_color=0x7f05002c;
    }
    public static final class dimen {
        public static final int left_menu_size=0x7f070001;
        /**
         * 主页左侧菜单中菜单项逗留时的宽度
         */
        public static final int left_menu_expand_size=0x7f070002;
        public static final int pricetextview_default_text_size=0x7f070000;
        public static final int left_menu_home_padding=0x7f070003;
        public static final int left_menu_home_expand_padding=0x7f070004;
        public static final int left_menu_padding=0x7f070005;
        public static final int left_menu_expand_padding=0x7f070006;
        /**
         * 右侧菜单的总宽度，右侧菜单包括产品详情、筛选条、订单结算右侧Container
         */
        public static final int right_menu_width=0x7f070007;
        public static final int divider_width_height=0x7f070008;
        public static final int submenu_width=0x7f070009;
        public static final int submenu_text_size=0x7f07000b;
        public static final int submenu_cell_height=0x7f07000a;
        public static final int submenu_left_right_padding=0x7f07000c;
        /**
         * 选中的项目增加一条ShadowLine的高度
         */
        public static final int submenu_divider_height_focused=0x7f07000d;
        /**
         * 在选中项的右侧增加Shadow背景
         */
        public static final int submenu_left_shadow_width=0x7f07000e;
        public static final int login_left_panel_width=0x7f07000f;
        public static final int login_right_panel_width=0x7f070010;
        public static final int login_title_height=0x7f070011;
        public static final int video_list_width=0x7f070012;
        public static final int textsize_xxxl=0x7f070013;
        public static final int textsize_xxl=0x7f070014;
        public static final int textsize_xl=0x7f070015;
        public static final int textsize_l=0x7f070016;
        public static final int textsize_m=0x7f070017;
        public static final int textsize_s=0x7f070018;
        public static final int category_grid_column_width=0x7f070019;
        public static final int category_grid_column_height=0x7f07001a;
        public static final int product_grid_column_width=0x7f07001b;
        public static final int product_grid_column_height=0x7f07001c;
        public static final int home_product_list_cell_image_height=0x7f07001d;
        public static final int home_product_list_cell_image_b_width=0x7f07001e;
        public static final int home_product_list_cell_image_b_height=0x7f07001f;
        public static final int padding=0x7f070020;
        public static final int padding_middle=0x7f070021;
        public static final int padding_small=0x7f070022;
        /**
         * 产品详情右侧栏的宽度
         */
        public static final int product_detail_right_menu_layout_width=0x7f070023;
        public static final int product_detail_title_frag_list_cell_layout_height=0x7f070024;
        public static final int product_detail_info_frag_right_layout_width=0x7f070025;
        public static final int product_detail_info_frag_image_width=0x7f070026;
        public static final int product_detail_info_frag_image_height=0x7f070027;
        public static final int product_detail_info_frag_price_layout_height=0x7f070028;
        public static final int product_detail_info_frag_image_padding=0x7f070029;
        public static final int product_detail_title_height=0x7f07002a;
        public static final int product_detail_image_left_layout_width=0x7f07002b;
        public static final int product_detail_image_list_image_height=0x7f07002c;
        public static final int product_detail_image_list_image_width=0x7f07002d;
        public static final int product_detail_image_gallery_button_height=0x7f07002e;
        public static final int product_detail_image_gallery_button_width=0x7f07002f;
        public static final int product_detail_submenu_left_frame_width=0x7f070030;
        public static final int product_detail_spe_title_layout_height=0x7f070031;
        public static final int product_detail_specification_item_height=0x7f070032;
        public static final int product_detail_specification_item_width=0x7f070033;
        public static final int product_detail_review_filter_button_height=0x7f070034;
        public static final int product_detail_review_button_width=0x7f070035;
        public static final int product_detail_review_button_padding_left=0x7f070036;
        public static final int product_detail_combo_cell_width=0x7f070037;
        public static final int product_detail_combo_cell_count_height=0x7f070038;
        public static final int product_detail_combo_cell_count_width=0x7f070039;
        public static final int product_detail_combo_item_image_width=0x7f07003b;
        public static final int product_detail_combo_item_image_height=0x7f07003a;
        public static final int product_detail_combo_cell_right_menu_width=0x7f07003c;
        public static final int product_combo_cell_height=0x7f07003d;
        public static final int product_finalprice_text_size=0x7f07003e;
        public static final int product_detail_padding=0x7f07003f;
        public static final int product_detail_middle_padding=0x7f070040;
        public static final int product_detail_small_padding=0x7f070041;
        public static final int product_detail_review_voting_minwidth=0x7f070042;
        public static final int product_detail_property_dialog_width=0x7f070043;
        public static final int product_detail_property_dialog_height=0x7f070044;
        public static final int more_list_cell_height=0x7f070045;
        /**
         * More->Privacy Notice页面中的Title Font Size
         */
        public static final int more_privacy_notice_title_textsize=0x7f070046;
        /**
         * More->Privacy Notice页面中的Content Font Size
         */
        public static final int more_privacy_notice_content_textsize=0x7f070047;
    }
    public static final class drawable {
        public static final int arrow=0x7f020000;
        public static final int arrow_left=0x7f020001;
        /**
         * 向右箭头
         */
        public static final int arrow_right=0x7f020002;
        public static final int bg=0x7f020003;
        public static final int bg_raw=0x7f020004;
        public static final int bg_title=0x7f020005;
        public static final int btn_bg_dark=0x7f020006;
        /**
         * Button in Disabled State, not focused
         */
        public static final int btn_bg_dark_disabled=0x7f020007;
        /**
         * Button in Disabled State, focused
         */
        public static final int btn_bg_dark_disabled_focused=0x7f020008;
        /**
         * Button in Normal State, focused
         */
        public static final int btn_bg_dark_focused=0x7f020009;
        /**
         * Button in Normal State, not focused
         */
        public static final int btn_bg_dark_normal=0x7f02000a;
        /**
         * Button in Pressed State
         */
        public static final int btn_bg_dark_pressed=0x7f02000b;
        public static final int btn_bg_gray=0x7f02000c;
        /**
         * 灰色按钮Disabled状态，没有选中
         */
        public static final int btn_bg_gray_disabled=0x7f02000d;
        /**
         * 灰色按钮Disabled状态，选中
         */
        public static final int btn_bg_gray_disabled_focused=0x7f02000e;
        /**
         * 灰色按钮Normal状态，选中
         */
        public static final int btn_bg_gray_focused=0x7f02000f;
        /**
         * 灰色按钮Normal状态，没有选中
         */
        public static final int btn_bg_gray_normal=0x7f020010;
        /**
         * 灰色按钮Pressed状态，选中
         */
        public static final int btn_bg_gray_pressed=0x7f020011;
        public static final int btn_bg_orange=0x7f020012;
        public static final int btn_bg_orange_disabled=0x7f020013;
        public static final int btn_bg_orange_disabled_focused=0x7f020014;
        public static final int btn_bg_orange_focused=0x7f020015;
        public static final int btn_bg_orange_normal=0x7f020016;
        public static final int btn_bg_orange_pressed=0x7f020017;
        public static final int btn_clear_bg=0x7f020018;
        public static final int btn_clear_bg_disabled=0x7f020019;
        public static final int btn_clear_bg_disabled_focused=0x7f02001a;
        public static final int btn_clear_bg_focused=0x7f02001b;
        public static final int btn_clear_bg_normal=0x7f02001c;
        public static final int btn_clear_bg_pressed=0x7f02001d;
        public static final int btn_home_more=0x7f02001e;
        /**
         * 主页面上More按钮的Focused状态背景图片
         */
        public static final int btn_home_more_focused=0x7f02001f;
        public static final int btn_home_more_innerbg_focused=0x7f020099;
        public static final int btn_home_more_innerbg_normal=0x7f020020;
        public static final int btn_home_more_normal=0x7f020021;
        public static final int cart_qty_bg=0x7f020022;
        public static final int combo_price_background=0x7f020023;
        public static final int edit_text_bg=0x7f020024;
        public static final int edit_text_bg_focused=0x7f020025;
        public static final int edit_text_bg_normal=0x7f020026;
        public static final int error_box=0x7f020027;
        public static final int focusable=0x7f020028;
        public static final int focusable_border_checked_focused=0x7f020029;
        public static final int focusable_border_checked_shadow=0x7f02002a;
        /**
         * normal 状态 Focus 外边框
         */
        public static final int focusable_border_focused=0x7f02002b;
        public static final int focusable_border_normal=0x7f02002c;
        public static final int focusable_border_shadow=0x7f02002d;
        /**
         * 这里Focused状态还要考虑到Checked状态，我们的列表像FilterRadioButton，HistoryList等，需要有Checked的状态，同时又有一个选中状态
Checked状态选中
         */
        public static final int focusable_checked=0x7f02002e;
        public static final int focusable_checked_focused=0x7f02002f;
        public static final int focusable_focused=0x7f020030;
        public static final int focusable_innerbg_focused=0x7f020097;
        public static final int focusable_innerbg_normal=0x7f020031;
        public static final int focusable_innerbg_pressed=0x7f020098;
        public static final int focusable_innerbg_right_shaow=0x7f020032;
        /**
         * Non-Focused
         */
        public static final int focusable_normal=0x7f020033;
        public static final int focusable_pressed=0x7f020034;
        public static final int focusable_right_shadow=0x7f020035;
        public static final int green_check_mark=0x7f020036;
        public static final int home_combo_label=0x7f020037;
        public static final int home_logo=0x7f020038;
        public static final int home_price_background=0x7f020039;
        /**
         * 首页点击到列表时的Focus
         */
        public static final int home_products_row_focused=0x7f02003a;
        public static final int home_title_daily_deal=0x7f02003b;
        public static final int home_title_eggxtra=0x7f02003c;
        public static final int home_title_neweggtv=0x7f02003d;
        public static final int home_title_shellshocker=0x7f02003e;
        /**
         * 减少购物车中商品图标
         */
        public static final int ic_cart_decrease=0x7f02003f;
        /**
         * 减少购物车中商品图标
         */
        public static final int ic_cart_decrease_disabled=0x7f020040;
        public static final int ic_cart_decrease_normal=0x7f020041;
        /**
         * 增加购物车中商品图标
         */
        public static final int ic_cart_increase=0x7f020042;
        /**
         * 增加购物车中商品图标
         */
        public static final int ic_cart_increase_disabled=0x7f020043;
        /**
         * 增加购物车中商品图标
         */
        public static final int ic_cart_increase_normal=0x7f020044;
        public static final int ic_data_recovery=0x7f020045;
        public static final int ic_error_info=0x7f020046;
        public static final int ic_home_combo_plus=0x7f020047;
        public static final int ic_home_free_shipping=0x7f020048;
        public static final int ic_home_more_btn=0x7f020049;
        public static final int ic_info=0x7f02004a;
        public static final int ic_launcher=0x7f02004b;
        public static final int ic_leftmenu_browse=0x7f02004c;
        public static final int ic_leftmenu_browse_focused=0x7f02004d;
        public static final int ic_leftmenu_browse_normal=0x7f02004e;
        public static final int ic_leftmenu_cart=0x7f02004f;
        public static final int ic_leftmenu_cart_focused=0x7f020050;
        public static final int ic_leftmenu_cart_normal=0x7f020051;
        public static final int ic_leftmenu_history=0x7f020052;
        public static final int ic_leftmenu_history_focused=0x7f020053;
        public static final int ic_leftmenu_history_normal=0x7f020054;
        public static final int ic_leftmenu_more=0x7f020055;
        public static final int ic_leftmenu_more_focused=0x7f020056;
        public static final int ic_leftmenu_more_normal=0x7f020057;
        public static final int ic_leftmenu_purchased=0x7f020058;
        public static final int ic_leftmenu_purchased_focused=0x7f020059;
        public static final int ic_leftmenu_purchased_normal=0x7f02005a;
        public static final int ic_leftmenu_search=0x7f02005b;
        public static final int ic_leftmenu_search_focused=0x7f02005c;
        public static final int ic_leftmenu_search_normal=0x7f02005d;
        public static final int ic_leftmenu_wishlist=0x7f02005e;
        public static final int ic_leftmenu_wishlist_focused=0x7f02005f;
        public static final int ic_leftmenu_wishlist_normal=0x7f020060;
        public static final int ic_protection=0x7f020061;
        public static final int left_menu_bg=0x7f020062;
        public static final int left_menu_right_highlight=0x7f020063;
        public static final int left_menu_right_shadow=0x7f020064;
        public static final int list_cell_bg=0x7f020065;
        public static final int logo=0x7f020066;
        public static final int logo_big=0x7f020067;
        public static final int main_menu_bg=0x7f020068;
        public static final int menu_bg=0x7f020069;
        public static final int menu_bg_checked_focused=0x7f02006a;
        public static final int menu_bg_checked_normal=0x7f02006b;
        public static final int menu_bg_checked_pressed=0x7f02006c;
        public static final int menu_bg_unchecked_focused=0x7f02006d;
        public static final int menu_bg_unchecked_normal=0x7f02006e;
        public static final int menu_bg_unchecked_pressed=0x7f02006f;
        public static final int normal_focusable=0x7f020070;
        public static final int normal_focusable_focused=0x7f020071;
        public static final int normal_focusable_normal=0x7f020072;
        public static final int normal_focusable_pressed=0x7f020073;
        public static final int product_dark_gray_bg=0x7f02009a;
        public static final int product_detail_image_layer_list_focused=0x7f020074;
        public static final int product_detail_image_layer_list_normal=0x7f020075;
        public static final int product_detail_image_layer_list_selector=0x7f020076;
        public static final int product_detail_specification_divider_bg=0x7f020077;
        public static final int product_list_index_background=0x7f020078;
        public static final int rate_egg_big_off=0x7f020079;
        public static final int rate_egg_big_on=0x7f02007a;
        public static final int rate_egg_off=0x7f02007b;
        public static final int rate_egg_on=0x7f02007c;
        public static final int rate_egg_small_off=0x7f02007d;
        public static final int rate_egg_small_on=0x7f02007e;
        public static final int rate_square_off=0x7f02007f;
        public static final int rate_square_on=0x7f020080;
        public static final int ratingbar_egg=0x7f020081;
        public static final int ratingbar_egg_big=0x7f020082;
        public static final int ratingbar_egg_small=0x7f020083;
        public static final int ratingbar_square=0x7f020084;
        public static final int right_menu_left_shadow=0x7f020085;
        public static final int shipping_address_focusable_normal=0x7f020086;
        public static final int shipping_address_item_focusable=0x7f020087;
        public static final int spinner_bg=0x7f020088;
        public static final int spinner_bg_disabled=0x7f020089;
        public static final int spinner_bg_disabled_focused=0x7f02008a;
        public static final int spinner_bg_focused=0x7f02008b;
        public static final int spinner_bg_normal=0x7f02008c;
        public static final int spinner_bg_pressed=0x7f02008d;
        public static final int transparent_focusable=0x7f02008e;
        public static final int transparent_focusable_focused=0x7f02008f;
        public static final int transparent_focusable_normal=0x7f020090;
        public static final int view_bg_black_corner=0x7f020091;
        public static final int view_border_gray=0x7f020092;
        public static final int vote_down_dark=0x7f020093;
        public static final int vote_down_light=0x7f020094;
        public static final int vote_up_dark=0x7f020095;
        public static final int vote_up_light=0x7f020096;
    }
    public static final class id {
        public static final int pullDownFromTop=0x7f040000;
        public static final int pullUpFromBottom=0x7f040001;
        public static final int both=0x7f040002;
        public static final int loading=0x7f040003;
        public static final int error=0x7f040004;
        public static final int retry=0x7f040005;
        public static final int content=0x7f040006;
        public static final int empty=0x7f040007;
        public static final int gridview=0x7f040008;
        public static final int webview=0x7f040009;
        public static final int app_description=0x7f04000a;
        public static final int version=0x7f04000b;
        public static final int browse_categories_container=0x7f04000c;
        public static final int browse_categories_title=0x7f04000d;
        public static final int browse_categories_gridview=0x7f04000e;
        public static final int browse_categories_cell_title=0x7f04000f;
        public static final int browse_categories_cell_index=0x7f040010;
        public static final int filter_menu_container=0x7f040011;
        public static final int filter_items_container=0x7f040012;
        public static final int filter_title_textview=0x7f040013;
        public static final int filter_items_listview=0x7f040014;
        public static final int filter_item_radiobutton=0x7f040015;
        public static final int filter_item_product_count=0x7f040016;
        public static final int cart_empty=0x7f040017;
        public static final int cart_text_empty_tip=0x7f040018;
        public static final int cart_continue_shopping=0x7f040019;
        public static final int cart_container=0x7f04001a;
        public static final int cart_item_container=0x7f04001b;
        public static final int cart_inner_container_border=0x7f04001c;
        public static final int cart_inner_container=0x7f04001d;
        public static final int cart_right_subTotal=0x7f04001e;
        public static final int cart_right_subTotal_amount=0x7f04001f;
        public static final int cart_right_subTotal_amount_2=0x7f040020;
        public static final int cart_right_shipping_amount=0x7f040021;
        public static final int cart_shipping_amount=0x7f040022;
        public static final int cart_shipping_amount_2=0x7f040023;
        public static final int cart_right_tax_title=0x7f040024;
        public static final int cart_right_tax_amount=0x7f040025;
        public static final int cart_right_tax_amount_2=0x7f040026;
        public static final int cart_right_promocode_title=0x7f040027;
        public static final int cart_right_promocode_amount=0x7f040028;
        public static final int cart_right_promocode_amount_2=0x7f040029;
        public static final int cart_right_total_title=0x7f04002a;
        public static final int cart_total_price=0x7f04002b;
        public static final int cart_total_price_2=0x7f04002c;
        public static final int cart_right_button_promoCode=0x7f04002d;
        public static final int cart_right_button_checkout=0x7f04002e;
        public static final int tablerow_item=0x7f04002f;
        public static final int cart_item_image=0x7f040030;
        public static final int cart_item_image2=0x7f040031;
        public static final int cart_item_combo_plus=0x7f040032;
        public static final int cart_item_title=0x7f040033;
        public static final int cart_item_info=0x7f040034;
        public static final int cart_item_price=0x7f040035;
        public static final int cart_item_button_decrease=0x7f040036;
        public static final int cart_item_quantity=0x7f040037;
        public static final int cart_item_button_increase=0x7f040038;
        public static final int cart_item_button_delete=0x7f040039;
        public static final int cart_item_button_movetowish=0x7f04003a;
        public static final int checkout_container=0x7f04003b;
        public static final int checkout_detail_shipping_address_layout=0x7f04003c;
        public static final int checkout_detail_billing_address_layout=0x7f04003d;
        public static final int checkout_detail_shipping_address_label=0x7f04003e;
        public static final int checkout_detail_shipping_address=0x7f04003f;
        public static final int checkout_detail_shipping_address_setting=0x7f040040;
        public static final int checkout_detail_edit_creditcard=0x7f040041;
        public static final int checkout_detail_billing_address_label=0x7f040042;
        public static final int checkout_detail_billing_address=0x7f040043;
        public static final int checkout_detail_billing_address_setting=0x7f040044;
        public static final int checkout_detail_payment_method_label=0x7f040045;
        public static final int checkout_detail_cvv2_code=0x7f040046;
        public static final int checkout_detail_credit_card_label=0x7f040047;
        public static final int checkout_detail_credit_card_num=0x7f040048;
        public static final int checkout_detail_exp_date_label=0x7f040049;
        public static final int checkout_detail_exp_date=0x7f04004a;
        public static final int checkout_detail_products_container=0x7f04004b;
        public static final int checkout_detail_rush_process_box=0x7f04004c;
        public static final int checkout_discount_row_cell=0x7f04004d;
        public static final int checkout_discount_row_label=0x7f04004e;
        public static final int checkout_discount_row_value=0x7f04004f;
        public static final int checkout_products_cell_imageview=0x7f040050;
        public static final int checkout_products_cell_title_textview=0x7f040051;
        public static final int checkout_products_cell_sell_by=0x7f040052;
        public static final int checkout_products_cell_note=0x7f040053;
        public static final int checkout_products_cell_price=0x7f040054;
        public static final int checkout_products_cell_quantity=0x7f040055;
        public static final int checkout_shipping_package_shipping_package_label=0x7f040056;
        public static final int checkout_products_container=0x7f040057;
        public static final int checkout_shipping_package_shipping_method_layout=0x7f040058;
        public static final int checkout_shipping_package_shipping_method_label=0x7f040059;
        public static final int checkout_shipping_package_shipping_method_value=0x7f04005a;
        public static final int checkout_shipping_package_shipping_method_note=0x7f04005b;
        public static final int checkout_shipping_package_shipping_fee=0x7f04005c;
        public static final int checkout_summary_container=0x7f04005d;
        public static final int checkout_summary_ewra_area=0x7f04005e;
        public static final int checkout_summary_ewra_label=0x7f04005f;
        public static final int checkout_summary_ewra=0x7f040060;
        public static final int checkout_summary_discount_row_container=0x7f040061;
        public static final int checkout_summary_subtotal_area=0x7f040062;
        public static final int checkout_summary_subtotal_label=0x7f040063;
        public static final int checkout_summary_subtotal=0x7f040064;
        public static final int checkout_summary_tax_area=0x7f040065;
        public static final int checkout_summary_tax_label=0x7f040066;
        public static final int checkout_summary_tax=0x7f040067;
        public static final int checkout_summary_shipping_area=0x7f040068;
        public static final int checkout_summary_shipping_label=0x7f040069;
        public static final int checkout_summary_shipping=0x7f04006a;
        public static final int checkout_summary_rush_area=0x7f04006b;
        public static final int checkout_summary_rush_label=0x7f04006c;
        public static final int checkout_summary_rush=0x7f04006d;
        public static final int checkout_summary_promocode_area=0x7f04006e;
        public static final int checkout_summary_promocode_label=0x7f04006f;
        public static final int checkout_summary_promocode=0x7f040070;
        public static final int checkout_summary_total_area=0x7f040071;
        public static final int checkout_summary_total_label=0x7f040072;
        public static final int checkout_summary_total=0x7f040073;
        public static final int checkout_summary_place_order=0x7f040074;
        public static final int errormessage=0x7f040075;
        public static final int txtEmail=0x7f040076;
        public static final int txtContent=0x7f040077;
        public static final int btnSend=0x7f040078;
        public static final int chkAnonymouseSend=0x7f040079;
        public static final int txtHelp=0x7f04007a;
        public static final int history_products_gridview=0x7f04007b;
        public static final int history_empty_textview=0x7f04007c;
        public static final int history_right_menu=0x7f04007d;
        public static final int history_clear_button=0x7f04007e;
        public static final int home_container=0x7f04007f;
        public static final int home_shell_shocker_container=0x7f040080;
        public static final int home_shell_shocker_more_btn=0x7f040081;
        public static final int home_daily_deal_layout=0x7f040082;
        public static final int home_daily_deal_container=0x7f040083;
        public static final int home_daily_deal_more_btn=0x7f040084;
        public static final int home_egg_extra_container=0x7f040085;
        public static final int home_newegg_tv_layout=0x7f040086;
        public static final int home_newegg_tv_container=0x7f040087;
        public static final int home_newegg_tv_more_btn=0x7f040088;
        public static final int neweggtv_cell_image=0x7f040089;
        public static final int neweggtv_cell_duration=0x7f04008a;
        public static final int neweggtv_cell_title=0x7f04008b;
        public static final int product_cell_image=0x7f04008c;
        public static final int shell_shocker_combo_label=0x7f04008d;
        public static final int shell_shocker_combo_product_b=0x7f04008e;
        public static final int shell_shocker_combo_plus=0x7f04008f;
        public static final int product_cell_market_price=0x7f040090;
        public static final int product_cell_actual_price_container=0x7f040091;
        public static final int product_cell_rebate_price=0x7f040092;
        public static final int shell_shocker_upcoming_layout=0x7f040093;
        public static final int shell_shocker_upcoming_time=0x7f040094;
        public static final int shell_shocker_upcoming_timezone=0x7f040095;
        public static final int product_cell_newegg_price_label_container=0x7f040096;
        public static final int product_cell_newegg_price_textview=0x7f040097;
        public static final int home_products_title_imageview=0x7f040098;
        public static final int home_products_gridview=0x7f040099;
        public static final int home_products_list_cell_imageview=0x7f04009a;
        public static final int home_products_list_cell_free_shipping_flag=0x7f04009b;
        public static final int home_products_list_cell_combo_label=0x7f04009c;
        public static final int home_products_list_cell_combo_product_b=0x7f04009d;
        public static final int home_products_list_cell_combo_plus=0x7f04009e;
        public static final int home_product_list_cell_index=0x7f04009f;
        public static final int home_products_list_cell_promote=0x7f0400a0;
        public static final int home_products_list_cell_title=0x7f0400a1;
        public static final int home_products_review_ratingbar=0x7f0400a2;
        public static final int home_products_review_count=0x7f0400a3;
        public static final int home_products_list_cell_market_price=0x7f0400a4;
        public static final int home_products_list_cell_upcoming_layout=0x7f0400a5;
        public static final int home_products_list_cell_upcoming_time=0x7f0400a6;
        public static final int home_products_list_cell_upcoming_timezone=0x7f0400a7;
        public static final int home_products_list_cell_newegg_price=0x7f0400a8;
        public static final int home_products_list_cell_save_percent=0x7f0400a9;
        public static final int home_products_list_cell_rebate_layout=0x7f0400aa;
        public static final int home_products_list_cell_rebate_price=0x7f0400ab;
        public static final int left_menu_container=0x7f0400ac;
        public static final int btn_home=0x7f0400ad;
        public static final int btn_browse=0x7f0400ae;
        public static final int btn_search=0x7f0400af;
        public static final int btn_more=0x7f0400b0;
        public static final int btn_purchased=0x7f0400b1;
        public static final int btn_wishlist=0x7f0400b2;
        public static final int btn_history=0x7f0400b3;
        public static final int btn_cart=0x7f0400b4;
        public static final int txt_cart_qty=0x7f0400b5;
        public static final int left_submenu_cell_title=0x7f0400b6;
        public static final int left_submenu_cell_count=0x7f0400b7;
        public static final int main_container=0x7f0400b8;
        public static final int leftmenu_frag=0x7f0400b9;
        public static final int submenu=0x7f0400ba;
        public static final int txtFeedback=0x7f0400bb;
        public static final int txtPrivacyNotice=0x7f0400bc;
        public static final int txtPolicyAgreement=0x7f0400bd;
        public static final int txtAbout=0x7f0400be;
        public static final int panel_account=0x7f0400bf;
        public static final int txtSignedLabel=0x7f0400c0;
        public static final int txtUserName=0x7f0400c1;
        public static final int btnLogin=0x7f0400c2;
        public static final int btnLogout=0x7f0400c3;
        public static final int submenu_shadow=0x7f0400c4;
        public static final int subcontent_container=0x7f0400c5;
        public static final int more_help_main_screens=0x7f0400c6;
        public static final int more_help_how_to_navigating=0x7f0400c7;
        public static final int more_help_how_to_login=0x7f0400c8;
        public static final int more_help_how_to_register=0x7f0400c9;
        public static final int more_help_how_to_browsing=0x7f0400ca;
        public static final int more_help_how_to_search=0x7f0400cb;
        public static final int more_help_how_to_filter=0x7f0400cc;
        public static final int more_help_how_to_product_page=0x7f0400cd;
        public static final int more_help_how_to_shopping_cart=0x7f0400ce;
        public static final int more_help_how_to_checkout=0x7f0400cf;
        public static final int more_help_how_to_wish_list=0x7f0400d0;
        public static final int more_help_how_to_order_history=0x7f0400d1;
        public static final int more_help_how_to_browse_history=0x7f0400d2;
        public static final int more_help_how_to_sync=0x7f0400d3;
        public static final int more_help_title=0x7f0400d4;
        public static final int more_help_content=0x7f0400d5;
        public static final int more_help_detail_cancel_button=0x7f0400d6;
        public static final int more_policy_agreement_web_view=0x7f0400d7;
        public static final int sadda=0x7f0400d8;
        public static final int layout_title=0x7f0400d9;
        public static final int textView_title=0x7f0400da;
        public static final int textView_tip=0x7f0400db;
        public static final int separator=0x7f0400dc;
        public static final int layout_right=0x7f0400dd;
        public static final int button_login=0x7f0400de;
        public static final int button_register=0x7f0400df;
        public static final int layout_content=0x7f0400e0;
        public static final int textView_subtitle=0x7f0400e1;
        public static final int editText_email=0x7f0400e2;
        public static final int editText_password=0x7f0400e3;
        public static final int checkBox_remember=0x7f0400e4;
        public static final int button_create_account=0x7f0400e5;
        public static final int editText_confirm_email=0x7f0400e6;
        public static final int editText_confirm_password=0x7f0400e7;
        public static final int view_container=0x7f0400e8;
        public static final int view_content=0x7f0400e9;
        public static final int listview_submenu=0x7f0400ea;
        public static final int view_empty=0x7f0400eb;
        public static final int view_loading=0x7f0400ec;
        public static final int view_error=0x7f0400ed;
        public static final int neweggtv_cell_index=0x7f0400ee;
        public static final int neweggtv_player_listview=0x7f0400ef;
        public static final int neweggtv_player_container=0x7f0400f0;
        public static final int neweggtv_player_content=0x7f0400f1;
        public static final int neweggtv_player_videoview=0x7f0400f2;
        public static final int neweggtv_player_title=0x7f0400f3;
        public static final int neweggtv_player_description=0x7f0400f4;
        public static final int neweggtv_player_btnGotoItem=0x7f0400f5;
        public static final int textView_count=0x7f0400f6;
        public static final int button_Save=0x7f0400f7;
        public static final int editText_CreditCardNumber=0x7f0400f8;
        public static final int editText_CardHolderName=0x7f0400f9;
        public static final int spinner_Month=0x7f0400fa;
        public static final int spinner_Year=0x7f0400fb;
        public static final int checkBox_setDefaultAddress=0x7f0400fc;
        public static final int button_delete=0x7f0400fd;
        public static final int button_Edit=0x7f0400fe;
        public static final int item_ContentLayout=0x7f0400ff;
        public static final int radioButton_isSelected=0x7f040100;
        public static final int textView_CreditCardNumber=0x7f040101;
        public static final int textView_ExpDate=0x7f040102;
        public static final int textView_isDefault=0x7f040103;
        public static final int layout_Payment_Method_List=0x7f040104;
        public static final int button_Add=0x7f040105;
        public static final int price_text_view_minus=0x7f040106;
        public static final int price_text_view_currency=0x7f040107;
        public static final int price_text_view_integral_price=0x7f040108;
        public static final int price_text_view_line_integral=0x7f040109;
        public static final int price_text_view_decimal_price=0x7f04010a;
        public static final int price_text_view_line_decimal=0x7f04010b;
        public static final int product_combo_cell_image=0x7f04010c;
        public static final int product_combo_position=0x7f04010d;
        public static final int product_combo_cell_title=0x7f04010e;
        public static final int product_combo_price=0x7f04010f;
        public static final int product_detail_combo_cell_count=0x7f040110;
        public static final int product_detail_combo_orignal_price=0x7f040111;
        public static final int product_detail_combo_final_price=0x7f040112;
        public static final int product_detail_combo_discount=0x7f040113;
        public static final int combo_tips_return_policy_title=0x7f040114;
        public static final int combo_tips_return_policy_scrollview=0x7f040115;
        public static final int combo_tips_return_policy=0x7f040116;
        public static final int product_detail=0x7f040117;
        public static final int product_detail_content_view=0x7f040118;
        public static final int product_detail_title_submenu_layout=0x7f040119;
        public static final int product_detail_submenu_right_frame=0x7f04011a;
        public static final int product_detail_subcontent_container=0x7f04011b;
        public static final int product_detail_empty=0x7f04011c;
        public static final int product_detail_combo_cell_list=0x7f04011d;
        public static final int product_detail_combo_list=0x7f04011e;
        public static final int product_detail_combo_list_empty=0x7f04011f;
        public static final int product_detail_combo_item_image=0x7f040120;
        public static final int product_detail_combo_item_title=0x7f040121;
        public static final int product_detail_image_gallery=0x7f040122;
        public static final int product_detail_image_gallery_left_arrow=0x7f040123;
        public static final int product_detail_image_gallery_right_arrow=0x7f040124;
        public static final int product_detail_gallery_image_cell=0x7f040125;
        public static final int product_detail_image_list_product_title=0x7f040126;
        public static final int product_detail_image_list_count=0x7f040127;
        public static final int product_detail_image_list_divider=0x7f040128;
        public static final int product_detail_image_list=0x7f040129;
        public static final int product_detail_image_list_cell=0x7f04012a;
        public static final int product_detail_info_layout=0x7f04012b;
        public static final int normal_combo_products_layout=0x7f04012c;
        public static final int normal_combo_title=0x7f04012d;
        public static final int normal_combo_product_list=0x7f04012e;
        public static final int product_detail_product_original_price=0x7f04012f;
        public static final int product_detail_product_price_as_low_as=0x7f040130;
        public static final int product_detail_product_final_price=0x7f040131;
        public static final int product_detail_product_final_price_text=0x7f040132;
        public static final int product_detail_product_discount=0x7f040133;
        public static final int product_detail_product_item_num=0x7f040134;
        public static final int product_detail_product_stock=0x7f040135;
        public static final int product_detail_limit_quantity=0x7f040136;
        public static final int product_detail_seller_name=0x7f040137;
        public static final int product_detail_MIR=0x7f040138;
        public static final int product_detail_product_free_shipping=0x7f040139;
        public static final int product_detail_add_to_cart=0x7f04013a;
        public static final int product_detail_image_layout=0x7f04013b;
        public static final int product_detail_add_to_wishlist=0x7f04013c;
        public static final int product_detail_property_layout=0x7f04013d;
        public static final int product_detail_share_to_friend=0x7f04013e;
        public static final int product_detail_property_dialog_list=0x7f04013f;
        public static final int product_detail_return_policy_layout=0x7f040140;
        public static final int product_detail_return_policy_title=0x7f040141;
        public static final int product_detail_return_policy_divider=0x7f040142;
        public static final int product_detail_return_policy_scrollview=0x7f040143;
        public static final int product_detail_return_policy_textView=0x7f040144;
        public static final int product_detail_return_policy_empty=0x7f040145;
        public static final int product_detail_review_detail_title=0x7f040146;
        public static final int product_detail_review_detail_layout=0x7f040147;
        public static final int product_detail_review_detail_voting=0x7f040148;
        public static final int product_detail_review_detail_consented=0x7f040149;
        public static final int product_detail_review_filter_left_menu=0x7f04014a;
        public static final int product_detail_review_filter_list=0x7f04014b;
        public static final int product_detail_review_title=0x7f04014c;
        public static final int product_detail_review_position=0x7f04014d;
        public static final int product_detail_review_ratingbar=0x7f04014e;
        public static final int product_detail_review_date=0x7f04014f;
        public static final int product_detail_review_tech_level=0x7f040150;
        public static final int product_detail_review_tech_level_title=0x7f040151;
        public static final int product_detail_review_tech_level_rating=0x7f040152;
        public static final int product_detail_review_yes=0x7f040153;
        public static final int product_detail_review_ower_ship=0x7f040154;
        public static final int product_detail_review_owner_ship_title=0x7f040155;
        public static final int product_detail_review_owner_ship_rating=0x7f040156;
        public static final int product_detail_review_no=0x7f040157;
        public static final int product_detail_review_verified=0x7f040158;
        public static final int product_detail_review_pros=0x7f040159;
        public static final int product_detail_review_show_all=0x7f04015a;
        public static final int product_detail_review_cons=0x7f04015b;
        public static final int product_detail_review_other_thoughts=0x7f04015c;
        public static final int product_detail_review_list=0x7f04015d;
        public static final int product_detail_review_empty=0x7f04015e;
        public static final int product_detail_title=0x7f04015f;
        public static final int product_detail_review_rating=0x7f040160;
        public static final int product_detail_review_rating_count=0x7f040161;
        public static final int product_detail_review_layout=0x7f040162;
        public static final int product_detail_reviews_frag=0x7f040163;
        public static final int product_detail_reviews_right_menu_layout=0x7f040164;
        public static final int product_detail_review_filter_results=0x7f040165;
        public static final int product_detail_review_filter_button=0x7f040166;
        public static final int product_detail_review_filter_items=0x7f040167;
        public static final int product_detail_review_sort_layout=0x7f040168;
        public static final int product_detail_review_sort_date_posted=0x7f040169;
        public static final int product_detail_review_sort_most_helpful=0x7f04016a;
        public static final int product_detail_review_sort_hightest_rated=0x7f04016b;
        public static final int product_detail_review_sort_lower_rated=0x7f04016c;
        public static final int product_detail_review_sort_owner_ship=0x7f04016d;
        public static final int product_detail_specification_layout=0x7f04016e;
        public static final int product_detail_specification_mainlayout=0x7f04016f;
        public static final int product_detail_specification_title=0x7f040170;
        public static final int product_detail_specification_list=0x7f040171;
        public static final int combo_bundle_product_list_layout=0x7f040172;
        public static final int combo_bundle_product_list_title=0x7f040173;
        public static final int combo_bundle_product_list=0x7f040174;
        public static final int product_detail_specification_empty=0x7f040175;
        public static final int product_detail_specification_group_title=0x7f040176;
        public static final int product_detail_specification_group_layout=0x7f040177;
        public static final int product_detail_specification_item_title=0x7f040178;
        public static final int product_detail_specification_item_value=0x7f040179;
        public static final int product_detail_image=0x7f04017a;
        public static final int product_detail_image_description=0x7f04017b;
        public static final int product_detail_product_title=0x7f04017c;
        public static final int product_detail_product_additional_description=0x7f04017d;
        public static final int product_detail_product_ratingbar=0x7f04017e;
        public static final int product_detail_product_review_count=0x7f04017f;
        public static final int product_detail_property_button=0x7f040180;
        public static final int product_detail_property_list=0x7f040181;
        public static final int product_filter_container=0x7f040182;
        public static final int products_filter_total_count=0x7f040183;
        public static final int products_filter_button=0x7f040184;
        public static final int products_filter_choosed_item_container=0x7f040185;
        public static final int product_sort_radiogroup=0x7f040186;
        public static final int product_sort_featured_items=0x7f040187;
        public static final int product_sort_best_rating=0x7f040188;
        public static final int product_sort_lowest_price=0x7f040189;
        public static final int product_sort_highest_price=0x7f04018a;
        public static final int product_sort_most_reviews=0x7f04018b;
        public static final int product_radiobutton_cell_radio=0x7f04018c;
        public static final int product_radiobutton_cell_count=0x7f04018d;
        public static final int products_list_products_container=0x7f04018e;
        public static final int product_list_products_filter_sort_container=0x7f04018f;
        public static final int product_list_products_fragment_title=0x7f040190;
        public static final int product_list_products_fragment_gridview=0x7f040191;
        public static final int empty_layout=0x7f040192;
        public static final int product_list_empty_textview=0x7f040193;
        public static final int button_Done=0x7f040194;
        public static final int editText_PromoCode=0x7f040195;
        public static final int purchased_begin_date_picker=0x7f040196;
        public static final int purchased_end_date_picker=0x7f040197;
        public static final int purchased_fragment_gridview=0x7f040198;
        public static final int purchased_submenu=0x7f040199;
        public static final int purchased_years_listview=0x7f04019a;
        public static final int purchased_list_container=0x7f04019b;
        public static final int search_go_search_button=0x7f04019c;
        public static final int search_edittext=0x7f04019d;
        public static final int search_suggestion_listview=0x7f04019e;
        public static final int search_list_cell_textview=0x7f04019f;
        public static final int button_ShipppingAddress_Save=0x7f0401a0;
        public static final int button_ShipppingAddress_Reset=0x7f0401a1;
        public static final int editText_firstName=0x7f0401a2;
        public static final int editText_middleName=0x7f0401a3;
        public static final int editText_LastName=0x7f0401a4;
        public static final int editText_address1=0x7f0401a5;
        public static final int editText_address2=0x7f0401a6;
        public static final int editText_city=0x7f0401a7;
        public static final int spinner_state=0x7f0401a8;
        public static final int editText_phone1=0x7f0401a9;
        public static final int editText_zipCode=0x7f0401aa;
        public static final int editText_phone2=0x7f0401ab;
        public static final int editText_phone3=0x7f0401ac;
        public static final int editText_phoneExt=0x7f0401ad;
        public static final int checkBox_alsoBillingAddress=0x7f0401ae;
        public static final int layout_Address_List=0x7f0401af;
        public static final int shipping_address_list_item_button_Edit=0x7f0401b0;
        public static final int shipping_address_list_item_button_delete=0x7f0401b1;
        public static final int shipping_address_list_item_ContentLayout=0x7f0401b2;
        public static final int shipping_address_list_item_isSelected=0x7f0401b3;
        public static final int shipping_address_list_item_ContactWith=0x7f0401b4;
        public static final int shipping_address_list_item_Address=0x7f0401b5;
        public static final int shipping_address_list_item_Detail=0x7f0401b6;
        public static final int shipping_address_list_item_isDefault=0x7f0401b7;
        public static final int shipping_method_title=0x7f0401b8;
        public static final int shipping_method_container=0x7f0401b9;
        public static final int shipping_method_listview=0x7f0401ba;
        public static final int shipping_method_item_radiobutton=0x7f0401bb;
        public static final int shipping_method_item_fee=0x7f0401bc;
        public static final int thankyou_container=0x7f0401bd;
        public static final int thankyou_info_textview=0x7f0401be;
        public static final int thankyou_order_number_textview=0x7f0401bf;
        public static final int thankyou_order_submit_time=0x7f0401c0;
        public static final int thankyou_continue_shopping_button=0x7f0401c1;
        public static final int textView_default=0x7f0401c2;
        public static final int wishlist_product_list_cell_imageview=0x7f0401c3;
        public static final int wishlist_product_list_cell_promote=0x7f0401c4;
        public static final int wishlist_product_list_cell_title=0x7f0401c5;
        public static final int wishlist_product_list_cell_quantity=0x7f0401c6;
        public static final int wishlist_product_list_cell_market_price=0x7f0401c7;
        public static final int wishlist_product_list_cell_newegg_price=0x7f0401c8;
        public static final int wishlist_product_list_cell_save_percent=0x7f0401c9;
        public static final int wishlist_product_list_cell_index=0x7f0401ca;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int browse_categories_list=0x7f030001;
        public static final int browse_categories_list_cell=0x7f030002;
        public static final int browse_filter=0x7f030003;
        public static final int browse_filter_item_cell=0x7f030004;
        public static final int browse_filter_menu_cell=0x7f030005;
        public static final int cart=0x7f030006;
        public static final int cart_item_cell=0x7f030007;
        public static final int checkout=0x7f030008;
        public static final int checkout_discount_row_cell=0x7f030009;
        public static final int checkout_products_cell=0x7f03000a;
        public static final int checkout_shipping_package_cell=0x7f03000b;
        public static final int checkout_summary_container=0x7f03000c;
        public static final int error_layout=0x7f03000d;
        public static final int feedback=0x7f03000e;
        public static final int help=0x7f03000f;
        public static final int history=0x7f030010;
        public static final int home=0x7f030011;
        public static final int home_neweggtv_cell=0x7f030012;
        public static final int home_product_cell=0x7f030013;
        public static final int home_products_list=0x7f030014;
        public static final int home_products_list_cell=0x7f030015;
        public static final int left_menu=0x7f030016;
        public static final int left_submenu_cell=0x7f030017;
        public static final int list_item_error=0x7f030018;
        public static final int list_item_loading=0x7f030019;
        public static final int loading_layout=0x7f03001a;
        public static final int main=0x7f03001b;
        public static final int more=0x7f03001c;
        public static final int more_help=0x7f03001d;
        public static final int more_help_detail=0x7f03001e;
        public static final int more_policy_agreement=0x7f03001f;
        public static final int myaccount_login=0x7f030020;
        public static final int myaccount_register=0x7f030021;
        public static final int neweggtv=0x7f030022;
        public static final int neweggtv_list=0x7f030023;
        public static final int neweggtv_list_cell=0x7f030024;
        public static final int neweggtv_player=0x7f030025;
        public static final int neweggtv_player_cell=0x7f030026;
        public static final int neweggtv_playlist_cell=0x7f030027;
        public static final int payment_method_add=0x7f030028;
        public static final int payment_method_item_cell=0x7f030029;
        public static final int payment_method_list=0x7f03002a;
        public static final int policy_agreement=0x7f03002b;
        public static final int price_text_view=0x7f03002c;
        public static final int product_combo_list_cell=0x7f03002d;
        public static final int product_combo_list_item_right_layout=0x7f03002e;
        public static final int product_combo_tips_return_policy=0x7f03002f;
        public static final int product_detail=0x7f030030;
        public static final int product_detail_combo_list_cell=0x7f030031;
        public static final int product_detail_combo_list_frag=0x7f030032;
        public static final int product_detail_combo_list_item=0x7f030033;
        public static final int product_detail_image_gallery=0x7f030034;
        public static final int product_detail_image_gallery_cell=0x7f030035;
        public static final int product_detail_image_list=0x7f030036;
        public static final int product_detail_image_list_cell=0x7f030037;
        public static final int product_detail_info_frag=0x7f030038;
        public static final int product_detail_overview_right_layout=0x7f030039;
        public static final int product_detail_property_frag=0x7f03003a;
        public static final int product_detail_returnpolicy=0x7f03003b;
        public static final int product_detail_review_detail=0x7f03003c;
        public static final int product_detail_review_filter=0x7f03003d;
        public static final int product_detail_review_list_cell=0x7f03003e;
        public static final int product_detail_review_list_frag=0x7f03003f;
        public static final int product_detail_review_list_header=0x7f030040;
        public static final int product_detail_reviews=0x7f030041;
        public static final int product_detail_reviews_right_menu=0x7f030042;
        public static final int product_detail_specification_frag=0x7f030043;
        public static final int product_detail_specification_group=0x7f030044;
        public static final int product_detail_specification_pair=0x7f030045;
        public static final int product_detail_spinner=0x7f030046;
        public static final int product_detail_spinner_head=0x7f030047;
        public static final int product_detail_title_info=0x7f030048;
        public static final int product_list_filter_container=0x7f030049;
        public static final int product_radio_button_cell=0x7f03004a;
        public static final int products_list=0x7f03004b;
        public static final int products_list_choosed_filter_cell=0x7f03004c;
        public static final int products_list_products_fragment=0x7f03004d;
        public static final int promo_code=0x7f03004e;
        public static final int purchased_date_picker=0x7f03004f;
        public static final int purchased_list=0x7f030050;
        public static final int purchased_main=0x7f030051;
        public static final int purchased_spinner_cell=0x7f030052;
        public static final int search=0x7f030053;
        public static final int search_list_cell=0x7f030054;
        public static final int shipping_address_add=0x7f030055;
        public static final int shipping_address_list=0x7f030056;
        public static final int shipping_address_list_item_cell=0x7f030057;
        public static final int shipping_method=0x7f030058;
        public static final int shipping_method_item_cell=0x7f030059;
        public static final int spinner_cell=0x7f03005a;
        public static final int thankyou=0x7f03005b;
        public static final int wishlist=0x7f03005c;
        public static final int wishlist_master_cell=0x7f03005d;
        public static final int wishlist_product_list=0x7f03005e;
        public static final int wishlist_product_list_cell=0x7f03005f;
    }
    public static final class string {
        public static final int home=0x7f060000;
        public static final int browse=0x7f060001;
        public static final int search=0x7f060002;
        public static final int more=0x7f060003;
        public static final int purchased=0x7f060004;
        public static final int wishlist=0x7f060005;
        public static final int history=0x7f060006;
        public static final int cart=0x7f060007;
        public static final int subscribe=0x7f060008;
        public static final int feedback=0x7f060009;
        public static final int privacy_notice=0x7f06000a;
        public static final int policy_agreement=0x7f06000b;
        public static final int about=0x7f06000c;
        public static final int help=0x7f06000d;
        public static final int please_enter_email=0x7f06000e;
        public static final int please_enter_feedback=0x7f06000f;
        public static final int anonymous_send=0x7f060010;
        public static final int send=0x7f060011;
        public static final int cancel=0x7f060012;
        public static final int cart_right_button_checkout_text=0x7f060013;
        public static final int app_name=0x7f060014;
        public static final int user_agent=0x7f060015;
        public static final int retry=0x7f060016;
        public static final int sending=0x7f060017;
        public static final int loading_message_tip=0x7f060018;
        public static final int networkerror_message=0x7f060019;
        public static final int copyright=0x7f06001a;
        public static final int home_after=0x7f06001b;
        public static final int home_rebate=0x7f06001c;
        public static final int home_upcoming=0x7f06001d;
        public static final int home_w_rebate=0x7f06001e;
        public static final int home_after_rebate=0x7f06001f;
        public static final int home_soldout=0x7f060020;
        public static final int home_save=0x7f060021;
        public static final int empty_str=0x7f060022;
        public static final int home_image_contentdescription=0x7f060023;
        public static final int home_product_list_image_contentdescription=0x7f060024;
        public static final int combo_image_contentdescription=0x7f060025;
        public static final int free_shipping_image_contentdescription=0x7f060026;
        public static final int title_of_shellshocker_image_contentdescription=0x7f060027;
        public static final int title_of_dailydeal_image_contentdescription=0x7f060028;
        public static final int title_of_eggextra_image_contentdescription=0x7f060029;
        public static final int title_of_neweggtv_image_contentdescription=0x7f06002a;
        public static final int neweggtv_image_contentdescription=0x7f06002b;
        public static final int more_image_button_contentdescription=0x7f06002c;
        public static final int button_goto_item=0x7f06002d;
        public static final int update_title=0x7f06002e;
        public static final int confirm_update=0x7f06002f;
        public static final int cancel_update=0x7f060030;
        public static final int found_new_version=0x7f060031;
        public static final int downloading=0x7f060032;
        public static final int no_market=0x7f060033;
        public static final int product_list_result=0x7f060034;
        public static final int product_list_filter=0x7f060035;
        public static final int product_list_sortby=0x7f060036;
        public static final int product_list_featured_items=0x7f060037;
        public static final int product_list_best_rating=0x7f060038;
        public static final int product_list_lowest_price=0x7f060039;
        public static final int product_list_highest_price=0x7f06003a;
        public static final int product_list_most_reviews=0x7f06003b;
        public static final int product_list_smart_sort=0x7f06003c;
        public static final int product_list_empty_tip=0x7f06003d;
        public static final int checkout_subtotal=0x7f06003e;
        public static final int checkout_tax=0x7f06003f;
        public static final int checkout_shipping=0x7f060040;
        public static final int checkout_shipping_method=0x7f060041;
        public static final int checkout_promo_code=0x7f060042;
        public static final int checkout_total=0x7f060043;
        public static final int checkout_place_order=0x7f060044;
        public static final int checkout_sold_by=0x7f060045;
        public static final int checkout_shipping_address=0x7f060046;
        public static final int checkout_billing_address=0x7f060047;
        public static final int checkout_payment_method=0x7f060048;
        public static final int checkout_setting=0x7f060049;
        public static final int checkout_credit_card=0x7f06004a;
        public static final int checkout_exp_date=0x7f06004b;
        public static final int checkout_cvv2_code=0x7f06004c;
        public static final int checkout_rush_processing=0x7f06004d;
        public static final int checkout_units=0x7f06004e;
        public static final int checkout_save_zero=0x7f06004f;
        public static final int checkout_thank_you=0x7f060050;
        public static final int checkout_continue_shopping=0x7f060051;
        public static final int checkout_order_number=0x7f060052;
        public static final int checkout_submitted=0x7f060053;
        public static final int checkout_ewra=0x7f060054;
        public static final int checkout_rush=0x7f060055;
        public static final int checkout_thankyou_toast=0x7f060056;
        public static final int checkout_info=0x7f060057;
        public static final int checkout_confirm=0x7f060058;
        public static final int checkout_cvv2_empty=0x7f060059;
        public static final int checkout_cvv2_invalid=0x7f06005a;
        public static final int search_go=0x7f06005b;
        public static final int search_keyword_empty=0x7f06005c;
        public static final int history_clear_all=0x7f06005d;
        public static final int history_clear_all_tips=0x7f06005e;
        public static final int wishlist_item_image_contentdescription=0x7f06005f;
        public static final int login_title=0x7f060060;
        public static final int login_subtitle=0x7f060061;
        public static final int register_title=0x7f060062;
        public static final int register_subtitle=0x7f060063;
        public static final int button_login=0x7f060064;
        public static final int button_logout=0x7f060065;
        public static final int button_register=0x7f060066;
        public static final int button_create_account=0x7f060067;
        public static final int text_signed_label=0x7f060068;
        public static final int text_email=0x7f060069;
        public static final int text_confirm_email=0x7f06006a;
        public static final int text_password=0x7f06006b;
        public static final int text_confirm_password=0x7f06006c;
        public static final int text_remember=0x7f06006d;
        public static final int text_units=0x7f06006e;
        public static final int text_default=0x7f06006f;
        public static final int message_logging=0x7f060070;
        public static final int message_wishlist_empty=0x7f060071;
        public static final int message_wishlist_detail_empty=0x7f060072;
        public static final int message_history_empty=0x7f060073;
        public static final int message_neweggtv_videolist_empty=0x7f060074;
        public static final int message_purchased_empty_tip=0x7f060075;
        public static final int message_neweggtv_videourl_not_found=0x7f060076;
        public static final int tip_login_email=0x7f060077;
        public static final int tip_login_password=0x7f060078;
        public static final int tip_register_email=0x7f060079;
        public static final int tip_register_confirm_email=0x7f06007a;
        public static final int tip_register_password=0x7f06007b;
        public static final int tip_register_confirm_password=0x7f06007c;
        public static final int error_tip_login_email_empty=0x7f06007d;
        public static final int error_tip_login_password_empty=0x7f06007e;
        public static final int error_tip_register_email_empty=0x7f06007f;
        public static final int error_tip_register_confirm_email_empty=0x7f060080;
        public static final int error_tip_register_password_empty=0x7f060081;
        public static final int error_tip_register_password_length_invalid=0x7f060082;
        public static final int error_tip_register_confirm_password_empty=0x7f060083;
        public static final int error_io=0x7f060084;
        public static final int error_json=0x7f060085;
        public static final int error_service_client=0x7f060086;
        public static final int error_service_server=0x7f060087;
        public static final int error_unknown=0x7f060088;
        public static final int product_detail_info_frag_add_to_cart=0x7f060089;
        public static final int product_detail_info_frag_add_to_wishlist=0x7f06008a;
        public static final int product_detail_info_sellername_pro=0x7f06008b;
        public static final int product_detail_info_frag_share_to_friend=0x7f06008c;
        public static final int product_detail_info_frag_image_description=0x7f06008d;
        public static final int product_detail_item_num_prefix=0x7f06008e;
        public static final int product_detail_combo_id_prefix=0x7f06008f;
        public static final int product_detail_in_stock=0x7f060090;
        public static final int product_detail_discontinued=0x7f060091;
        public static final int product_detail_discontinued_promotion=0x7f060092;
        public static final int product_detail_limitquantity=0x7f060093;
        public static final int product_detail_out_of_stock=0x7f060094;
        public static final int product_detail_pre_release=0x7f060095;
        public static final int product_detail_free_shipping=0x7f060096;
        public static final int product_detail_image_list_title=0x7f060097;
        public static final int product_detail_image_count_title=0x7f060098;
        public static final int product_detail_return_policy_empty=0x7f060099;
        public static final int product_detail_review_summary_title=0x7f06009a;
        public static final int product_detail_rating_title=0x7f06009b;
        public static final int product_detail_bracket_count=0x7f06009c;
        public static final int product_detail_review_filter_result_count=0x7f06009d;
        public static final int product_detail_review_filter_title=0x7f06009e;
        public static final int product_detail_review_sort_title=0x7f06009f;
        public static final int product_detail_review_sort_owner_ship=0x7f0600a0;
        public static final int product_detail_review_sort_most_helpful=0x7f0600a1;
        public static final int product_detail_review_sort_hightest_rated=0x7f0600a2;
        public static final int product_detail_review_sort_lower_rated=0x7f0600a3;
        public static final int product_detail_review_sort_date_posted=0x7f0600a4;
        public static final int product_detail_combos_empty=0x7f0600a5;
        public static final int product_detail_review_empty=0x7f0600a6;
        public static final int product_detail_combo_empty=0x7f0600a7;
        public static final int product_detail_product_empty=0x7f0600a8;
        public static final int product_detail_out_stock=0x7f0600a9;
        public static final int product_detail_specification_empty=0x7f0600aa;
        public static final int product_detail_review_list_empty=0x7f0600ab;
        public static final int product_detail_review_cell_tech_level=0x7f0600ac;
        public static final int product_detail_review_cell_owner_ship=0x7f0600ad;
        public static final int product_detail_review_cell_show_all=0x7f0600ae;
        public static final int product_detail_review_cell_pros=0x7f0600af;
        public static final int product_detail_review_cell_cons=0x7f0600b0;
        public static final int product_detail_review_cell_other_thoughts=0x7f0600b1;
        public static final int product_detail_review_detail_title=0x7f0600b2;
        public static final int productr_detail_review_filter_title=0x7f0600b3;
        public static final int product_detail_combo_count_suffix=0x7f0600b4;
        public static final int product_detail_combo_discount=0x7f0600b5;
        public static final int product_detail_review_notitle=0x7f0600b6;
        public static final int combo_budle_limit_quantity=0x7f0600b7;
        public static final int combo_product_tips=0x7f0600b8;
        public static final int combo_product_return_policy=0x7f0600b9;
        public static final int product_detail_share_url_prefix=0x7f0600ba;
        public static final int product_detail_add_wishlist_success=0x7f0600bb;
        public static final int product_detail_add_wishlist=0x7f0600bc;
        public static final int normal_product_url=0x7f0600bd;
        public static final int normal_combo_url=0x7f0600be;
        public static final int subcategory_combo_url=0x7f0600bf;
        public static final int super_combo_url=0x7f0600c0;
        public static final int see_price_in_cart=0x7f0600c1;
        public static final int see_price_after_checkout=0x7f0600c2;
        public static final int comming_soon=0x7f0600c3;
        public static final int verified_owner=0x7f0600c4;
        public static final int product_send_review_vote_success=0x7f0600c5;
        public static final int product_send_review_vote_false=0x7f0600c6;
        public static final int product_detail_property_select_one=0x7f0600c7;
        public static final int product_detail_as_low_as=0x7f0600c8;
        public static final int product_detail_sold_out=0x7f0600c9;
        public static final int more_feedback_email_hint=0x7f0600ca;
        public static final int more_feedback_email_error=0x7f0600cb;
        public static final int more_feedback_content_hint=0x7f0600cc;
        public static final int more_feedback_send_success=0x7f0600cd;
        public static final int more_feedback_send_false=0x7f0600ce;
        public static final int more_feedback_server_contect_false=0x7f0600cf;
        public static final int more_policy_agreement=0x7f0600d0;
        public static final int more_payment=0x7f0600d1;
        public static final int more_shipping=0x7f0600d2;
        public static final int more_price_matching=0x7f0600d3;
        public static final int more_purchase_agreement=0x7f0600d4;
        public static final int more_satisfaction_gurarantee=0x7f0600d5;
        public static final int more_product_return_procedure=0x7f0600d6;
        public static final int more_limitation_of_liability=0x7f0600d7;
        public static final int more_main_screens=0x7f0600d8;
        public static final int more_how_to_navigating=0x7f0600d9;
        public static final int more_how_to_login=0x7f0600da;
        public static final int more_how_to_register=0x7f0600db;
        public static final int more_how_to_browsing=0x7f0600dc;
        public static final int more_how_to_search=0x7f0600dd;
        public static final int more_how_to_filter=0x7f0600de;
        public static final int more_how_to_product_page=0x7f0600df;
        public static final int more_how_to_shopping_cart=0x7f0600e0;
        public static final int more_how_to_checkout=0x7f0600e1;
        public static final int more_how_to_wish_list=0x7f0600e2;
        public static final int more_how_to_order_history=0x7f0600e3;
        public static final int more_how_to_browse_history=0x7f0600e4;
        public static final int more_how_to_sync=0x7f0600e5;
        public static final int policy_agreement_css=0x7f0600e6;
        public static final int cart_right_total_title=0x7f0600e7;
        public static final int cart_right_subTotal_title=0x7f0600e8;
        public static final int cart_right_tax_title=0x7f0600e9;
        public static final int cart_right_shipping_title=0x7f0600ea;
        public static final int cart_item_button_movetowish_title=0x7f0600eb;
        public static final int cart_item_button_delete_title=0x7f0600ec;
        public static final int cart_empty_tip_text=0x7f0600ed;
        public static final int cart_continue_shopping_text=0x7f0600ee;
        public static final int cart_delete_confirm_title=0x7f0600ef;
        public static final int cart_delete_confirm_content=0x7f0600f0;
        public static final int cart_delete_confirm_yes=0x7f0600f1;
        public static final int cart_delete_confirm_no=0x7f0600f2;
        public static final int menu_settings=0x7f0600f3;
        public static final int title_activity_shipping_address_list=0x7f0600f4;
        public static final int shippingAddressList_title=0x7f0600f5;
        public static final int button_Add=0x7f0600f6;
        public static final int button_Edit=0x7f0600f7;
        public static final int button_Delete=0x7f0600f8;
        public static final int textView_IsDefault=0x7f0600f9;
        public static final int message_confirm_delete=0x7f0600fa;
        public static final int message_deleting=0x7f0600fb;
        public static final int shippingAddress_Add_title=0x7f0600fc;
        public static final int shippingAddress_Edit_title=0x7f0600fd;
        public static final int billingAddress_Add_title=0x7f0600fe;
        public static final int billingAddress_Edit_title=0x7f0600ff;
        public static final int button_ShipppingAddress_Save=0x7f060100;
        public static final int button_ShipppingAddress_Reset=0x7f060101;
        public static final int button_ShipppingAddress_Cancel=0x7f060102;
        public static final int text_FirstName=0x7f060103;
        public static final int text_MiddleName=0x7f060104;
        public static final int text_LastName=0x7f060105;
        public static final int text_Address1=0x7f060106;
        public static final int text_Address2=0x7f060107;
        public static final int text_City=0x7f060108;
        public static final int text_ZipCode=0x7f060109;
        public static final int text_shippingPhone_tip=0x7f06010a;
        public static final int text_alsoBillingAddress=0x7f06010b;
        public static final int text_setDefaultAddress=0x7f06010c;
        public static final int tip_Address_firstName=0x7f06010d;
        public static final int tip_Address_middleName=0x7f06010e;
        public static final int tip_Address_lastName=0x7f06010f;
        public static final int tip_Address_Address1=0x7f060110;
        public static final int tip_Address_Address2=0x7f060111;
        public static final int tip_Address_city=0x7f060112;
        public static final int tip_Address_zipCode=0x7f060113;
        public static final int tip_Address_phoneNumber=0x7f060114;
        public static final int message_Saving=0x7f060115;
        public static final int error_tip_first_name_empty=0x7f060116;
        public static final int error_tip_last_name_empty=0x7f060117;
        public static final int error_tip_address1_empty=0x7f060118;
        public static final int error_tip_zip_code_empty=0x7f060119;
        public static final int error_tip_city_empty=0x7f06011a;
        public static final int error_tip_phone_empty=0x7f06011b;
        public static final int purchased_select_date_range=0x7f06011c;
        public static final int purchased_select_begin_first=0x7f06011d;
        public static final int purchased_custom_range_of_date=0x7f06011e;
        public static final int purchased_button_set=0x7f06011f;
        public static final int purchased_button_cancel=0x7f060120;
        public static final int paymentMethodList_title=0x7f060121;
        public static final int button_Save=0x7f060122;
        public static final int button_Cancel=0x7f060123;
        public static final int tip_PaymentMethodAdd_ShownOnCard=0x7f060124;
        public static final int tip_PaymentMethodAdd_IssuerPhoneTip=0x7f060125;
        public static final int tip_PaymentMethodAdd_CardNumber=0x7f060126;
        public static final int tip_PaymentMethodAdd_HolderName=0x7f060127;
        public static final int tip_PaymentMethodAdd_IssuerPhone=0x7f060128;
        public static final int text_PaymentMethodAdd_CardNumber=0x7f060129;
        public static final int text_PaymentMethodAdd_HolderName=0x7f06012a;
        public static final int text_PaymentMethodAdd_IssuerPhone=0x7f06012b;
        public static final int tip_PaymentMethodAdd_ExpDateError=0x7f06012c;
        public static final int paymentMethod_Edit_title=0x7f06012d;
        public static final int paymentMethod_Add_title=0x7f06012e;
        public static final int error_tip_card_number_empty=0x7f06012f;
        public static final int error_tip_holder_name_empty=0x7f060130;
        public static final int promoCode_title=0x7f060131;
        public static final int promoCode_label_title=0x7f060132;
        public static final int button_Done=0x7f060133;
        public static final int text_PromoCode_Help=0x7f060134;
        public static final int tip_promoCode_PromoCode=0x7f060135;
        public static final int tip_promoCode_MaxError=0x7f060136;
    }
    public static final class style {
        public static final int Widget=0x7f0a0000;
        public static final int Widget_RatingBar_Newegg=0x7f0a0001;
        public static final int Widget_RatingBar_Newegg_Small=0x7f0a0002;
        public static final int Widget_RatingBar_Newegg_Big=0x7f0a0003;
        public static final int Widget_RatingBar_Newegg_Square=0x7f0a0004;
        public static final int Widget_RadioButton_Newegg=0x7f0a0005;
        public static final int Widget_ImageButton_Newegg=0x7f0a0006;
        public static final int Widget_Button_Newegg=0x7f0a0007;
        public static final int Widget_Button_Newegg_Orange=0x7f0a0008;
        public static final int Widget_Button_Newegg_Gray=0x7f0a0009;
        public static final int Widget_GridView_Newegg=0x7f0a000a;
        public static final int Widget_EditText_Newegg=0x7f0a000b;
        public static final int Widget_CheckBox_Newegg=0x7f0a000c;
        public static final int Widget_Spinner_Newegg=0x7f0a000d;
        public static final int Widget_ListView_Newegg=0x7f0a000e;
        public static final int Widget_CustomRadioButton=0x7f0a000f;
        public static final int LeftMenuDivider=0x7f0a0010;
        public static final int LeftMenuDivider_Light=0x7f0a0011;
        public static final int LeftMenuDivider_Dark=0x7f0a0012;
        public static final int LeftMenuDivider_Blue=0x7f0a0013;
        public static final int LeftMenuButton=0x7f0a0014;
        public static final int LeftMenuButton_Home=0x7f0a0015;
        public static final int LeftMenuButton_Cart=0x7f0a0016;
        public static final int LeftMenuCartQuantity=0x7f0a0017;
        public static final int Submenu=0x7f0a0018;
        public static final int Submenu_TextView=0x7f0a0019;
        public static final int EmptyViewStyle=0x7f0a001a;
        public static final int GrayTextStyle=0x7f0a001b;
        public static final int GreenTextStyle=0x7f0a001c;
        public static final int RedTextStyle=0x7f0a001d;
        public static final int ErrorTextStyle=0x7f0a001e;
        public static final int WhiteTextStyle=0x7f0a001f;
        public static final int BlackTextStyle=0x7f0a0020;
        public static final int YellowTextStyle=0x7f0a0021;
        public static final int BlueTextStyle=0x7f0a0022;
        public static final int product_detail_text_style1=0x7f0a0023;
        public static final int product_detail_text_style2=0x7f0a0024;
        public static final int product_detail_text_style3=0x7f0a0025;
        public static final int product_detail_text_style1_gray=0x7f0a0026;
        public static final int product_detail_text_style1_gray_to_white=0x7f0a0027;
        public static final int product_detail_text_style1_white=0x7f0a0028;
        public static final int product_detail_text_style1_white_blod=0x7f0a0029;
        public static final int product_detail_text_style1_yellow=0x7f0a002a;
        public static final int product_detail_text_style1_yellow_blod=0x7f0a002b;
        public static final int product_detail_text_style2_white=0x7f0a002c;
        public static final int product_detail_text_style1_black=0x7f0a002d;
        public static final int product_detail_text_style2_gray=0x7f0a002e;
        public static final int product_detail_text_style2_dark_gray=0x7f0a002f;
        public static final int product_detail_text_style2_green=0x7f0a0030;
        public static final int product_detail_text_style2_blue=0x7f0a0031;
        public static final int product_detail_text_style3_gray=0x7f0a0032;
        public static final int product_detail_text_style3_white=0x7f0a0033;
        public static final int product_detail_text_style3_green=0x7f0a0034;
        public static final int product_detail_text_style3_dark_gray=0x7f0a0035;
        public static final int product_detail_text_super_size=0x7f0a0036;
        public static final int product_detail_text_super_style_gray=0x7f0a0037;
        public static final int product_detail_title_frag_cell_text_style=0x7f0a0038;
        public static final int product_detail_divider_horizontal=0x7f0a0039;
        public static final int product_detail_divider_vertical=0x7f0a003a;
        public static final int product_detail_image_gallery_button_style=0x7f0a003b;
        public static final int product_detail_review_radiobutton=0x7f0a003c;
        public static final int spinner_cell_style=0x7f0a003d;
        public static final int more_yellow_title=0x7f0a003e;
        public static final int more_white_title=0x7f0a003f;
        public static final int AppTheme=0x7f0a0040;
    }
    public static final class styleable {
        public static final int[] CustomRadioButton = {
            0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014
        };
        public static final int CustomRadioButton_background = 0;
        public static final int CustomRadioButton_checked = 1;
        public static final int CustomRadioButton_clickable = 2;
        public static final int CustomRadioButton_focusable = 3;
        public static final int[] PriceTextView = {
            0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
            0x7f01000a
        };
        public static final int PriceTextView_intTextSize = 4;
        public static final int PriceTextView_strikeThruText = 2;
        public static final int PriceTextView_textBold = 3;
        public static final int PriceTextView_textColor = 1;
        public static final int PriceTextView_textSize = 0;
        public static final int[] PullToRefresh = {
            0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e
        };
        public static final int PullToRefresh_adapterViewBackground = 0;
        public static final int PullToRefresh_headerBackgroundColor = 1;
        public static final int PullToRefresh_headerTextColor = 2;
        public static final int PullToRefresh_mode = 3;
        public static final int[] WebImageView = {
            0x7f01000f, 0x7f010010
        };
        public static final int WebImageView_errorResId = 1;
        public static final int WebImageView_progressResId = 0;
    }
}
