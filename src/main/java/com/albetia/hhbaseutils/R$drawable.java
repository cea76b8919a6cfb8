/*
 * Maps drawable resource names to the int ids that Android resource calls accept, with one public
 * static final int per drawable, so code can write R$drawable.hh_line instead of a bare number.
 * Callers pass these ids to methods such as Resources.getDrawable or ImageView.setImageResource,
 * which look the drawable up at run time. The class holds no state and runs no code of its own.
 * Fields are listed in alphabetical order of name, and the values rise in that same order, which
 * makes every id distinct.
 */
package com.albetia.hhbaseutils;

/**
 * Every field is static final and set from a literal, so each one is a compile-time constant. The
 * Java compiler copies the number into every class that reads the field, which means a changed
 * value here only reaches those classes once they are recompiled. Being constants, the fields can
 * also serve as case labels in a switch. The ids can change whenever drawables are added or
 * removed, so code should keep the field name rather than store the number in files or
 * preferences.
 */
public final class R$drawable {
  /**
   * The abc_ fields run from here to abc_vector_test and take consecutive ids, one more per field.
   * That gives 85 entries, since 2131230810 − 2131230726 + 1 = 85. Code that only needs a given
   * drawable should name the field directly rather than count from this first value.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
  
  public static final int abc_action_bar_item_background_material = 2131230727;
  
  public static final int abc_btn_borderless_material = 2131230728;
  
  public static final int abc_btn_check_material = 2131230729;
  
  /**
   * The _000 and _015 suffixes are part of the names. The two ids, 2131230730 and 2131230731, are
   * adjacent only because of alphabetical order, and nothing in this class ties one entry to the
   * other.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
  
  public static final int abc_btn_colored_material = 2131230732;
  
  public static final int abc_btn_default_mtrl_shape = 2131230733;
  
  public static final int abc_btn_radio_material = 2131230734;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
  
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
  
  public static final int abc_cab_background_internal_bg = 2131230739;
  
  public static final int abc_cab_background_top_material = 2131230740;
  
  public static final int abc_cab_background_top_mtrl_alpha = 2131230741;
  
  public static final int abc_control_background_material = 2131230742;
  
  public static final int abc_dialog_material_background = 2131230743;
  
  public static final int abc_edit_text_material = 2131230744;
  
  public static final int abc_ic_ab_back_material = 2131230745;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;
  
  public static final int abc_ic_clear_material = 2131230747;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
  
  public static final int abc_ic_go_search_api_material = 2131230749;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;
  
  public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2131230752;
  
  public static final int abc_ic_menu_overflow_material = 2131230753;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230754;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230755;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230756;
  
  public static final int abc_ic_search_api_material = 2131230757;
  
  /**
   * Each star name comes in 16dp, 36dp and 48dp forms with neighbouring ids 2131230758 to
   * 2131230760. A caller that picks one by size has to choose the field itself, because no lookup
   * from size to id exists here.
   */
  public static final int abc_ic_star_black_16dp = 2131230758;
  
  public static final int abc_ic_star_black_36dp = 2131230759;
  
  public static final int abc_ic_star_black_48dp = 2131230760;
  
  public static final int abc_ic_star_half_black_16dp = 2131230761;
  
  public static final int abc_ic_star_half_black_36dp = 2131230762;
  
  public static final int abc_ic_star_half_black_48dp = 2131230763;
  
  public static final int abc_ic_voice_search_api_material = 2131230764;
  
  public static final int abc_item_background_holo_dark = 2131230765;
  
  public static final int abc_item_background_holo_light = 2131230766;
  
  public static final int abc_list_divider_material = 2131230767;
  
  public static final int abc_list_divider_mtrl_alpha = 2131230768;
  
  public static final int abc_list_focused_holo = 2131230769;
  
  public static final int abc_list_longpressed_holo = 2131230770;
  
  public static final int abc_list_pressed_holo_dark = 2131230771;
  
  public static final int abc_list_pressed_holo_light = 2131230772;
  
  public static final int abc_list_selector_background_transition_holo_dark = 2131230773;
  
  public static final int abc_list_selector_background_transition_holo_light = 2131230774;
  
  public static final int abc_list_selector_disabled_holo_dark = 2131230775;
  
  public static final int abc_list_selector_disabled_holo_light = 2131230776;
  
