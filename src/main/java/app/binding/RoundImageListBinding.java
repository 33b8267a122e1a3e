/*
 * Gives typed access to five required views under one root, among them a RoundedImageView and a
 * RecyclerView. bind looks them up by id in order and throws, naming the first absent one.
 * inflateInto inflates the layout directly into a parent and binds that parent, so no separate
 * root view is created and getRoot returns that parent.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

public final class RoundImageListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final RecyclerView rvItemTags;

  @NonNull
  public final TextView tvBuyCount;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  private RoundImageListBinding(@NonNull View rootView, @NonNull RoundedImageView avatarImage,
      @NonNull RecyclerView rvItemTags, @NonNull TextView tvBuyCount,
      @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.rvItemTags = rvItemTags;
    this.tvBuyCount = tvBuyCount;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The root is typed as plain View, so no cast is done and any view that contains these five ids
   * can be bound.
   */
  @NonNull
  public static RoundImageListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = 2131297648;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131297744;
      RecyclerView rvItemTags = ViewBindings.findChildViewById(rootView, id);
      if (rvItemTags == null) {
        break missingId;
      }

      id = 2131298013;
      TextView tvBuyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCount == null) {
        break missingId;
      }

      id = 2131298147;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // If only thirdText is absent, the block exits here with id 2131298175, after four lookups
      // have succeeded.
      id = 2131298175;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      return new RoundImageListBinding(rootView, avatarImage, rvItemTags, tvBuyCount, secondText,
          thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static RoundImageListBinding inflateInto(LayoutInflater inflater, ViewGroup parent) {
    // parent is required because it is both where the inflated views are attached and the root
    // that bind searches; a null parent fails here before any inflation happens.
    if(parent == null) throw new NullPointerException("parent");
    inflater.inflate(R.layout.mall_category_shop_item, parent);
    return bind(parent);
  }
}
