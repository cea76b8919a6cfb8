/*
 * Defines a fixed table of named int constants and nothing else beyond an empty constructor. The
 * values start at 0x7f090000 and go up by one for each following name. The names run in
 * character-code order, so capitalized names such as ALT and Full come before every lowercase one,
 * and the table ends at 0x7f090650 for zoom. Each field is static final with a constant
 * initializer, which makes it a compile-time constant: code that refers to it gets the value
 * copied in when compiled, and can use it as a switch case label. No state is created or changed
 * at run time.
 */
package com.zalvavan.juhaojiancai;

/**
 * Declared final so it cannot be subclassed, and every field is static, so the table is reached
 * through the class name rather than an instance. Because the constants are copied into the code
 * that uses them when that code is compiled, a changed value here only takes effect in classes
 * compiled again against the new value.
 */
public final class R$id {

  /**
   * The public no-argument constructor sets nothing, because the class has no instance fields. An
   * object made with it carries no data of its own.
   */
  public R$id() {
  }

  /**
   * Holds the lowest value in the table. Each later name is exactly one higher than the name
   * before it, so no two names share a value, and a switch over these constants never has a
   * duplicate label.
   */
  public static final int ALT=0x7f090000;

  public static final int C=0x7f090001;

  public static final int CE=0x7f090002;

  public static final int CTRL=0x7f090003;

  public static final int EC=0x7f090004;

  public static final int FUNCTION=0x7f090005;

  /**
   * Follows FUNCTION even though it is capitalized differently: ordering goes by character code,
   * and uppercase U (0x55) is below lowercase u (0x75). So FUNCTION gets 0x7f090005 and Full gets
   * 0x7f090006.
   */
  public static final int Full=0x7f090006;

  public static final int Half=0x7f090007;

  public static final int META=0x7f090008;

  public static final int SC=0x7f090009;

  public static final int SCE=0x7f09000a;

  public static final int SHIFT=0x7f09000b;

  public static final int SYM=0x7f09000c;

  /**
   * Holds the first all-lowercase name. Every capitalized name above it has a lower value, and the
   * sequence continues without a gap from SYM at 0x7f09000c to 0x7f09000d here.
   */
  public static final int about_text_bottom=0x7f09000d;

  public static final int ac_iv_search_loading=0x7f09000e;

  public static final int ac_ll_filter_view=0x7f09000f;

  public static final int account=0x7f090010;

  public static final int action0=0x7f090011;

  public static final int action_bar=0x7f090012;

  public static final int action_bar_activity_content=0x7f090013;

  public static final int action_bar_container=0x7f090014;

  public static final int action_bar_root=0x7f090015;

  public static final int action_bar_spinner=0x7f090016;

  public static final int action_bar_subtitle=0x7f090017;

  public static final int action_bar_title=0x7f090018;

  public static final int action_container=0x7f090019;

  public static final int action_context_bar=0x7f09001a;

  public static final int action_divider=0x7f09001b;

  public static final int action_image=0x7f09001c;

  public static final int action_menu_divider=0x7f09001d;

  public static final int action_menu_presenter=0x7f09001e;

  public static final int action_mode_bar=0x7f09001f;

  public static final int action_mode_bar_stub=0x7f090020;

  public static final int action_mode_close_button=0x7f090021;

  public static final int action_text=0x7f090022;

  public static final int actions=0x7f090023;

  public static final int activity_chooser_view_content=0x7f090024;

  public static final int add=0x7f090025;

  public static final int alertTitle=0x7f090026;

  public static final int all=0x7f090027;

  public static final int always=0x7f090028;

  public static final int async=0x7f090029;

  public static final int auto=0x7f09002a;

  public static final int back=0x7f09002b;

  public static final int back_tiny=0x7f09002c;

  public static final int banner_goods_info_gallery=0x7f09002d;

  public static final int banner_image=0x7f09002e;

  public static final int banner_indicator_container=0x7f09002f;

  public static final int banner_normal_image=0x7f090030;

  public static final int baseline=0x7f090031;

  public static final int battery_level=0x7f090032;

  public static final int battery_time_layout=0x7f090033;

  public static final int beginning=0x7f090034;

  public static final int behind=0x7f090035;

  public static final int bg_1=0x7f090036;

  public static final int bg_2=0x7f090037;

  public static final int blocking=0x7f090038;

  public static final int bottom=0x7f090039;

  public static final int bottom_progress=0x7f09003a;

  public static final int bottom_seek_progress=0x7f09003b;

  public static final int brightness_progressbar=0x7f09003c;

  public static final int btnCancel=0x7f09003d;

  public static final int btnSubmit=0x7f09003e;

  public static final int btn_ok=0x7f09003f;

  public static final int buttonPanel=0x7f090040;

  public static final int bv_main_advert=0x7f090041;

  public static final int bv_worker_advert=0x7f090042;

  public static final int camera_mask=0x7f090043;

  public static final int cancel_action=0x7f090044;

  public static final int capture_container=0x7f090045;

  public static final int capture_crop_view=0x7f090046;

  public static final int capture_flashlight=0x7f090047;

  public static final int capture_mask_bottom=0x7f090048;

  public static final int capture_mask_left=0x7f090049;

  public static final int capture_mask_right=0x7f09004a;

  public static final int capture_mask_top=0x7f09004b;

  public static final int capture_preview=0x7f09004c;

  public static final int capture_scan_line=0x7f09004d;

  public static final int capture_scan_photo=0x7f09004e;

  public static final int catalog_listview=0x7f09004f;

  public static final int catalog_window=0x7f090050;

  public static final int cb_account_add_is_default=0x7f090051;

  public static final int cb_biaoqing=0x7f090052;

  public static final int cb_brand_apply_agree=0x7f090053;

  public static final int cb_construct_apply_agree=0x7f090054;

  public static final int cb_pay_blance=0x7f090055;

  public static final int cb_pay_type_alipay=0x7f090056;

  public static final int cb_pay_type_wechat=0x7f090057;

  public static final int cb_personal_apply_agree=0x7f090058;

  public static final int cb_register_agreement=0x7f090059;

  public static final int cb_shop_cart_order_confirm_point_use=0x7f09005a;

  public static final int cb_shop_cart_order_confirm_red_use=0x7f09005b;

  public static final int center=0x7f09005c;

  public static final int center_horizontal=0x7f09005d;

  public static final int center_vertical=0x7f09005e;

  public static final int chatMenuView=0x7f09005f;

  public static final int checkbox=0x7f090060;

  public static final int chronometer=0x7f090061;

  public static final int circle=0x7f090062;

  public static final int circle_apply_brand=0x7f090063;

  public static final int clamp=0x7f090064;

  public static final int clarity=0x7f090065;

  public static final int clip_horizontal=0x7f090066;

  public static final int clip_vertical=0x7f090067;

  public static final int collapseActionView=0x7f090068;

  public static final int column=0x7f090069;

  public static final int column_reverse=0x7f09006a;

  public static final int compressVideoBar=0x7f09006b;

  public static final int container=0x7f09006c;

  public static final int content=0x7f09006d;

  public static final int contentPanel=0x7f09006e;

  public static final int conversation=0x7f09006f;

  public static final int coordinator=0x7f090070;

  public static final int countdown_time_receive=0x7f090071;

  public static final int countdown_time_send=0x7f090072;

  public static final int current=0x7f090073;

  public static final int custom=0x7f090074;

  public static final int customPanel=0x7f090075;

  public static final int day=0x7f090076;

  public static final int decode=0x7f090077;

  public static final int decode_failed=0x7f090078;

  public static final int decode_succeeded=0x7f090079;

  public static final int decor_content_parent=0x7f09007a;

  public static final int default_activity_button=0x7f09007b;

  public static final int description=0x7f09007c;

  public static final int design_bottom_sheet=0x7f09007d;

  public static final int design_menu_item_action_area=0x7f09007e;

  public static final int design_menu_item_action_area_stub=0x7f09007f;

  public static final int design_menu_item_text=0x7f090080;

  public static final int design_navigation_view=0x7f090081;

  public static final int disableHome=0x7f090082;

  public static final int duration_image_tip=0x7f090083;

  public static final int duration_progressbar=0x7f090084;

  public static final int edit_query=0x7f090085;

  public static final int edit_user_info=0x7f090086;

  public static final int end=0x7f090087;

  public static final int end_padder=0x7f090088;

  public static final int enter=0x7f090089;

  public static final int enterAlways=0x7f09008a;

  public static final int enterAlwaysCollapsed=0x7f09008b;

  public static final int et_account_add_bank_num=0x7f09008c;

  public static final int et_account_add_user_name=0x7f09008d;

  public static final int et_account_add_ver_code=0x7f09008e;

  public static final int et_apply_for_after_sale_description=0x7f09008f;

  public static final int et_brand_apply_contact=0x7f090090;

  public static final int et_brand_apply_phone=0x7f090091;

  public static final int et_comment=0x7f090092;

  public static final int et_comment_content=0x7f090093;

  public static final int et_construct_apply_contact=0x7f090094;

  public static final int et_construct_apply_phone=0x7f090095;

  public static final int et_edit_bund_phone_code=0x7f090096;

  public static final int et_edit_bund_phone_phone=0x7f090097;

  public static final int et_edit_bund_phone_pwd=0x7f090098;

  public static final int et_feed_back_content=0x7f090099;

  public static final int et_feed_back_phone=0x7f09009a;

  public static final int et_forget_password_confirm_password=0x7f09009b;

  public static final int et_forget_password_password=0x7f09009c;

  public static final int et_forget_password_phone=0x7f09009d;

  public static final int et_forget_password_verify_code=0x7f09009e;

  public static final int et_goods_detail_w_count=0x7f09009f;

  public static final int et_key_word=0x7f0900a0;

  public static final int et_login_password=0x7f0900a1;

  public static final int et_login_phone=0x7f0900a2;

  public static final int et_msg=0x7f0900a3;

  public static final int et_order_logistics_num=0x7f0900a4;

  public static final int et_order_merchant_list_memo=0x7f0900a5;

  public static final int et_personal_apply_contact=0x7f0900a6;

  public static final int et_personal_apply_phone=0x7f0900a7;

  public static final int et_recharge_money=0x7f0900a8;

  public static final int et_register_confirm_password=0x7f0900a9;

  public static final int et_register_password=0x7f0900aa;

  public static final int et_register_phone=0x7f0900ab;

  public static final int et_register_verify_code=0x7f0900ac;

  public static final int et_set_login_pwd=0x7f0900ad;

  public static final int et_set_login_pwd_new=0x7f0900ae;

  public static final int et_set_login_pwd_new_again=0x7f0900af;

  public static final int et_set_login_pwd_old=0x7f0900b0;

  public static final int et_set_pay_pwd_code=0x7f0900b1;

  public static final int et_set_pay_pwd_pay_pwd=0x7f0900b2;

  public static final int et_set_pay_pwd_pay_pwd_again=0x7f0900b3;

  public static final int et_shop_logistic_num=0x7f0900b4;

  public static final int et_shops_cart_count=0x7f0900b5;

  public static final int et_uaa_contact=0x7f0900b6;

  public static final int et_uaa_details_address=0x7f0900b7;

  public static final int et_uaa_tel=0x7f0900b8;

  public static final int et_with_draw_money=0x7f0900b9;

  public static final int et_work_order_memo=0x7f0900ba;

  public static final int et_worker_comment_content=0x7f0900bb;

  public static final int et_worker_introduction=0x7f0900bc;

  public static final int et_worker_name=0x7f0900bd;

  public static final int et_worker_price=0x7f0900be;

  public static final int et_worker_refund=0x7f0900bf;

  public static final int et_worker_vr=0x7f0900c0;

  public static final int evaluate_text=0x7f0900c1;

  public static final int exitUntilCollapsed=0x7f0900c2;

  public static final int exo_artwork=0x7f0900c3;

  public static final int exo_buffering=0x7f0900c4;

  public static final int exo_content_frame=0x7f0900c5;

  public static final int exo_controller=0x7f0900c6;

  public static final int exo_controller_placeholder=0x7f0900c7;