  public static final int abc_list_selector_holo_dark = 2131230777;
  
  public static final int abc_list_selector_holo_light = 2131230778;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230779;
  
  public static final int abc_popup_background_mtrl_mult = 2131230780;
  
  public static final int abc_ratingbar_indicator_material = 2131230781;
  
  public static final int abc_ratingbar_material = 2131230782;
  
  public static final int abc_ratingbar_small_material = 2131230783;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230784;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230785;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230786;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230787;
  
  public static final int abc_scrubber_track_mtrl_alpha = 2131230788;
  
  public static final int abc_seekbar_thumb_material = 2131230789;
  
  public static final int abc_seekbar_tick_mark_material = 2131230790;
  
  public static final int abc_seekbar_track_material = 2131230791;
  
  public static final int abc_spinner_mtrl_am_alpha = 2131230792;
  
  public static final int abc_spinner_textfield_background_material = 2131230793;
  
  public static final int abc_switch_thumb_material = 2131230794;
  
  public static final int abc_switch_track_mtrl_alpha = 2131230795;
  
  public static final int abc_tab_indicator_material = 2131230796;
  
  public static final int abc_tab_indicator_mtrl_alpha = 2131230797;
  
  public static final int abc_text_cursor_material = 2131230798;
  
  /**
   * Each handle name has a _dark and a _light form with adjacent ids, for example 2131230799 and
   * 2131230800 for the left handle. Code that switches between them must pick the field
   * explicitly.
   */
  public static final int abc_text_select_handle_left_mtrl_dark = 2131230799;
  
  public static final int abc_text_select_handle_left_mtrl_light = 2131230800;
  
  public static final int abc_text_select_handle_middle_mtrl_dark = 2131230801;
  
  public static final int abc_text_select_handle_middle_mtrl_light = 2131230802;
  
  public static final int abc_text_select_handle_right_mtrl_dark = 2131230803;
  
  public static final int abc_text_select_handle_right_mtrl_light = 2131230804;
  
  public static final int abc_textfield_activated_mtrl_alpha = 2131230805;
  
  public static final int abc_textfield_default_mtrl_alpha = 2131230806;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230807;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230808;
  
  public static final int abc_textfield_search_material = 2131230809;
  
  public static final int abc_vector_test = 2131230810;
  
  /**
   * The values keep rising past the abc_ block, so the ordering rule from the overview still
   * holds. However, the step from abc_vector_test at 2131230810 to avd_hide_password at 2131230836
   * is not 1. No arithmetic between the two blocks gives a meaningful id.
   */
  public static final int avd_hide_password = 2131230836;
  
  public static final int avd_show_password = 2131230837;
  
  public static final int del_btn_nor = 2131230907;
  
  public static final int design_bottom_navigation_item_background = 2131230909;
  
  public static final int design_fab_background = 2131230910;
  
  public static final int design_ic_visibility = 2131230911;
  
  public static final int design_ic_visibility_off = 2131230912;
  
  public static final int design_password_eye = 2131230913;
  
  public static final int design_snackbar_background = 2131230914;
  
  /**
   * f000 through f099 form a run of 100 fields with consecutive ids: f000 is 2131230948 and f099
   * is 2131231047, which equals 2131230948 + 99. Code that turns an index n into an id by adding n
   * to f000 depends on this run staying unbroken and in name order. These values show that, but a
   * rebuild with a changed set of drawables need not keep it, so reading the named field avoids
   * the dependence.
   */
  public static final int f000 = 2131230948;
  
  public static final int f001 = 2131230949;
  
  public static final int f002 = 2131230950;
  
  public static final int f003 = 2131230951;
  
  public static final int f004 = 2131230952;
  
  public static final int f005 = 2131230953;
  
  public static final int f006 = 2131230954;
  
  public static final int f007 = 2131230955;
  
  public static final int f008 = 2131230956;
  
  public static final int f009 = 2131230957;
  
  public static final int f010 = 2131230958;
  
  public static final int f011 = 2131230959;
  
  public static final int f012 = 2131230960;
  
  public static final int f013 = 2131230961;
  
  public static final int f014 = 2131230962;
  
  public static final int f015 = 2131230963;
  
  public static final int f016 = 2131230964;
  
  public static final int f017 = 2131230965;
  
  public static final int f018 = 2131230966;
  
  public static final int f019 = 2131230967;
  
