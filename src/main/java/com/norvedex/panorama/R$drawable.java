/*
 * Maps each drawable name to a fixed int identifier, one public static final int per name, with no
 * methods and no state that changes while the program runs, so no call order is needed. Every
 * field is a compile-time constant, so any class that reads one gets the number built into it when
 * that class is compiled rather than looked up here at run time. The values run from 0x7f070039 up
 * to 0x7f0701c1 and rise by exactly one from each field to the next. The fields appear in ASCII
 * order of their names, so a name's place in the sorted list fixes its number.
 */
package com.norvedex.panorama;

/**
 * Declared final and given only a private constructor at the end, so it can be neither subclassed
 * nor instantiated; every field is reached statically as R$drawable.name without any object.
 */
public final class R$drawable {
  /**
   * First and lowest value; the field k places below this one holds 0x7f070039 + k, e.g.
   * abc_btn_radio_material sits nine places down and holds 0x7f070039 + 9 = 0x7f070042, which is
   * exactly what its line shows.
   */
  public static final int abc_ab_share_pack_mtrl_alpha=0x7f070039;

  /**
   * Because every field is a constant variable, each can serve as a case label in a switch; the
   * one-step spacing means no two fields share a value, so such labels never collide.
   */
  public static final int abc_action_bar_item_background_material=0x7f07003a;

  public static final int abc_btn_borderless_material=0x7f07003b;

  public static final int abc_btn_check_material=0x7f07003c;

  public static final int abc_btn_check_material_anim=0x7f07003d;

  public static final int abc_btn_check_to_on_mtrl_000=0x7f07003e;

  public static final int abc_btn_check_to_on_mtrl_015=0x7f07003f;

  public static final int abc_btn_colored_material=0x7f070040;

  public static final int abc_btn_default_mtrl_shape=0x7f070041;

  public static final int abc_btn_radio_material=0x7f070042;

  public static final int abc_btn_radio_material_anim=0x7f070043;

  public static final int abc_btn_radio_to_on_mtrl_000=0x7f070044;

  public static final int abc_btn_radio_to_on_mtrl_015=0x7f070045;

  /**
   * Digit runs inside names are ordered as text, character by character, not as numbers: 00001
   * precedes 00012 because the fourth character 0 is below 1, giving 0x7f070046 and then
   * 0x7f070047.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001=0x7f070046;

  public static final int abc_btn_switch_to_on_mtrl_00012=0x7f070047;

  public static final int abc_cab_background_internal_bg=0x7f070048;

  public static final int abc_cab_background_top_material=0x7f070049;

  public static final int abc_cab_background_top_mtrl_alpha=0x7f07004a;

  public static final int abc_control_background_material=0x7f07004b;

  public static final int abc_dialog_material_background=0x7f07004c;

  public static final int abc_edit_text_material=0x7f07004d;

  public static final int abc_ic_ab_back_material=0x7f07004e;

  public static final int abc_ic_arrow_drop_right_black_24dp=0x7f07004f;

  public static final int abc_ic_clear_material=0x7f070050;

  public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f070051;

  public static final int abc_ic_go_search_api_material=0x7f070052;

  public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f070053;

  public static final int abc_ic_menu_cut_mtrl_alpha=0x7f070054;

  public static final int abc_ic_menu_overflow_material=0x7f070055;

  public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f070056;

  public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f070057;

  public static final int abc_ic_menu_share_mtrl_alpha=0x7f070058;

  public static final int abc_ic_search_api_material=0x7f070059;

  public static final int abc_ic_star_black_16dp=0x7f07005a;

  public static final int abc_ic_star_black_36dp=0x7f07005b;

  public static final int abc_ic_star_black_48dp=0x7f07005c;

  public static final int abc_ic_star_half_black_16dp=0x7f07005d;

  public static final int abc_ic_star_half_black_36dp=0x7f07005e;

  public static final int abc_ic_star_half_black_48dp=0x7f07005f;

  public static final int abc_ic_voice_search_api_material=0x7f070060;

  public static final int abc_item_background_holo_dark=0x7f070061;

  public static final int abc_item_background_holo_light=0x7f070062;

  /**
   * Ordering compares whole names character by character: divider_material comes before
   * divider_mtrl_alpha because after the shared ma and mt prefixes split, a (0x61) is below t
   * (0x74), so this field gets 0x7f070063 and the other 0x7f070064.
   */
  public static final int abc_list_divider_material=0x7f070063;