  public static final int exo_duration=0x7f0900c8;

  public static final int exo_error_message=0x7f0900c9;

  public static final int exo_ffwd=0x7f0900ca;

  public static final int exo_next=0x7f0900cb;

  public static final int exo_overlay=0x7f0900cc;

  public static final int exo_pause=0x7f0900cd;

  public static final int exo_play=0x7f0900ce;

  public static final int exo_position=0x7f0900cf;

  public static final int exo_prev=0x7f0900d0;

  public static final int exo_progress=0x7f0900d1;

  public static final int exo_repeat_toggle=0x7f0900d2;

  public static final int exo_rew=0x7f0900d3;

  public static final int exo_shuffle=0x7f0900d4;

  public static final int exo_shutter=0x7f0900d5;

  public static final int exo_subtitles=0x7f0900d6;

  public static final int exo_track_selection_view=0x7f0900d7;

  public static final int expand_activities_button=0x7f0900d8;

  public static final int expanded_menu=0x7f0900d9;

  public static final int ext_main_bar=0x7f0900da;

  public static final int fill=0x7f0900db;

  public static final int fill_horizontal=0x7f0900dc;

  public static final int fill_vertical=0x7f0900dd;

  public static final int filled=0x7f0900de;

  public static final int fit=0x7f0900df;

  public static final int fixed=0x7f0900e0;

  public static final int fixed_height=0x7f0900e1;

  public static final int fixed_width=0x7f0900e2;

  public static final int fl_chat_list=0x7f0900e3;

  public static final int fl_goods_info_goods_rush=0x7f0900e4;

  public static final int fl_goods_info_goods_video_and_gallery=0x7f0900e5;

  public static final int fl_goods_info_vedio=0x7f0900e6;

  public static final int fl_logistics_list_left=0x7f0900e7;

  public static final int fl_merchant_goods_list_bg=0x7f0900e8;

  public static final int fl_merchant_info_merchant_bg=0x7f0900e9;

  public static final int fl_message_list=0x7f0900ea;

  public static final int fl_shops_goods_list_goods_img_bg=0x7f0900eb;

  public static final int fl_shops_merchant=0x7f0900ec;

  public static final int flex_end=0x7f0900ed;

  public static final int flex_goods_w=0x7f0900ee;

  public static final int flex_hot_search=0x7f0900ef;

  public static final int flex_key=0x7f0900f0;

  public static final int flex_start=0x7f0900f1;

  public static final int follow=0x7f0900f2;

  public static final int forever=0x7f0900f3;

  public static final int front=0x7f0900f4;

  public static final int fullscreen=0x7f0900f5;

  public static final int func=0x7f0900f6;

  public static final int ghost_view=0x7f0900f7;

  public static final int gone=0x7f0900f8;

  public static final int gridlist=0x7f0900f9;

  public static final int group_divider=0x7f0900fa;

  public static final int gv_add_avtivities=0x7f0900fb;

  public static final int gv_apply_for_after_sale_certificate=0x7f0900fc;

  public static final int gv_comment=0x7f0900fd;

  public static final int gv_goods_second_class=0x7f0900fe;

  public static final int gv_main_module=0x7f0900ff;

  public static final int gv_personal_apply=0x7f090100;

  public static final int gv_ping_lun=0x7f090101;

  public static final int gv_second_choose_address=0x7f090102;

  public static final int gv_share=0x7f090103;

  public static final int gv_worker_add_photo=0x7f090104;

  public static final int gv_worker_comment=0x7f090105;

  public static final int gv_worker_refund_photo=0x7f090106;

  public static final int height=0x7f090107;

  public static final int hh_btn_chat_voice_record=0x7f090108;

  public static final int hh_et_chat_msg_edit=0x7f090109;

  public static final int hh_et_city_search=0x7f09010a;

  public static final int hh_fab_image_brower=0x7f09010b;

  public static final int hh_fl_base_container=0x7f09010c;

  public static final int hh_fl_base_main=0x7f09010d;

  public static final int hh_fl_chat_msg_edit=0x7f09010e;

  public static final int hh_fl_item_photo_type=0x7f09010f;

  public static final int hh_id_chat_msg_time=0x7f090110;

  public static final int hh_id_chat_user_head=0x7f090111;

  public static final int hh_id_chat_user_name=0x7f090112;

  public static final int hh_id_fab_container=0x7f090113;

  public static final int hh_id_fab_float_button=0x7f090114;

  public static final int hh_id_fab_toolbar=0x7f090115;

  public static final int hh_id_login_img_name=0x7f090116;

  public static final int hh_id_login_img_pwd=0x7f090117;

  public static final int hh_id_login_login=0x7f090118;

  public static final int hh_id_login_name=0x7f090119;

  public static final int hh_id_login_pwd=0x7f09011a;

  public static final int hh_id_top_title=0x7f09011b;

  public static final int hh_img_arrow_load=0x7f09011c;

  public static final int hh_img_arrow_up=0x7f09011d;

  public static final int hh_img_box=0x7f09011e;

  public static final int hh_img_chat_image_content=0x7f09011f;

  public static final int hh_img_chat_more=0x7f090120;

  public static final int hh_img_chat_msg_edit_bg=0x7f090121;

  public static final int hh_img_chat_msg_emotion=0x7f090122;

  public static final int hh_img_chat_type_sendfailed=0x7f090123;

  public static final int hh_img_chat_voice_content=0x7f090124;

  public static final int hh_img_chat_voice_key=0x7f090125;

  public static final int hh_img_chat_voice_not_play=0x7f090126;

  public static final int hh_img_image_brower=0x7f090127;

  public static final int hh_img_item_photo_type=0x7f090128;

  public static final int hh_img_item_photo_type_ischeck=0x7f090129;

  public static final int hh_img_loadding=0x7f09012a;

  public static final int hh_img_select_photo=0x7f09012b;

  public static final int hh_img_splash=0x7f09012c;

  public static final int hh_ll_base_bottom=0x7f09012d;

  public static final int hh_ll_base_top=0x7f09012e;

  public static final int hh_ll_chat_more=0x7f09012f;

  public static final int hh_ll_chat_msg_more=0x7f090130;

  public static final int hh_ll_chat_voice_cancel=0x7f090131;

  public static final int hh_ll_chat_voice_layout=0x7f090132;

  public static final int hh_ll_chat_voice_record=0x7f090133;

  public static final int hh_ll_refresh_container=0x7f090134;

  public static final int hh_ll_search=0x7f090135;

  public static final int hh_ll_top_more=0x7f090136;

  public static final int hh_lv_base=0x7f090137;

  public static final int hh_lv_city=0x7f090138;

  public static final int hh_lv_index=0x7f090139;

  public static final int hh_lv_photo_type=0x7f09013a;

  public static final int hh_lv_window_type_1=0x7f09013b;

  public static final int hh_lv_window_type_2=0x7f09013c;

  public static final int hh_mapview=0x7f09013d;

  public static final int hh_mrl_name=0x7f09013e;

  public static final int hh_pb_chat_msg=0x7f09013f;

  public static final int hh_pb_circle=0x7f090140;

  public static final int hh_rg_base_main=0x7f090141;

  public static final int hh_rl_base_main=0x7f090142;

  public static final int hh_rl_base_parent=0x7f090143;

  public static final int hh_rl_chat_layout=0x7f090144;

  public static final int hh_rl_select_photo_bottom=0x7f090145;

  public static final int hh_rl_select_photo_type=0x7f090146;

  public static final int hh_rl_splash=0x7f090147;

  public static final int hh_rv_chat_list=0x7f090148;

  public static final int hh_rv_select_photo=0x7f090149;

  public static final int hh_scv_idicator=0x7f09014a;

  public static final int hh_sl_progress=0x7f09014b;

  public static final int hh_til_login_name=0x7f09014c;

  public static final int hh_til_login_pwd=0x7f09014d;

  public static final int hh_top_toolbar=0x7f09014e;

  public static final int hh_tv_base_top_back=0x7f09014f;

  public static final int hh_tv_base_top_more=0x7f090150;

  public static final int hh_tv_base_top_title=0x7f090151;

  public static final int hh_tv_brower_position=0x7f090152;

  public static final int hh_tv_chat_msg_send=0x7f090153;

  public static final int hh_tv_chat_text_content=0x7f090154;

  public static final int hh_tv_chat_voice_time=0x7f090155;

  public static final int hh_tv_city=0x7f090156;

  public static final int hh_tv_city_index=0x7f090157;

  public static final int hh_tv_city_location=0x7f090158;

  public static final int hh_tv_city_name=0x7f090159;

  public static final int hh_tv_dialog_cancel=0x7f09015a;

  public static final int hh_tv_dialog_content=0x7f09015b;

  public static final int hh_tv_dialog_msg=0x7f09015c;

  public static final int hh_tv_dialog_msg_height=0x7f09015d;

  public static final int hh_tv_dialog_oper=0x7f09015e;

  public static final int hh_tv_dialog_sure=0x7f09015f;

  public static final int hh_tv_dialog_title=0x7f090160;

  public static final int hh_tv_item_photo_type_count=0x7f090161;

  public static final int hh_tv_item_photo_type_name=0x7f090162;

  public static final int hh_tv_loadding=0x7f090163;

  public static final int hh_tv_main_index=0x7f090164;

  public static final int hh_tv_posi=0x7f090165;

  public static final int hh_tv_refresh_time=0x7f090166;

  public static final int hh_tv_refresh_title=0x7f090167;

  public static final int hh_tv_select_photo_name=0x7f090168;

  public static final int hh_tv_toast_content=0x7f090169;

  public static final int hh_tv_top_back=0x7f09016a;

  public static final int hh_tv_top_line=0x7f09016b;

  public static final int hh_tv_top_more=0x7f09016c;

  public static final int hh_tv_top_title=0x7f09016d;

  public static final int hh_view=0x7f09016e;

  public static final int hh_vp_chat_more=0x7f09016f;

  public static final int hh_vp_image_brower=0x7f090170;

  public static final int home=0x7f090171;

  public static final int homeAsUp=0x7f090172;

  public static final int hour=0x7f090173;

  public static final int hv_rush_buy=0x7f090174;

  public static final int icon=0x7f090175;

  public static final int icon_group=0x7f090176;

  public static final int id_draw_btn=0x7f090177;

  public static final int id_tag_autolayout_margin=0x7f090178;

  public static final int id_tag_autolayout_padding=0x7f090179;

  public static final int id_tag_autolayout_size=0x7f09017a;

  public static final int ifRoom=0x7f09017b;

  public static final int image=0x7f09017c;

  public static final int image_layout=0x7f09017d;

  public static final int imageview_acc=0x7f09017e;

  public static final int imageview_withdraw_record=0x7f09017f;

  public static final int img_account_my_wallet_back=0x7f090180;

  public static final int img_app_icon=0x7f090181;

  public static final int img_brand_apply_card_back=0x7f090182;

  public static final int img_brand_apply_card_face=0x7f090183;

  public static final int img_cancel=0x7f090184;

  public static final int img_construct_apply_card_back=0x7f090185;

  public static final int img_construct_apply_card_face=0x7f090186;

  public static final int img_construction_collect_head=0x7f090187;

  public static final int img_emotion=0x7f090188;

  public static final int img_goods_detail_w=0x7f090189;

  public static final int img_include_main_goods=0x7f09018a;

  public static final int img_isc_check_state=0x7f09018b;

  public static final int img_isc_goods=0x7f09018c;

  public static final int img_isc_num_add=0x7f09018d;

  public static final int img_isc_num_reduce=0x7f09018e;

  public static final int img_item_account_edit_head=0x7f09018f;

  public static final int img_item_add_comment_head=0x7f090190;

  public static final int img_item_apply_brand=0x7f090191;

  public static final int img_item_comment_list_head=0x7f090192;

  public static final int img_item_main_goods_head=0x7f090193;

  public static final int img_item_main_module_head=0x7f090194;

  public static final int img_item_share_list=0x7f090195;

  public static final int img_item_system_news=0x7f090196;

  public static final int img_key_search=0x7f090197;

