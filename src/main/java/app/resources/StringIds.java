/*
 * Holds int identifiers for string resources on the prefix 0x7f0e. Fields with a literal are
 * compile-time constants that the compiler inlines into readers, while the rest are blank finals
 * given their values by the static block when the class initializes.
 */
package app.resources;

/**
 * IDs of the string resources.
 */
public final class StringIds {

	public static final int abc_action_bar_home_description = 0x7f0e0000;
	/**
	 * Blank final between two literal constants. 0x7f0e0000 and 0x7f0e0002 are inlined into
	 * reading classes, whereas this one is fetched at run time, so only it can change without
	 * recompiling its readers.
	 */
	public static final int abc_action_bar_up_description;
	public static final int abc_action_menu_overflow_description = 0x7f0e0002;
	public static final int abc_action_mode_done = 0x7f0e0003;
	public static final int abc_activity_chooser_view_see_all = 0x7f0e0004;
	public static final int abc_activitychooserview_choose_application = 0x7f0e0005;
	public static final int abc_capital_off = 0x7f0e0006;
	public static final int abc_capital_on = 0x7f0e0007;
	public static final int abc_font_family_body_1_material = 0x7f0e0008;
	public static final int abc_font_family_body_2_material = 0x7f0e0009;
	public static final int abc_font_family_button_material = 0x7f0e000a;
	public static final int abc_font_family_caption_material = 0x7f0e000b;
	public static final int abc_font_family_display_1_material = 0x7f0e000c;
	public static final int abc_font_family_display_2_material = 0x7f0e000d;
	public static final int abc_font_family_display_3_material = 0x7f0e000e;
	public static final int abc_font_family_display_4_material = 0x7f0e000f;
	public static final int abc_font_family_headline_material = 0x7f0e0010;
	public static final int abc_font_family_menu_material = 0x7f0e0011;
	public static final int abc_font_family_subhead_material = 0x7f0e0012;
	public static final int abc_font_family_title_material = 0x7f0e0013;
	/**
	 * The ten shortcut-label fields through abc_prepend_shortcut_label take the consecutive values
	 * 0x7f0e0014 to 0x7f0e001d from the static block.
	 */
	public static final int abc_menu_alt_shortcut_label;
	public static final int abc_menu_ctrl_shortcut_label;
	public static final int abc_menu_delete_shortcut_label;
	public static final int abc_menu_enter_shortcut_label;
	public static final int abc_menu_function_shortcut_label;
	public static final int abc_menu_meta_shortcut_label;
	public static final int abc_menu_shift_shortcut_label;
	public static final int abc_menu_space_shortcut_label;
	public static final int abc_menu_sym_shortcut_label;
	public static final int abc_prepend_shortcut_label;
	public static final int abc_search_hint = 0x7f0e001e;
	public static final int abc_searchview_description_clear = 0x7f0e001f;
	public static final int abc_searchview_description_query = 0x7f0e0020;
	public static final int abc_searchview_description_search;
	public static final int abc_searchview_description_submit = 0x7f0e0022;
	public static final int abc_searchview_description_voice = 0x7f0e0023;
	public static final int abc_shareactionprovider_share_with = 0x7f0e0024;
	public static final int abc_shareactionprovider_share_with_application = 0x7f0e0025;
	public static final int abc_toolbar_collapse_description = 0x7f0e0026;
	/**
	 * The low part steps from 0x26 to 0x50 here, so values still ascend but stop being
	 * consecutive. 0x7f0e0050 is 2131624016 in decimal.
	 */
	public static final int search_menu_title = 0x7f0e0050;
	public static final int status_bar_notification_info_overflow = 0x7f0e0051;

	static {
		// Java requires each blank final above to be assigned exactly once here, so removing one
		// of these twelve lines or adding a repeat stops compilation.
		abc_action_bar_up_description = 0x7f0e0001;
		abc_menu_alt_shortcut_label = 0x7f0e0014;
		abc_menu_ctrl_shortcut_label = 0x7f0e0015;
		abc_menu_delete_shortcut_label = 0x7f0e0016;
		abc_menu_enter_shortcut_label = 0x7f0e0017;
		abc_menu_function_shortcut_label = 0x7f0e0018;
		abc_menu_meta_shortcut_label = 0x7f0e0019;
		abc_menu_shift_shortcut_label = 0x7f0e001a;
		abc_menu_space_shortcut_label = 0x7f0e001b;
		abc_menu_sym_shortcut_label = 0x7f0e001c;
		abc_prepend_shortcut_label = 0x7f0e001d;
		abc_searchview_description_search = 0x7f0e0021;
	}

}
