/*
 * Binds an inflated form layout, whose root is a NestedScrollView, to typed fields: five text
 * inputs, seven row containers, seven labels and two RecyclerViews. inflate(...) inflates without
 * attaching, optionally adds the result to a parent, and passes the root to bind. bind casts the
 * root first, then looks up twenty-one required children one after another in a fixed order. It
 * constructs the binding only when every child is found; the first missing ID ends the walk with a
 * NullPointerException naming that resource. The instance keeps final references only, so later
 * changes to the view tree are not reflected.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormScrollBinding implements ViewBinding {

    /**
     * The five EditText fields are looked up first, in the order name, email, phone, address,
     * remark; like every public field here, they are non-null once the object exists.
     */
    public final EditText nameInput;
    public final EditText emailInput;
    public final EditText phoneInput;
    public final EditText addressInput;
    public final EditText remarkInput;
    /**
     * Row containers are looked up after the inputs, in the order five, four, one, seven, six,
     * three, two, not in the numeric order of their names.
     */
    public final LinearLayout rowFive;
    public final LinearLayout rowFour;
    public final LinearLayout rowOne;
    public final LinearLayout rowSeven;
    public final LinearLayout rowSix;
    public final LinearLayout rowThree;
    public final LinearLayout rowTwo;
    /**
     * Both RecyclerViews are required children; binding only fetches them and does not touch
     * adapters or layout managers.
     */
    public final RecyclerView gridView;
    /**
     * Labels are looked up last, in the same order used for the rows: five, four, one, seven, six,
     * three, two.
     */
    public final TextView labelFive;
    public final TextView labelFour;
    public final TextView labelOne;
    public final TextView labelSeven;
    public final TextView labelSix;
    public final TextView labelThree;
    public final TextView labelTwo;
    /**
     * The private root and the public scrollView refer to the same NestedScrollView object,
     * because bind derives both from the view it receives.
     */
    private final NestedScrollView root;
    public final RecyclerView listView;
    public final NestedScrollView scrollView;

    /**
     * Private, so only bind can create instances. With twenty-three view parameters, bind must
     * pass arguments in exactly this order: many adjacent parameters share a type, so a swap would
     * compile but bind the wrong widgets.
     */
    private FormScrollBinding(NestedScrollView root, NestedScrollView scrollView, EditText nameInput, EditText emailInput, EditText phoneInput, EditText addressInput, EditText remarkInput, LinearLayout rowFive, LinearLayout rowFour, LinearLayout rowOne, LinearLayout rowSeven, LinearLayout rowSix, LinearLayout rowThree, LinearLayout rowTwo, RecyclerView gridView, RecyclerView listView, TextView labelFive, TextView labelFour, TextView labelOne, TextView labelSeven, TextView labelSix, TextView labelThree, TextView labelTwo) {
        this.root = root;
        this.scrollView = scrollView;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.addressInput = addressInput;
        this.remarkInput = remarkInput;
        this.rowFive = rowFive;
        this.rowFour = rowFour;
        this.rowOne = rowOne;
        this.rowSeven = rowSeven;
        this.rowSix = rowSix;
        this.rowThree = rowThree;
        this.rowTwo = rowTwo;
        this.gridView = gridView;
        this.listView = listView;
        this.labelFive = labelFive;
        this.labelFour = labelFour;
        this.labelOne = labelOne;
        this.labelSeven = labelSeven;
        this.labelSix = labelSix;
        this.labelThree = labelThree;
        this.labelTwo = labelTwo;
    }

    @NonNull
    public static FormScrollBinding bind(@NonNull View view) {
        // id always holds the ID of the lookup in progress, so when a check fails it still
        // identifies the missing view for the message at the end of the method.
        int id;
        {
            // The cast runs before any lookup, so a root of the wrong type fails with
            // ClassCastException even when all children exist, and the missing-ID message is never
            // reached.
            NestedScrollView scrollView = (NestedScrollView) view;
            id = 2131296778;
            // Each lookup searches the root's descendants through ViewBindings.findChildViewById;
            // the returned view is cast to the declared type on assignment, so a matching ID on a
            // different widget class fails with ClassCastException rather than a null.
            EditText nameInput = ViewBindings.findChildViewById(view, id);
            if (nameInput != null) {
                id = 2131296784;
                EditText emailInput = ViewBindings.findChildViewById(view, id);
                if (emailInput != null) {
                    id = 2131296789;
                    EditText phoneInput = ViewBindings.findChildViewById(view, id);
                    if (phoneInput != null) {
                        id = 2131296794;
                        EditText addressInput = ViewBindings.findChildViewById(view, id);
                        if (addressInput != null) {
                            id = 2131296795;
                            EditText remarkInput = ViewBindings.findChildViewById(view, id);
                            if (remarkInput != null) {
                                id = 2131297254;
                                LinearLayout rowFive = ViewBindings.findChildViewById(view, id);
                                if (rowFive != null) {
                                    id = 2131297281;
                                    LinearLayout rowFour = ViewBindings.findChildViewById(view, id);
                                    if (rowFour != null) {
                                        id = 2131297282;
                                        LinearLayout rowOne = ViewBindings.findChildViewById(view, id);
                                        if (rowOne != null) {
                                            id = 2131297293;
                                            LinearLayout rowSeven = ViewBindings.findChildViewById(view, id);
                                            if (rowSeven != null) {
                                                id = 2131297297;
                                                LinearLayout rowSix = ViewBindings.findChildViewById(view, id);
                                                if (rowSix != null) {
                                                    id = 2131297305;
                                                    LinearLayout rowThree = ViewBindings.findChildViewById(view, id);
                                                    if (rowThree != null) {
                                                        id = 2131297307;
                                                        LinearLayout rowTwo = ViewBindings.findChildViewById(view, id);
                                                        if (rowTwo != null) {
                                                            id = 2131297767;
                                                            RecyclerView gridView = ViewBindings.findChildViewById(view, id);
                                                            if (gridView != null) {
                                                                id = 2131297776;
                                                                RecyclerView listView = ViewBindings.findChildViewById(view, id);
                                                                if (listView != null) {
                                                                    id = 2131298284;
                                                                    TextView labelFive = ViewBindings.findChildViewById(view, id);
                                                                    if (labelFive != null) {
                                                                        id = 2131298286;
                                                                        TextView labelFour = ViewBindings.findChildViewById(view, id);
                                                                        if (labelFour != null) {
                                                                            id = 2131298462;
                                                                            TextView labelOne = ViewBindings.findChildViewById(view, id);
                                                                            if (labelOne != null) {
                                                                                id = 2131298464;
                                                                                TextView labelSeven = ViewBindings.findChildViewById(view, id);
                                                                                if (labelSeven != null) {
                                                                                    id = 2131298473;
                                                                                    TextView labelSix = ViewBindings.findChildViewById(view, id);
                                                                                    if (labelSix != null) {
                                                                                        id = 2131298499;
                                                                                        TextView labelThree = ViewBindings.findChildViewById(view, id);
                                                                                        if (labelThree != null) {
                                                                                            id = 2131298504;
                                                                                            TextView labelTwo = ViewBindings.findChildViewById(view, id);
                                                                                            if (labelTwo != null) {
                                                                                                // Reached only after all twenty-one lookups succeed;
                                                                                                // view is cast again for root, giving the same
                                                                                                // object as scrollView.
                                                                                                return new FormScrollBinding((NestedScrollView) view, scrollView, nameInput, emailInput, phoneInput, addressInput, remarkInput, rowFive, rowFour, rowOne, rowSeven, rowSix, rowThree, rowTwo, gridView, listView, labelFive, labelFour, labelOne, labelSeven, labelSix, labelThree, labelTwo);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed null check drops straight to here. For example, with all inputs, rowFive
        // and rowFour found but rowOne absent, id still holds the value assigned just before the
        // rowOne lookup, so the exception names that resource and the later lookups are never
        // attempted.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FormScrollBinding inflate(@NonNull LayoutInflater inflater) {
        // Overload with no parent and no attaching; the caller must place getRoot() in a hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    @Override
    public @NonNull NestedScrollView getRoot() {
        return this.root;
    }

    @NonNull
    public static FormScrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so inflate returns the layout root itself, which bind
        // needs as its argument; the parent only supplies layout parameters here.
        View view = inflater.inflate(R.layout.fragment_edit_amh, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it without
        // a check.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