  public static final int f020 = 2131230968;
  
  public static final int f021 = 2131230969;
  
  public static final int f022 = 2131230970;
  
  public static final int f023 = 2131230971;
  
  public static final int f024 = 2131230972;
  
  public static final int f025 = 2131230973;
  
  public static final int f026 = 2131230974;
  
  public static final int f027 = 2131230975;
  
  public static final int f028 = 2131230976;
  
  public static final int f029 = 2131230977;
  
  public static final int f030 = 2131230978;
  
  public static final int f031 = 2131230979;
  
  public static final int f032 = 2131230980;
  
  public static final int f033 = 2131230981;
  
  public static final int f034 = 2131230982;
  
  public static final int f035 = 2131230983;
  
  public static final int f036 = 2131230984;
  
  public static final int f037 = 2131230985;
  
  public static final int f038 = 2131230986;
  
  public static final int f039 = 2131230987;
  
  public static final int f040 = 2131230988;
  
  public static final int f041 = 2131230989;
  
  public static final int f042 = 2131230990;
  
  public static final int f043 = 2131230991;
  
  public static final int f044 = 2131230992;
  
  public static final int f045 = 2131230993;
  
  public static final int f046 = 2131230994;
  
  public static final int f047 = 2131230995;
  
  public static final int f048 = 2131230996;
  
  public static final int f049 = 2131230997;
  
  public static final int f050 = 2131230998;
  
  public static final int f051 = 2131230999;
  
  public static final int f052 = 2131231000;
  
  public static final int f053 = 2131231001;
  
  public static final int f054 = 2131231002;
  
  public static final int f055 = 2131231003;
  
  public static final int f056 = 2131231004;
  
  public static final int f057 = 2131231005;
  
  public static final int f058 = 2131231006;
  
  public static final int f059 = 2131231007;
  
  public static final int f060 = 2131231008;
  
  public static final int f061 = 2131231009;
  
  public static final int f062 = 2131231010;
  
  public static final int f063 = 2131231011;
  
  public static final int f064 = 2131231012;
  
  public static final int f065 = 2131231013;
  
  public static final int f066 = 2131231014;
  
  public static final int f067 = 2131231015;
  
  public static final int f068 = 2131231016;
  
  public static final int f069 = 2131231017;
  
  public static final int f070 = 2131231018;
  
  public static final int f071 = 2131231019;
  
  public static final int f072 = 2131231020;
  
  public static final int f073 = 2131231021;
  
  public static final int f074 = 2131231022;
  
  public static final int f075 = 2131231023;
  
  public static final int f076 = 2131231024;
  
  public static final int f077 = 2131231025;
  
  public static final int f078 = 2131231026;
  
  public static final int f079 = 2131231027;
  
  public static final int f080 = 2131231028;
  
  public static final int f081 = 2131231029;
  
  public static final int f082 = 2131231030;
  
  public static final int f083 = 2131231031;
  
  public static final int f084 = 2131231032;
  
  public static final int f085 = 2131231033;
  
  public static final int f086 = 2131231034;
  
  public static final int f087 = 2131231035;
  
  public static final int f088 = 2131231036;
  
  public static final int f089 = 2131231037;
  
  public static final int f090 = 2131231038;
  
  public static final int f091 = 2131231039;
  
  public static final int f092 = 2131231040;
  
  public static final int f093 = 2131231041;
  
  public static final int f094 = 2131231042;
  
  public static final int f095 = 2131231043;
  
  public static final int f096 = 2131231044;
  
  public static final int f097 = 2131231045;
  
  public static final int f098 = 2131231046;
  
  public static final int f099 = 2131231047;
  
  /**
   * The hh_ fields extend from here to hh_share_wx_timeline, with consecutive ids from 2131231088
   * to 2131231196. Because the names sort alphabetically, related entries such as the chat, login,
   * select_photo and share groups sit next to each other.
   */
  public static final int hh_activity_anim_default_background = 2131231088;
  
  public static final int hh_chat_emotion_normal = 2131231089;
  
  public static final int hh_chat_emotion_select = 2131231090;
  
  public static final int hh_chat_key_normal = 2131231091;
  
  public static final int hh_chat_key_select = 2131231092;
  
  public static final int hh_chat_left_bg = 2131231093;
  
  public static final int hh_chat_left_image_shape = 2131231094;
  
