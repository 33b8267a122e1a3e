/*
 * Holds six int identifiers as compile-time constants on an abstract class, listed in name order
 * with rising values.
 */
package app.resources;

public abstract class IntegerResources {

    /**
     * Values run 2131034119 to 2131034123, then jump to 2131034139.
     */
    public static final int abc_action_bar_embed_tabs = 2131034119;
    public static final int abc_config_actionMenuItemAllCaps = 2131034120;
    public static final int default_circle_indicator_centered = 2131034121;
    public static final int default_circle_indicator_snap = 2131034122;
    public static final int default_title_indicator_selected_bold = 2131034123;
    public static final int mtrl_btn_textappearance_all_caps = 2131034139;
}