  public static final int abc_list_divider_mtrl_alpha=0x7f070064;

  public static final int abc_list_focused_holo=0x7f070065;

  public static final int abc_list_longpressed_holo=0x7f070066;

  public static final int abc_list_pressed_holo_dark=0x7f070067;

  public static final int abc_list_pressed_holo_light=0x7f070068;

  public static final int abc_list_selector_background_transition_holo_dark=0x7f070069;

  public static final int abc_list_selector_background_transition_holo_light=0x7f07006a;

  public static final int abc_list_selector_disabled_holo_dark=0x7f07006b;

  public static final int abc_list_selector_disabled_holo_light=0x7f07006c;

  public static final int abc_list_selector_holo_dark=0x7f07006d;

  public static final int abc_list_selector_holo_light=0x7f07006e;

  public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f07006f;

  public static final int abc_popup_background_mtrl_mult=0x7f070070;

  public static final int abc_ratingbar_indicator_material=0x7f070071;

  public static final int abc_ratingbar_material=0x7f070072;

  public static final int abc_ratingbar_small_material=0x7f070073;

  public static final int abc_scrubber_control_off_mtrl_alpha=0x7f070074;

  public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f070075;

  public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f070076;

  public static final int abc_scrubber_primary_mtrl_alpha=0x7f070077;

  public static final int abc_scrubber_track_mtrl_alpha=0x7f070078;

  public static final int abc_seekbar_thumb_material=0x7f070079;

  public static final int abc_seekbar_tick_mark_material=0x7f07007a;

  public static final int abc_seekbar_track_material=0x7f07007b;

  public static final int abc_spinner_mtrl_am_alpha=0x7f07007c;

  public static final int abc_spinner_textfield_background_material=0x7f07007d;

  public static final int abc_switch_thumb_material=0x7f07007e;

  public static final int abc_switch_track_mtrl_alpha=0x7f07007f;

  public static final int abc_tab_indicator_material=0x7f070080;

  public static final int abc_tab_indicator_mtrl_alpha=0x7f070081;

  public static final int abc_text_cursor_material=0x7f070082;

  public static final int abc_text_select_handle_left_mtrl_dark=0x7f070083;

  public static final int abc_text_select_handle_left_mtrl_light=0x7f070084;

  public static final int abc_text_select_handle_middle_mtrl_dark=0x7f070085;

  public static final int abc_text_select_handle_middle_mtrl_light=0x7f070086;

  public static final int abc_text_select_handle_right_mtrl_dark=0x7f070087;

  public static final int abc_text_select_handle_right_mtrl_light=0x7f070088;

  public static final int abc_textfield_activated_mtrl_alpha=0x7f070089;

  public static final int abc_textfield_default_mtrl_alpha=0x7f07008a;

  public static final int abc_textfield_search_activated_mtrl_alpha=0x7f07008b;

  public static final int abc_textfield_search_default_mtrl_alpha=0x7f07008c;

  public static final int abc_textfield_search_material=0x7f07008d;

  /**
   * Last of the 86 abc_ fields; the run spans 0x7f070039 to 0x7f07008e, and 0x8e - 0x39 + 1 = 86
   * matches the count of names.
   */
  public static final int abc_vector_test=0x7f07008e;

  /**
   * Values continue here with no gap after 0x7f07008e. Since the values stay consecutive and in
   * name order, adding or removing a name anywhere above this point moves every later value by
   * one, so classes that built these constants into themselves must be recompiled along with this
   * file.
   */
  public static final int aliy_pay=0x7f07008f;

  public static final int aliy_selector=0x7f070090;

  public static final int amap_ride=0x7f070091;

  public static final int amap_through=0x7f070092;

  public static final int avd_hide_password=0x7f070093;

  public static final int avd_show_password=0x7f070094;

  public static final int back_selector=0x7f070095;

  public static final int black_selector=0x7f070096;

  public static final int blue_gradient_selector5=0x7f070097;

  public static final int btn_checkbox_checked_mtrl=0x7f070098;