  /**
   * hh_chat_left_normal and hh_chat_left_select are separate ids, 2131231095 and 2131231096. The
   * right-hand set from hh_chat_right_normal follows the same pattern, so a caller choosing by
   * state has to reference each field by name.
   */
  public static final int hh_chat_left_normal = 2131231095;
  
  public static final int hh_chat_left_select = 2131231096;
  
  public static final int hh_chat_more_normal = 2131231097;
  
  public static final int hh_chat_more_select = 2131231098;
  
  public static final int hh_chat_msg_edit_bg = 2131231099;
  
  public static final int hh_chat_msg_edit_bg_focused = 2131231100;
  
  public static final int hh_chat_msg_send_bg_normal = 2131231101;
  
  public static final int hh_chat_msg_send_bg_select = 2131231102;
  
  public static final int hh_chat_msg_send_failed = 2131231103;
  
  public static final int hh_chat_msg_time_bg = 2131231104;
  
  public static final int hh_chat_progreess_drawable = 2131231105;
  
  public static final int hh_chat_progressbar = 2131231106;
  
  public static final int hh_chat_right_bg = 2131231107;
  
  public static final int hh_chat_right_image_shape = 2131231108;
  
  public static final int hh_chat_right_normal = 2131231109;
  
  public static final int hh_chat_right_select = 2131231110;
  
  public static final int hh_chat_voice_cancel = 2131231111;
  
  public static final int hh_chat_voice_cancel_bg = 2131231112;
  
  public static final int hh_chat_voice_idicator = 2131231113;
  
  /**
   * hh_chat_voice_left is followed by _1, _2 and _3 with ids 2131231114 to 2131231117. The
   * numbered entries therefore sit one step past the unnumbered one. An offset of n from
   * hh_chat_voice_left, with n from 1 to 3, reaches _n only while this layout holds.
   */
  public static final int hh_chat_voice_left = 2131231114;
  
  public static final int hh_chat_voice_left_1 = 2131231115;
  
  public static final int hh_chat_voice_left_2 = 2131231116;
  
  public static final int hh_chat_voice_left_3 = 2131231117;
  
  public static final int hh_chat_voice_normal = 2131231118;
  
  public static final int hh_chat_voice_not_play = 2131231119;
  
  public static final int hh_chat_voice_right = 2131231120;
  
  public static final int hh_chat_voice_right_1 = 2131231121;
  
  public static final int hh_chat_voice_right_2 = 2131231122;
  
  public static final int hh_chat_voice_right_3 = 2131231123;
  
  public static final int hh_chat_voice_select = 2131231124;
  
  /**
   * hh_chat_voice_size_1 to _5 take ids 2131231125 to 2131231129. The id for size n works out to
   * 2131231124 + n. An index of 0 would land on hh_chat_voice_select, not on a size entry, so
   * callers computing ids this way must keep n within 1 to 5.
   */
  public static final int hh_chat_voice_size_1 = 2131231125;
  
  public static final int hh_chat_voice_size_2 = 2131231126;
  
  public static final int hh_chat_voice_size_3 = 2131231127;
  
  public static final int hh_chat_voice_size_4 = 2131231128;
  
  public static final int hh_chat_voice_size_5 = 2131231129;
  
  public static final int hh_default_image = 2131231130;
  
  public static final int hh_default_line_bg = 2131231131;
  
  public static final int hh_fab_toolbar_empty_drawable = 2131231132;
  
  public static final int hh_icon_progress_bar = 2131231133;
  
  public static final int hh_line = 2131231134;
  
  /**
   * The spellings hh_loadding_anim, hh_loadding_anim1 and hh_loadding_anim2 must be used exactly
   * as written, because the field name is the lookup key. The unnumbered entry sorts first, giving
   * 2131231135 and then 2131231136 and 2131231137.
   */
  public static final int hh_loadding_anim = 2131231135;
  
  public static final int hh_loadding_anim1 = 2131231136;
  
  public static final int hh_loadding_anim2 = 2131231137;
  
  public static final int hh_loadding_error = 2131231138;
  
  public static final int hh_loadding_no_data = 2131231139;
  
  public static final int hh_login_complete = 2131231140;
  
  public static final int hh_login_error = 2131231141;
  
  public static final int hh_login_idle = 2131231142;
  
  public static final int hh_login_ing_background = 2131231143;
  
