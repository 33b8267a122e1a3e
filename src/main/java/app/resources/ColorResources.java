/*
 * Holds int identifiers for color resources as public static final fields on an abstract class,
 * which other code reads through the class name without creating an instance. Most fields are set
 * in their declarations and are compile-time constants, so compiled callers carry the number
 * itself rather than reading the field. Four fields are blank finals that get their values in the
 * static block at the end. A read of any of those four goes through the field and first forces the
 * class to initialize. Values are distinct and rise strictly in the order the fields are listed,
 * and that order sorts the names character by character, with gaps between runs of consecutive
 * numbers.
 */
package app.resources;

/**
 * Being abstract blocks direct instantiation with new, but no constructor is declared, so the
 * compiler supplies a default one and a subclass could still be written; no instance is needed to
 * reach any field here.
 */
public abstract class ColorResources {

    /**
     * From here through accent_material_light the entries take 27 consecutive values, 2131099660
     * to 2131099686, so each one is exactly one more than the line above; inserting a field inside
     * this run means renumbering everything after it to keep the order strict.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099660;
    public static final int abc_background_cache_hint_selector_material_light = 2131099661;
    public static final int abc_btn_colored_borderless_text_material = 2131099662;
    public static final int abc_btn_colored_text_material = 2131099663;
    public static final int abc_color_highlight_material = 2131099664;
    public static final int abc_decor_view_status_guard = 2131099665;
    public static final int abc_decor_view_status_guard_light = 2131099666;
    public static final int abc_hint_foreground_material_dark = 2131099667;
    public static final int abc_hint_foreground_material_light = 2131099668;
    public static final int abc_primary_text_disable_only_material_dark = 2131099669;
    public static final int abc_primary_text_disable_only_material_light = 2131099670;
    public static final int abc_primary_text_material_dark = 2131099671;
    public static final int abc_primary_text_material_light = 2131099672;
    public static final int abc_search_url_text = 2131099673;
    public static final int abc_search_url_text_normal = 2131099674;
    public static final int abc_search_url_text_pressed = 2131099675;
    public static final int abc_search_url_text_selected = 2131099676;
    public static final int abc_secondary_text_material_dark = 2131099677;
    public static final int abc_secondary_text_material_light = 2131099678;
    public static final int abc_tint_btn_checkable = 2131099679;
    public static final int abc_tint_default = 2131099680;
    public static final int abc_tint_edittext = 2131099681;
    public static final int abc_tint_seek_thumb = 2131099682;
    public static final int abc_tint_spinner = 2131099683;
    public static final int abc_tint_switch_track = 2131099684;
    /**
     * Where a name ending in _dark is followed by its _light twin, the light value is one higher,
     * as with 2131099685 and 2131099686 here. Picking a theme by adding 1 to a dark value works
     * only while the numbers keep this layout, because nothing in the class enforces it.
     */
    public static final int accent_material_dark = 2131099685;
    public static final int accent_material_light = 2131099686;
    /**
     * The numbering jumps from 2131099686 to 2131099728, skipping 41 values. No entry on one side
     * of a gap can be reached from an entry on the other side by a fixed offset.
     */
    public static final int androidx_core_ripple_material_light = 2131099728;
    public static final int androidx_core_secondary_text_default_material_light = 2131099729;
    /**
     * 2131099730 is not used, so the area_code_ run starts one past
     * androidx_core_secondary_text_default_material_light and then runs unbroken to 2131099737.
     */
    public static final int area_code_dialog_bg = 2131099731;
    public static final int area_code_divider = 2131099732;
    public static final int area_code_item_code_txt = 2131099733;
    public static final int area_code_item_title_bg = 2131099734;
    public static final int area_code_item_txt = 2131099735;
    public static final int area_code_title_bg = 2131099736;
    public static final int area_code_title_txt = 2131099737;
    public static final int background_floating_material_dark = 2131099739;
    public static final int background_floating_material_light = 2131099740;
    public static final int background_material_dark = 2131099741;
    public static final int background_material_light = 2131099742;
    /**
     * A gap from 2131099742 to 2131099763 comes before these box_ values, then the numbers run
     * without a break to 2131099784.
     */
    public static final int box_solid_pressed = 2131099763;
    public static final int box_stroke_normal = 2131099764;
    public static final int box_stroke_pressed = 2131099765;
    public static final int bright_foreground_disabled_material_dark = 2131099766;
    public static final int bright_foreground_disabled_material_light = 2131099767;
    public static final int bright_foreground_inverse_material_dark = 2131099768;
    public static final int bright_foreground_inverse_material_light = 2131099769;
    public static final int bright_foreground_material_dark = 2131099770;
    public static final int bright_foreground_material_light = 2131099771;
    public static final int button_material_dark = 2131099778;
    public static final int button_material_light = 2131099779;
    public static final int cardview_dark_background = 2131099780;
    public static final int cardview_light_background = 2131099781;
    public static final int cardview_shadow_end_color = 2131099782;
    public static final int cardview_shadow_start_color = 2131099783;
    public static final int checkbox_themeable_attribute_color = 2131099784;
    /**
     * Declared with no initializer, so this is a blank final and not a compile-time constant. The
     * static block gives it 2131099820, which fits the rising order between 2131099784 above and
     * 2131099830 below. Because it is not a constant, it cannot serve as a case label in a switch,
     * and every read of it resolves the field at run time.
     */
    public static final int common_text;
    public static final int date_picker_line = 2131099830;
    /**
     * This and the next two fields are blank finals too; the static block gives them 2131099831,
     * 2131099832 and 2131099833, which ties them into the unbroken run from 2131099830 through
     * 2131099838 around them.
     */
    public static final int default_circle_indicator_fill_color;
    public static final int default_circle_indicator_page_color;
    public static final int default_circle_indicator_stroke_color;
    public static final int default_indexBar_selectedTextColor = 2131099834;
    public static final int default_indexBar_textColor = 2131099835;
    public static final int default_title_indicator_footer_color = 2131099836;
    public static final int default_title_indicator_selected_color = 2131099837;
    public static final int default_title_indicator_text_color = 2131099838;
    /**
     * The design_ entries fill 38 consecutive values, 2131099840 to 2131099877, without a gap.
     */
    public static final int design_bottom_navigation_shadow_color = 2131099840;
    public static final int design_box_stroke_color = 2131099841;
    public static final int design_dark_default_color_background = 2131099842;
    public static final int design_dark_default_color_error = 2131099843;
    public static final int design_dark_default_color_on_background = 2131099844;
    public static final int design_dark_default_color_on_error = 2131099845;
    public static final int design_dark_default_color_on_primary = 2131099846;
    public static final int design_dark_default_color_on_secondary = 2131099847;
    public static final int design_dark_default_color_on_surface = 2131099848;
    public static final int design_dark_default_color_primary = 2131099849;
    public static final int design_dark_default_color_primary_dark = 2131099850;
    public static final int design_dark_default_color_primary_variant = 2131099851;
    public static final int design_dark_default_color_secondary = 2131099852;
    public static final int design_dark_default_color_secondary_variant = 2131099853;
    public static final int design_dark_default_color_surface = 2131099854;
    /**
     * Each design_default_color_ name repeats a design_dark_default_color_ name above it, and the
     * two groups both have 13 entries, so each value here is 13 above its dark counterpart:
     * background goes from 2131099842 to 2131099855, and primary from 2131099849 to 2131099862.
     */
    public static final int design_default_color_background = 2131099855;
    public static final int design_default_color_error = 2131099856;
    public static final int design_default_color_on_background = 2131099857;
    public static final int design_default_color_on_error = 2131099858;
    public static final int design_default_color_on_primary = 2131099859;
    public static final int design_default_color_on_secondary = 2131099860;
    public static final int design_default_color_on_surface = 2131099861;
    public static final int design_default_color_primary = 2131099862;
    public static final int design_default_color_primary_dark = 2131099863;
    public static final int design_default_color_primary_variant = 2131099864;
    public static final int design_default_color_secondary = 2131099865;
    public static final int design_default_color_secondary_variant = 2131099866;
    public static final int design_default_color_surface = 2131099867;
    public static final int design_error = 2131099868;
    public static final int design_fab_shadow_end_color = 2131099869;
    public static final int design_fab_shadow_mid_color = 2131099870;
    public static final int design_fab_shadow_start_color = 2131099871;
    public static final int design_fab_stroke_end_inner_color = 2131099872;
    public static final int design_fab_stroke_end_outer_color = 2131099873;
    public static final int design_fab_stroke_top_inner_color = 2131099874;
    public static final int design_fab_stroke_top_outer_color = 2131099875;
    public static final int design_icon_tint = 2131099876;
    public static final int design_snackbar_background_color = 2131099877;
    /**
     * The dialog_ values are 2131099880, 2131099881 and 2131099884, so 2131099882 and 2131099883
     * are skipped between the confirm entries and the title entry.
     */
    public static final int dialog_confirm_bg = 2131099880;
    public static final int dialog_confirm_text = 2131099881;
    public static final int dialog_title_text = 2131099884;
    public static final int dim_foreground_disabled_material_dark = 2131099885;
    public static final int dim_foreground_disabled_material_light = 2131099886;
    public static final int dim_foreground_material_dark = 2131099887;
    public static final int dim_foreground_material_light = 2131099888;
    public static final int edit_text_color = 2131099891;
    public static final int error_color_material_dark = 2131099895;
    public static final int error_color_material_light = 2131099896;
    public static final int foreground_material_dark = 2131099900;
    public static final int foreground_material_light = 2131099901;
    public static final int highlighted_text_material_dark = 2131099908;
    public static final int highlighted_text_material_light = 2131099909;
    /**
     * The widest gap in the class sits here: the numbers leap from 2131099909 to 2131100246,
     * leaving 336 values unused before the material_ run starts.
     */
    public static final int material_blue_grey_800 = 2131100246;
    public static final int material_blue_grey_900 = 2131100247;
    public static final int material_blue_grey_950 = 2131100248;
    public static final int material_cursor_color = 2131100249;
    public static final int material_deep_teal_200 = 2131100250;
    public static final int material_deep_teal_500 = 2131100251;
    /**
     * Sorting is by characters, not by the digits read as a number, so material_grey_50
     * (2131100320) comes after material_grey_300 (2131100319) and before material_grey_600
     * (2131100321). A new grey entry has to be placed by the same text order to keep the values
     * rising.
     */
    public static final int material_grey_100 = 2131100318;
    public static final int material_grey_300 = 2131100319;
    public static final int material_grey_50 = 2131100320;
    public static final int material_grey_600 = 2131100321;
    public static final int material_grey_800 = 2131100322;
    public static final int material_grey_850 = 2131100323;
    public static final int material_grey_900 = 2131100324;
    public static final int material_on_background_disabled = 2131100325;
    public static final int material_on_background_emphasis_high_type = 2131100326;
    public static final int material_on_background_emphasis_medium = 2131100327;
    public static final int material_on_primary_disabled = 2131100328;
    public static final int material_on_primary_emphasis_high_type = 2131100329;
    public static final int material_on_primary_emphasis_medium = 2131100330;
    public static final int material_on_surface_disabled = 2131100331;
    public static final int material_on_surface_emphasis_high_type = 2131100332;
    public static final int material_on_surface_emphasis_medium = 2131100333;
    public static final int material_on_surface_stroke = 2131100334;
    public static final int material_slider_active_tick_marks_color = 2131100335;
    public static final int material_slider_active_track_color = 2131100336;
    public static final int material_slider_halo_color = 2131100337;
    public static final int material_slider_inactive_tick_marks_color = 2131100338;
    public static final int material_slider_inactive_track_color = 2131100339;
    public static final int material_slider_thumb_color = 2131100340;
    public static final int material_timepicker_button_background = 2131100341;
    public static final int material_timepicker_button_stroke = 2131100342;
    public static final int material_timepicker_clock_text_color = 2131100343;
    public static final int material_timepicker_clockface = 2131100344;
    public static final int material_timepicker_modebutton_tint = 2131100345;
    /**
     * From here the mtrl_ entries run without a break from 2131100348 to 2131100374; 2131100375 to
     * 2131100378 go unused before mtrl_navigation_item_background_color.
     */
    public static final int mtrl_btn_bg_color_selector = 2131100348;
    public static final int mtrl_btn_ripple_color = 2131100349;
    public static final int mtrl_btn_stroke_color_selector = 2131100350;
    public static final int mtrl_btn_text_btn_bg_color_selector = 2131100351;
    public static final int mtrl_btn_text_btn_ripple_color = 2131100352;
    public static final int mtrl_btn_text_color_disabled = 2131100353;
    public static final int mtrl_btn_text_color_selector = 2131100354;
    public static final int mtrl_btn_transparent_bg_color = 2131100355;
    public static final int mtrl_calendar_item_stroke_color = 2131100356;
    public static final int mtrl_calendar_selected_range = 2131100357;
    public static final int mtrl_card_view_foreground = 2131100358;
    public static final int mtrl_card_view_ripple = 2131100359;
    public static final int mtrl_chip_background_color = 2131100360;
    public static final int mtrl_chip_close_icon_tint = 2131100361;
    public static final int mtrl_chip_surface_color = 2131100362;
    public static final int mtrl_chip_text_color = 2131100363;
    public static final int mtrl_choice_chip_background_color = 2131100364;
    public static final int mtrl_choice_chip_ripple_color = 2131100365;
    public static final int mtrl_choice_chip_text_color = 2131100366;
    public static final int mtrl_error = 2131100367;
    public static final int mtrl_fab_bg_color_selector = 2131100368;
    public static final int mtrl_fab_icon_text_color_selector = 2131100369;
    public static final int mtrl_fab_ripple_color = 2131100370;
    public static final int mtrl_filled_background_color = 2131100371;
    public static final int mtrl_filled_icon_tint = 2131100372;
    public static final int mtrl_filled_stroke_color = 2131100373;
    public static final int mtrl_indicator_text_color = 2131100374;
    /**
     * The mtrl_ values resume at 2131100379 and, together with the notification_ entries that
     * follow, stay consecutive up to 2131100401.
     */
    public static final int mtrl_navigation_item_background_color = 2131100379;
    public static final int mtrl_navigation_item_icon_tint = 2131100380;
    public static final int mtrl_navigation_item_text_color = 2131100381;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131100382;
    public static final int mtrl_on_surface_ripple_color = 2131100383;
    public static final int mtrl_outlined_icon_tint = 2131100384;
    public static final int mtrl_outlined_stroke_color = 2131100385;
    public static final int mtrl_popupmenu_overlay_color = 2131100386;
    public static final int mtrl_scrim_color = 2131100387;
    public static final int mtrl_tabs_colored_ripple_color = 2131100388;
    public static final int mtrl_tabs_icon_color_selector = 2131100389;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131100390;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131100391;
    public static final int mtrl_tabs_ripple_color = 2131100392;
    public static final int mtrl_text_btn_text_color_selector = 2131100393;
    public static final int mtrl_textinput_default_box_stroke_color = 2131100394;
    public static final int mtrl_textinput_disabled_color = 2131100395;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131100396;
    public static final int mtrl_textinput_focused_box_stroke_color = 2131100397;
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131100398;
    public static final int notification_action_color_filter = 2131100399;
    public static final int notification_icon_bg_color = 2131100400;
    public static final int notification_material_background_media_default_color = 2131100401;
    /**
     * The primary_ entries take eight consecutive values, 2131100418 to 2131100425, in four dark
     * and light pairs, each light value one above its dark twin.
     */
    public static final int primary_dark_material_dark = 2131100418;
    public static final int primary_dark_material_light = 2131100419;
    public static final int primary_material_dark = 2131100420;
    public static final int primary_material_light = 2131100421;
    public static final int primary_text_default_material_dark = 2131100422;
    public static final int primary_text_default_material_light = 2131100423;
    public static final int primary_text_disabled_material_dark = 2131100424;
    public static final int primary_text_disabled_material_light = 2131100425;
    /**
     * radiobutton_themeable_attribute_color is the only entry between 2131100425 and 2131100472,
     * standing alone at 2131100469.
     */
    public static final int radiobutton_themeable_attribute_color = 2131100469;
    public static final int ripple_material_dark = 2131100472;
    public static final int ripple_material_light = 2131100473;
    public static final int secondary_text_default_material_dark = 2131100474;
    public static final int secondary_text_default_material_light = 2131100475;
    public static final int secondary_text_disabled_material_dark = 2131100476;
    public static final int secondary_text_disabled_material_light = 2131100477;
    /**
     * The switch_thumb_ entries form three dark and light pairs on consecutive values 2131100493
     * to 2131100498.
     */
    public static final int switch_thumb_disabled_material_dark = 2131100493;
    public static final int switch_thumb_disabled_material_light = 2131100494;
    public static final int switch_thumb_material_dark = 2131100495;
    public static final int switch_thumb_material_light = 2131100496;
    public static final int switch_thumb_normal_material_dark = 2131100497;
    public static final int switch_thumb_normal_material_light = 2131100498;
    public static final int test_mtrl_calendar_day = 2131100500;
    public static final int test_mtrl_calendar_day_selected = 2131100501;
    public static final int tooltip_background_dark = 2131100513;
    public static final int tooltip_background_light = 2131100514;
    public static final int trans_95_white = 2131100517;
    /**
     * The vpi__ entries close the class with ten consecutive values, 2131100555 to 2131100564. Any
     * field that sorts after them needs a value above 2131100564 to keep the order rising.
     */
    public static final int vpi__background_holo_dark = 2131100555;
    public static final int vpi__background_holo_light = 2131100556;
    public static final int vpi__bright_foreground_disabled_holo_dark = 2131100557;
    public static final int vpi__bright_foreground_disabled_holo_light = 2131100558;
    public static final int vpi__bright_foreground_holo_dark = 2131100559;
    public static final int vpi__bright_foreground_holo_light = 2131100560;
    public static final int vpi__bright_foreground_inverse_holo_dark = 2131100561;
    public static final int vpi__bright_foreground_inverse_holo_light = 2131100562;
    public static final int vpi__dark_theme = 2131100563;
    public static final int vpi__light_theme = 2131100564;

    /**
     * The block runs once, during class initialization. That happens on the first read of one of
     * the four blank finals and not on reads of the constant fields, whose values callers already
     * hold. Each blank final must be assigned exactly once here: leaving one out, or assigning it
     * twice, fails compilation.
     */
    static
    {
        // If this value were moved into the declaration, common_text would become a compile-time
        // constant again, and callers compiled against it would then hold the number itself.
        common_text=2131099820;

        // None of these assignments reads another field, so their order inside the block does not
        // change any result.
        default_circle_indicator_fill_color=2131099831;

        default_circle_indicator_page_color=2131099832;

        default_circle_indicator_stroke_color=2131099833;
    }

}
