package com.evnotra.ivfassist.entity;

import java.util.ArrayList;

/**
 * A field of an activity's sign-up form. formtype is text, textarea, time, city, radio, select or
 * checkbox; choices are the options of the choice types; myvalue is what the user entered.
 */
public class ActivityField implements JsonTag {

    private static final long serialVersionUID = 1L;

    public String fieldid;
    public String title;
    public String formtype;
    public ArrayList<PoSortChoice> choices;
    public String myvalue;

    /**
     * The free-text message that ends every form.
     */
    public static ActivityField getMessageField() {
        ActivityField field = new ActivityField();
        field.fieldid = "message";
        field.title = "留言";
        field.formtype = "textarea";
        return field;
    }
}