  /**
   * A name that continues past a shared stem sorts by its next character: checked_mtrl
   * (0x7f070098) precedes checked_to_unchecked (0x7f070099) because m is below t.
   */
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=0x7f070099;

  public static final int btn_checkbox_unchecked_mtrl=0x7f07009a;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=0x7f07009b;

  public static final int btn_radio_off_mtrl=0x7f07009c;

  public static final int btn_radio_off_to_on_mtrl_animation=0x7f07009d;

  public static final int btn_radio_on_mtrl=0x7f07009e;

  public static final int btn_radio_on_to_off_mtrl_animation=0x7f07009f;

  public static final int buy_button_selector=0x7f0700a0;

  public static final int checkbox_selector=0x7f0700a1;

  public static final int checkbox_selector2=0x7f0700a2;

  public static final int controller_brightness=0x7f0700a3;

  public static final int controller_player_center_pause_conversion=0x7f0700a4;

  public static final int controller_player_center_play_icon_conversion=0x7f0700a5;

  public static final int controller_player_num_front_background=0x7f0700a6;

  public static final int controller_player_video_num=0x7f0700a7;

  public static final int controller_volumn=0x7f0700a8;

  public static final int custtexture_no=0x7f0700a9;

  public static final int design_bottom_navigation_item_background=0x7f0700aa;

  public static final int design_fab_background=0x7f0700ab;

  public static final int design_ic_visibility=0x7f0700ac;

  public static final int design_ic_visibility_off=0x7f0700ad;

  public static final int design_password_eye=0x7f0700ae;

  public static final int design_snackbar_background=0x7f0700af;

  public static final int dialog_bottom_radius12=0x7f0700b0;

  /**
   * Opens a run of 50 ditu-prefixed fields ending at dituzjgzywb48, covering 0x7f0700b1 through
   * 0x7f0700e2 (0xe2 - 0xb1 + 1 = 50). Their order follows the letters after the prefix, not the
   * trailing digits, so dituewnkib1 (0x7f0700ba) comes right after dituevuppub46 (0x7f0700b9).
   */
  public static final int dituaczqcvb47=0x7f0700b1;

  public static final int dituakoyae4=0x7f0700b2;

  public static final int ditualfmwk10=0x7f0700b3;

  public static final int ditubhesbmb38=0x7f0700b4;

  public static final int ditucegzoib34=0x7f0700b5;

  public static final int ditucfijzo14=0x7f0700b6;

  public static final int ditudksrah7=0x7f0700b7;

  public static final int ditueqcjdab26=0x7f0700b8;

  public static final int dituevuppub46=0x7f0700b9;

  public static final int dituewnkib1=0x7f0700ba;

  public static final int dituezylsi8=0x7f0700bb;

  public static final int dituflabhpb41=0x7f0700bc;

  public static final int ditufmnzgz25=0x7f0700bd;

  public static final int ditufwnofa0=0x7f0700be;

  public static final int dituhxtjzob40=0x7f0700bf;

  public static final int dituisfucx23=0x7f0700c0;

  public static final int dituiwyqyfb31=0x7f0700c1;

  public static final int ditujircyjb35=0x7f0700c2;

  public static final int ditujysdpl11=0x7f0700c3;

  public static final int ditukhkfsbb27=0x7f0700c4;

  public static final int ditukvembg6=0x7f0700c5;

  public static final int ditukyuzyj9=0x7f0700c6;

  public static final int ditulmmlut19=0x7f0700c7;

  public static final int ditulmuuyq16=0x7f0700c8;

  public static final int ditulppimkb36=0x7f0700c9;

  public static final int ditumeovow22=0x7f0700ca;

  public static final int ditungdptcb28=0x7f0700cb;

  public static final int ditunxxfqxb49=0x7f0700cc;

  public static final int dituoldiodb29=0x7f0700cd;

  public static final int dituorulwd3=0x7f0700ce;

  public static final int ditupifmwlb37=0x7f0700cf;

  public static final int ditupwxjktb45=0x7f0700d0;

  public static final int dituqqyxpc2=0x7f0700d1;

  public static final int dituqvnkis18=0x7f0700d2;

  public static final int dituqywrcn13=0x7f0700d3;

  public static final int diturqkqgp15=0x7f0700d4;

  public static final int dituruxajhb33=0x7f0700d5;

  public static final int diturwibor17=0x7f0700d6;