  public static final int img_luck_turntable_button=0x7f090198;

  public static final int img_luck_turntable_pan_bg=0x7f090199;

  public static final int img_luck_turntable_shine_bg=0x7f09019a;

  public static final int img_main_new_people_reward=0x7f09019b;

  public static final int img_message_head=0x7f09019c;

  public static final int img_message_item=0x7f09019d;

  public static final int img_personal_apply_card_back=0x7f09019e;

  public static final int img_personal_apply_card_face=0x7f09019f;

  public static final int img_personal_apply_document=0x7f0901a0;

  public static final int img_psw1=0x7f0901a1;

  public static final int img_psw2=0x7f0901a2;

  public static final int img_psw3=0x7f0901a3;

  public static final int img_psw4=0x7f0901a4;

  public static final int img_psw5=0x7f0901a5;

  public static final int img_psw6=0x7f0901a6;

  public static final int img_psw_del=0x7f0901a7;

  public static final int img_sc_check_all=0x7f0901a8;

  public static final int img_user_center_head=0x7f0901a9;

  public static final int img_user_collect_check=0x7f0901aa;

  public static final int img_user_collect_image=0x7f0901ab;

  public static final int img_user_head=0x7f0901ac;

  public static final int img_userinfo_icon=0x7f0901ad;

  public static final int img_voice_size=0x7f0901ae;

  public static final int img_worker_back=0x7f0901af;

  public static final int img_worker_collect=0x7f0901b0;

  public static final int img_worker_head=0x7f0901b1;

  public static final int img_worker_order_head=0x7f0901b2;

  public static final int index_total=0x7f0901b3;

  public static final int info=0x7f0901b4;

  public static final int introduction=0x7f0901b5;

  public static final int invisible=0x7f0901b6;

  public static final int italic=0x7f0901b7;

  public static final int item1=0x7f0901b8;

  public static final int item2=0x7f0901b9;

  public static final int item3=0x7f0901ba;

  public static final int item4=0x7f0901bb;

  /**
   * The name skips from item4 to item6, but the value does not: item4 is 0x7f0901bb and item6 is
   * the next value, 0x7f0901bc. The numbering follows position in the list, not any digit in the
   * name.
   */
  public static final int item6=0x7f0901bc;

  public static final int item7=0x7f0901bd;

  public static final int item8=0x7f0901be;

  public static final int item9=0x7f0901bf;

  public static final int item_bg=0x7f0901c0;

  public static final int item_image=0x7f0901c1;

  public static final int item_name=0x7f0901c2;

  public static final int item_touch_helper_previous_elevation=0x7f0901c3;

  public static final int iv_add_photo=0x7f0901c4;

  public static final int iv_avtivity_add_photo=0x7f0901c5;

  public static final int iv_avtivity_delete_photo=0x7f0901c6;

  public static final int iv_chat_goods_img=0x7f0901c7;

  public static final int iv_chat_head=0x7f0901c8;

  public static final int iv_chat_image=0x7f0901c9;

  public static final int iv_chat_image_gif=0x7f0901ca;

  public static final int iv_chat_more=0x7f0901cb;

  public static final int iv_chat_voice=0x7f0901cc;

  public static final int iv_chat_voice_read=0x7f0901cd;

  public static final int iv_class_image=0x7f0901ce;

  public static final int iv_close=0x7f0901cf;

  public static final int iv_complete=0x7f0901d0;

  public static final int iv_delete_photo=0x7f0901d1;

  public static final int iv_forget_password_close=0x7f0901d2;

  public static final int iv_goods_info_back=0x7f0901d3;

  public static final int iv_goods_info_close=0x7f0901d4;

  public static final int iv_goods_info_code=0x7f0901d5;

  public static final int iv_goods_info_collect=0x7f0901d6;

  public static final int iv_goods_info_download=0x7f0901d7;

  public static final int iv_goods_info_friend_circle=0x7f0901d8;

  public static final int iv_goods_info_merchant_logo=0x7f0901d9;

  public static final int iv_goods_info_qq=0x7f0901da;

  public static final int iv_goods_info_qr_code=0x7f0901db;

  public static final int iv_goods_info_sina=0x7f0901dc;

  public static final int iv_goods_info_wx=0x7f0901dd;

  public static final int iv_goods_order_goods_img=0x7f0901de;

  public static final int iv_goods_order_info_edit_address=0x7f0901df;

  public static final int iv_goods_order_info_order_state=0x7f0901e0;

  public static final int iv_login_close=0x7f0901e1;

  public static final int iv_logistics_list_position=0x7f0901e2;

  public static final int iv_merchant_goods_list_img=0x7f0901e3;

  public static final int iv_merchant_info_back=0x7f0901e4;

  public static final int iv_merchant_info_class=0x7f0901e5;

  public static final int iv_merchant_info_customer_service=0x7f0901e6;

  public static final int iv_merchant_info_logo=0x7f0901e7;

  public static final int iv_merchant_info_merchant_back_img=0x7f0901e8;

  public static final int iv_merchant_info_qr_code=0x7f0901e9;

  public static final int iv_merchant_info_vr=0x7f0901ea;

  public static final int iv_merchant_list_merchant_logo=0x7f0901eb;

  public static final int iv_merchant_list_merchant_recommend=0x7f0901ec;

  public static final int iv_neterror=0x7f0901ed;

  public static final int iv_no=0x7f0901ee;

  public static final int iv_pl_tu=0x7f0901ef;

  public static final int iv_register_close=0x7f0901f0;

  public static final int iv_rush_buy_goods_img=0x7f0901f1;

  public static final int iv_shop_cart_list_goods_img=0x7f0901f2;

  public static final int iv_shop_cart_merchant_check=0x7f0901f3;

  public static final int iv_shops_goods_list_goods_img=0x7f0901f4;

  public static final int iv_shops_goods_list_recommend=0x7f0901f5;

  public static final int iv_shops_goods_list_top_back=0x7f0901f6;

  public static final int iv_top=0x7f0901f7;

  public static final int iv_worker_order_state=0x7f0901f8;

  public static final int iv_yes=0x7f0901f9;

  public static final int jz_goods_info_video=0x7f0901fa;

  public static final int labeled=0x7f0901fb;

  public static final int largeLabel=0x7f0901fc;

  public static final int layout_bottom=0x7f0901fd;

  public static final int layout_head=0x7f0901fe;

  public static final int layout_praise=0x7f0901ff;

  public static final int layout_praise_area=0x7f090200;

  public static final int layout_top=0x7f090201;

  public static final int left=0x7f090202;

  public static final int letter=0x7f090203;

  public static final int line=0x7f090204;

  public static final int line1=0x7f090205;

  /**
   * Same as the item names above: line1 is 0x7f090205 and line3 is the next value, 0x7f090206,
   * with no value held back for a missing line2.
   */
  public static final int line3=0x7f090206;

  /**
   * Comes before linearlayout_userinfo_nickname because uppercase L sorts below lowercase l. The
   * five linearLayout_ names therefore take 0x7f090207 through 0x7f09020b before the lowercase
   * form starts at 0x7f09020c.
   */
  public static final int linearLayout_default_acc=0x7f090207;

  public static final int linearLayout_userinfo_bindqq=0x7f090208;

  public static final int linearLayout_userinfo_bindwx=0x7f090209;

  public static final int linearLayout_userinfo_num=0x7f09020a;

  public static final int linearLayout_userinfo_sex=0x7f09020b;

  public static final int linearlayout_userinfo_nickname=0x7f09020c;

  public static final int linearlayout_withdraw=0x7f09020d;

  public static final int listMode=0x7f09020e;

  public static final int listView=0x7f09020f;

  public static final int list_item=0x7f090210;

  public static final int listview=0x7f090211;

  public static final int ll_account_my_wallet_account_edit=0x7f090212;

  public static final int ll_add_comment=0x7f090213;

  public static final int ll_address=0x7f090214;

  public static final int ll_address_operation=0x7f090215;

  public static final int ll_apply_for_after_sale_frees=0x7f090216;

  public static final int ll_chat_bottom=0x7f090217;

  public static final int ll_chat_content=0x7f090218;

  public static final int ll_chat_image=0x7f090219;

  public static final int ll_chat_info=0x7f09021a;

  public static final int ll_chat_user_info=0x7f09021b;

  public static final int ll_close=0x7f09021c;

  public static final int ll_comment=0x7f09021d;

  public static final int ll_edit=0x7f09021e;

  public static final int ll_entering_main1=0x7f09021f;

  public static final int ll_entering_main2=0x7f090220;

  public static final int ll_entering_main3=0x7f090221;

  public static final int ll_entering_main4=0x7f090222;

  public static final int ll_forget_password_top=0x7f090223;

  public static final int ll_goods_class=0x7f090224;

  public static final int ll_goods_coupon_w_bg=0x7f090225;

  public static final int ll_goods_coupon_w_sure=0x7f090226;

  public static final int ll_goods_detail_w_spec=0x7f090227;

  public static final int ll_goods_info_comment=0x7f090228;

  public static final int ll_goods_info_goods_coupon=0x7f090229;

  public static final int ll_goods_info_merchant=0x7f09022a;

  public static final int ll_goods_info_vr=0x7f09022b;

  public static final int ll_goods_list_price=0x7f09022c;

  public static final int ll_goods_list_score=0x7f09022d;

  public static final int ll_goods_order_goods_list=0x7f09022e;

  public static final int ll_goods_order_info_address=0x7f09022f;

  public static final int ll_goods_order_info_btn=0x7f090230;

  public static final int ll_goods_order_info_goods_list=0x7f090231;

  public static final int ll_goods_order_info_logistics_info=0x7f090232;

  public static final int ll_goods_order_list_btn=0x7f090233;

  public static final int ll_goods_order_list_goods_list=0x7f090234;

  public static final int ll_goods_para_w_bg=0x7f090235;

  public static final int ll_goods_windows_bg=0x7f090236;

  public static final int ll_hot_search=0x7f090237;

  public static final int ll_include_main_goods=0x7f090238;

  public static final int ll_isc_name_and_del=0x7f090239;

  public static final int ll_isc_specification=0x7f09023a;

  public static final int ll_item_comment_list_gallery=0x7f09023b;

  public static final int ll_item_goods_profit=0x7f09023c;

  public static final int ll_itv=0x7f09023d;

  public static final int ll_login_top=0x7f09023e;

  public static final int ll_luck_turntable_notice=0x7f09023f;

  public static final int ll_main_count_down=0x7f090240;

  public static final int ll_main_fight_group=0x7f090241;

  public static final int ll_main_guess_like=0x7f090242;

  public static final int ll_main_new_recommend=0x7f090243;

  public static final int ll_main_search=0x7f090244;

  public static final int ll_main_share=0x7f090245;

  public static final int ll_main_spike=0x7f090246;

  public static final int ll_merchant_info_base_info=0x7f090247;

  public static final int ll_merchant_list_goods=0x7f090248;

  public static final int ll_merchant_top_search=0x7f090249;

  public static final int ll_message_check=0x7f09024a;

  public static final int ll_msg=0x7f09024b;

  public static final int ll_msg_bg=0x7f09024c;

  public static final int ll_order_merchant_list_coupon=0x7f09024d;

  public static final int ll_order_merchant_list_goods_list=0x7f09024e;

  public static final int ll_order_merchant_list_logistics=0x7f09024f;

  public static final int ll_parent=0x7f090250;

  public static final int ll_pop=0x7f090251;

  public static final int ll_pull_up=0x7f090252;

  public static final int ll_register_top=0x7f090253;

  public static final int ll_rush_buy_time_list_bg=0x7f090254;

  public static final int ll_sc_bottom_edit=0x7f090255;

  public static final int ll_sc_bottom_normal=0x7f090256;

  public static final int ll_sc_invalid_goods=0x7f090257;

  public static final int ll_second_choose_address=0x7f090258;

  public static final int ll_shop_cart_order_confirm_choose_address=0x7f090259;

  public static final int ll_shop_cart_order_confirm_point=0x7f09025a;

  public static final int ll_shop_cart_order_confirm_red=0x7f09025b;

