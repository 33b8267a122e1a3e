/*
 * Binds the views of a post-detail layout that is inflated straight into a caller's parent, so the
 * parent itself serves as the binding's root. inflate attaches the layout to that parent and hands
 * the parent to bind. bind looks up each required child by ID and wraps the item child in its own
 * nested binding. It then either returns one object holding every view or throws, naming the first
 * view it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.vodplayer.R;
import com.evnotra.ivfassist.ui.bbs.detail.AiReferenceView;
import com.evnotra.ivfassist.widget.listcells.CommonItemHeaderView;

public final class AiReferenceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AiReferenceView aiReference;

  @NonNull
  public final CommonItemHeaderView header;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout layoutFirst;

  @NonNull
  public final LinearLayout layoutSecond;

  @NonNull
  public final LinearLayout layoutThird;

  @NonNull
  public final SwitchItemBinding2 item;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final View footer;

  @NonNull
  public final TextView edit;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textThird;

  private AiReferenceBinding(@NonNull View rootView, @NonNull AiReferenceView aiReference,
      @NonNull CommonItemHeaderView header, @NonNull ImageView image,
      @NonNull LinearLayout layoutFirst, @NonNull LinearLayout layoutSecond,
      @NonNull LinearLayout layoutThird, @NonNull SwitchItemBinding2 item,
      @NonNull RecyclerView list, @NonNull View footer, @NonNull TextView edit,
      @NonNull TextView textSecond, @NonNull TextView textFourth, @NonNull TextView textFirst,
      @NonNull TextView textThird) {
    this.rootView = rootView;
    this.aiReference = aiReference;
    this.header = header;
    this.image = image;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.layoutThird = layoutThird;
    this.item = item;
    this.list = list;
    this.footer = footer;
    this.edit = edit;
    this.textSecond = textSecond;
    this.textFourth = textFourth;
    this.textFirst = textFirst;
    this.textThird = textThird;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AiReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, because the layout is inflated into that container and the
    // same container becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated layout to parent. The
    // view it returns is ignored because bind searches from parent instead.
    inflater.inflate(R.layout.adapter_post_detail, parent);
    return bind(parent);
  }

  @NonNull
  public static AiReferenceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = 2131296360;
      // A null result jumps out of the labelled block to the error path, with id still holding
      // this lookup's value.
      AiReferenceView aiReference = ViewBindings.findChildViewById(rootView, id);
      if (aiReference == null) {
        break missingId;
      }

      id = 2131296618;
      CommonItemHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131297033;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131297213;
      LinearLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = 2131297285;
      LinearLayout layoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecond == null) {
        break missingId;
      }

      id = 2131297288;
      LinearLayout layoutThird = ViewBindings.findChildViewById(rootView, id);
      if (layoutThird == null) {
        break missingId;
      }

      id = 2131297314;
      // Found first as a plain View so the null check can report it when missing; only after that
      // is it wrapped in its nested binding.
      View item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }
      SwitchItemBinding2 binding_item = SwitchItemBinding2.bind(item);

      id = 2131297770;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = 2131298117;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = 2131298435;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = 2131298445;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = 2131298499;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = 2131298583;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The constructor takes footer before edit, so the
      // argument order differs from the lookup order.
      return new AiReferenceBinding(rootView, aiReference, header, image, layoutFirst, layoutSecond,
          layoutThird, binding_item, list, footer, edit, textSecond, textFourth, textFirst,
          textThird);
    }
    // getResourceName turns the failing numeric id into its resource entry name. For example, if
    // header is absent, id still holds header's value when the block exits, so the message names
    // that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
