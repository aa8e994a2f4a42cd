/*
 * Holds int identifiers for drawable resources as static final fields. Every value shares the
 * prefix 0x7f07, has a distinct low part, and rises in declaration order. Fields with a literal
 * initializer are compile-time constants. The rest are blank finals that the static block assigns
 * once when the class is initialized. Both kinds read the same from code, but they differ in where
 * a value may be used and in when a change to it reaches callers. There is no method or instance
 * state, so callers read the fields directly.
 */
package app.resources;

/**
 * IDs of the drawable resources.
 */
public final class DrawableIds {

	/**
	 * Blank final: with no initializer here, this field is not a constant expression, so it cannot
	 * serve as a switch case label or an annotation value. Each read goes through the field, which
	 * first triggers class initialization. Its value comes from the static block below, and Java
	 * requires that block to assign it exactly once, so dropping or duplicating that assignment
	 * stops compilation.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha;
	/**
	 * Initialized with a literal, so this is a compile-time constant and can be used in switch
	 * labels. The compiler copies 0x7f070001 into every class that reads it, so changing the value
	 * means recompiling those readers too, or they keep the old number.
	 */
	public static final int abc_action_bar_item_background_material = 0x7f070001;
	public static final int abc_btn_borderless_material;
	public static final int abc_btn_check_material;
	/**
	 * 0x7f070004 is 0x7f070000 plus 4, matching its place as the fifth declared field. Each low
	 * part rises by one per field through abc_vector_test, whether the value is set here or in the
	 * static block.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = 0x7f070004;
	public static final int abc_btn_check_to_on_mtrl_015 = 0x7f070005;
	public static final int abc_btn_colored_material;
	public static final int abc_btn_default_mtrl_shape;
	public static final int abc_btn_radio_material;
	public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070009;
	public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f07000a;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f07000b;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f07000c;
	public static final int abc_cab_background_internal_bg;
	public static final int abc_cab_background_top_material;
	public static final int abc_cab_background_top_mtrl_alpha;
	public static final int abc_control_background_material = 0x7f070010;
	public static final int abc_dialog_material_background;
	public static final int abc_edit_text_material;
	public static final int abc_ic_ab_back_material;
	public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f070014;
	public static final int abc_ic_clear_material = 0x7f070015;
	public static final int abc_ic_commit_search_api_mtrl_alpha;
	public static final int abc_ic_go_search_api_material = 0x7f070017;
	public static final int abc_ic_menu_copy_mtrl_am_alpha;
	public static final int abc_ic_menu_cut_mtrl_alpha;
	public static final int abc_ic_menu_overflow_material = 0x7f07001a;
	public static final int abc_ic_menu_paste_mtrl_am_alpha;
	public static final int abc_ic_menu_selectall_mtrl_alpha;
	public static final int abc_ic_menu_share_mtrl_alpha;
	public static final int abc_ic_search_api_material = 0x7f07001e;
	public static final int abc_ic_star_black_16dp = 0x7f07001f;
	public static final int abc_ic_star_black_36dp = 0x7f070020;
	public static final int abc_ic_star_black_48dp = 0x7f070021;
	public static final int abc_ic_star_half_black_16dp = 0x7f070022;
	public static final int abc_ic_star_half_black_36dp = 0x7f070023;
	public static final int abc_ic_star_half_black_48dp = 0x7f070024;
	public static final int abc_ic_voice_search_api_material = 0x7f070025;
	public static final int abc_item_background_holo_dark = 0x7f070026;
	public static final int abc_item_background_holo_light = 0x7f070027;
	public static final int abc_list_divider_material = 0x7f070028;
	public static final int abc_list_divider_mtrl_alpha;
	public static final int abc_list_focused_holo = 0x7f07002a;
	public static final int abc_list_longpressed_holo = 0x7f07002b;
	public static final int abc_list_pressed_holo_dark = 0x7f07002c;
	public static final int abc_list_pressed_holo_light = 0x7f07002d;
	public static final int abc_list_selector_background_transition_holo_dark = 0x7f07002e;
	public static final int abc_list_selector_background_transition_holo_light = 0x7f07002f;
	public static final int abc_list_selector_disabled_holo_dark = 0x7f070030;
	public static final int abc_list_selector_disabled_holo_light = 0x7f070031;
	public static final int abc_list_selector_holo_dark = 0x7f070032;
	public static final int abc_list_selector_holo_light = 0x7f070033;
	public static final int abc_menu_hardkey_panel_mtrl_mult;
	public static final int abc_popup_background_mtrl_mult;
	public static final int abc_ratingbar_indicator_material;
	public static final int abc_ratingbar_material;
	public static final int abc_ratingbar_small_material;
	public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070039;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003a;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07003b;
	public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07003c;
	public static final int abc_scrubber_track_mtrl_alpha = 0x7f07003d;
	public static final int abc_seekbar_thumb_material;
	public static final int abc_seekbar_tick_mark_material;
	public static final int abc_seekbar_track_material;
	public static final int abc_spinner_mtrl_am_alpha;
	public static final int abc_spinner_textfield_background_material;
	public static final int abc_switch_thumb_material;
	public static final int abc_switch_track_mtrl_alpha;
	public static final int abc_tab_indicator_material;
	public static final int abc_tab_indicator_mtrl_alpha = 0x7f070046;
	public static final int abc_text_cursor_material;
	public static final int abc_text_select_handle_left_mtrl_dark;
	public static final int abc_text_select_handle_left_mtrl_light;
	public static final int abc_text_select_handle_middle_mtrl_dark;
	public static final int abc_text_select_handle_middle_mtrl_light;
	public static final int abc_text_select_handle_right_mtrl_dark;
	public static final int abc_text_select_handle_right_mtrl_light;
	public static final int abc_textfield_activated_mtrl_alpha;
	public static final int abc_textfield_default_mtrl_alpha;
	public static final int abc_textfield_search_activated_mtrl_alpha;
	public static final int abc_textfield_search_default_mtrl_alpha;
	public static final int abc_textfield_search_material;
	public static final int abc_vector_test;
	/**
	 * The low part jumps here from 0x53 to 0xa7, a step of 0x54. Values stay distinct and
	 * ascending but are not consecutive, so past abc_vector_test a field's value cannot be
	 * computed from its position.
	 */
	public static final int notification_action_background = 0x7f0700a7;
	public static final int notification_bg = 0x7f0700a8;
	public static final int notification_bg_low = 0x7f0700a9;
	public static final int notification_bg_low_normal = 0x7f0700aa;
	public static final int notification_bg_low_pressed = 0x7f0700ab;
	public static final int notification_bg_normal = 0x7f0700ac;
	public static final int notification_bg_normal_pressed = 0x7f0700ad;
	public static final int notification_icon_background = 0x7f0700ae;
	public static final int notification_template_icon_bg = 0x7f0700af;
	public static final int notification_template_icon_low_bg = 0x7f0700b0;
	public static final int notification_tile_bg = 0x7f0700b1;
	public static final int notify_panel_notification_icon_bg = 0x7f0700b2;
	/**
	 * 0x7f0700b8 follows 0x7f0700b2 with a step of 6, another break in the sequence. The highest
	 * value, 0x7f0700b9, is 2131165369 in decimal, and because the high byte 0x7f is below 0x80,
	 * every value is a positive int.
	 */
	public static final int tooltip_frame_dark = 0x7f0700b8;
	public static final int tooltip_frame_light = 0x7f0700b9;