  public static final int ll_text=0x7f09025c;

  public static final int ll_text_view=0x7f09025d;

  public static final int ll_top=0x7f09025e;

  public static final int ll_update_oper=0x7f09025f;

  public static final int ll_user_center_contact_us=0x7f090260;

  public static final int ll_user_setting_clear=0x7f090261;

  public static final int ll_viewpager=0x7f090262;

  public static final int ll_voice=0x7f090263;

  public static final int ll_woke_order_choose_address=0x7f090264;

  public static final int ll_worker_info_vr=0x7f090265;

  public static final int ll_worker_order_list_btn=0x7f090266;

  public static final int ll_worker_top=0x7f090267;

  public static final int llayout_top=0x7f090268;

  public static final int llayout_worker_head=0x7f090269;

  public static final int llayout_worker_order_info_btn=0x7f09026a;

  public static final int llayout_worker_order_info_master_call=0x7f09026b;

  public static final int llayout_worker_order_info_worker_call=0x7f09026c;

  public static final int loading=0x7f09026d;

  public static final int lp_luck_turntable=0x7f09026e;

  public static final int lucky_panel=0x7f09026f;

  public static final int lv_find_worker_list=0x7f090270;

  public static final int lv_goods_class=0x7f090271;

  public static final int lv_goods_coupon_w=0x7f090272;

  public static final int lv_goods_info_comment_list=0x7f090273;

  public static final int lv_goods_list=0x7f090274;

  public static final int lv_goods_para_w=0x7f090275;

  public static final int lv_job_type_list=0x7f090276;

  public static final int lv_logistics_list=0x7f090277;

  public static final int lv_main_goods_list=0x7f090278;

  public static final int lv_main_map_search=0x7f090279;

  public static final int lv_merchant_info_goods_list=0x7f09027a;

  public static final int lv_pop_win=0x7f09027b;

  public static final int lv_pump_goods_list=0x7f09027c;

  public static final int lv_sc_invalid_goods_list=0x7f09027d;

  public static final int lv_sc_shop_car=0x7f09027e;

  public static final int lv_shop_cart_merchant_goods_list=0x7f09027f;

  public static final int lv_shop_cart_order_confirm_merchant_list=0x7f090280;

  public static final int lv_uaca=0x7f090281;

  public static final int lv_worker_list=0x7f090282;

  public static final int lv_worker_type_class=0x7f090283;

  public static final int margin=0x7f090284;

  public static final int marginBottom=0x7f090285;

  public static final int marginLeft=0x7f090286;

  public static final int marginRight=0x7f090287;

  public static final int marginTop=0x7f090288;

  public static final int mask=0x7f090289;

  public static final int masked=0x7f09028a;

  public static final int maxHeight=0x7f09028b;

  public static final int maxWidth=0x7f09028c;

  public static final int media_actions=0x7f09028d;

  public static final int memberItem=0x7f09028e;

  public static final int message=0x7f09028f;

  public static final int message_check=0x7f090290;

  public static final int middle=0x7f090291;

  public static final int min=0x7f090292;

  public static final int minHeight=0x7f090293;

  public static final int minWidth=0x7f090294;

  public static final int mini=0x7f090295;

  public static final int mirror=0x7f090296;

  public static final int month=0x7f090297;

  public static final int mtrl_child_content_container=0x7f090298;

  public static final int mtrl_internal_children_alpha_tag=0x7f090299;

  public static final int multiply=0x7f09029a;

  public static final int mv_luck_turntable=0x7f09029b;

  public static final int mv_main_map=0x7f09029c;

  public static final int mv_pump_notice=0x7f09029d;

  public static final int mzbanner_vp=0x7f09029e;

  public static final int name=0x7f09029f;

  public static final int navi_view=0x7f0902a0;

  public static final int navigation_header_container=0x7f0902a1;

  public static final int never=0x7f0902a2;

  public static final int none=0x7f0902a3;

  public static final int normal=0x7f0902a4;

  public static final int notification_background=0x7f0902a5;

  public static final int notification_main_column=0x7f0902a6;

  public static final int notification_main_column_container=0x7f0902a7;

  public static final int nowrap=0x7f0902a8;

  public static final int npb=0x7f0902a9;

  public static final int number=0x7f0902aa;

  public static final int one=0x7f0902ab;

  public static final int origin_check=0x7f0902ac;

  public static final int outline=0x7f0902ad;

  public static final int overlay=0x7f0902ae;

  public static final int padding=0x7f0902af;

  public static final int paddingBottom=0x7f0902b0;

  public static final int paddingLeft=0x7f0902b1;

  public static final int paddingRight=0x7f0902b2;

  public static final int paddingTop=0x7f0902b3;

  public static final int parallax=0x7f0902b4;

  public static final int parentPanel=0x7f0902b5;

  public static final int parent_matrix=0x7f0902b6;

  public static final int pb_chat_send=0x7f0902b7;

  public static final int pb_version_count=0x7f0902b8;

  public static final int pic_camera=0x7f0902b9;

  public static final int pic_type=0x7f0902ba;

  public static final int pin=0x7f0902bb;

  public static final int pop_layout=0x7f0902bc;

  public static final int popup_dialog_button_cancel=0x7f0902bd;

  public static final int popup_dialog_button_ok=0x7f0902be;

  public static final int popup_dialog_message=0x7f0902bf;

  public static final int popup_dialog_prompt_button=0x7f0902c0;

  public static final int popup_dialog_title=0x7f0902c1;

  public static final int portrait=0x7f0902c2;

  public static final int preview=0x7f0902c3;

  public static final int preview_text=0x7f0902c4;

  public static final int progress_circular=0x7f0902c5;

  public static final int progress_horizontal=0x7f0902c6;

  public static final int pst_pager_sliding_strip=0x7f0902c7;

  public static final int pst_ucl_coupon=0x7f0902c8;

  public static final int pv_rush_buy_goods_sale=0x7f0902c9;

  public static final int quit=0x7f0902ca;

  public static final int radio=0x7f0902cb;

  public static final int rb_account_add_alipay=0x7f0902cc;

  public static final int rb_account_add_bank_card=0x7f0902cd;

  public static final int rb_account_add_wechat=0x7f0902ce;

  public static final int rb_feed_back_type_1=0x7f0902cf;

  public static final int rb_feed_back_type_2=0x7f0902d0;

  public static final int rb_feed_back_type_3=0x7f0902d1;

  public static final int rb_feed_back_type_4=0x7f0902d2;

  public static final int rb_find_worker_sale_num=0x7f0902d3;

  public static final int rb_find_worker_score=0x7f0902d4;

  public static final int rb_find_worker_type=0x7f0902d5;

  public static final int rb_goods_info_goods_gallery=0x7f0902d6;

  public static final int rb_goods_info_goods_video=0x7f0902d7;

  public static final int rb_item_add_comment=0x7f0902d8;

  public static final int rb_item_comment_list_score=0x7f0902d9;

  public static final int rb_item_worker_add_comment=0x7f0902da;

  public static final int rb_recharge_alipay_pay=0x7f0902db;

  public static final int rb_recharge_wechat_pay=0x7f0902dc;

  public static final int rb_sex_dialog_man=0x7f0902dd;

  public static final int rb_sex_dialog_none=0x7f0902de;

  public static final int rb_sex_dialog_woman=0x7f0902df;

  public static final int rb_worker_all=0x7f0902e0;

  public static final int rb_worker_completed=0x7f0902e1;

  public static final int rb_worker_processing=0x7f0902e2;

  public static final int rb_worker_score=0x7f0902e3;

  public static final int rc_ac_btn_download_button=0x7f0902e4;

  public static final int rc_ac_fl_storage_folder_list_fragment=0x7f0902e5;

  public static final int rc_ac_iv_file_type_image=0x7f0902e6;

  public static final int rc_ac_layout_preview_container=0x7f0902e7;

  public static final int rc_ac_ll_base_title=0x7f0902e8;

  public static final int rc_ac_ll_content_container=0x7f0902e9;

  public static final int rc_ac_ll_download_file_detail_info=0x7f0902ea;

  public static final int rc_ac_ll_progress_view=0x7f0902eb;

  public static final int rc_ac_ll_sd_card=0x7f0902ec;

  public static final int rc_ac_ll_sd_card_one=0x7f0902ed;

  public static final int rc_ac_ll_sd_card_two=0x7f0902ee;

  public static final int rc_ac_pb_download_progress=0x7f0902ef;

  public static final int rc_ac_tv_download_progress=0x7f0902f0;

  /**
   * Uppercase S in SD_card sorts below lowercase a in audio. So this name, at 0x7f0902f1, and the
   * two SD_card names after it come before rc_ac_tv_file_manager_audio at 0x7f0902f4.
   */
  public static final int rc_ac_tv_file_manager_SD_card=0x7f0902f1;

  public static final int rc_ac_tv_file_manager_SD_card_one=0x7f0902f2;

  public static final int rc_ac_tv_file_manager_SD_card_two=0x7f0902f3;

  public static final int rc_ac_tv_file_manager_audio=0x7f0902f4;

  public static final int rc_ac_tv_file_manager_file=0x7f0902f5;

  public static final int rc_ac_tv_file_manager_mobile_memory=0x7f0902f6;

  public static final int rc_ac_tv_file_manager_picture=0x7f0902f7;

  public static final int rc_ac_tv_file_manager_video=0x7f0902f8;

  public static final int rc_ac_tv_file_name=0x7f0902f9;

  public static final int rc_ac_tv_file_size=0x7f0902fa;

  public static final int rc_action_bar_back=0x7f0902fb;

  public static final int rc_action_bar_ok=0x7f0902fc;

  public static final int rc_action_bar_title=0x7f0902fd;

  public static final int rc_actionbar=0x7f0902fe;

  public static final int rc_ad_iv_file_list_go_back=0x7f0902ff;

  public static final int rc_ad_ll_file_list_title=0x7f090300;

  public static final int rc_ad_tv_file_list_select_state=0x7f090301;

  public static final int rc_ad_tv_file_list_title=0x7f090302;

  public static final int rc_audio_input_toggle=0x7f090303;

  public static final int rc_audio_state_image=0x7f090304;

  public static final int rc_audio_state_text=0x7f090305;

  public static final int rc_audio_timer=0x7f090306;

  public static final int rc_back=0x7f090307;

  public static final int rc_base_container=0x7f090308;

  public static final int rc_btn_cancel=0x7f090309;

  public static final int rc_btn_ok=0x7f09030a;

  public static final int rc_checkbox=0x7f09030b;

  public static final int rc_close_button=0x7f09030c;

  public static final int rc_container_layout=0x7f09030d;

  public static final int rc_content=0x7f09030e;

  public static final int rc_conversation_content=0x7f09030f;

  public static final int rc_conversation_list_empty_layout=0x7f090310;

  public static final int rc_conversation_msg_block=0x7f090311;

  public static final int rc_conversation_notification_container=0x7f090312;

  public static final int rc_conversation_notification_textView=0x7f090313;

  public static final int rc_conversation_status=0x7f090314;

  public static final int rc_conversation_time=0x7f090315;

  public static final int rc_conversation_title=0x7f090316;

  public static final int rc_count_down=0x7f090317;

  public static final int rc_cs_btn_cancel=0x7f090318;

  public static final int rc_cs_btn_ok=0x7f090319;

  public static final int rc_cs_btn_select=0x7f09031a;

  public static final int rc_cs_evaluate_content=0x7f09031b;

  public static final int rc_cs_group_checkBox=0x7f09031c;

  public static final int rc_cs_group_dialog_listView=0x7f09031d;

  public static final int rc_cs_msg=0x7f09031e;

  public static final int rc_cs_resolved=0x7f09031f;

  public static final int rc_cs_resolved_or_not=0x7f090320;

  public static final int rc_cs_resolving=0x7f090321;

  public static final int rc_cs_rootView=0x7f090322;

  public static final int rc_cs_stars=0x7f090323;

  public static final int rc_cs_tv_divide=0x7f090324;

  public static final int rc_cs_tv_group_name=0x7f090325;