  public static final int ditusouzseb30=0x7f0700d7;

  public static final int dituszjxov21=0x7f0700d8;

  public static final int ditutleycf5=0x7f0700d9;

  public static final int ditutwwlvgb32=0x7f0700da;

  public static final int dituunjciu20=0x7f0700db;

  public static final int dituuqimusb44=0x7f0700dc;

  public static final int dituvszznqb42=0x7f0700dd;

  public static final int dituykjaprb43=0x7f0700de;

  public static final int dituymtfly24=0x7f0700df;

  public static final int dituyzhdcnb39=0x7f0700e0;

  public static final int dituzdzqcm12=0x7f0700e1;

  public static final int dituzjgzywb48=0x7f0700e2;

  /**
   * Follows the ditu run directly at 0x7f0700e3, one above dituzjgzywb48, so the run leaves no
   * hole in the sequence.
   */
  public static final int et_selector=0x7f0700e3;

  public static final int fenxiang_n=0x7f0700e4;

  public static final int fenxiang_s=0x7f0700e5;

  /**
   * Each plain name sorts before its n-suffixed twin because a name that is a prefix of another
   * comes first; the five pairs fill ten consecutive values, 0x7f0700e6 through 0x7f0700ef.
   */
  public static final int foot_icon1=0x7f0700e6;

  public static final int foot_icon1n=0x7f0700e7;

  public static final int foot_icon2=0x7f0700e8;

  public static final int foot_icon2n=0x7f0700e9;

  public static final int foot_icon3=0x7f0700ea;

  public static final int foot_icon3n=0x7f0700eb;

  public static final int foot_icon4=0x7f0700ec;

  public static final int foot_icon4n=0x7f0700ed;

  public static final int foot_icon5=0x7f0700ee;

  public static final int foot_icon5n=0x7f0700ef;

  /**
   * Starts 28 gdt_ fields from 0x7f0700f0 to 0x7f07010b; partway through, gdt_ic_native_back at
   * 0x7f0700ff is followed by gdt_ic_native_download at 0x7f070100, showing that the step of one
   * carries into the next hex digit without a jump.
   */
  public static final int gdt_ic_back=0x7f0700f0;

  public static final int gdt_ic_browse=0x7f0700f1;

  public static final int gdt_ic_download=0x7f0700f2;

  public static final int gdt_ic_enter_fullscreen=0x7f0700f3;

  public static final int gdt_ic_exit_fullscreen=0x7f0700f4;

  public static final int gdt_ic_express_back_to_port=0x7f0700f5;

  public static final int gdt_ic_express_close=0x7f0700f6;

  public static final int gdt_ic_express_enter_fullscreen=0x7f0700f7;

  public static final int gdt_ic_express_pause=0x7f0700f8;

  public static final int gdt_ic_express_play=0x7f0700f9;

  public static final int gdt_ic_express_volume_off=0x7f0700fa;

  public static final int gdt_ic_express_volume_on=0x7f0700fb;

  public static final int gdt_ic_gesture_arrow_down=0x7f0700fc;

  public static final int gdt_ic_gesture_arrow_right=0x7f0700fd;

  public static final int gdt_ic_gesture_hand=0x7f0700fe;

  public static final int gdt_ic_native_back=0x7f0700ff;

  public static final int gdt_ic_native_download=0x7f070100;

  public static final int gdt_ic_native_volume_off=0x7f070101;

  public static final int gdt_ic_native_volume_on=0x7f070102;

  public static final int gdt_ic_pause=0x7f070103;

  public static final int gdt_ic_play=0x7f070104;

  public static final int gdt_ic_progress_thumb_normal=0x7f070105;

  public static final int gdt_ic_replay=0x7f070106;

  public static final int gdt_ic_seekbar_background=0x7f070107;

  public static final int gdt_ic_seekbar_progress=0x7f070108;

  public static final int gdt_ic_video_detail_close=0x7f070109;

  public static final int gdt_ic_volume_off=0x7f07010a;

  public static final int gdt_ic_volume_on=0x7f07010b;

  /**
   * gold (0x7f07010c) precedes gold_menu (0x7f07010d) by the same prefix-first rule, and grey_
   * entries follow gray_ ones because a is below e.
   */
  public static final int gold=0x7f07010c;

