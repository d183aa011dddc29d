/*
 * Declares a flat table of named int constants with no methods, state or behavior of its own;
 * callers read a field by name and pass the number on. Every field is static final and initialized
 * with a literal, so each is a compile-time constant that Java copies into any class compiled
 * against it. Changing a value here therefore has no effect on such classes until they are
 * recompiled. Values strictly ascend in listing order, so each value is distinct and maps back to
 * at most one field, and some ranges between them have no constant.
 */
package app.res;

/**
 * Being final, the class cannot be extended. With no constructor written, Java supplies a public
 * no-argument one, so instances can still be created even though they carry no instance state; all
 * use goes through the static fields.
 */
public final class DrawableIds {
    /**
     * Smallest value in the class. From here through abc_vector_test each constant is exactly one
     * greater than the one before, so this block covers 0x7f080007 through 0x7f08005a, 84 values
     * with no holes.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
    public static final int abc_action_bar_item_background_material = 0x7f080008;
    public static final int abc_btn_borderless_material = 0x7f080009;
    public static final int abc_btn_check_material = 0x7f08000a;
    /**
     * The trailing 000 and 015 are part of the names only: these two values differ by one
     * (0x7f08000b, 0x7f08000c), so a numeric suffix cannot be added to a base value to reach a
     * sibling.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000b;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000c;
    public static final int abc_btn_colored_material = 0x7f08000d;
    public static final int abc_btn_default_mtrl_shape = 0x7f08000e;
    public static final int abc_btn_radio_material = 0x7f08000f;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080010;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080011;
    /**
     * Likewise 00001 and 00012 map to adjacent values 0x7f080012 and 0x7f080013, not eleven apart.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080012;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080013;
    public static final int abc_cab_background_internal_bg = 0x7f080014;
    public static final int abc_cab_background_top_material = 0x7f080015;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080016;
    public static final int abc_control_background_material = 0x7f080017;
    public static final int abc_dialog_material_background = 0x7f080018;
    public static final int abc_edit_text_material = 0x7f080019;
    public static final int abc_ic_ab_back_material = 0x7f08001a;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001b;
    public static final int abc_ic_clear_material = 0x7f08001c;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001d;
    public static final int abc_ic_go_search_api_material = 0x7f08001e;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001f;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080020;
    public static final int abc_ic_menu_overflow_material = 0x7f080021;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080022;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080023;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080024;
    public static final int abc_ic_search_api_material = 0x7f080025;
    /**
     * The three full-star sizes take 0x7f080026 to 0x7f080028 and the three half-star sizes follow
     * at 0x7f080029 to 0x7f08002b, so a size's half variant sits three above its full one, for
     * example 16dp goes from 0x7f080026 to 0x7f080029.
     */
    public static final int abc_ic_star_black_16dp = 0x7f080026;
    public static final int abc_ic_star_black_36dp = 0x7f080027;
    public static final int abc_ic_star_black_48dp = 0x7f080028;
    public static final int abc_ic_star_half_black_16dp = 0x7f080029;
    public static final int abc_ic_star_half_black_36dp = 0x7f08002a;
    public static final int abc_ic_star_half_black_48dp = 0x7f08002b;
    public static final int abc_ic_voice_search_api_material = 0x7f08002c;
    /**
     * Each dark and light pair here is adjacent with dark first, 0x7f08002d then 0x7f08002e, and
     * the same holds for the pressed, selector transition, disabled and plain selector pairs
     * below.
     */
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
    /**
     * The suffixes 000 and 005 again name adjacent values, 0x7f080041 and 0x7f080042.
     */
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
    /**
     * Left, middle and right handles each take a dark then light value, giving six consecutive
     * values 0x7f08004f to 0x7f080054; within a side light is dark plus one, and the next side
     * starts two higher.
     */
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
     * Last of the contiguous run. The next constant jumps to 0x7f080071, so 0x7f08005b through
     * 0x7f080070, 22 values, match no field in this class; walking every integer between two
     * constants meets numbers with no name here.
     */
    public static final int abc_vector_test = 0x7f08005a;
    public static final int ic_audiotrack_dark = 0x7f080071;
    public static final int ic_audiotrack_light = 0x7f080072;
    /**
     * Its counterpart ic_unchecked_checkbox is not adjacent but sits at 0x7f080148, so neither can
     * be reached from the other by a small offset; 0x7f080073 just before this one has no field.
     */
    public static final int ic_checked_checkbox = 0x7f080074;
    public static final int ic_dialog_close_dark = 0x7f08007b;
    public static final int ic_dialog_close_light = 0x7f08007c;
    /**
     * Sixteen frames 00 to 15 occupy 0x7f080080 to 0x7f08008f in step, so frame n equals
     * ic_group_collapse_00 + n; for n = 10 that is 0x7f08008a, matching ic_group_collapse_10.
     */
    public static final int ic_group_collapse_00 = 0x7f080080;
    public static final int ic_group_collapse_01 = 0x7f080081;
    public static final int ic_group_collapse_02 = 0x7f080082;
    public static final int ic_group_collapse_03 = 0x7f080083;
    public static final int ic_group_collapse_04 = 0x7f080084;
    public static final int ic_group_collapse_05 = 0x7f080085;
    public static final int ic_group_collapse_06 = 0x7f080086;
    public static final int ic_group_collapse_07 = 0x7f080087;
    public static final int ic_group_collapse_08 = 0x7f080088;
    public static final int ic_group_collapse_09 = 0x7f080089;
    public static final int ic_group_collapse_10 = 0x7f08008a;
    public static final int ic_group_collapse_11 = 0x7f08008b;
    public static final int ic_group_collapse_12 = 0x7f08008c;
    public static final int ic_group_collapse_13 = 0x7f08008d;
    public static final int ic_group_collapse_14 = 0x7f08008e;
    public static final int ic_group_collapse_15 = 0x7f08008f;
    /**
     * The expand frames continue right after collapse_15, from 0x7f080090 to 0x7f08009f, so frame
     * n is ic_group_expand_00 + n, and expand_00 equals collapse_00 + 16.
     */
    public static final int ic_group_expand_00 = 0x7f080090;
    public static final int ic_group_expand_01 = 0x7f080091;
    public static final int ic_group_expand_02 = 0x7f080092;
    public static final int ic_group_expand_03 = 0x7f080093;
    public static final int ic_group_expand_04 = 0x7f080094;
    public static final int ic_group_expand_05 = 0x7f080095;
    public static final int ic_group_expand_06 = 0x7f080096;
    public static final int ic_group_expand_07 = 0x7f080097;
    public static final int ic_group_expand_08 = 0x7f080098;
    public static final int ic_group_expand_09 = 0x7f080099;
    public static final int ic_group_expand_10 = 0x7f08009a;
    public static final int ic_group_expand_11 = 0x7f08009b;
    public static final int ic_group_expand_12 = 0x7f08009c;
    public static final int ic_group_expand_13 = 0x7f08009d;
    public static final int ic_group_expand_14 = 0x7f08009e;
    public static final int ic_group_expand_15 = 0x7f08009f;
    /**
     * After a gap from 0x7f0800a0 to 0x7f0800a6, pause, play and stop each take a dark value and a
     * light value one above it, 0x7f0800a7 through 0x7f0800ac.
     */
    public static final int ic_media_pause_dark = 0x7f0800a7;
    public static final int ic_media_pause_light = 0x7f0800a8;
    public static final int ic_media_play_dark = 0x7f0800a9;
    public static final int ic_media_play_light = 0x7f0800aa;
    public static final int ic_media_stop_dark = 0x7f0800ab;
    public static final int ic_media_stop_light = 0x7f0800ac;
    /**
     * Dark and light frames interleave, so frame n dark is 0x7f0800ad + 2n and its light variant
     * is one more; for n = 30 that gives 0x7f0800e9 and 0x7f0800ea, the last two of this run, so
     * 31 frames fill 62 values.
     */
    public static final int ic_mr_button_connected_00_dark = 0x7f0800ad;
    public static final int ic_mr_button_connected_00_light = 0x7f0800ae;
    public static final int ic_mr_button_connected_01_dark = 0x7f0800af;
    public static final int ic_mr_button_connected_01_light = 0x7f0800b0;
    public static final int ic_mr_button_connected_02_dark = 0x7f0800b1;
    public static final int ic_mr_button_connected_02_light = 0x7f0800b2;
    public static final int ic_mr_button_connected_03_dark = 0x7f0800b3;
    public static final int ic_mr_button_connected_03_light = 0x7f0800b4;
    public static final int ic_mr_button_connected_04_dark = 0x7f0800b5;
    public static final int ic_mr_button_connected_04_light = 0x7f0800b6;
    public static final int ic_mr_button_connected_05_dark = 0x7f0800b7;
    public static final int ic_mr_button_connected_05_light = 0x7f0800b8;
    public static final int ic_mr_button_connected_06_dark = 0x7f0800b9;
    public static final int ic_mr_button_connected_06_light = 0x7f0800ba;
    public static final int ic_mr_button_connected_07_dark = 0x7f0800bb;
    public static final int ic_mr_button_connected_07_light = 0x7f0800bc;
    public static final int ic_mr_button_connected_08_dark = 0x7f0800bd;
    public static final int ic_mr_button_connected_08_light = 0x7f0800be;
    public static final int ic_mr_button_connected_09_dark = 0x7f0800bf;
    public static final int ic_mr_button_connected_09_light = 0x7f0800c0;
    public static final int ic_mr_button_connected_10_dark = 0x7f0800c1;
    public static final int ic_mr_button_connected_10_light = 0x7f0800c2;
    public static final int ic_mr_button_connected_11_dark = 0x7f0800c3;
    public static final int ic_mr_button_connected_11_light = 0x7f0800c4;
    public static final int ic_mr_button_connected_12_dark = 0x7f0800c5;
    public static final int ic_mr_button_connected_12_light = 0x7f0800c6;
    public static final int ic_mr_button_connected_13_dark = 0x7f0800c7;
    public static final int ic_mr_button_connected_13_light = 0x7f0800c8;
    public static final int ic_mr_button_connected_14_dark = 0x7f0800c9;
    public static final int ic_mr_button_connected_14_light = 0x7f0800ca;
    public static final int ic_mr_button_connected_15_dark = 0x7f0800cb;
    public static final int ic_mr_button_connected_15_light = 0x7f0800cc;
    public static final int ic_mr_button_connected_16_dark = 0x7f0800cd;
    public static final int ic_mr_button_connected_16_light = 0x7f0800ce;
    public static final int ic_mr_button_connected_17_dark = 0x7f0800cf;
    public static final int ic_mr_button_connected_17_light = 0x7f0800d0;
    public static final int ic_mr_button_connected_18_dark = 0x7f0800d1;
    public static final int ic_mr_button_connected_18_light = 0x7f0800d2;
    public static final int ic_mr_button_connected_19_dark = 0x7f0800d3;
    public static final int ic_mr_button_connected_19_light = 0x7f0800d4;
    public static final int ic_mr_button_connected_20_dark = 0x7f0800d5;
    public static final int ic_mr_button_connected_20_light = 0x7f0800d6;
    public static final int ic_mr_button_connected_21_dark = 0x7f0800d7;
    public static final int ic_mr_button_connected_21_light = 0x7f0800d8;
    public static final int ic_mr_button_connected_22_dark = 0x7f0800d9;
    public static final int ic_mr_button_connected_22_light = 0x7f0800da;
    public static final int ic_mr_button_connected_23_dark = 0x7f0800db;
    public static final int ic_mr_button_connected_23_light = 0x7f0800dc;
    public static final int ic_mr_button_connected_24_dark = 0x7f0800dd;
    public static final int ic_mr_button_connected_24_light = 0x7f0800de;
    public static final int ic_mr_button_connected_25_dark = 0x7f0800df;
    public static final int ic_mr_button_connected_25_light = 0x7f0800e0;
    public static final int ic_mr_button_connected_26_dark = 0x7f0800e1;
    public static final int ic_mr_button_connected_26_light = 0x7f0800e2;
    public static final int ic_mr_button_connected_27_dark = 0x7f0800e3;
    public static final int ic_mr_button_connected_27_light = 0x7f0800e4;
    public static final int ic_mr_button_connected_28_dark = 0x7f0800e5;
    public static final int ic_mr_button_connected_28_light = 0x7f0800e6;
    public static final int ic_mr_button_connected_29_dark = 0x7f0800e7;
    public static final int ic_mr_button_connected_29_light = 0x7f0800e8;
    public static final int ic_mr_button_connected_30_dark = 0x7f0800e9;
    public static final int ic_mr_button_connected_30_light = 0x7f0800ea;
    /**
     * Starts at 0x7f0800eb, right after connected_30_light, with the same interleaving: frame n
     * dark is 0x7f0800eb + 2n, so n = 30 gives 0x7f080127, and light adds one.
     */
    public static final int ic_mr_button_connecting_00_dark = 0x7f0800eb;
    public static final int ic_mr_button_connecting_00_light = 0x7f0800ec;
    public static final int ic_mr_button_connecting_01_dark = 0x7f0800ed;
    public static final int ic_mr_button_connecting_01_light = 0x7f0800ee;
    public static final int ic_mr_button_connecting_02_dark = 0x7f0800ef;
    public static final int ic_mr_button_connecting_02_light = 0x7f0800f0;
    public static final int ic_mr_button_connecting_03_dark = 0x7f0800f1;
    public static final int ic_mr_button_connecting_03_light = 0x7f0800f2;
    public static final int ic_mr_button_connecting_04_dark = 0x7f0800f3;
    public static final int ic_mr_button_connecting_04_light = 0x7f0800f4;
    public static final int ic_mr_button_connecting_05_dark = 0x7f0800f5;
    public static final int ic_mr_button_connecting_05_light = 0x7f0800f6;
    public static final int ic_mr_button_connecting_06_dark = 0x7f0800f7;
    public static final int ic_mr_button_connecting_06_light = 0x7f0800f8;
    public static final int ic_mr_button_connecting_07_dark = 0x7f0800f9;
    public static final int ic_mr_button_connecting_07_light = 0x7f0800fa;
    public static final int ic_mr_button_connecting_08_dark = 0x7f0800fb;
    public static final int ic_mr_button_connecting_08_light = 0x7f0800fc;
    public static final int ic_mr_button_connecting_09_dark = 0x7f0800fd;
    public static final int ic_mr_button_connecting_09_light = 0x7f0800fe;
    public static final int ic_mr_button_connecting_10_dark = 0x7f0800ff;
    public static final int ic_mr_button_connecting_10_light = 0x7f080100;
    public static final int ic_mr_button_connecting_11_dark = 0x7f080101;
    public static final int ic_mr_button_connecting_11_light = 0x7f080102;
    public static final int ic_mr_button_connecting_12_dark = 0x7f080103;
    public static final int ic_mr_button_connecting_12_light = 0x7f080104;
    public static final int ic_mr_button_connecting_13_dark = 0x7f080105;
    public static final int ic_mr_button_connecting_13_light = 0x7f080106;
    public static final int ic_mr_button_connecting_14_dark = 0x7f080107;
    public static final int ic_mr_button_connecting_14_light = 0x7f080108;
    public static final int ic_mr_button_connecting_15_dark = 0x7f080109;
    public static final int ic_mr_button_connecting_15_light = 0x7f08010a;
    public static final int ic_mr_button_connecting_16_dark = 0x7f08010b;
    public static final int ic_mr_button_connecting_16_light = 0x7f08010c;
    public static final int ic_mr_button_connecting_17_dark = 0x7f08010d;
    public static final int ic_mr_button_connecting_17_light = 0x7f08010e;
    public static final int ic_mr_button_connecting_18_dark = 0x7f08010f;
    public static final int ic_mr_button_connecting_18_light = 0x7f080110;
    public static final int ic_mr_button_connecting_19_dark = 0x7f080111;
    public static final int ic_mr_button_connecting_19_light = 0x7f080112;
    public static final int ic_mr_button_connecting_20_dark = 0x7f080113;
    public static final int ic_mr_button_connecting_20_light = 0x7f080114;
    public static final int ic_mr_button_connecting_21_dark = 0x7f080115;
    public static final int ic_mr_button_connecting_21_light = 0x7f080116;
    public static final int ic_mr_button_connecting_22_dark = 0x7f080117;
    public static final int ic_mr_button_connecting_22_light = 0x7f080118;
    public static final int ic_mr_button_connecting_23_dark = 0x7f080119;
    public static final int ic_mr_button_connecting_23_light = 0x7f08011a;
    public static final int ic_mr_button_connecting_24_dark = 0x7f08011b;
    public static final int ic_mr_button_connecting_24_light = 0x7f08011c;
    public static final int ic_mr_button_connecting_25_dark = 0x7f08011d;
    public static final int ic_mr_button_connecting_25_light = 0x7f08011e;
    public static final int ic_mr_button_connecting_26_dark = 0x7f08011f;
    public static final int ic_mr_button_connecting_26_light = 0x7f080120;
    public static final int ic_mr_button_connecting_27_dark = 0x7f080121;
    public static final int ic_mr_button_connecting_27_light = 0x7f080122;
    public static final int ic_mr_button_connecting_28_dark = 0x7f080123;
    public static final int ic_mr_button_connecting_28_light = 0x7f080124;
    public static final int ic_mr_button_connecting_29_dark = 0x7f080125;
    public static final int ic_mr_button_connecting_29_light = 0x7f080126;
    public static final int ic_mr_button_connecting_30_dark = 0x7f080127;
    public static final int ic_mr_button_connecting_30_light = 0x7f080128;
    /**
     * The disabled and disconnected pairs continue straight after connecting_30_light, still dark
     * then light, and ic_mr_button_grey at 0x7f08012d is a single value with no dark or light
     * partner.
     */
    public static final int ic_mr_button_disabled_dark = 0x7f080129;
    public static final int ic_mr_button_disabled_light = 0x7f08012a;
    public static final int ic_mr_button_disconnected_dark = 0x7f08012b;
    public static final int ic_mr_button_disconnected_light = 0x7f08012c;
    public static final int ic_mr_button_grey = 0x7f08012d;
    /**
     * Follows a gap from 0x7f08012e to 0x7f080147, 26 values with no field here.
     */
    public static final int ic_unchecked_checkbox = 0x7f080148;
    /**
     * ic_vol_mute at 0x7f080149 and ic_vol_unmute at 0x7f080150 are seven apart because the six
     * ic_vol_type_ constants lie between them.
     */
    public static final int ic_vol_mute = 0x7f080149;
    public static final int ic_vol_type_speaker_dark = 0x7f08014a;
    /**
     * The speaker group pair at 0x7f08014b and 0x7f08014c lies between speaker dark and speaker
     * light, so speaker light is speaker dark plus three, not plus one.
     */
    public static final int ic_vol_type_speaker_group_dark = 0x7f08014b;
    public static final int ic_vol_type_speaker_group_light = 0x7f08014c;
    public static final int ic_vol_type_speaker_light = 0x7f08014d;
    public static final int ic_vol_type_tv_dark = 0x7f08014e;
    public static final int ic_vol_type_tv_light = 0x7f08014f;
    public static final int ic_vol_unmute = 0x7f080150;
    /**
     * From 0x7f080158 through 0x7f080173 every value is declared, 28 constants in one run. The
     * _static variants split the plain pair, so mr_button_dark 0x7f08015c and mr_button_light
     * 0x7f08015e are two apart.
     */
    public static final int mr_button_connected_dark = 0x7f080158;
    public static final int mr_button_connected_light = 0x7f080159;
    public static final int mr_button_connecting_dark = 0x7f08015a;
    public static final int mr_button_connecting_light = 0x7f08015b;
    public static final int mr_button_dark = 0x7f08015c;
    public static final int mr_button_dark_static = 0x7f08015d;
    public static final int mr_button_light = 0x7f08015e;
    public static final int mr_button_light_static = 0x7f08015f;
    /**
     * The six mr_cast_ constants take consecutive values 0x7f080160 to 0x7f080165 and have no dark
     * or light variants.
     */
    public static final int mr_cast_checkbox = 0x7f080160;
    public static final int mr_cast_group_seekbar_track = 0x7f080161;
    public static final int mr_cast_mute_button = 0x7f080162;
    public static final int mr_cast_route_seekbar_track = 0x7f080163;
    public static final int mr_cast_stop = 0x7f080164;
    public static final int mr_cast_thumb = 0x7f080165;
    public static final int mr_dialog_close_dark = 0x7f080166;
    public static final int mr_dialog_close_light = 0x7f080167;
    public static final int mr_dialog_material_background_dark = 0x7f080168;
    public static final int mr_dialog_material_background_light = 0x7f080169;
    /**
     * Single constants, unlike the sixteen-frame ic_group_collapse_ and ic_group_expand_ series;
     * collapse is 0x7f08016a and expand is one above it.
     */
    public static final int mr_group_collapse = 0x7f08016a;
    public static final int mr_group_expand = 0x7f08016b;
    /**
     * Pause, play and stop again come as dark then light pairs, 0x7f08016c through 0x7f080171,
     * followed by the audiotrack pair at 0x7f080172 and 0x7f080173.
     */
    public static final int mr_media_pause_dark = 0x7f08016c;
    public static final int mr_media_pause_light = 0x7f08016d;
    public static final int mr_media_play_dark = 0x7f08016e;
    public static final int mr_media_play_light = 0x7f08016f;
    public static final int mr_media_stop_dark = 0x7f080170;
    public static final int mr_media_stop_light = 0x7f080171;
    public static final int mr_vol_type_audiotrack_dark = 0x7f080172;
    public static final int mr_vol_type_audiotrack_light = 0x7f080173;
    /**
     * After a gap from 0x7f080174 to 0x7f080176, the notification_ and notify_ constants run
     * without holes from 0x7f080177 to 0x7f080182, twelve values.
     */
    public static final int notification_action_background = 0x7f080177;
    public static final int notification_bg = 0x7f080178;
    public static final int notification_bg_low = 0x7f080179;
    public static final int notification_bg_low_normal = 0x7f08017a;
    public static final int notification_bg_low_pressed = 0x7f08017b;
    public static final int notification_bg_normal = 0x7f08017c;
    public static final int notification_bg_normal_pressed = 0x7f08017d;
    public static final int notification_icon_background = 0x7f08017e;
    public static final int notification_template_icon_bg = 0x7f08017f;
    public static final int notification_template_icon_low_bg = 0x7f080180;
    public static final int notification_tile_bg = 0x7f080181;
    public static final int notify_panel_notification_icon_bg = 0x7f080182;
    /**
     * Largest value in the class. The tooltip pair sits at 0x7f0801a8 and 0x7f0801a9 after a gap
     * from 0x7f080183 to 0x7f0801a7; every value here is below 0x80000000, so all are positive as
     * Java ints.
     */
    public static final int tooltip_frame_dark = 0x7f0801a8;
    public static final int tooltip_frame_light = 0x7f0801a9;
}