  public static final int rc_cs_tv_title=0x7f090326;

  public static final int rc_cs_unresolved=0x7f090327;

  public static final int rc_cs_yes_no=0x7f090328;

  public static final int rc_description=0x7f090329;

  public static final int rc_dialog_popup_item_name=0x7f09032a;

  public static final int rc_divider=0x7f09032b;

  public static final int rc_edit_text=0x7f09032c;

  public static final int rc_emoticon_tab_add=0x7f09032d;

  public static final int rc_emoticon_tab_iv=0x7f09032e;

  public static final int rc_emoticon_tab_setting=0x7f09032f;

  public static final int rc_emoticon_toggle=0x7f090330;

  public static final int rc_emotion_scroll_tab=0x7f090331;

  public static final int rc_emotion_tab_bar=0x7f090332;

  public static final int rc_empty_tv=0x7f090333;

  public static final int rc_et_search=0x7f090334;

  public static final int rc_evaluate_level=0x7f090335;

  public static final int rc_ext_amap=0x7f090336;

  public static final int rc_ext_emoji_item=0x7f090337;

  public static final int rc_ext_loading=0x7f090338;

  public static final int rc_ext_location_marker=0x7f090339;

  public static final int rc_ext_my_location=0x7f09033a;

  public static final int rc_ext_plugin_icon=0x7f09033b;

  public static final int rc_ext_plugin_title=0x7f09033c;

  public static final int rc_extension=0x7f09033d;

  public static final int rc_filtered_location_list=0x7f09033e;

  public static final int rc_fm_ll_storage_folder_list_load=0x7f09033f;

  public static final int rc_fm_lv_storage_folder_list_files=0x7f090340;

  public static final int rc_fm_pb_storage_folder_list_load_progress=0x7f090341;

  public static final int rc_fm_tv_no_file_message=0x7f090342;

  public static final int rc_fm_tv_storage_folder_list_load_message=0x7f090343;

  public static final int rc_fragment=0x7f090344;

  public static final int rc_frame=0x7f090345;

  public static final int rc_icon=0x7f090346;

  public static final int rc_img=0x7f090347;

  public static final int rc_img_header_network=0x7f090348;

  public static final int rc_indicator=0x7f090349;

  public static final int rc_input_extension=0x7f09034a;

  public static final int rc_input_main=0x7f09034b;

  public static final int rc_input_switch=0x7f09034c;

  public static final int rc_item0=0x7f09034d;

  public static final int rc_item1=0x7f09034e;

  public static final int rc_item2=0x7f09034f;

  public static final int rc_item3=0x7f090350;

  public static final int rc_item4=0x7f090351;

  public static final int rc_item5=0x7f090352;

  public static final int rc_item6=0x7f090353;

  public static final int rc_item7=0x7f090354;

  public static final int rc_item8=0x7f090355;

  public static final int rc_item9=0x7f090356;

  public static final int rc_item_conversation=0x7f090357;

  public static final int rc_iv_press_back=0x7f090358;

  public static final int rc_layout=0x7f090359;

  public static final int rc_layout_item_message=0x7f09035a;

  public static final int rc_layout_msg_list=0x7f09035b;

  public static final int rc_layout_network=0x7f09035c;

  public static final int rc_left=0x7f09035d;

  public static final int rc_list=0x7f09035e;

  public static final int rc_list_dialog_popup_options=0x7f09035f;

  public static final int rc_list_nearby=0x7f090360;

  public static final int rc_location_marker_title=0x7f090361;

  public static final int rc_logo=0x7f090362;

  public static final int rc_menu_bar=0x7f090363;

  public static final int rc_menu_icon=0x7f090364;

  public static final int rc_menu_item_text=0x7f090365;

  public static final int rc_menu_line=0x7f090366;

  public static final int rc_menu_title=0x7f090367;

  public static final int rc_message=0x7f090368;

  public static final int rc_message_send_failed=0x7f090369;

  public static final int rc_msg=0x7f09036a;

  public static final int rc_msg_canceled=0x7f09036b;

  public static final int rc_msg_iv_file_type_image=0x7f09036c;

  public static final int rc_msg_pb_file_upload_progress=0x7f09036d;

  public static final int rc_msg_tv_file_name=0x7f09036e;

  public static final int rc_msg_tv_file_size=0x7f09036f;

  public static final int rc_nearby_address=0x7f090370;

  public static final int rc_nearby_checked=0x7f090371;

  public static final int rc_nearby_name=0x7f090372;

  public static final int rc_new=0x7f090373;

  public static final int rc_new_message_count=0x7f090374;

  public static final int rc_new_message_number=0x7f090375;

  public static final int rc_notification_container=0x7f090376;

  public static final int rc_pager=0x7f090377;

  public static final int rc_pager_fragment=0x7f090378;

  public static final int rc_photoView=0x7f090379;

  public static final int rc_play_video=0x7f09037a;

  public static final int rc_plugin_layout=0x7f09037b;

  public static final int rc_plugin_toggle=0x7f09037c;

  public static final int rc_popup_bg=0x7f09037d;

  public static final int rc_portrait=0x7f09037e;

  public static final int rc_portrait_right=0x7f09037f;

  public static final int rc_progress=0x7f090380;

  public static final int rc_rating_bar=0x7f090381;

  public static final int rc_read_receipt=0x7f090382;

  public static final int rc_read_receipt_request=0x7f090383;

  public static final int rc_read_receipt_status=0x7f090384;

  public static final int rc_resolve_progress=0x7f090385;

  public static final int rc_right=0x7f090386;

  public static final int rc_scroll=0x7f090387;

  public static final int rc_scroll_item=0x7f090388;

  public static final int rc_search=0x7f090389;

  public static final int rc_search_address=0x7f09038a;

  public static final int rc_search_btn=0x7f09038b;

  public static final int rc_search_ed=0x7f09038c;

  public static final int rc_search_list=0x7f09038d;

  public static final int rc_search_name=0x7f09038e;

  public static final int rc_send=0x7f09038f;

  public static final int rc_send_toggle=0x7f090390;

  public static final int rc_sent_status=0x7f090391;

  public static final int rc_setting_item=0x7f090392;

  public static final int rc_sidebar=0x7f090393;

  public static final int rc_sight_duration=0x7f090394;

  public static final int rc_sight_operation=0x7f090395;

  public static final int rc_sight_operation_icon=0x7f090396;

  public static final int rc_sight_progress=0x7f090397;

  public static final int rc_sight_tag=0x7f090398;

  public static final int rc_sight_thumb=0x7f090399;

  public static final int rc_status_bar=0x7f09039a;

  public static final int rc_status_bar_image=0x7f09039b;

  public static final int rc_status_bar_text=0x7f09039c;

  public static final int rc_sub_menu_divider_line=0x7f09039d;

  public static final int rc_sub_menu_title=0x7f09039e;

  public static final int rc_submit_button=0x7f09039f;

  public static final int rc_submit_message=0x7f0903a0;

  public static final int rc_switch_divider=0x7f0903a1;

  public static final int rc_switch_layout=0x7f0903a2;

  public static final int rc_switch_to_keyboard=0x7f0903a3;

  public static final int rc_switch_to_menu=0x7f0903a4;

  public static final int rc_text_header_network=0x7f0903a5;

  public static final int rc_time=0x7f0903a6;

  public static final int rc_title=0x7f0903a7;

  public static final int rc_title_layout=0x7f0903a8;

  public static final int rc_toolbar=0x7f0903a9;

  public static final int rc_toolbar_close=0x7f0903aa;

  public static final int rc_toolbar_hide=0x7f0903ab;

  public static final int rc_tv_search_no_results=0x7f0903ac;

  public static final int rc_txt=0x7f0903ad;

  public static final int rc_unread_message=0x7f0903ae;

  public static final int rc_unread_message_count=0x7f0903af;

  public static final int rc_unread_message_icon=0x7f0903b0;

  public static final int rc_unread_message_icon_right=0x7f0903b1;

  public static final int rc_unread_message_layout=0x7f0903b2;

  public static final int rc_unread_message_right=0x7f0903b3;

  public static final int rc_unread_view_left=0x7f0903b4;

  public static final int rc_unread_view_right=0x7f0903b5;

  public static final int rc_user_icons=0x7f0903b6;

  public static final int rc_user_name=0x7f0903b7;

  public static final int rc_user_portrait=0x7f0903b8;

  public static final int rc_user_text=0x7f0903b9;

  public static final int rc_view_pager=0x7f0903ba;

  public static final int rc_voice_toggle=0x7f0903bb;

  public static final int rc_voice_unread=0x7f0903bc;

  public static final int rc_warning=0x7f0903bd;

  public static final int rc_web_progressbar=0x7f0903be;

  public static final int rc_webview=0x7f0903bf;

  public static final int rc_wi_ad_iv_file_check_state=0x7f0903c0;

  public static final int rc_wi_ad_iv_file_icon=0x7f0903c1;

  public static final int rc_wi_ad_tv_file_details=0x7f0903c2;

  public static final int rc_wi_ad_tv_file_name=0x7f0903c3;

  public static final int real_time_location_bar=0x7f0903c4;

  public static final int real_time_location_text=0x7f0903c5;

  public static final int refresh_loading_indicator=0x7f0903c6;

  public static final int rel_group_intro=0x7f0903c7;

  public static final int repeat=0x7f0903c8;

  public static final int replay_text=0x7f0903c9;

  public static final int restart_preview=0x7f0903ca;

  public static final int retry_btn=0x7f0903cb;

  public static final int retry_layout=0x7f0903cc;

  public static final int return_scan_result=0x7f0903cd;

  public static final int rg_account_add=0x7f0903ce;

  public static final int rg_feed_back_type=0x7f0903cf;

  public static final int rg_find_worker=0x7f0903d0;

  public static final int rg_goods_info_goods_video_and_gallery=0x7f0903d1;

  public static final int rg_recharge=0x7f0903d2;

  public static final int rg_teacher_dialog=0x7f0903d3;

  public static final int rg_worker=0x7f0903d4;

  public static final int right=0x7f0903d5;

  public static final int right_icon=0x7f0903d6;

  public static final int right_side=0x7f0903d7;

  public static final int rl_account_add_chose_bank=0x7f0903d8;

  public static final int rl_address_top=0x7f0903d9;

  public static final int rl_bottom=0x7f0903da;

  public static final int rl_goods_info_top=0x7f0903db;

  public static final int rl_goods_list=0x7f0903dc;

  public static final int rl_item_account_manager_bottom=0x7f0903dd;

  public static final int rl_luck_turntable_center=0x7f0903de;

  public static final int rl_message_bg=0x7f0903df;

  public static final int rl_panel_view=0x7f0903e0;

  public static final int rl_popup_dialog_prompt_message=0x7f0903e1;

  public static final int rl_popup_dialog_title=0x7f0903e2;

  public static final int rl_user_center_top=0x7f0903e3;

  public static final int row=0x7f0903e4;

  public static final int row_reverse=0x7f0903e5;

  public static final int rp_luck_turntable=0x7f0903e6;

  public static final int rv_cancel=0x7f0903e7;

  public static final int save_image_matrix=0x7f0903e8;

  public static final int save_non_transition_alpha=0x7f0903e9;

  public static final int save_scale_type=0x7f0903ea;

  public static final int sc_user_center=0x7f0903eb;

  public static final int screen=0x7f0903ec;

  public static final int scroll=0x7f0903ed;

  public static final int scrollIndicatorDown=0x7f0903ee;

  public static final int scrollIndicatorUp=0x7f0903ef;

  public static final int scrollView=0x7f0903f0;

  public static final int scrollable=0x7f0903f1;

  public static final int scv_viewpager=0x7f0903f2;

  public static final int search_badge=0x7f0903f3;

  public static final int search_bar=0x7f0903f4;

  public static final int search_button=0x7f0903f5;

  public static final int search_close_btn=0x7f0903f6;

  public static final int search_edit_frame=0x7f0903f7;

  public static final int search_go_btn=0x7f0903f8;

  public static final int search_mag_icon=0x7f0903f9;

  public static final int search_plate=0x7f0903fa;