  public static final int gold_menu=0x7f07010d;

  public static final int gray_bg_selector5=0x7f07010e;

  public static final int grey_radius20=0x7f07010f;

  public static final int grey_stroke_bg=0x7f070110;

  public static final int home_bottom_bg=0x7f070111;

  public static final int home_bottom_selector=0x7f070112;

  public static final int home_shap=0x7f070113;

  public static final int hot_country_selector=0x7f070114;

  /**
   * Opens the longest run, 87 ic_ fields through ic_world2 at 0x7f07016b (0x16b - 0x115 + 1 = 87).
   * All of it sorts ahead of icon because underscore (0x5F) is below o (0x6F) in the third
   * character.
   */
  public static final int ic_arrow_down=0x7f070115;

  public static final int ic_arrow_right=0x7f070116;

  public static final int ic_back=0x7f070117;

  public static final int ic_back_white=0x7f070118;

  public static final int ic_calendar_black_24dp=0x7f070119;

  public static final int ic_check=0x7f07011a;

  public static final int ic_check_black=0x7f07011b;

  public static final int ic_check_s=0x7f07011c;

  public static final int ic_china=0x7f07011d;

  public static final int ic_clear_black_24dp=0x7f07011e;

  public static final int ic_close=0x7f07011f;

  public static final int ic_close_black=0x7f070120;

  public static final int ic_close_white=0x7f070121;

  public static final int ic_compare_arrows=0x7f070122;

  public static final int ic_compass_go=0x7f070123;

  public static final int ic_controller_center_player_play=0x7f070124;

  public static final int ic_controller_play_conversion=0x7f070125;

  public static final int ic_controller_player_pause=0x7f070126;

  public static final int ic_controller_player_pause_selected=0x7f070127;

  public static final int ic_controller_player_return=0x7f070128;

  public static final int ic_controller_speed=0x7f070129;

  public static final int ic_edit_black_24dp=0x7f07012a;

  public static final int ic_empty=0x7f07012b;

  public static final int ic_found=0x7f07012c;

  public static final int ic_grade_18dp=0x7f07012d;

  public static final int ic_grade_24dp=0x7f07012e;

  public static final int ic_grade_white=0x7f07012f;

  public static final int ic_history_18=0x7f070130;

  public static final int ic_hometwon_head=0x7f070131;

  public static final int ic_info_18dp=0x7f070132;

  public static final int ic_info_24dp=0x7f070133;

  public static final int ic_item_vip=0x7f070134;

  public static final int ic_keyboard_arrow_left_black_24dp=0x7f070135;

  public static final int ic_keyboard_arrow_right_black_24dp=0x7f070136;

  public static final int ic_launcher_background=0x7f070137;

  public static final int ic_launcher_foreground=0x7f070138;

  public static final int ic_location=0x7f070139;

  public static final int ic_map=0x7f07013a;

  public static final int ic_menu_arrow_down_black_24dp=0x7f07013b;

  public static final int ic_menu_arrow_up_black_24dp=0x7f07013c;

  public static final int ic_menu_black=0x7f07013d;

  public static final int ic_minus=0x7f07013e;

  public static final int ic_mtrl_checked_circle=0x7f07013f;

  public static final int ic_mtrl_chip_checked_black=0x7f070140;

  public static final int ic_mtrl_chip_checked_circle=0x7f070141;

  public static final int ic_mtrl_chip_close_circle=0x7f070142;

  public static final int ic_panorama=0x7f070143;

  public static final int ic_panorama_introduce=0x7f070144;

  public static final int ic_panorama_w_blue=0x7f070145;

  public static final int ic_player_controller_full=0x7f070146;

  public static final int ic_player_controller_next=0x7f070147;

  public static final int ic_player_controller_pause=0x7f070148;

  public static final int ic_player_controller_play=0x7f070149;

  public static final int ic_player_controller_previous=0x7f07014a;

  public static final int ic_player_controller_thumb=0x7f07014b;

  public static final int ic_player_controller_thumb_press=0x7f07014c;

  public static final int ic_player_return_conversion=0x7f07014d;

  public static final int ic_plus=0x7f07014e;

  public static final int ic_poi_loc=0x7f07014f;

  public static final int ic_poi_navigation=0x7f070150;

