/*
 * Holds integer identifiers for drawable resources as static final fields on one abstract class,
 * so code can name a drawable by field instead of by raw number. Most fields are compile-time
 * constants set at their declarations, and two are set in a static initializer instead. The values
 * rise in the same order as the field names run alphabetically, and no two fields share a value.
 * The class holds no state beyond these fields and needs no call order; reading any of the two
 * late-assigned fields triggers class initialization first.
 */
package app.resources;

/**
 * Declared abstract with only static members, so `new DrawableIds()` does not compile and every
 * value is read as `DrawableIds.name`; nothing here creates or mutates an instance.
 */
public abstract class DrawableIds {

    /**
     * Each field initialized with a literal here is a constant variable, so the compiler copies
     * its value into every class that reads it; changing a number in this file has no effect on
     * such callers until they are recompiled too. The usual use is to pass the value to an API
     * that takes a drawable id, or to compare it in a switch case label.
     */
    public static final int abc_ab_share_pack_mtrl_alpha=2131230789;
    public static final int abc_action_bar_item_background_material=2131230790;
    public static final int abc_btn_borderless_material=2131230791;
    public static final int abc_btn_check_material=2131230792;
    public static final int abc_btn_check_material_anim=2131230793;
    public static final int abc_btn_check_to_on_mtrl_000=2131230794;
    public static final int abc_btn_check_to_on_mtrl_015=2131230795;
    public static final int abc_btn_colored_material=2131230796;
    public static final int abc_btn_default_mtrl_shape=2131230797;
    public static final int abc_btn_radio_material=2131230798;
    public static final int abc_btn_radio_material_anim=2131230799;
    public static final int abc_btn_radio_to_on_mtrl_000=2131230800;
    public static final int abc_btn_radio_to_on_mtrl_015=2131230801;
    public static final int abc_btn_switch_to_on_mtrl_00001=2131230802;
    public static final int abc_btn_switch_to_on_mtrl_00012=2131230803;
    public static final int abc_cab_background_internal_bg=2131230804;
    public static final int abc_cab_background_top_material=2131230805;
    public static final int abc_cab_background_top_mtrl_alpha=2131230806;
    public static final int abc_control_background_material=2131230807;
    public static final int abc_dialog_material_background=2131230808;
    public static final int abc_edit_text_material=2131230809;
    public static final int abc_ic_ab_back_material=2131230810;
    public static final int abc_ic_arrow_drop_right_black_24dp=2131230811;
    public static final int abc_ic_clear_material=2131230812;
    public static final int abc_ic_commit_search_api_mtrl_alpha=2131230813;
    public static final int abc_ic_go_search_api_material=2131230814;
    public static final int abc_ic_menu_copy_mtrl_am_alpha=2131230815;
    public static final int abc_ic_menu_cut_mtrl_alpha=2131230816;
    public static final int abc_ic_menu_overflow_material=2131230817;
    public static final int abc_ic_menu_paste_mtrl_am_alpha=2131230818;
    public static final int abc_ic_menu_selectall_mtrl_alpha=2131230819;
    public static final int abc_ic_menu_share_mtrl_alpha=2131230820;
    public static final int abc_ic_search_api_material=2131230821;
    public static final int abc_ic_voice_search_api_material=2131230822;
    public static final int abc_item_background_holo_dark=2131230823;
    public static final int abc_item_background_holo_light=2131230824;
    public static final int abc_list_divider_material=2131230825;
    public static final int abc_list_divider_mtrl_alpha=2131230826;
    public static final int abc_list_focused_holo=2131230827;
    public static final int abc_list_longpressed_holo=2131230828;
    public static final int abc_list_pressed_holo_dark=2131230829;
    public static final int abc_list_pressed_holo_light=2131230830;
    public static final int abc_list_selector_background_transition_holo_dark=2131230831;
    public static final int abc_list_selector_background_transition_holo_light=2131230832;
    public static final int abc_list_selector_disabled_holo_dark=2131230833;
    public static final int abc_list_selector_disabled_holo_light=2131230834;
    public static final int abc_list_selector_holo_dark=2131230835;
    public static final int abc_list_selector_holo_light=2131230836;
    public static final int abc_menu_hardkey_panel_mtrl_mult=2131230837;
    public static final int abc_popup_background_mtrl_mult=2131230838;
    public static final int abc_ratingbar_indicator_material=2131230839;
    public static final int abc_ratingbar_material=2131230840;
    public static final int abc_ratingbar_small_material=2131230841;
    public static final int abc_scrubber_control_off_mtrl_alpha=2131230842;
    public static final int abc_scrubber_control_to_pressed_mtrl_000=2131230843;
    public static final int abc_scrubber_control_to_pressed_mtrl_005=2131230844;
    public static final int abc_scrubber_primary_mtrl_alpha=2131230845;
    public static final int abc_scrubber_track_mtrl_alpha=2131230846;
    public static final int abc_seekbar_thumb_material=2131230847;
    public static final int abc_seekbar_tick_mark_material=2131230848;
    public static final int abc_seekbar_track_material=2131230849;
    public static final int abc_spinner_mtrl_am_alpha=2131230850;
    public static final int abc_spinner_textfield_background_material=2131230851;
    public static final int abc_star_black_48dp=2131230852;
    public static final int abc_star_half_black_48dp=2131230853;
    public static final int abc_switch_thumb_material=2131230854;
    public static final int abc_switch_track_mtrl_alpha=2131230855;
    public static final int abc_tab_indicator_material=2131230856;
    public static final int abc_tab_indicator_mtrl_alpha=2131230857;
    public static final int abc_text_cursor_material=2131230858;
    public static final int abc_text_select_handle_left_mtrl=2131230859;
    public static final int abc_text_select_handle_middle_mtrl=2131230860;
    public static final int abc_text_select_handle_right_mtrl=2131230861;
    public static final int abc_textfield_activated_mtrl_alpha=2131230862;
    public static final int abc_textfield_default_mtrl_alpha=2131230863;
    public static final int abc_textfield_search_activated_mtrl_alpha=2131230864;
    public static final int abc_textfield_search_default_mtrl_alpha=2131230865;
    public static final int abc_textfield_search_material=2131230866;
    public static final int abc_vector_test=2131230867;
    /**
     * After the `abc_` run the values skip ahead, here by 2131230988 − 2131230867 = 121, so ids
     * with no field in this class sit in the gaps; a new field must pick an unused value rather
     * than the next integer after its neighbour.
     */
    public static final int avd_hide_password=2131230988;
    public static final int avd_show_password=2131230989;
    /**
     * `bg_toast`, assigned lower in the static block, takes 2131231106, which falls in the gap
     * between this value 2131230991 and the next field 2131231132, matching its alphabetical place
     * between `background_tab` and the `btn_` names.
     */
    public static final int background_tab=2131230991;
    public static final int btn_checkbox_checked_mtrl=2131231132;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=2131231133;
    public static final int btn_checkbox_unchecked_mtrl=2131231134;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=2131231135;
    public static final int btn_radio_off_mtrl=2131231136;
    public static final int btn_radio_off_to_on_mtrl_animation=2131231137;
    public static final int btn_radio_on_mtrl=2131231138;
    public static final int btn_radio_on_to_off_mtrl_animation=2131231139;
    /**
     * The name is used exactly as spelled by callers, so renaming it means changing every
     * reference as well.
     */
    public static final int dafault_indexBar_background=2131231306;
    public static final int design_fab_background=2131231307;
    public static final int design_ic_visibility=2131231308;
    public static final int design_ic_visibility_off=2131231309;
    public static final int design_password_eye=2131231310;
    public static final int design_snackbar_background=2131231311;
    public static final int dialog_bg_round_corer_13=2131231312;
    public static final int dialog_button_left=2131231313;
    public static final int dialog_button_right=2131231314;
    /**
     * These two values differ by 2, so 2131231436 is skipped even inside this short `ic_` run.
     */
    public static final int ic_chevron_left_black_24dp=2131231435;
    public static final int ic_clock_black_24dp=2131231437;
    public static final int ic_keyboard_black_24dp=2131231514;
    public static final int ic_mtrl_checked_circle=2131231535;
    public static final int ic_mtrl_chip_checked_black=2131231536;
    public static final int ic_mtrl_chip_checked_circle=2131231537;
    public static final int ic_mtrl_chip_close_circle=2131231538;
    public static final int indexable_bg_center_overlay=2131231633;
    public static final int indexable_bg_md_overlay=2131231634;
    /**
     * `lin_dividers_gray`, set in the static block, takes 2131231704, which lies between this
     * value 2131231701 and the next declared field 2131231771, in line with its name sorting after
     * `lib_` and before `material_`.
     */
    public static final int lib_sync_progress_style=2131231701;
    public static final int material_cursor_drawable=2131231771;
    public static final int material_ic_calendar_black_24dp=2131231772;
    public static final int material_ic_clear_black_24dp=2131231773;
    public static final int material_ic_edit_black_24dp=2131231774;
    public static final int material_ic_keyboard_arrow_left_black_24dp=2131231775;
    public static final int material_ic_keyboard_arrow_next_black_24dp=2131231776;
    public static final int material_ic_keyboard_arrow_previous_black_24dp=2131231777;
    public static final int material_ic_keyboard_arrow_right_black_24dp=2131231778;
    public static final int material_ic_menu_arrow_down_black_24dp=2131231779;
    public static final int material_ic_menu_arrow_up_black_24dp=2131231780;
    public static final int mtrl_dialog_background=2131231786;
    public static final int mtrl_dropdown_arrow=2131231787;
    public static final int mtrl_ic_arrow_drop_down=2131231788;
    public static final int mtrl_ic_arrow_drop_up=2131231789;
    public static final int mtrl_ic_cancel=2131231790;
    public static final int mtrl_ic_error=2131231791;
    public static final int mtrl_popupmenu_background=2131231793;
    public static final int mtrl_tabs_default_indicator=2131231795;
    public static final int navigation_empty_icon=2131231802;
    public static final int notification_action_background=2131231806;
    public static final int notification_bg=2131231807;
    public static final int notification_bg_low=2131231808;
    public static final int notification_bg_low_normal=2131231809;
    public static final int notification_bg_low_pressed=2131231810;
    public static final int notification_bg_normal=2131231811;
    public static final int notification_bg_normal_pressed=2131231812;
    public static final int notification_icon_background=2131231813;
    public static final int notification_template_icon_bg=2131231814;
    public static final int notification_template_icon_low_bg=2131231815;
    public static final int notification_tile_bg=2131231816;
    public static final int notify_panel_notification_icon_bg=2131231817;
    /**
     * The largest jump in the file sits here: 2131232102 − 2131231817 = 285 between the last
     * `notify_` field and this one.
     */
    public static final int test_custom_background=2131232102;
    public static final int tooltip_frame_dark=2131232104;
    public static final int tooltip_frame_light=2131232105;
    /**
     * The last seven fields run 2131232131 through 2131232137 in consecutive values; the highest
     * value in the class is the final one, 2131232137.
     */
    public static final int vpi__tab_indicator=2131232131;
    public static final int vpi__tab_selected_focused_holo=2131232132;
    public static final int vpi__tab_selected_holo=2131232133;
    public static final int vpi__tab_selected_pressed_holo=2131232134;
    public static final int vpi__tab_unselected_focused_holo=2131232135;
    public static final int vpi__tab_unselected_holo=2131232136;
    public static final int vpi__tab_unselected_pressed_holo=2131232137;

    // Assigned in the static initializer, so these are not compile-time constants
    public static final int lin_dividers_gray;
    /**
     * Being blank finals, these two must be assigned exactly once before the static initializer
     * finishes, or the class fails to compile; since they are not constant variables, a switch
     * statement cannot use them as case labels, and callers read the current field value at run
     * time.
     */
    public static final int bg_toast;

    static {
        // The assignment order inside the block does not matter here, because neither value is
        // computed from the other or from any other field.
        bg_toast=2131231106;
        lin_dividers_gray=2131231704;
    }

}