  public static final int search_src_text=0x7f0903fb;

  public static final int search_voice_btn=0x7f0903fc;

  public static final int select_check=0x7f0903fd;

  public static final int select_dialog_listview=0x7f0903fe;

  public static final int selected=0x7f0903ff;

  public static final int send=0x7f090400;

  public static final int shortcut=0x7f090401;

  public static final int showCustom=0x7f090402;

  public static final int showHome=0x7f090403;

  public static final int showTitle=0x7f090404;

  public static final int smallLabel=0x7f090405;

  public static final int snackbar_action=0x7f090406;

  public static final int snackbar_text=0x7f090407;

  public static final int snap=0x7f090408;

  public static final int snapMargins=0x7f090409;

  public static final int space_around=0x7f09040a;

  public static final int space_between=0x7f09040b;

  public static final int spacer=0x7f09040c;

  public static final int spherical_view=0x7f09040d;

  public static final int split_action_bar=0x7f09040e;

  public static final int square=0x7f09040f;

  public static final int src_atop=0x7f090410;

  public static final int src_in=0x7f090411;

  public static final int src_over=0x7f090412;

  public static final int start=0x7f090413;

  public static final int start_layout=0x7f090414;

  public static final int state_is_hava=0x7f090415;

  public static final int status_bar_latest_event_content=0x7f090416;

  public static final int stretch=0x7f090417;

  public static final int submenuarrow=0x7f090418;

  public static final int submit_area=0x7f090419;

  public static final int surface_container=0x7f09041a;

  public static final int surface_view=0x7f09041b;

  public static final int sv_goods_info=0x7f09041c;

  public static final int sv_pump=0x7f09041d;

  public static final int swipeLayout=0x7f09041e;

  public static final int tabMode=0x7f09041f;

  public static final int tag_transition_group=0x7f090420;

  public static final int tag_unhandled_key_event_manager=0x7f090421;

  public static final int tag_unhandled_key_listeners=0x7f090422;

  public static final int text=0x7f090423;

  public static final int text2=0x7f090424;

  public static final int textSize=0x7f090425;

  public static final int textSpacerNoButtons=0x7f090426;

  public static final int textSpacerNoTitle=0x7f090427;

  public static final int textStart=0x7f090428;

  public static final int textView=0x7f090429;

  /**
   * textView6 follows textView because a longer name with the same start sorts after it.
   * text_input_password_toggle then follows both because underscore (0x5f) is above uppercase V
   * (0x56).
   */
  public static final int textView6=0x7f09042a;

  public static final int text_input_password_toggle=0x7f09042b;

  public static final int textinput_counter=0x7f09042c;

  public static final int textinput_error=0x7f09042d;

  public static final int textinput_helper_text=0x7f09042e;

  public static final int texture_view=0x7f09042f;

  public static final int textview=0x7f090430;

  public static final int thumb=0x7f090431;

  public static final int time=0x7f090432;

  public static final int timepicker=0x7f090433;

  public static final int title=0x7f090434;

  public static final int titleDividerNoCustom=0x7f090435;

  public static final int title_template=0x7f090436;

  public static final int tl_merchant_order_list=0x7f090437;

  public static final int tl_near_by_list=0x7f090438;

  public static final int tl_system_news=0x7f090439;

  public static final int toolbar_bottom=0x7f09043a;

  public static final int toolbar_top=0x7f09043b;

  public static final int top=0x7f09043c;

  public static final int topPanel=0x7f09043d;

  public static final int total=0x7f09043e;

  public static final int touch_outside=0x7f09043f;

  public static final int transition_current_scene=0x7f090440;

  public static final int transition_layout_save=0x7f090441;

  public static final int transition_position=0x7f090442;

  public static final int transition_scene_layoutid_cache=0x7f090443;

  public static final int transition_transform=0x7f090444;

  public static final int tv_about_help=0x7f090445;

  public static final int tv_about_score=0x7f090446;

  public static final int tv_about_share=0x7f090447;

  public static final int tv_about_version_update=0x7f090448;

  public static final int tv_account_add_bank_name=0x7f090449;

  public static final int tv_account_add_get_code=0x7f09044a;

  public static final int tv_account_add_hint_sms=0x7f09044b;

  public static final int tv_account_add_sure=0x7f09044c;

  public static final int tv_account_bank_name=0x7f09044d;

  public static final int tv_account_my_wallet_account_edit=0x7f09044e;

  public static final int tv_account_my_wallet_account_is_bind=0x7f09044f;

  public static final int tv_account_my_wallet_money=0x7f090450;

  public static final int tv_account_my_wallet_promote=0x7f090451;

  public static final int tv_account_my_wallet_recharge=0x7f090452;

  public static final int tv_account_transaction_record=0x7f090453;

  public static final int tv_add_comment_submit=0x7f090454;

  public static final int tv_address=0x7f090455;

  public static final int tv_address_del=0x7f090456;

  public static final int tv_address_edit=0x7f090457;

  public static final int tv_apply_for_after_sale_description_count=0x7f090458;

  public static final int tv_apply_for_after_sale_frees=0x7f090459;

  public static final int tv_apply_for_after_sale_frees_hint=0x7f09045a;

  public static final int tv_apply_for_after_sale_sure=0x7f09045b;

  public static final int tv_base_key_clean=0x7f09045c;

  public static final int tv_brand_apply_agreement=0x7f09045d;

  public static final int tv_brand_apply_no_pass=0x7f09045e;

  public static final int tv_brand_apply_sure=0x7f09045f;

  public static final int tv_brightness=0x7f090460;

  public static final int tv_cancel=0x7f090461;

  public static final int tv_capture_result=0x7f090462;

  public static final int tv_chat_content=0x7f090463;

  public static final int tv_chat_del=0x7f090464;

  public static final int tv_chat_goods_price=0x7f090465;

  public static final int tv_chat_goods_title=0x7f090466;

  public static final int tv_chat_name=0x7f090467;

  public static final int tv_chat_position=0x7f090468;

  public static final int tv_chat_prompt=0x7f090469;

  public static final int tv_chat_send_faild=0x7f09046a;

  public static final int tv_chat_time=0x7f09046b;

  public static final int tv_chat_voice_time=0x7f09046c;

  public static final int tv_choose_address=0x7f09046d;

  public static final int tv_class_name=0x7f09046e;

  public static final int tv_comment_goods_score=0x7f09046f;

  public static final int tv_comment_worker_str_score=0x7f090470;

  public static final int tv_connect_errormsg=0x7f090471;

  public static final int tv_construct_apply_agreement=0x7f090472;

  public static final int tv_construct_apply_city=0x7f090473;

  public static final int tv_construct_apply_job_type=0x7f090474;

  public static final int tv_construct_apply_no_pass=0x7f090475;

  public static final int tv_construct_apply_sex=0x7f090476;

  public static final int tv_construct_apply_sure=0x7f090477;

  public static final int tv_construction_collect_distance=0x7f090478;

  public static final int tv_construction_collect_name=0x7f090479;

  public static final int tv_construction_collect_price=0x7f09047a;

  public static final int tv_construction_collect_sale_num=0x7f09047b;

  public static final int tv_construction_collect_work_type=0x7f09047c;

  public static final int tv_current=0x7f09047d;

  public static final int tv_deal_state=0x7f09047e;

  public static final int tv_dialog_cancel=0x7f09047f;

  public static final int tv_dialog_msg=0x7f090480;

  public static final int tv_dialog_msg_height=0x7f090481;

  public static final int tv_dialog_sure=0x7f090482;

  public static final int tv_dialog_title=0x7f090483;

  public static final int tv_divider_message=0x7f090484;

  public static final int tv_dpp_agree=0x7f090485;

  public static final int tv_dpp_disagree=0x7f090486;

  public static final int tv_dpp_service_agreement=0x7f090487;

  public static final int tv_duration=0x7f090488;

  public static final int tv_edit_bund_phone_get_code=0x7f090489;

  public static final int tv_edit_bund_phone_submit=0x7f09048a;

  public static final int tv_emotion=0x7f09048b;

  public static final int tv_feedback=0x7f09048c;

  public static final int tv_filter_name=0x7f09048d;

  public static final int tv_find_list_score=0x7f09048e;

  public static final int tv_forget_password_send_verify_code=0x7f09048f;

  public static final int tv_forget_password_sure=0x7f090490;

  public static final int tv_goods_collect_yuan=0x7f090491;

  public static final int tv_goods_coupon_list_amount=0x7f090492;

  public static final int tv_goods_coupon_list_end_time=0x7f090493;

  public static final int tv_goods_coupon_list_limit=0x7f090494;

  public static final int tv_goods_coupon_w_sure=0x7f090495;

  public static final int tv_goods_detail_w_add=0x7f090496;

  public static final int tv_goods_detail_w_cut=0x7f090497;

  public static final int tv_goods_info_add_shopping_cart=0x7f090498;

  public static final int tv_goods_info_all_comment=0x7f090499;

  public static final int tv_goods_info_buy=0x7f09049a;

  public static final int tv_goods_info_customer_service=0x7f09049b;

  public static final int tv_goods_info_goods_coupon_name=0x7f09049c;

  public static final int tv_goods_info_goods_gallery_position=0x7f09049d;

  public static final int tv_goods_info_goods_mark_price=0x7f09049e;

  public static final int tv_goods_info_goods_name=0x7f09049f;

  public static final int tv_goods_info_goods_parameter=0x7f0904a0;

  public static final int tv_goods_info_goods_price=0x7f0904a1;

  public static final int tv_goods_info_goods_progressbar=0x7f0904a2;

  public static final int tv_goods_info_goods_rush_time=0x7f0904a3;

  public static final int tv_goods_info_goods_sale_num=0x7f0904a4;

  public static final int tv_goods_info_goods_specification=0x7f0904a5;

  public static final int tv_goods_info_merchant_desc=0x7f0904a6;

  public static final int tv_goods_info_merchant_goods_count=0x7f0904a7;

  public static final int tv_goods_info_merchant_into=0x7f0904a8;

  public static final int tv_goods_info_merchant_name=0x7f0904a9;

  public static final int tv_goods_info_share=0x7f0904aa;

  public static final int tv_goods_info_title=0x7f0904ab;

  public static final int tv_goods_info_vr=0x7f0904ac;

  public static final int tv_goods_list_classify=0x7f0904ad;

  public static final int tv_goods_list_complex=0x7f0904ae;

  public static final int tv_goods_list_price=0x7f0904af;

  public static final int tv_goods_list_sale_num=0x7f0904b0;

  public static final int tv_goods_list_score=0x7f0904b1;

  public static final int tv_goods_order_buy_num=0x7f0904b2;

  public static final int tv_goods_order_first_specification=0x7f0904b3;

  public static final int tv_goods_order_goods_change_price=0x7f0904b4;

  public static final int tv_goods_order_goods_name=0x7f0904b5;

  public static final int tv_goods_order_goods_original_price=0x7f0904b6;

  public static final int tv_goods_order_goods_sell_price=0x7f0904b7;

  public static final int tv_goods_order_info_actual_price=0x7f0904b8;

  public static final int tv_goods_order_info_add_time=0x7f0904b9;

  public static final int tv_goods_order_info_address=0x7f0904ba;

  public static final int tv_goods_order_info_btn_1=0x7f0904bb;

  public static final int tv_goods_order_info_btn_2=0x7f0904bc;

  public static final int tv_goods_order_info_btn_3=0x7f0904bd;

  public static final int tv_goods_order_info_btn_more=0x7f0904be;

  public static final int tv_goods_order_info_consignee=0x7f0904bf;

  public static final int tv_goods_order_info_copy=0x7f0904c0;

  public static final int tv_goods_order_info_coupon=0x7f0904c1;

  public static final int tv_goods_order_info_logistics_num=0x7f0904c2;

  public static final int tv_goods_order_info_memo=0x7f0904c3;

  public static final int tv_goods_order_info_order_sn=0x7f0904c4;

  public static final int tv_goods_order_info_order_state=0x7f0904c5;

  public static final int tv_goods_order_info_payment_name=0x7f0904c6;