  public static final int hh_login_user_name = 2131231144;
  
  public static final int hh_login_user_pwd = 2131231145;
  
  public static final int hh_progress_bar = 2131231146;
  
  public static final int hh_refresh_arrow_down = 2131231147;
  
  public static final int hh_refresh_arrow_up = 2131231148;
  
  public static final int hh_refresh_bg_loadbar = 2131231149;
  
  public static final int hh_search_city = 2131231150;
  
  public static final int hh_select_photo = 2131231151;
  
  public static final int hh_select_photo_arrow = 2131231152;
  
  public static final int hh_select_photo_bg = 2131231153;
  
  public static final int hh_select_photo_camera = 2131231154;
  
  public static final int hh_select_photo_checked = 2131231155;
  
  public static final int hh_select_photo_default = 2131231156;
  
  public static final int hh_select_photo_se = 2131231157;
  
  public static final int hh_select_photo_type_default = 2131231158;
  
  /**
   * The hh_selector_ entries form their own alphabetical run, 2131231159 to 2131231166. They are
   * separate from the hh_shape_ entries that follow, even when the names share a suffix such as
   * dialog or window_share.
   */
  public static final int hh_selector_city_name = 2131231159;
  
  public static final int hh_selector_dialog_click = 2131231160;
  
  public static final int hh_selector_dialog_left_click = 2131231161;
  
  public static final int hh_selector_dialog_right_click = 2131231162;
  
  public static final int hh_selector_img_chat_key = 2131231163;
  
  public static final int hh_selector_img_chat_voice = 2131231164;
  
  public static final int hh_selector_tv_city = 2131231165;
  
  public static final int hh_selector_window_share = 2131231166;
  
  public static final int hh_shape_chat_voice_record_bg = 2131231167;
  
  public static final int hh_shape_chat_voice_send_normal = 2131231168;
  
  public static final int hh_shape_chat_voice_send_press = 2131231169;
  
  public static final int hh_shape_custom_dialog_bg = 2131231170;
  
  public static final int hh_shape_custom_toast_bg = 2131231171;
  
  /**
   * The dialog shapes come as plain, _click, _left, _left_click, _right and _right_click names.
   * Alphabetical order places hh_shape_dialog_frame between _click and _left, so the variants of
   * one shape are not always adjacent in value.
   */
  public static final int hh_shape_dialog = 2131231172;
  
  public static final int hh_shape_dialog_click = 2131231173;
  
  public static final int hh_shape_dialog_frame = 2131231174;
  
  public static final int hh_shape_dialog_left = 2131231175;
  
  public static final int hh_shape_dialog_left_click = 2131231176;
  
  public static final int hh_shape_dialog_right = 2131231177;
  
  public static final int hh_shape_dialog_right_click = 2131231178;
  
  public static final int hh_shape_edit_border_bg = 2131231179;
  
  public static final int hh_shape_window_share_click = 2131231180;
  
  public static final int hh_shape_window_share_normal = 2131231181;
  
  /**
   * Each share icon appears as a plain name followed by its _click form, so the ids alternate
   * between the two: qq at 2131231182, qq_click at 2131231183, and so on up to xinlang_click at
   * 2131231191. The hh_share_ names after this block form a separate set with their own ids.
   */
  public static final int hh_share_icon_qq = 2131231182;
  
  public static final int hh_share_icon_qq_click = 2131231183;
  
  public static final int hh_share_icon_qzone = 2131231184;
  
  public static final int hh_share_icon_qzone_click = 2131231185;
  
  public static final int hh_share_icon_weixin = 2131231186;
  
  public static final int hh_share_icon_weixin_click = 2131231187;
  
  public static final int hh_share_icon_wxfriend = 2131231188;
  
  public static final int hh_share_icon_wxfriend_click = 2131231189;
  
  public static final int hh_share_icon_xinlang = 2131231190;
  
  public static final int hh_share_icon_xinlang_click = 2131231191;
  
  public static final int hh_share_qq = 2131231192;
  
  public static final int hh_share_qzone = 2131231193;
  
  public static final int hh_share_sina = 2131231194;
  
  public static final int hh_share_wx = 2131231195;
  
  public static final int hh_share_wx_timeline = 2131231196;
  
