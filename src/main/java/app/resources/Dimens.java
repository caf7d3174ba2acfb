/*
 * Holds a flat table of named int constants for dimension entries, one per field, which other code
 * reads by name instead of repeating the literal. There are no methods, no instance fields and no
 * mutable state, so nothing depends on call order. Each value is a compile-time constant, so javac
 * copies it into every class that references it, and a changed number takes effect there only
 * after those classes are recompiled too.
 */
package app.resources;

/**
 * Every member is static, so code reaches the fields through the class name, for example
 * Dimens.abc_switch_padding, and never needs an instance; final stops subclassing.
 */
public final class Dimens {
    /**
     * Values rise strictly in declaration order across the whole class, from 2131100328 here to
     * 2131100732 at the last field, and no two fields share a value. Because of this, each number
     * maps back to exactly one name, and a new entry has to keep that uniqueness for the reverse
     * mapping to hold.
     */
    public static final int abc_action_bar_content_inset_material = 2131100328;

    public static final int abc_action_bar_content_inset_with_nav = 2131100329;

    public static final int abc_action_bar_default_height_material = 2131100330;

    public static final int abc_action_bar_default_padding_end_material = 2131100331;

    public static final int abc_action_bar_default_padding_start_material = 2131100332;

    public static final int abc_action_bar_elevation_material = 2131100333;

    public static final int abc_action_bar_icon_vertical_padding_material = 2131100334;

    public static final int abc_action_bar_overflow_padding_end_material = 2131100335;

    public static final int abc_action_bar_overflow_padding_start_material = 2131100336;

    /**
     * The sequence is not contiguous: the previous field holds 2131100336 and this one 2131100338,
     * so 2131100337 has no name in this class. Code must not compute a neighbouring field's value
     * by adding one to a field.
     */
    public static final int abc_action_bar_stacked_max_height = 2131100338;

    public static final int abc_action_bar_stacked_tab_max_width = 2131100339;

    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131100340;

    public static final int abc_action_bar_subtitle_top_margin_material = 2131100341;

    public static final int abc_action_button_min_height_material = 2131100342;

    public static final int abc_action_button_min_width_material = 2131100343;

    public static final int abc_action_button_min_width_overflow_material = 2131100344;

    public static final int abc_alert_dialog_button_bar_height = 2131100345;

    public static final int abc_alert_dialog_button_dimen = 2131100346;

    public static final int abc_button_inset_horizontal_material = 2131100347;

    public static final int abc_button_inset_vertical_material = 2131100348;

    public static final int abc_button_padding_horizontal_material = 2131100349;

    public static final int abc_button_padding_vertical_material = 2131100350;

    public static final int abc_cascading_menus_min_smallest_width = 2131100351;

    public static final int abc_config_prefDialogWidth = 2131100352;

    public static final int abc_control_corner_material = 2131100353;

    public static final int abc_control_inset_material = 2131100354;

    public static final int abc_control_padding_material = 2131100355;

    public static final int abc_dialog_corner_radius_material = 2131100356;

    public static final int abc_dialog_fixed_height_major = 2131100357;

    public static final int abc_dialog_fixed_height_minor = 2131100358;

    public static final int abc_dialog_fixed_width_major = 2131100359;

    public static final int abc_dialog_fixed_width_minor = 2131100360;

    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131100361;

    public static final int abc_dialog_list_padding_top_no_title = 2131100362;

    /**
     * Another one-step gap: abc_dialog_list_padding_top_no_title is 2131100362 and this field is
     * 2131100364, skipping 2131100363.
     */
    public static final int abc_dialog_min_width_major = 2131100364;

    public static final int abc_dialog_min_width_minor = 2131100365;

    public static final int abc_dialog_padding_material = 2131100366;

    public static final int abc_dialog_padding_top_material = 2131100367;

    public static final int abc_dialog_title_divider_material = 2131100368;

    public static final int abc_disabled_alpha_material_dark = 2131100369;

    public static final int abc_disabled_alpha_material_light = 2131100370;

    public static final int abc_dropdownitem_icon_width = 2131100371;

    public static final int abc_dropdownitem_text_padding_left = 2131100372;

    public static final int abc_dropdownitem_text_padding_right = 2131100373;

    public static final int abc_edit_text_inset_bottom_material = 2131100374;

    public static final int abc_edit_text_inset_horizontal_material = 2131100375;

    public static final int abc_edit_text_inset_top_material = 2131100376;

    public static final int abc_floating_window_z = 2131100377;

    public static final int abc_list_item_height_large_material = 2131100378;

    public static final int abc_list_item_height_material = 2131100379;

    public static final int abc_list_item_height_small_material = 2131100380;

    public static final int abc_list_item_padding_horizontal_material = 2131100381;

    public static final int abc_panel_menu_list_width = 2131100382;

    public static final int abc_progress_bar_height_material = 2131100383;

    public static final int abc_search_view_preferred_height = 2131100384;

    public static final int abc_search_view_preferred_width = 2131100385;