  public static final int tv_goods_order_info_phone=0x7f0904c7;

  public static final int tv_goods_order_info_point=0x7f0904c8;

  public static final int tv_goods_order_info_red=0x7f0904c9;

  public static final int tv_goods_order_info_total_price=0x7f0904ca;

  public static final int tv_goods_order_list_btn_1=0x7f0904cb;

  public static final int tv_goods_order_list_btn_2=0x7f0904cc;

  public static final int tv_goods_order_list_order_merchant=0x7f0904cd;

  public static final int tv_goods_order_list_order_state=0x7f0904ce;

  public static final int tv_goods_order_list_total=0x7f0904cf;

  public static final int tv_goods_order_second_specification=0x7f0904d0;

  public static final int tv_goods_para_name=0x7f0904d1;

  public static final int tv_goods_para_value=0x7f0904d2;

  public static final int tv_goods_para_w_sure=0x7f0904d3;

  public static final int tv_goods_second_class_hint=0x7f0904d4;

  public static final int tv_goods_spac_name=0x7f0904d5;

  public static final int tv_have_cancel=0x7f0904d6;

  public static final int tv_have_receiver=0x7f0904d7;

  public static final int tv_have_send=0x7f0904d8;

  public static final int tv_hint=0x7f0904d9;

  public static final int tv_hint2=0x7f0904da;

  public static final int tv_hint_content=0x7f0904db;

  public static final int tv_hot_city=0x7f0904dc;

  public static final int tv_ignore=0x7f0904dd;

  public static final int tv_include_main_buy_num=0x7f0904de;

  public static final int tv_include_main_name=0x7f0904df;

  public static final int tv_isc_buy_num=0x7f0904e0;

  public static final int tv_isc_first_specification=0x7f0904e1;

  public static final int tv_isc_name=0x7f0904e2;

  public static final int tv_isc_price=0x7f0904e3;

  public static final int tv_isc_second_specification=0x7f0904e4;

  public static final int tv_item_account_detail_detail=0x7f0904e5;

  public static final int tv_item_account_detail_free_money=0x7f0904e6;

  public static final int tv_item_account_detail_num=0x7f0904e7;

  public static final int tv_item_account_detail_time=0x7f0904e8;

  public static final int tv_item_account_detail_title=0x7f0904e9;

  public static final int tv_item_account_detail_top=0x7f0904ea;

  public static final int tv_item_account_edit_default=0x7f0904eb;

  public static final int tv_item_account_edit_del=0x7f0904ec;

  public static final int tv_item_account_edit_name=0x7f0904ed;

  public static final int tv_item_account_edit_num=0x7f0904ee;

  public static final int tv_item_add_comment_name=0x7f0904ef;

  public static final int tv_item_apply_brand=0x7f0904f0;

  public static final int tv_item_comment_list_content=0x7f0904f1;

  public static final int tv_item_comment_list_nick=0x7f0904f2;

  public static final int tv_item_comment_list_time=0x7f0904f3;

  public static final int tv_item_game_answer_receive=0x7f0904f4;

  public static final int tv_item_game_answer_time=0x7f0904f5;

  public static final int tv_item_game_answer_title=0x7f0904f6;

  public static final int tv_item_main_goods_buy_num=0x7f0904f7;

  public static final int tv_item_main_goods_name=0x7f0904f8;

  public static final int tv_item_main_goods_new_price=0x7f0904f9;

  public static final int tv_item_main_goods_old_price=0x7f0904fa;

  public static final int tv_item_main_module_name=0x7f0904fb;

  public static final int tv_item_merchant_order_top_title=0x7f0904fc;

  public static final int tv_item_poi_address=0x7f0904fd;

  public static final int tv_item_poi_name=0x7f0904fe;

  public static final int tv_item_share_list_money=0x7f0904ff;

  public static final int tv_item_share_list_name=0x7f090500;

  public static final int tv_item_share_list_time=0x7f090501;

  public static final int tv_item_system_news_content=0x7f090502;

  public static final int tv_item_system_news_is_read=0x7f090503;

  public static final int tv_item_system_news_time=0x7f090504;

  public static final int tv_item_system_news_title=0x7f090505;

  public static final int tv_iuaca_name=0x7f090506;

  public static final int tv_iuam_default=0x7f090507;

  public static final int tv_key=0x7f090508;

  public static final int tv_key_search_back=0x7f090509;

  public static final int tv_line=0x7f09050a;

  public static final int tv_login_forget_password=0x7f09050b;

  public static final int tv_login_is_remember_password=0x7f09050c;

  public static final int tv_login_login=0x7f09050d;

  public static final int tv_login_off=0x7f09050e;

  public static final int tv_logistics_list_company=0x7f09050f;

  public static final int tv_logistics_list_copy=0x7f090510;

  public static final int tv_logistics_list_num=0x7f090511;

  public static final int tv_logistics_list_position=0x7f090512;

  public static final int tv_logistics_list_time=0x7f090513;

  public static final int tv_luck_turntable_rule=0x7f090514;

  public static final int tv_main_choose_city=0x7f090515;

  public static final int tv_main_day_special=0x7f090516;

  public static final int tv_main_day_special_line=0x7f090517;

  public static final int tv_main_fight_group=0x7f090518;

  public static final int tv_main_fight_group_line=0x7f090519;

  public static final int tv_main_guess_like=0x7f09051a;

  public static final int tv_main_guess_like_line=0x7f09051b;

  public static final int tv_main_hour=0x7f09051c;

  public static final int tv_main_map_address=0x7f09051d;

  public static final int tv_main_minute=0x7f09051e;

  public static final int tv_main_new_recommend=0x7f09051f;

  public static final int tv_main_new_recommend_line=0x7f090520;

  public static final int tv_main_scan=0x7f090521;

  public static final int tv_main_second=0x7f090522;

  public static final int tv_main_share=0x7f090523;

  public static final int tv_main_share_btn=0x7f090524;

  public static final int tv_main_share_pop_cancel=0x7f090525;

  public static final int tv_main_share_pop_friend_circle=0x7f090526;

  public static final int tv_main_share_pop_qq=0x7f090527;

  public static final int tv_main_share_pop_sina=0x7f090528;

  public static final int tv_main_share_pop_wx=0x7f090529;

  public static final int tv_main_spike=0x7f09052a;

  public static final int tv_main_spike_line=0x7f09052b;

  public static final int tv_main_spike_more=0x7f09052c;

  public static final int tv_margn=0x7f09052d;

  public static final int tv_master=0x7f09052e;

  public static final int tv_merchant_goods_list_price=0x7f09052f;

  public static final int tv_merchant_info_collect=0x7f090530;

  public static final int tv_merchant_info_name=0x7f090531;

  public static final int tv_merchant_info_navigation=0x7f090532;

  public static final int tv_merchant_info_sale_num=0x7f090533;

  public static final int tv_merchant_info_search=0x7f090534;

  public static final int tv_merchant_info_tel=0x7f090535;

  public static final int tv_merchant_list_merchant_distance=0x7f090536;

  public static final int tv_merchant_list_merchant_into=0x7f090537;

  public static final int tv_merchant_list_merchant_name=0x7f090538;

  public static final int tv_message_price=0x7f090539;

  public static final int tv_message_title=0x7f09053a;

  public static final int tv_msg_content=0x7f09053b;

  public static final int tv_msg_send_state=0x7f09053c;

  public static final int tv_msg_time=0x7f09053d;

  public static final int tv_msg_title=0x7f09053e;

  public static final int tv_name=0x7f09053f;

  public static final int tv_news_system=0x7f090540;

  public static final int tv_news_system_num=0x7f090541;

  public static final int tv_num=0x7f090542;

  public static final int tv_order_logistics_cancel=0x7f090543;

  public static final int tv_order_logistics_sure=0x7f090544;

  public static final int tv_order_merchant_list_coupon=0x7f090545;

  public static final int tv_order_merchant_list_logistics=0x7f090546;

  public static final int tv_order_merchant_list_merchant_name=0x7f090547;

  public static final int tv_pay_pay_amount=0x7f090548;

  public static final int tv_pay_sure=0x7f090549;

  public static final int tv_personal_apply_agreement=0x7f09054a;

  public static final int tv_personal_apply_no_pass=0x7f09054b;

  public static final int tv_personal_apply_sure=0x7f09054c;

  public static final int tv_phone_1=0x7f09054d;

  public static final int tv_phone_2=0x7f09054e;

  public static final int tv_pop_win=0x7f09054f;

  public static final int tv_poundage=0x7f090550;

  public static final int tv_progress=0x7f090551;

  public static final int tv_prompt=0x7f090552;

  public static final int tv_psw_0=0x7f090553;

  public static final int tv_psw_1=0x7f090554;

  public static final int tv_psw_2=0x7f090555;

  public static final int tv_psw_3=0x7f090556;

  public static final int tv_psw_4=0x7f090557;

  public static final int tv_psw_5=0x7f090558;

  public static final int tv_psw_6=0x7f090559;

  public static final int tv_psw_7=0x7f09055a;

  public static final int tv_psw_8=0x7f09055b;

  public static final int tv_psw_9=0x7f09055c;

  public static final int tv_psw_find=0x7f09055d;

  public static final int tv_putin_cancel=0x7f09055e;

  public static final int tv_recharge_sure=0x7f09055f;

  public static final int tv_register_agreement=0x7f090560;

  public static final int tv_register_register=0x7f090561;

  public static final int tv_register_send_verify_code=0x7f090562;

  public static final int tv_register_to_login=0x7f090563;

  public static final int tv_rush_buy_goods_member_price=0x7f090564;

  public static final int tv_rush_buy_goods_member_rush=0x7f090565;

  public static final int tv_rush_buy_goods_name=0x7f090566;

  public static final int tv_rush_buy_goods_price=0x7f090567;

  public static final int tv_rush_buy_time_list_state=0x7f090568;

  public static final int tv_rush_buy_time_list_time=0x7f090569;

  public static final int tv_say_voice=0x7f09056a;

  public static final int tv_sc_delete=0x7f09056b;

  public static final int tv_sc_go_settle=0x7f09056c;

  public static final int tv_sc_invalid_goods_clear=0x7f09056d;

  public static final int tv_sc_invalid_goods_count=0x7f09056e;

  public static final int tv_sc_num_and_money=0x7f09056f;

  public static final int tv_search_cancel=0x7f090570;

  public static final int tv_second_choose_address_back=0x7f090571;

  public static final int tv_second_choose_address_current=0x7f090572;

  public static final int tv_send=0x7f090573;

  public static final int tv_send_msg=0x7f090574;

  public static final int tv_set_login_pwd_submit=0x7f090575;

  public static final int tv_set_pay_pwd_get_code=0x7f090576;

  public static final int tv_set_pay_pwd_submit=0x7f090577;

  public static final int tv_setting_about_we=0x7f090578;

  public static final int tv_setting_cancel_account=0x7f090579;

  public static final int tv_setting_clear=0x7f09057a;

  public static final int tv_setting_pay_pwd=0x7f09057b;

  public static final int tv_setting_pwd=0x7f09057c;

  public static final int tv_setting_user_set_privacy=0x7f09057d;

  public static final int tv_setting_user_set_server=0x7f09057e;

  public static final int tv_share_cancel=0x7f09057f;

  public static final int tv_share_type=0x7f090580;

  public static final int tv_shop_cart_list_goods_name=0x7f090581;

  public static final int tv_shop_cart_list_invalid=0x7f090582;

  public static final int tv_shop_cart_merchant=0x7f090583;

  public static final int tv_shop_cart_order_confirm_actual=0x7f090584;

  public static final int tv_shop_cart_order_confirm_address=0x7f090585;

  public static final int tv_shop_cart_order_confirm_choose_address=0x7f090586;

  public static final int tv_shop_cart_order_confirm_consignee=0x7f090587;

  public static final int tv_shop_cart_order_confirm_count=0x7f090588;

  public static final int tv_shop_cart_order_confirm_coupon_amount=0x7f090589;

  public static final int tv_shop_cart_order_confirm_logistics_fees=0x7f09058a;

