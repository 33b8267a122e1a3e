/*
 * Binds a constraint-layout card holding a barrier, a rounded cover image, a container, a divider,
 * two texts and a rounded text. inflate builds the root detached, adds it to parent if asked, and
 * hands it to bind. bind resolves the seven children in a fixed order and casts the root; the
 * first missing one is named in a NullPointerException. The layout and the tv_title ID both come
 * from the R class this file imports.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.vodplayer.R;
import com.evnotra.lib.utilandview.view.roundview.BZRoundTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class RoundedCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BZRoundTextView tvWish;

    /**
     * The barrier only guides the layout, yet bind still fails if it is absent.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final RoundedImageView coverImage;

    /**
     * Plain View, so any view type carrying this ID is accepted.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout llyGoodsContainer;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView titleText;

    /**
     * Constructor order differs from lookup order, with tvWish passed first although it is looked
     * up sixth; only bind calls this.
     */
    private RoundedCardBinding(@NonNull ConstraintLayout rootView, @NonNull BZRoundTextView tvWish,
                               @NonNull Barrier barrier, @NonNull RoundedImageView coverImage, @NonNull View divider,
                               @NonNull LinearLayout llyGoodsContainer, @NonNull TextView nameText,
                               @NonNull TextView titleText) {
        this.rootView = rootView;
        this.tvWish = tvWish;
        this.barrier = barrier;
        this.coverImage = coverImage;
        this.divider = divider;
        this.llyGoodsContainer = llyGoodsContainer;
        this.nameText = nameText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoundedCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the root with no parent and attaches nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoundedCardBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated root as the return value; attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.childtemple_wish_again_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoundedCardBinding bind(@NonNull View rootView) {
        // The ID being looked up is kept so a missing view can be reported by name.
        int id;
        // Lookups run in the order barrier, coverImage, llyGoodsContainer, nameText, titleText,
        // tvWish, divider, and the first one that returns null decides the reported name.
        missingId:
        {
            id = 2131296455;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = 2131297073;
            RoundedImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = 2131297329;
            LinearLayout llyGoodsContainer = ViewBindings.findChildViewById(rootView, id);
            if (llyGoodsContainer == null) {
                break missingId;
            }

            id = 2131298268;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // This lookup uses a named constant instead of a literal, but it still goes through
            // id, so a missing titleText is reported the same way.
            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131298545;
            BZRoundTextView tvWish = ViewBindings.findChildViewById(rootView, id);
            if (tvWish == null) {
                break missingId;
            }

            id = 2131298629;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The root is cast only after all seven children were found.
            return new RoundedCardBinding((ConstraintLayout) rootView, tvWish, barrier, coverImage,
                    divider, llyGoodsContainer, nameText, titleText);
        }
        // Resolves whichever ID was current, named constant or literal, to its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