    /**
     * The values skip again here, from 2131100385 to 2131100387.
     */
    public static final int abc_seekbar_track_background_height_material = 2131100387;

    public static final int abc_seekbar_track_progress_height_material = 2131100388;

    public static final int abc_select_dialog_padding_start_material = 2131100389;

    public static final int abc_switch_padding = 2131100390;

    /**
     * The abc_text_size_* run from here to abc_text_size_title_material_toolbar has no gaps:
     * eighteen fields take 2131100391 through 2131100408, one value each, in declaration order.
     */
    public static final int abc_text_size_body_1_material = 2131100391;

    public static final int abc_text_size_body_2_material = 2131100392;

    public static final int abc_text_size_button_material = 2131100393;

    public static final int abc_text_size_caption_material = 2131100394;

    public static final int abc_text_size_display_1_material = 2131100395;

    public static final int abc_text_size_display_2_material = 2131100396;

    public static final int abc_text_size_display_3_material = 2131100397;

    public static final int abc_text_size_display_4_material = 2131100398;

    public static final int abc_text_size_headline_material = 2131100399;

    public static final int abc_text_size_large_material = 2131100400;

    public static final int abc_text_size_medium_material = 2131100401;

    public static final int abc_text_size_menu_header_material = 2131100402;

    public static final int abc_text_size_menu_material = 2131100403;

    public static final int abc_text_size_small_material = 2131100404;

    public static final int abc_text_size_subhead_material = 2131100405;

    public static final int abc_text_size_subtitle_material_toolbar = 2131100406;

    public static final int abc_text_size_title_material = 2131100407;

    public static final int abc_text_size_title_material_toolbar = 2131100408;

    /**
     * A wider jump of twelve, from 2131100408 to 2131100420, starts the compat_* group. The
     * compat_button_* and abc_button_* fields share suffixes but hold distinct values, for example
     * 2131100420 here against 2131100347 for abc_button_inset_horizontal_material, so one cannot
     * stand in for the other.
     */
    public static final int compat_button_inset_horizontal_material = 2131100420;

    public static final int compat_button_inset_vertical_material = 2131100421;

    public static final int compat_button_padding_horizontal_material = 2131100422;

    public static final int compat_button_padding_vertical_material = 2131100423;

    public static final int compat_control_corner_material = 2131100424;

    public static final int compat_notification_large_icon_max_height = 2131100425;

    public static final int compat_notification_large_icon_max_width = 2131100426;

    /**
     * This field shares a suffix with abc_disabled_alpha_material_dark yet is a separate constant,
     * 2131100480 against 2131100369. Code choosing between the two gets different entries.
     */
    public static final int disabled_alpha_material_dark = 2131100480;

    public static final int disabled_alpha_material_light = 2131100481;

    public static final int highlight_alpha_material_colored = 2131100488;

    public static final int highlight_alpha_material_dark = 2131100489;

    public static final int highlight_alpha_material_light = 2131100490;

    public static final int hint_alpha_material_dark = 2131100491;

    public static final int hint_alpha_material_light = 2131100492;

    public static final int hint_pressed_alpha_material_dark = 2131100493;

    public static final int hint_pressed_alpha_material_light = 2131100494;

    /**
     * The notification_* block opens after a jump from 2131100494 to 2131100696. It then runs
     * without gaps through notification_top_pad_large_text at 2131100710, fifteen fields in all.
     */
    public static final int notification_action_icon_size = 2131100696;

    public static final int notification_action_text_size = 2131100697;

    public static final int notification_big_circle_margin = 2131100698;

    public static final int notification_content_margin_start = 2131100699;

    public static final int notification_large_icon_height = 2131100700;

    public static final int notification_large_icon_width = 2131100701;

    public static final int notification_main_column_padding_top = 2131100702;

    public static final int notification_media_narrow_margin = 2131100703;

    public static final int notification_right_icon_size = 2131100704;

    public static final int notification_right_side_padding_top = 2131100705;

    public static final int notification_small_icon_background_padding = 2131100706;

    public static final int notification_small_icon_size_as_large = 2131100707;

    public static final int notification_subtext_size = 2131100708;

    public static final int notification_top_pad = 2131100709;

    public static final int notification_top_pad_large_text = 2131100710;

    /**
     * The tooltip_* fields close the class as another unbroken run of eight, 2131100725 through
     * 2131100732, after a jump of fifteen from the last notification value.
     */
    public static final int tooltip_corner_radius = 2131100725;

    public static final int tooltip_horizontal_padding = 2131100726;

    public static final int tooltip_margin = 2131100727;

    public static final int tooltip_precise_anchor_extra_offset = 2131100728;

    public static final int tooltip_precise_anchor_threshold = 2131100729;

    public static final int tooltip_vertical_padding = 2131100730;

    public static final int tooltip_y_offset_non_touch = 2131100731;

    /**
     * This is the highest value in the class. Every Drawables value is larger, the smallest being
     * 2131165191, so a number taken from either class also tells which of the two tables it came
     * from.
     */
    public static final int tooltip_y_offset_touch = 2131100732;

}