  public static final int tv_shop_cart_order_confirm_phone=0x7f09058b;

  public static final int tv_shop_cart_order_confirm_point_amount=0x7f09058c;

  public static final int tv_shop_cart_order_confirm_red_amount=0x7f09058d;

  public static final int tv_shop_cart_order_confirm_sure=0x7f09058e;

  public static final int tv_shop_cart_order_confirm_total=0x7f09058f;

  public static final int tv_shop_detail_w_buy_count=0x7f090590;

  public static final int tv_shop_detail_w_car=0x7f090591;

  public static final int tv_shop_detail_w_choose=0x7f090592;

  public static final int tv_shop_detail_w_market_price=0x7f090593;

  public static final int tv_shop_detail_w_price=0x7f090594;

  public static final int tv_shop_detail_w_stock=0x7f090595;

  public static final int tv_shop_detail_w_sure_huy=0x7f090596;

  public static final int tv_shop_logistic_num_submit=0x7f090597;

  public static final int tv_shops_cart_count_cancel=0x7f090598;

  public static final int tv_shops_cart_count_sure=0x7f090599;

  public static final int tv_shops_goods_list_goods_name=0x7f09059a;

  public static final int tv_shops_goods_list_goods_price=0x7f09059b;

  public static final int tv_shops_goods_list_sale_num=0x7f09059c;

  public static final int tv_shops_goods_list_top_search=0x7f09059d;

  public static final int tv_show=0x7f09059e;

  public static final int tv_siucl_amount=0x7f09059f;

  public static final int tv_siucl_coupon_name=0x7f0905a0;

  public static final int tv_siucl_date=0x7f0905a1;

  public static final int tv_siucl_state=0x7f0905a2;

  public static final int tv_siucl_use_limit=0x7f0905a3;

  public static final int tv_submit_info=0x7f0905a4;

  public static final int tv_test=0x7f0905a5;

  public static final int tv_text=0x7f0905a6;

  public static final int tv_text_more=0x7f0905a7;

  public static final int tv_text_view=0x7f0905a8;

  public static final int tv_ti_shi_rong_ding=0x7f0905a9;

  public static final int tv_ti_shi_rong_yi=0x7f0905aa;

  public static final int tv_time=0x7f0905ab;

  public static final int tv_title=0x7f0905ac;

  public static final int tv_transaction_details=0x7f0905ad;

  public static final int tv_turntable_back=0x7f0905ae;

  public static final int tv_turntable_sign=0x7f0905af;

  public static final int tv_turntable_win_record=0x7f0905b0;

  public static final int tv_type_text=0x7f0905b1;

  public static final int tv_uaa_area=0x7f0905b2;

  public static final int tv_uaa_default=0x7f0905b3;

  public static final int tv_uaa_save=0x7f0905b4;

  public static final int tv_ucl_coupon_add=0x7f0905b5;

  public static final int tv_unread_count=0x7f0905b6;

  public static final int tv_update_cancel=0x7f0905b7;

  public static final int tv_update_content=0x7f0905b8;

  public static final int tv_update_info=0x7f0905b9;

  public static final int tv_update_sure=0x7f0905ba;

  public static final int tv_update_title=0x7f0905bb;

  public static final int tv_user_center_construction_collect=0x7f0905bc;

  public static final int tv_user_center_construction_order=0x7f0905bd;

  public static final int tv_user_center_contact_us=0x7f0905be;

  public static final int tv_user_center_coupon=0x7f0905bf;

  public static final int tv_user_center_goods_collection=0x7f0905c0;

  public static final int tv_user_center_have_cancel_count=0x7f0905c1;

  public static final int tv_user_center_have_receiver_count=0x7f0905c2;

  public static final int tv_user_center_have_send_count=0x7f0905c3;

  public static final int tv_user_center_help_user=0x7f0905c4;

  public static final int tv_user_center_my_adress=0x7f0905c5;

  public static final int tv_user_center_my_construction=0x7f0905c6;

  public static final int tv_user_center_my_footprint=0x7f0905c7;

  public static final int tv_user_center_my_share=0x7f0905c8;

  public static final int tv_user_center_my_wallet=0x7f0905c9;

  public static final int tv_user_center_nick=0x7f0905ca;

  public static final int tv_user_center_no_pay_count=0x7f0905cb;

  public static final int tv_user_center_no_send_count=0x7f0905cc;

  public static final int tv_user_center_saleman=0x7f0905cd;

  public static final int tv_user_center_score=0x7f0905ce;

  public static final int tv_user_center_set=0x7f0905cf;

  public static final int tv_user_center_shop_collection=0x7f0905d0;

  public static final int tv_user_center_shop_manager=0x7f0905d1;

  public static final int tv_user_center_sign=0x7f0905d2;

  public static final int tv_user_center_title=0x7f0905d3;

  public static final int tv_user_center_worker=0x7f0905d4;

  public static final int tv_user_collect_goods_delete=0x7f0905d5;

  public static final int tv_user_collect_goods_sc_all=0x7f0905d6;

  public static final int tv_user_collect_name=0x7f0905d7;

  public static final int tv_user_collect_price=0x7f0905d8;

  public static final int tv_user_collect_sale_num=0x7f0905d9;

  public static final int tv_user_info_worker=0x7f0905da;

  public static final int tv_user_login=0x7f0905db;

  public static final int tv_user_login_qq=0x7f0905dc;

  public static final int tv_user_login_wx=0x7f0905dd;

  public static final int tv_user_looking_around=0x7f0905de;

  public static final int tv_user_my_post=0x7f0905df;

  public static final int tv_user_name=0x7f0905e0;

  public static final int tv_user_phone=0x7f0905e1;

  public static final int tv_user_register=0x7f0905e2;

  public static final int tv_userinfo_bindwx=0x7f0905e3;

  public static final int tv_userinfo_changetelnum=0x7f0905e4;

  public static final int tv_userinfo_nickname=0x7f0905e5;

  public static final int tv_userinfo_qq=0x7f0905e6;

  public static final int tv_userinfo_sex=0x7f0905e7;

  public static final int tv_userinfo_sure=0x7f0905e8;

  public static final int tv_version_num=0x7f0905e9;

  public static final int tv_voice=0x7f0905ea;

  public static final int tv_voice_more=0x7f0905eb;

  public static final int tv_volume=0x7f0905ec;

  public static final int tv_wait_pay=0x7f0905ed;

  public static final int tv_wait_send=0x7f0905ee;

  public static final int tv_window_main_share_hint=0x7f0905ef;

  public static final int tv_window_main_share_money=0x7f0905f0;

  public static final int tv_with_draw_account_num=0x7f0905f1;

  public static final int tv_with_draw_account_type=0x7f0905f2;

  public static final int tv_with_draw_chose_account=0x7f0905f3;

  public static final int tv_with_draw_max_money=0x7f0905f4;

  public static final int tv_with_draw_pwd=0x7f0905f5;

  public static final int tv_with_draw_sure=0x7f0905f6;

  public static final int tv_with_draw_total_price=0x7f0905f7;

  public static final int tv_withdrawal_record=0x7f0905f8;

  public static final int tv_work_choose_address=0x7f0905f9;

  public static final int tv_work_order_add=0x7f0905fa;

  public static final int tv_work_order_confirm_adress=0x7f0905fb;

  public static final int tv_work_order_confirm_name=0x7f0905fc;

  public static final int tv_work_order_confirm_phone=0x7f0905fd;

  public static final int tv_work_order_count=0x7f0905fe;

  public static final int tv_work_order_cut=0x7f0905ff;

  public static final int tv_work_order_money=0x7f090600;

  public static final int tv_work_order_submit=0x7f090601;

  public static final int tv_worker_add_comment=0x7f090602;

  public static final int tv_worker_info_vr=0x7f090603;

  public static final int tv_worker_introduce=0x7f090604;

  public static final int tv_worker_look_more=0x7f090605;

  public static final int tv_worker_margn=0x7f090606;

  public static final int tv_worker_name=0x7f090607;

  public static final int tv_worker_now_buy=0x7f090608;

  public static final int tv_worker_num_score=0x7f090609;

  public static final int tv_worker_order_btn1=0x7f09060a;

  public static final int tv_worker_order_btn2=0x7f09060b;

  public static final int tv_worker_order_info_btn_1=0x7f09060c;

  public static final int tv_worker_order_info_btn_2=0x7f09060d;

  public static final int tv_worker_order_info_master_adress=0x7f09060e;

  public static final int tv_worker_order_info_master_name=0x7f09060f;

  public static final int tv_worker_order_info_master_phone=0x7f090610;

  public static final int tv_worker_order_info_master_remark=0x7f090611;

  public static final int tv_worker_order_info_master_total=0x7f090612;

  public static final int tv_worker_order_info_worker_name=0x7f090613;

  public static final int tv_worker_order_info_worker_phone=0x7f090614;

  public static final int tv_worker_order_name=0x7f090615;

  public static final int tv_worker_order_price=0x7f090616;

  public static final int tv_worker_order_state=0x7f090617;

  public static final int tv_worker_order_time=0x7f090618;

  public static final int tv_worker_price=0x7f090619;

  public static final int tv_worker_refund_sure=0x7f09061a;

  public static final int tv_worker_sale_num=0x7f09061b;

  public static final int tv_worker_score=0x7f09061c;

  public static final int tv_worker_select_type=0x7f09061d;

  public static final int tv_worker_sure=0x7f09061e;

  public static final int tv_worker_title=0x7f09061f;

  public static final int tv_worker_work_type=0x7f090620;

  public static final int tv_yuan=0x7f090621;

  public static final int type_image=0x7f090622;

  public static final int type_text=0x7f090623;

  public static final int unfollow=0x7f090624;

  public static final int uniform=0x7f090625;

  public static final int unlabeled=0x7f090626;

  public static final int up=0x7f090627;

  public static final int useLogo=0x7f090628;

  public static final int user_center_top_bg=0x7f090629;

  public static final int v_goods_info_spacing=0x7f09062a;

  public static final int v_text_view_bottom_line=0x7f09062b;

  public static final int v_text_view_line=0x7f09062c;

  public static final int video_container=0x7f09062d;

  public static final int video_current_time=0x7f09062e;

  public static final int video_duration=0x7f09062f;

  public static final int video_item=0x7f090630;

  public static final int video_quality_wrapper_area=0x7f090631;

  public static final int view=0x7f090632;

  public static final int view_comment_blank=0x7f090633;

  public static final int view_line=0x7f090634;

  public static final int view_offset_helper=0x7f090635;

  public static final int view_pop_win=0x7f090636;

  public static final int view_user_info_line=0x7f090637;

  public static final int viewpager=0x7f090638;

  public static final int visible=0x7f090639;

  public static final int volume_animation=0x7f09063a;

  public static final int volume_image_tip=0x7f09063b;

  public static final int volume_progressbar=0x7f09063c;

  public static final int vp_account_add=0x7f09063d;

  public static final int vp_apply_brand=0x7f09063e;

  public static final int vp_goods_info_goods_video_and_gallery=0x7f09063f;

  public static final int vp_near_by_list=0x7f090640;

  public static final int vp_rush_buy=0x7f090641;

  public static final int vp_ucl_coupon=0x7f090642;

  public static final int vp_viewpager=0x7f090643;

  public static final int vp_worker=0x7f090644;

  public static final int when_playing=0x7f090645;

  public static final int whole_layout=0x7f090646;

  public static final int width=0x7f090647;

  public static final int withText=0x7f090648;

  public static final int wrap=0x7f090649;

  public static final int wrap_content=0x7f09064a;

  public static final int wrap_reverse=0x7f09064b;

  public static final int wv_goods_info_detail=0x7f09064c;

  public static final int wv_helper=0x7f09064d;

  public static final int wv_luck_turntable_rule=0x7f09064e;

  public static final int year=0x7f09064f;

  /**
   * Holds the highest value in the table, 0x7f090650. Counting up one per name from 0x7f090000
   * gives 0x651 names in all, the same as the number of constants declared.
   */
  public static final int zoom=0x7f090650;
}
