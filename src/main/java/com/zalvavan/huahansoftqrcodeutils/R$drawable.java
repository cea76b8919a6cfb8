/*
 * Holds integer identifiers for drawable resources, one public static final int per drawable name,
 * which code can hand to Android resource APIs to look a drawable up at run time. The class keeps
 * no state and has no methods. Every value shares the same top half, 0x7f08, and the values rise
 * strictly from the first field to the last, in the same order as the names sort. Each field is a
 * compile-time constant, so the Java compiler copies its value into every class that reads it, and
 * a changed value reaches those classes only when they are rebuilt.
 */
package com.zalvavan.huahansoftqrcodeutils;

/**
 * Final and with only static members, so nothing can extend it and no instance is needed; callers
 * read fields as R$drawable.name. The values are constant expressions, so they can serve as case
 * labels in a switch over a resource ID. No two fields share a value, because the values strictly
 * increase, so such a switch cannot end up with duplicate labels.
 */
public final class R$drawable {
  /**
   * An Android resource ID packs three parts into one int: the top byte is the package, the next
   * byte is the resource type, and the low 16 bits are the entry index. For this first field,
   * 0x7f080006 splits into package 0x7f, type 0x08 and entry 0x0006, which is entry 6. Every field
   * below keeps 0x7f and 0x08, so only the low 16 bits tell them apart.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080006;
  public static final int abc_action_bar_item_background_material = 0x7f080007;
  public static final int abc_btn_borderless_material = 0x7f080008;
  public static final int abc_btn_check_material = 0x7f080009;
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000a;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000b;
  public static final int abc_btn_colored_material = 0x7f08000c;
  public static final int abc_btn_default_mtrl_shape = 0x7f08000d;
  public static final int abc_btn_radio_material = 0x7f08000e;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000f;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080010;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080011;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080012;
  public static final int abc_cab_background_internal_bg = 0x7f080013;
  public static final int abc_cab_background_top_material = 0x7f080014;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080015;
  public static final int abc_control_background_material = 0x7f080016;
  public static final int abc_dialog_material_background = 0x7f080017;
  public static final int abc_edit_text_material = 0x7f080018;
  public static final int abc_ic_ab_back_material = 0x7f080019;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001a;
  public static final int abc_ic_clear_material = 0x7f08001b;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001c;
  public static final int abc_ic_go_search_api_material = 0x7f08001d;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001e;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08001f;
  public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 0x7f080020;
  public static final int abc_ic_menu_overflow_material = 0x7f080021;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080022;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080023;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080024;
  public static final int abc_ic_search_api_material = 0x7f080025;
  public static final int abc_ic_star_black_16dp = 0x7f080026;
  public static final int abc_ic_star_black_36dp = 0x7f080027;
  public static final int abc_ic_star_black_48dp = 0x7f080028;
  public static final int abc_ic_star_half_black_16dp = 0x7f080029;
  public static final int abc_ic_star_half_black_36dp = 0x7f08002a;
  public static final int abc_ic_star_half_black_48dp = 0x7f08002b;
  public static final int abc_ic_voice_search_api_material = 0x7f08002c;
  public static final int abc_item_background_holo_dark = 0x7f08002d;
  public static final int abc_item_background_holo_light = 0x7f08002e;
  public static final int abc_list_divider_material = 0x7f08002f;
  public static final int abc_list_divider_mtrl_alpha = 0x7f080030;
  public static final int abc_list_focused_holo = 0x7f080031;
  public static final int abc_list_longpressed_holo = 0x7f080032;
  public static final int abc_list_pressed_holo_dark = 0x7f080033;
  public static final int abc_list_pressed_holo_light = 0x7f080034;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080035;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080036;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080037;
  public static final int abc_list_selector_disabled_holo_light = 0x7f080038;
  public static final int abc_list_selector_holo_dark = 0x7f080039;
  public static final int abc_list_selector_holo_light = 0x7f08003a;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003b;
  public static final int abc_popup_background_mtrl_mult = 0x7f08003c;
  public static final int abc_ratingbar_indicator_material = 0x7f08003d;
  public static final int abc_ratingbar_material = 0x7f08003e;
  public static final int abc_ratingbar_small_material = 0x7f08003f;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080040;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080041;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080042;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080043;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080044;
  public static final int abc_seekbar_thumb_material = 0x7f080045;
  public static final int abc_seekbar_tick_mark_material = 0x7f080046;
  public static final int abc_seekbar_track_material = 0x7f080047;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080048;
  public static final int abc_spinner_textfield_background_material = 0x7f080049;
  public static final int abc_switch_thumb_material = 0x7f08004a;
  public static final int abc_switch_track_mtrl_alpha = 0x7f08004b;
  public static final int abc_tab_indicator_material = 0x7f08004c;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004d;
  public static final int abc_text_cursor_material = 0x7f08004e;
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004f;
  public static final int abc_text_select_handle_left_mtrl_light = 0x7f080050;
  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080051;
  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080052;
  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080053;
  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080054;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080055;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080056;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080057;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080058;
  public static final int abc_textfield_search_material = 0x7f080059;
  /**
   * The values run without a break from 0x7f080006 up to here, 0x7f08005a, which is 85 consecutive
   * entries. The next field jumps to 0x7f080074, a difference of 0x74 - 0x5a = 26, so the 25
   * indices in between have no field in this class. IDs here are therefore unique but not
   * contiguous. Adding an offset to one field gives another field only inside a run that has been
   * checked to be consecutive.
   */
  public static final int abc_vector_test = 0x7f08005a;
  public static final int avd_hide_password = 0x7f080074;
  public static final int avd_show_password = 0x7f080075;
  /**
   * This value, 0x7f0800bb, and the next, 0x7f0800bd, differ by 2, so even neighbouring fields can
   * be separated by an index that no field here uses.
   */
  public static final int del_btn_nor = 0x7f0800bb;
  public static final int design_bottom_navigation_item_background = 0x7f0800bd;
  public static final int design_fab_background = 0x7f0800be;
  public static final int design_ic_visibility = 0x7f0800bf;
  public static final int design_ic_visibility_off = 0x7f0800c0;
  public static final int design_password_eye = 0x7f0800c1;
  public static final int design_snackbar_background = 0x7f0800c2;
  /**
   * From here through f099 the hundred fields take consecutive values, each one exactly 1 more
   * than the last. f000 is 0x7f0800e4 and f099 is 0x7f0800e4 + 99 = 0x7f080147. Inside this run, a
   * value's position is value - f000; for example, f010 gives 0x7f0800ee - 0x7f0800e4 = 10. This
   * only holds for values already known to lie between f000 and f099.
   */
  public static final int f000 = 0x7f0800e4;
  public static final int f001 = 0x7f0800e5;
  public static final int f002 = 0x7f0800e6;
  public static final int f003 = 0x7f0800e7;
  public static final int f004 = 0x7f0800e8;
  public static final int f005 = 0x7f0800e9;
  public static final int f006 = 0x7f0800ea;
  public static final int f007 = 0x7f0800eb;
  public static final int f008 = 0x7f0800ec;
  public static final int f009 = 0x7f0800ed;
  public static final int f010 = 0x7f0800ee;
  public static final int f011 = 0x7f0800ef;
  public static final int f012 = 0x7f0800f0;
  public static final int f013 = 0x7f0800f1;
  public static final int f014 = 0x7f0800f2;
  public static final int f015 = 0x7f0800f3;
  public static final int f016 = 0x7f0800f4;
  public static final int f017 = 0x7f0800f5;
  public static final int f018 = 0x7f0800f6;
  public static final int f019 = 0x7f0800f7;
  public static final int f020 = 0x7f0800f8;
  public static final int f021 = 0x7f0800f9;
  public static final int f022 = 0x7f0800fa;
  public static final int f023 = 0x7f0800fb;
  public static final int f024 = 0x7f0800fc;
  public static final int f025 = 0x7f0800fd;
  public static final int f026 = 0x7f0800fe;
  public static final int f027 = 0x7f0800ff;
  public static final int f028 = 0x7f080100;
  public static final int f029 = 0x7f080101;
  public static final int f030 = 0x7f080102;
  public static final int f031 = 0x7f080103;
  public static final int f032 = 0x7f080104;
  public static final int f033 = 0x7f080105;
  public static final int f034 = 0x7f080106;
  public static final int f035 = 0x7f080107;
  public static final int f036 = 0x7f080108;
  public static final int f037 = 0x7f080109;
  public static final int f038 = 0x7f08010a;
  public static final int f039 = 0x7f08010b;
  public static final int f040 = 0x7f08010c;
  public static final int f041 = 0x7f08010d;
  public static final int f042 = 0x7f08010e;
  public static final int f043 = 0x7f08010f;
  public static final int f044 = 0x7f080110;
  public static final int f045 = 0x7f080111;
  public static final int f046 = 0x7f080112;
  public static final int f047 = 0x7f080113;
  public static final int f048 = 0x7f080114;
  public static final int f049 = 0x7f080115;
  public static final int f050 = 0x7f080116;
  public static final int f051 = 0x7f080117;
  public static final int f052 = 0x7f080118;
  public static final int f053 = 0x7f080119;
  public static final int f054 = 0x7f08011a;
  public static final int f055 = 0x7f08011b;
  public static final int f056 = 0x7f08011c;
  public static final int f057 = 0x7f08011d;
  public static final int f058 = 0x7f08011e;
  public static final int f059 = 0x7f08011f;
  public static final int f060 = 0x7f080120;
  public static final int f061 = 0x7f080121;
  public static final int f062 = 0x7f080122;
  public static final int f063 = 0x7f080123;
  public static final int f064 = 0x7f080124;
  public static final int f065 = 0x7f080125;
  public static final int f066 = 0x7f080126;
  public static final int f067 = 0x7f080127;
  public static final int f068 = 0x7f080128;
  public static final int f069 = 0x7f080129;
  public static final int f070 = 0x7f08012a;
  public static final int f071 = 0x7f08012b;
  public static final int f072 = 0x7f08012c;
  public static final int f073 = 0x7f08012d;
  public static final int f074 = 0x7f08012e;
  public static final int f075 = 0x7f08012f;
  public static final int f076 = 0x7f080130;
  public static final int f077 = 0x7f080131;
  public static final int f078 = 0x7f080132;
  public static final int f079 = 0x7f080133;
  public static final int f080 = 0x7f080134;
  public static final int f081 = 0x7f080135;
  public static final int f082 = 0x7f080136;
  public static final int f083 = 0x7f080137;
  public static final int f084 = 0x7f080138;
  public static final int f085 = 0x7f080139;
  public static final int f086 = 0x7f08013a;
  public static final int f087 = 0x7f08013b;
  public static final int f088 = 0x7f08013c;
  public static final int f089 = 0x7f08013d;
  public static final int f090 = 0x7f08013e;
  public static final int f091 = 0x7f08013f;
  public static final int f092 = 0x7f080140;
  public static final int f093 = 0x7f080141;
  public static final int f094 = 0x7f080142;
  public static final int f095 = 0x7f080143;
  public static final int f096 = 0x7f080144;
  public static final int f097 = 0x7f080145;
  public static final int f098 = 0x7f080146;
  /**
   * f099 ends the consecutive run at 0x7f080147. The next field starts at 0x7f080170, 41 higher,
   * so stepping one past f099 by arithmetic does not reach any field in this class.
   */
  public static final int f099 = 0x7f080147;
  /**
   * Values continue one by one from 0x7f080170 to 0x7f0801ee with no gap, matching the sorted
   * names. Because of that, pairs whose names differ only by a suffix, such as _normal and
   * _select, end up with adjacent values here.
   */
  public static final int hh_activity_anim_default_background = 0x7f080170;
  public static final int hh_chat_emotion_normal = 0x7f080171;
  public static final int hh_chat_emotion_select = 0x7f080172;
  public static final int hh_chat_key_normal = 0x7f080173;
  public static final int hh_chat_key_select = 0x7f080174;
  public static final int hh_chat_left_bg = 0x7f080175;
  public static final int hh_chat_left_image_shape = 0x7f080176;
  public static final int hh_chat_left_normal = 0x7f080177;
  public static final int hh_chat_left_select = 0x7f080178;
  public static final int hh_chat_more_normal = 0x7f080179;
  public static final int hh_chat_more_select = 0x7f08017a;
  public static final int hh_chat_msg_edit_bg = 0x7f08017b;
  public static final int hh_chat_msg_edit_bg_focused = 0x7f08017c;
  public static final int hh_chat_msg_send_bg_normal = 0x7f08017d;
  public static final int hh_chat_msg_send_bg_select = 0x7f08017e;
  public static final int hh_chat_msg_send_failed = 0x7f08017f;
  public static final int hh_chat_msg_time_bg = 0x7f080180;
  public static final int hh_chat_progreess_drawable = 0x7f080181;
  public static final int hh_chat_progressbar = 0x7f080182;
  public static final int hh_chat_right_bg = 0x7f080183;
  public static final int hh_chat_right_image_shape = 0x7f080184;
  public static final int hh_chat_right_normal = 0x7f080185;
  public static final int hh_chat_right_select = 0x7f080186;
  public static final int hh_chat_voice_cancel = 0x7f080187;
  public static final int hh_chat_voice_cancel_bg = 0x7f080188;
  public static final int hh_chat_voice_idicator = 0x7f080189;
  public static final int hh_chat_voice_left = 0x7f08018a;
  /**
   * The three numbered left fields take 0x7f08018b, 0x7f08018c and 0x7f08018d. The very next
   * value, 0x7f08018e, belongs to a field with a different name pattern. A loop that steps through
   * them by value must stop after the third; a fourth step would land on a real but unrelated
   * drawable rather than failing.
   */
  public static final int hh_chat_voice_left_1 = 0x7f08018b;
  public static final int hh_chat_voice_left_2 = 0x7f08018c;
  public static final int hh_chat_voice_left_3 = 0x7f08018d;
  public static final int hh_chat_voice_normal = 0x7f08018e;
  public static final int hh_chat_voice_not_play = 0x7f08018f;
  public static final int hh_chat_voice_right = 0x7f080190;
  /**
   * The numbered right fields repeat that layout at 0x7f080191 through 0x7f080193. They are
   * separated from the left ones by the fields that sort between them, so the left and right sets
   * cannot be reached from each other by a fixed offset of 3.
   */
  public static final int hh_chat_voice_right_1 = 0x7f080191;
  public static final int hh_chat_voice_right_2 = 0x7f080192;
  public static final int hh_chat_voice_right_3 = 0x7f080193;
  public static final int hh_chat_voice_select = 0x7f080194;
  /**
   * The five numbered size fields run from 0x7f080195 to 0x7f080195 + 4 = 0x7f080199. The
   * following field, at 0x7f08019a, again follows directly with no gap, so the last value in the
   * run is the only bound.
   */
  public static final int hh_chat_voice_size_1 = 0x7f080195;
  public static final int hh_chat_voice_size_2 = 0x7f080196;
  public static final int hh_chat_voice_size_3 = 0x7f080197;
  public static final int hh_chat_voice_size_4 = 0x7f080198;
  public static final int hh_chat_voice_size_5 = 0x7f080199;
  public static final int hh_default_image = 0x7f08019a;
  public static final int hh_default_line_bg = 0x7f08019b;
  public static final int hh_fab_toolbar_empty_drawable = 0x7f08019c;
  public static final int hh_icon_progress_bar = 0x7f08019d;
  public static final int hh_line = 0x7f08019e;
  public static final int hh_loadding_anim = 0x7f08019f;
  public static final int hh_loadding_anim1 = 0x7f0801a0;
  public static final int hh_loadding_anim2 = 0x7f0801a1;
  public static final int hh_loadding_error = 0x7f0801a2;
  public static final int hh_loadding_no_data = 0x7f0801a3;
  public static final int hh_login_complete = 0x7f0801a4;
  public static final int hh_login_error = 0x7f0801a5;
  public static final int hh_login_idle = 0x7f0801a6;
  public static final int hh_login_ing_background = 0x7f0801a7;
  public static final int hh_login_user_name = 0x7f0801a8;
  public static final int hh_login_user_pwd = 0x7f0801a9;
  public static final int hh_progress_bar = 0x7f0801aa;
  public static final int hh_refresh_arrow_down = 0x7f0801ab;
  public static final int hh_refresh_arrow_up = 0x7f0801ac;
  public static final int hh_refresh_bg_loadbar = 0x7f0801ad;
  public static final int hh_search_city = 0x7f0801ae;
  public static final int hh_select_photo = 0x7f0801af;
  public static final int hh_select_photo_arrow = 0x7f0801b0;
  public static final int hh_select_photo_bg = 0x7f0801b1;
  public static final int hh_select_photo_camera = 0x7f0801b2;
  public static final int hh_select_photo_checked = 0x7f0801b3;
  public static final int hh_select_photo_default = 0x7f0801b4;
  public static final int hh_select_photo_se = 0x7f0801b5;
  public static final int hh_select_photo_type_default = 0x7f0801b6;
  public static final int hh_selector_city_name = 0x7f0801b7;
  public static final int hh_selector_dialog_click = 0x7f0801b8;
  public static final int hh_selector_dialog_left_click = 0x7f0801b9;
  public static final int hh_selector_dialog_right_click = 0x7f0801ba;
  public static final int hh_selector_img_chat_key = 0x7f0801bb;
  public static final int hh_selector_img_chat_voice = 0x7f0801bc;
  public static final int hh_selector_tv_city = 0x7f0801bd;
  public static final int hh_selector_window_share = 0x7f0801be;
  public static final int hh_shape_chat_voice_record_bg = 0x7f0801bf;
  public static final int hh_shape_chat_voice_send_normal = 0x7f0801c0;
  public static final int hh_shape_chat_voice_send_press = 0x7f0801c1;
  public static final int hh_shape_custom_dialog_bg = 0x7f0801c2;
  public static final int hh_shape_custom_toast_bg = 0x7f0801c3;
  public static final int hh_shape_dialog = 0x7f0801c4;
  public static final int hh_shape_dialog_click = 0x7f0801c5;
  public static final int hh_shape_dialog_frame = 0x7f0801c6;
  public static final int hh_shape_dialog_left = 0x7f0801c7;
  public static final int hh_shape_dialog_left_click = 0x7f0801c8;
  public static final int hh_shape_dialog_right = 0x7f0801c9;
  public static final int hh_shape_dialog_right_click = 0x7f0801ca;
  public static final int hh_shape_edit_border_bg = 0x7f0801cb;
  public static final int hh_shape_window_share_click = 0x7f0801cc;
  public static final int hh_shape_window_share_normal = 0x7f0801cd;
  public static final int hh_share_icon_qq = 0x7f0801ce;
  public static final int hh_share_icon_qq_click = 0x7f0801cf;
  public static final int hh_share_icon_qzone = 0x7f0801d0;
  public static final int hh_share_icon_qzone_click = 0x7f0801d1;
  public static final int hh_share_icon_weixin = 0x7f0801d2;
  public static final int hh_share_icon_weixin_click = 0x7f0801d3;
  public static final int hh_share_icon_wxfriend = 0x7f0801d4;
  public static final int hh_share_icon_wxfriend_click = 0x7f0801d5;
  public static final int hh_share_icon_xinlang = 0x7f0801d6;
  public static final int hh_share_icon_xinlang_click = 0x7f0801d7;
  public static final int hh_share_qq = 0x7f0801d8;
  public static final int hh_share_qzone = 0x7f0801d9;
  public static final int hh_share_sina = 0x7f0801da;
  public static final int hh_share_wx = 0x7f0801db;
  public static final int hh_share_wx_timeline = 0x7f0801dc;
  /**
   * The twelve numbered fields from here take consecutive values 0x7f0801dd through 0x7f0801dd +
   * 11 = 0x7f0801e8. For example, the fifth is 0x7f0801dd + 4 = 0x7f0801e1, as its declaration
   * shows. The numbers in the names start at 01, so the value for name number n is 0x7f0801dd + n
   * - 1.
   */
  public static final int huahansoft_loading_01 = 0x7f0801dd;
  public static final int huahansoft_loading_02 = 0x7f0801de;
  public static final int huahansoft_loading_03 = 0x7f0801df;
  public static final int huahansoft_loading_04 = 0x7f0801e0;
  public static final int huahansoft_loading_05 = 0x7f0801e1;
  public static final int huahansoft_loading_06 = 0x7f0801e2;
  public static final int huahansoft_loading_07 = 0x7f0801e3;
  public static final int huahansoft_loading_08 = 0x7f0801e4;
  public static final int huahansoft_loading_09 = 0x7f0801e5;
  public static final int huahansoft_loading_10 = 0x7f0801e6;
  public static final int huahansoft_loading_11 = 0x7f0801e7;
  public static final int huahansoft_loading_12 = 0x7f0801e8;
  /**
   * This field follows the twelfth numbered one directly, at 0x7f0801e9. Nothing in the values
   * marks where the numbered run ends, so code that walks the run by value has to stop at the
   * twelfth, 0x7f0801e8.
   */
  public static final int huahansoft_loading_error = 0x7f0801e9;
  public static final int huahansoft_loading_progress_bar = 0x7f0801ea;
  public static final int ic_launcher = 0x7f0801eb;
  public static final int ic_mtrl_chip_checked_black = 0x7f0801ec;
  public static final int ic_mtrl_chip_checked_circle = 0x7f0801ed;
  public static final int ic_mtrl_chip_close_circle = 0x7f0801ee;
  /**
   * The values jump from 0x7f0801ee to 0x7f08025d, a difference of 111. Past this point the gaps
   * get larger, which matters only to code that does arithmetic on IDs; looking a field up by name
   * is unaffected.
   */
  public static final int mtrl_snackbar_background = 0x7f08025d;
  public static final int mtrl_tabs_default_indicator = 0x7f08025e;
  public static final int navigation_empty_icon = 0x7f080263;
  public static final int notification_action_background = 0x7f080264;
  public static final int notification_bg = 0x7f080265;
  public static final int notification_bg_low = 0x7f080266;
  public static final int notification_bg_low_normal = 0x7f080267;
  public static final int notification_bg_low_pressed = 0x7f080268;
  public static final int notification_bg_normal = 0x7f080269;
  public static final int notification_bg_normal_pressed = 0x7f08026a;
  public static final int notification_icon_background = 0x7f08026b;
  public static final int notification_template_icon_bg = 0x7f08026c;
  public static final int notification_template_icon_low_bg = 0x7f08026d;
  public static final int notification_tile_bg = 0x7f08026e;
  public static final int notify_panel_notification_icon_bg = 0x7f08026f;
  /**
   * This value, 0x7f08027d, sits alone between two gaps: 0x7f08026f comes before it and 0x7f0803c6
   * comes after. It has no consecutive neighbour in this class on either side.
   */
  public static final int qr_code_bg = 0x7f08027d;
  /**
   * The three fields starting here take 0x7f0803c6, 0x7f0803c7 and 0x7f0803c8, in the sorted order
   * of their names.
   */
  public static final int retry_btn_default = 0x7f0803c6;
  public static final int retry_btn_press = 0x7f0803c7;
  public static final int retry_btn_selector = 0x7f0803c8;
  /**
   * The eight fields from here take consecutive values 0x7f0803d3 through 0x7f0803da. They are
   * ordered by their full names, so each base name comes just before its _normal and _pressed
   * forms. Those forms are therefore 1 and 2 above the base value, for example 0x7f0803d8,
   * 0x7f0803d9 and 0x7f0803da.
   */
  public static final int scan_flashlight = 0x7f0803d3;
  public static final int scan_flashlight_normal = 0x7f0803d4;
  public static final int scan_flashlight_pressed = 0x7f0803d5;
  public static final int scan_line = 0x7f0803d6;
  public static final int scan_mask = 0x7f0803d7;
  public static final int scan_photo = 0x7f0803d8;
  public static final int scan_photo_normal = 0x7f0803d9;
  public static final int scan_photo_pressed = 0x7f0803da;
  /**
   * The two fields here take 0x7f08043f and 0x7f080440. They follow 0x7f0803da after a gap of 101
   * entry indices that no field in this class uses.
   */
  public static final int tooltip_frame_dark = 0x7f08043f;
  public static final int tooltip_frame_light = 0x7f080440;
  /**
   * This is the last jump, from 0x7f080440 to 0x7f0804d4. The final field, at 0x7f0804d5, is the
   * largest value in the class, so every field here lies between 0x7f080006 and 0x7f0804d5.
   * Because of the gaps, a value inside that range is not always one of these fields, so a range
   * check alone cannot confirm that an ID belongs to this class.
   */
  public static final int weibosdk_common_shadow_top = 0x7f0804d4;
  public static final int weibosdk_empty_failed = 0x7f0804d5;

  /**
   * Private and empty, so code outside the class cannot create an instance. Every member is
   * static, so an instance would hold nothing, and all access goes through the class name.
   */
  private R$drawable() {}
}