  /**
   * huahansoft_loading_01 to _12 use two-digit suffixes, which keeps their alphabetical order
   * equal to their numeric order. As a result, ids 2131231197 to 2131231208 rise with the suffix.
   * The _error and _progress_bar entries sort after them at 2131231209 and 2131231210, so a loop
   * over this prefix must stop at _12.
   */
  public static final int huahansoft_loading_01 = 2131231197;
  
  public static final int huahansoft_loading_02 = 2131231198;
  
  public static final int huahansoft_loading_03 = 2131231199;
  
  public static final int huahansoft_loading_04 = 2131231200;
  
  public static final int huahansoft_loading_05 = 2131231201;
  
  public static final int huahansoft_loading_06 = 2131231202;
  
  public static final int huahansoft_loading_07 = 2131231203;
  
  public static final int huahansoft_loading_08 = 2131231204;
  
  public static final int huahansoft_loading_09 = 2131231205;
  
  public static final int huahansoft_loading_10 = 2131231206;
  
  public static final int huahansoft_loading_11 = 2131231207;
  
  public static final int huahansoft_loading_12 = 2131231208;
  
  public static final int huahansoft_loading_error = 2131231209;
  
  public static final int huahansoft_loading_progress_bar = 2131231210;
  
  /**
   * ic_launcher is a single entry, 2131231211. It is followed directly by the ic_mtrl_chip_ fields
   * at 2131231212 to 2131231214, which share only the ic_ prefix with it.
   */
  public static final int ic_launcher = 2131231211;
  
  public static final int ic_mtrl_chip_checked_black = 2131231212;
  
  public static final int ic_mtrl_chip_checked_circle = 2131231213;
  
  public static final int ic_mtrl_chip_close_circle = 2131231214;
  
  /**
   * The mtrl_snackbar_background and mtrl_tabs_default_indicator entries are separate from
   * design_snackbar_background further up. Each name has its own id, 2131231325 and 2131231326
   * here against 2131230914 there, so they are not interchangeable.
   */
  public static final int mtrl_snackbar_background = 2131231325;
  
  public static final int mtrl_tabs_default_indicator = 2131231326;
  
  public static final int navigation_empty_icon = 2131231331;
  
  /**
   * The notification_ and notify_ fields cover ids 2131231332 to 2131231343 in one consecutive
   * run. Pressed and normal forms, such as notification_bg_normal and
   * notification_bg_normal_pressed, appear as separate neighbouring entries.
   */
  public static final int notification_action_background = 2131231332;
  
  public static final int notification_bg = 2131231333;
  
  public static final int notification_bg_low = 2131231334;
  
  public static final int notification_bg_low_normal = 2131231335;
  
  public static final int notification_bg_low_pressed = 2131231336;
  
  public static final int notification_bg_normal = 2131231337;
  
  public static final int notification_bg_normal_pressed = 2131231338;
  
  public static final int notification_icon_background = 2131231339;
  
  public static final int notification_template_icon_bg = 2131231340;
  
  public static final int notification_template_icon_low_bg = 2131231341;
  
  public static final int notification_tile_bg = 2131231342;
  
  public static final int notify_panel_notification_icon_bg = 2131231343;
  
  /**
   * retry_btn_default, retry_btn_press and retry_btn_selector are three distinct ids, 2131231686
   * to 2131231688. A caller that wants the state-dependent one has to name the _selector field
   * rather than either single state.
   */
  public static final int retry_btn_default = 2131231686;
  
  public static final int retry_btn_press = 2131231687;
  
  public static final int retry_btn_selector = 2131231688;
  
  /**
   * tooltip_frame_dark and tooltip_frame_light form a dark and light pair with adjacent ids,
   * 2131231807 and 2131231808.
   */
  public static final int tooltip_frame_dark = 2131231807;
  
  public static final int tooltip_frame_light = 2131231808;
  
  /**
   * The weibosdk_ fields end the list, and weibosdk_empty_failed holds the largest value in the
   * class, 2131231957. A new field added alphabetically after it would need a larger id to keep
   * the rising order.
   */
  public static final int weibosdk_common_shadow_top = 2131231956;
  
  public static final int weibosdk_empty_failed = 2131231957;
  
  /**
   * The constructor is private and nothing here calls it, so no code outside the class can create
   * an instance. Together with the final class modifier, which rules out subclasses, this leaves
   * the static fields as the only way to use R$drawable.
   */
  private R$drawable() {}
}