  public static final int ic_right_arrow=0x7f070151;

  public static final int ic_scenic=0x7f070152;

  public static final int ic_search_arrow=0x7f070153;

  public static final int ic_search_change=0x7f070154;

  public static final int ic_search_primary=0x7f070155;

  public static final int ic_search_switch=0x7f070156;

  public static final int ic_search_white=0x7f070157;

  /**
   * Exactly one above ic_search_white, since that whole name is a prefix of this one and a shorter
   * prefix always sorts first.
   */
  public static final int ic_search_white_24dp=0x7f070158;

  public static final int ic_setting1=0x7f070159;

  public static final int ic_share_white=0x7f07015a;

  public static final int ic_store_mall_directory_18dp=0x7f07015b;

  public static final int ic_tab_baidumap=0x7f07015c;

  public static final int ic_tab_china_white=0x7f07015d;

  public static final int ic_tab_dianci=0x7f07015e;

  public static final int ic_tab_gps=0x7f07015f;

  public static final int ic_tab_map=0x7f070160;

  public static final int ic_tab_setting=0x7f070161;

  public static final int ic_tab_speed=0x7f070162;

  public static final int ic_two=0x7f070163;

  public static final int ic_two2=0x7f070164;

  public static final int ic_undo=0x7f070165;

  public static final int ic_voice_playing=0x7f070166;

  public static final int ic_vr=0x7f070167;

  public static final int ic_vr_blue=0x7f070168;

  public static final int ic_weizhi=0x7f070169;

  public static final int ic_world=0x7f07016a;

  public static final int ic_world2=0x7f07016b;

  /**
   * Numbers embedded in these names do not reserve values: icon3 is 0x7f07016e and icon6 is
   * 0x7f07016f, consecutive even though 4 and 5 do not appear in any name.
   */
  public static final int icon=0x7f07016c;

  public static final int icon2=0x7f07016d;

  public static final int icon3=0x7f07016e;

  public static final int icon6=0x7f07016f;

  public static final int icon_gcoding_2=0x7f070170;

  public static final int item_pay_selector=0x7f070171;

  public static final int main_half_translation_selector=0x7f070172;

  public static final int mtrl_dialog_background=0x7f070173;

  public static final int mtrl_dropdown_arrow=0x7f070174;

  public static final int mtrl_ic_arrow_drop_down=0x7f070175;

  public static final int mtrl_ic_arrow_drop_up=0x7f070176;

  public static final int mtrl_ic_cancel=0x7f070177;

  public static final int mtrl_ic_error=0x7f070178;

  public static final int mtrl_popupmenu_background=0x7f070179;

  public static final int mtrl_popupmenu_background_dark=0x7f07017a;

  public static final int mtrl_tabs_default_indicator=0x7f07017b;

  public static final int navigation_empty_icon=0x7f07017c;

  /**
   * Ten notification_ fields run from 0x7f07017d to 0x7f070186, and
   * notify_panel_notification_icon_bg follows at 0x7f070188 after notification_tile_bg, because c
   * in notification is below y in notify.
   */
  public static final int notification_action_background=0x7f07017d;

  public static final int notification_bg=0x7f07017e;

  public static final int notification_bg_low=0x7f07017f;

  public static final int notification_bg_low_normal=0x7f070180;

  public static final int notification_bg_low_pressed=0x7f070181;

  public static final int notification_bg_normal=0x7f070182;

  public static final int notification_bg_normal_pressed=0x7f070183;

  public static final int notification_icon_background=0x7f070184;

  public static final int notification_template_icon_bg=0x7f070185;

  public static final int notification_template_icon_low_bg=0x7f070186;

  public static final int notification_tile_bg=0x7f070187;

  public static final int notify_panel_notification_icon_bg=0x7f070188;

  public static final int overlay_blue=0x7f070189;

  /**
   * Five pano_sdk_ fields occupy 0x7f07018a through 0x7f07018e, between overlay_blue and the
   * player_ entries.
   */
  public static final int pano_sdk_bad_request_error=0x7f07018a;

  public static final int pano_sdk_banner_drawable=0x7f07018b;

  public static final int pano_sdk_error_toast_image=0x7f07018c;

  public static final int pano_sdk_invalidate_error=0x7f07018d;

  public static final int pano_sdk_toast_drawable=0x7f07018e;