	static {
		// These assignments run in textual order during class initialization, before any blank
		// final of the class can be read. 0x7f070000, which is 2131165184 in decimal, is the
		// lowest value in the class. Each value here fills its slot in the declared sequence; for
		// example, abc_btn_borderless_material takes 0x7f070002, between the inline 0x7f070001 and
		// the block-set 0x7f070003.
		abc_ab_share_pack_mtrl_alpha = 0x7f070000;
		abc_btn_borderless_material = 0x7f070002;
		abc_btn_check_material = 0x7f070003;
		abc_btn_colored_material = 0x7f070006;
		abc_btn_default_mtrl_shape = 0x7f070007;
		abc_btn_radio_material = 0x7f070008;
		abc_cab_background_internal_bg = 0x7f07000d;
		abc_cab_background_top_material = 0x7f07000e;
		abc_cab_background_top_mtrl_alpha = 0x7f07000f;
		abc_dialog_material_background = 0x7f070011;
		abc_edit_text_material = 0x7f070012;
		abc_ic_ab_back_material = 0x7f070013;
		abc_ic_commit_search_api_mtrl_alpha = 0x7f070016;
		abc_ic_menu_copy_mtrl_am_alpha = 0x7f070018;
		abc_ic_menu_cut_mtrl_alpha = 0x7f070019;
		abc_ic_menu_paste_mtrl_am_alpha = 0x7f07001b;
		abc_ic_menu_selectall_mtrl_alpha = 0x7f07001c;
		abc_ic_menu_share_mtrl_alpha = 0x7f07001d;
		abc_list_divider_mtrl_alpha = 0x7f070029;
		abc_menu_hardkey_panel_mtrl_mult = 0x7f070034;
		abc_popup_background_mtrl_mult = 0x7f070035;
		abc_ratingbar_indicator_material = 0x7f070036;
		abc_ratingbar_material = 0x7f070037;
		abc_ratingbar_small_material = 0x7f070038;
		abc_seekbar_thumb_material = 0x7f07003e;
		abc_seekbar_tick_mark_material = 0x7f07003f;
		abc_seekbar_track_material = 0x7f070040;
		abc_spinner_mtrl_am_alpha = 0x7f070041;
		abc_spinner_textfield_background_material = 0x7f070042;
		abc_switch_thumb_material = 0x7f070043;
		abc_switch_track_mtrl_alpha = 0x7f070044;
		abc_tab_indicator_material = 0x7f070045;
		abc_text_cursor_material = 0x7f070047;
		abc_text_select_handle_left_mtrl_dark = 0x7f070048;
		abc_text_select_handle_left_mtrl_light = 0x7f070049;
		abc_text_select_handle_middle_mtrl_dark = 0x7f07004a;
		abc_text_select_handle_middle_mtrl_light = 0x7f07004b;
		abc_text_select_handle_right_mtrl_dark = 0x7f07004c;
		abc_text_select_handle_right_mtrl_light = 0x7f07004d;
		abc_textfield_activated_mtrl_alpha = 0x7f07004e;
		abc_textfield_default_mtrl_alpha = 0x7f07004f;
		abc_textfield_search_activated_mtrl_alpha = 0x7f070050;
		abc_textfield_search_default_mtrl_alpha = 0x7f070051;
		abc_textfield_search_material = 0x7f070052;
		// This is the last blank final assigned. At 0x7f070053 it closes the run of consecutive
		// low parts 0x00 through 0x53, 84 values in all, shared between inline and block-set
		// fields.
		abc_vector_test = 0x7f070053;
	}

}
