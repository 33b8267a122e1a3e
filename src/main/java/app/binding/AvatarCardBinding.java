/*
 * Holds typed references to seven child views of one list-item layout whose root is a
 * ConstraintLayout. Both inflate methods create the layout detached and pass it to bind. bind
 * looks up each child by id in a fixed order and builds the object only when every lookup
 * succeeds. Otherwise it throws a NullPointerException naming that resource, so a caller gets
 * either a fully populated binding or an exception. getRoot returns the same root view that bind
 * received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.vodplayer.R;
import com.evnotra.lib.utilandview.view.roundview.BZRoundTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class AvatarCardBinding implements ViewBinding {
    /**
     * The root given to bind, cast to ConstraintLayout only after all children are found, so a
     * root of another type fails with ClassCastException at that point.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundedImageView avatarView;

    @NonNull
    public final LinearLayout llyGoodsContainer;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvParentWishContent;

    @NonNull
    public final BZRoundTextView vipFlag;

    @NonNull
    public final TextView contentView;

    @NonNull
    public final View divide;

    @NonNull
    public static AvatarCardBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so the throw below can report exactly
        // that one; e.g. if tvContent is missing, id still holds the third literal when the throw
        // runs.
        int id = 0x7f090331;
        RoundedImageView avatarView = (RoundedImageView) ViewBindings.findChildViewById(rootView,id);
        if (avatarView != null) {
            id = 0x7f090431;
            LinearLayout llyGoodsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView,id);
            if (llyGoodsContainer != null) {
                id = 0x7f0907b6;
                TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView,id);
                if (tvContent != null) {
                    id = 0x7f0907dc;
                    TextView tvParentWishContent = (TextView) ViewBindings.findChildViewById(rootView,id);
                    if (tvParentWishContent != null) {
                        id = 0x7f09086e;
                        BZRoundTextView vipFlag = (BZRoundTextView) ViewBindings.findChildViewById(rootView,id);
                        if (vipFlag != null) {
                            id = R.id.tv_title;
                            // The field named contentView is a TextView found under R.id.tv_title. This
                            // is the one id here taken from the imported R class rather than a
                            // literal.
                            TextView contentView = (TextView) ViewBindings.findChildViewById(rootView,id);
                            if (contentView != null) {
                                id = 0x7f090945;
                                // divide is typed as a plain View, so any view class in the layout
                                // satisfies this lookup.
                                View divide = ViewBindings.findChildViewById(rootView,id);
                                if (divide != null) {
                                    return new AvatarCardBinding(((ConstraintLayout) rootView), avatarView, llyGoodsContainer, tvContent, tvParentWishContent, vipFlag, contentView, divide);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName turns the saved integer id
        // into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private AvatarCardBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView avatarView,
            @NonNull LinearLayout llyGoodsContainer, @NonNull TextView tvContent,
            @NonNull TextView tvParentWishContent, @NonNull BZRoundTextView vipFlag, @NonNull TextView contentView,
            @NonNull View divide) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.llyGoodsContainer = llyGoodsContainer;
        this.tvContent = tvContent;
        this.tvParentWishContent = tvParentWishContent;
        this.vipFlag = vipFlag;
        this.contentView = contentView;
        this.divide = divide;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AvatarCardBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false inflates without parent layout params and never
        // touches a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AvatarCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout's own root, which bind needs;
        // with true it would return parent instead, and attaching is done by addView below.
        View root = inflater.inflate(R.layout.childtemple_wish_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