  public static final int player_return_icon_conversion=0x7f07018f;

  public static final int player_seek_background_selector=0x7f070190;

  public static final int player_seek_slide_conversion=0x7f070191;

  public static final int player_setting_conversion=0x7f070192;

  public static final int popu_bg=0x7f070193;

  public static final int primary_left_radius16=0x7f070194;

  public static final int primary_right_radius16=0x7f070195;

  public static final int primary_selector12=0x7f070196;

  public static final int primary_selector20=0x7f070197;

  public static final int primary_stroke_bg=0x7f070198;

  public static final int primary_top_radius16=0x7f070199;

  public static final int privacy_bottom_radius12=0x7f07019a;

  public static final int round_selector=0x7f07019b;

  public static final int search_black_bg=0x7f07019c;

  public static final int test_custom_background=0x7f07019d;

  public static final int theme_player_selector=0x7f07019e;

  public static final int tooltip_frame_dark=0x7f07019f;

  public static final int tooltip_frame_light=0x7f0701a0;

  public static final int translation_radius12=0x7f0701a1;

  /**
   * The seven tt_ fields (0x7f0701a2 to 0x7f0701a8) come before the eleven ttdownloader_ fields
   * (0x7f0701a9 to 0x7f0701b3) because underscore (0x5F) is below d (0x64) as the third character.
   */
  public static final int tt_appdownloader_action_bg=0x7f0701a2;

  public static final int tt_appdownloader_action_new_bg=0x7f0701a3;

  public static final int tt_appdownloader_ad_detail_download_progress=0x7f0701a4;

  public static final int tt_appdownloader_detail_download_success_bg=0x7f0701a5;

  public static final int tt_appdownloader_download_progress_bar_horizontal=0x7f0701a6;

  public static final int tt_appdownloader_download_progress_bar_horizontal_new=0x7f0701a7;

  public static final int tt_appdownloader_download_progress_bar_horizontal_night=0x7f0701a8;

  public static final int ttdownloader_bg_appinfo_btn=0x7f0701a9;

  public static final int ttdownloader_bg_appinfo_dialog=0x7f0701aa;

  public static final int ttdownloader_bg_button_blue_corner=0x7f0701ab;

  public static final int ttdownloader_bg_kllk_btn1=0x7f0701ac;

  public static final int ttdownloader_bg_kllk_btn2=0x7f0701ad;

  public static final int ttdownloader_bg_transparent=0x7f0701ae;

  public static final int ttdownloader_bg_white_corner=0x7f0701af;

  public static final int ttdownloader_dash_line=0x7f0701b0;

  public static final int ttdownloader_icon_back_arrow=0x7f0701b1;

  public static final int ttdownloader_icon_download=0x7f0701b2;

  public static final int ttdownloader_icon_yes=0x7f0701b3;

  public static final int user_selector=0x7f0701b4;

  public static final int vip_button_selector24=0x7f0701b5;

  public static final int vip_buy_selector=0x7f0701b6;

  public static final int wechat_pay=0x7f0701b7;

  public static final int wechat_selector=0x7f0701b8;

  /**
   * Eight white_ fields fill 0x7f0701b9 through 0x7f0701c0; white_primary_stroke_bg precedes
   * white_primary_stroke_bg20 and white_radius12 precedes white_radius20 by the prefix-first and
   * digit-as-text rules above.
   */
  public static final int white_bg_selector=0x7f0701b9;

  public static final int white_primary_stroke_bg=0x7f0701ba;

  public static final int white_primary_stroke_bg20=0x7f0701bb;

  public static final int white_radius12=0x7f0701bc;

  public static final int white_radius20=0x7f0701bd;

  public static final int white_round_selector=0x7f0701be;

  public static final int white_top_radius20=0x7f0701bf;

  public static final int white_transparent_selector=0x7f0701c0;

  /**
   * Last and highest value: 0x7f0701c1 is 0x7f070039 + 392, so with the step of one there are 393
   * fields in all, the same as the number of declarations from abc_ab_share_pack_mtrl_alpha down
   * to this one.
   */
  public static final int zixun_menu=0x7f0701c1;

  /**
   * Only constructor, private and empty, so no code outside this class can create an instance.
   */
  private R$drawable() {}
}
