/*
 * Gives the live chat room typed access to twenty views of live_chat_room_fragment under a
 * ConstraintLayout root. These are the message list, the wall notice, the heart layout, the goods
 * card, a set of generically named image and text views, the input row and its group, and the
 * entrance, shop, share and like controls. inflate builds the layout detached, attaches it to the
 * parent only when asked, and passes the root to bind. bind looks up each id in field order; all
 * twenty must be found for the binding to be built, and the first one missing ends the search with
 * an exception naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.channel.view.FadeControlableRecyclerView;
import com.evnotra.ivfassist.ui.channel.view.HeartLayout;

/**
 * Binds R.layout.live_chat_room_fragment (LiveChatRoomFragment): the room's messages, the wall notice,
 * the floating hearts, the goods card, the comment input and the entrance, shop, share and like
 * buttons.
 */
public final class ChannelScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FadeControlableRecyclerView rlChatMsgList;

  @NonNull
  public final LinearLayout llWallComment;

  /**
   * Generic names such as textView4 come straight from the layout ids they are looked up by.
   */
  @NonNull
  public final TextView textView4;

  @NonNull
  public final HeartLayout heartLayout;

  @NonNull
  public final ConstraintLayout clyFloatGood;

  @NonNull
  public final ImageFilterView filterImageView;

  @NonNull
  public final TextView roundTextView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ImageView imageView;

  /**
   * A plain View, so any view type can carry the separator id.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final EditText etInput;

  /**
   * Typed as a TextView, so the view with id btnSubmit must be a TextView or a subclass such as
   * Button.
   */
  @NonNull
  public final TextView btnSubmit;

  /**
   * A ConstraintLayout Group holds no views of its own. It is found by id like the others, and
   * setting it visible or gone applies that to the views it references.
   */
  @NonNull
  public final Group groupInput;

  @NonNull
  public final ImageView ibConfigEntrance;

  @NonNull
  public final ImageView ibShop;

  @NonNull
  public final ImageView ibShare;

  /**
   * Looked up by R.id.button2, and typed as an ImageView despite the name.
   */
  @NonNull
  public final ImageView button2;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final Group groupLike;

  /**
   * Called only from bind, after all twenty lookups have returned non-null views.
   */
  private ChannelScreenBinding(@NonNull ConstraintLayout rootView, @NonNull FadeControlableRecyclerView rlChatMsgList, @NonNull LinearLayout llWallComment, @NonNull TextView textView4, @NonNull HeartLayout heartLayout, @NonNull ConstraintLayout clyFloatGood, @NonNull ImageFilterView filterImageView, @NonNull TextView roundTextView2, @NonNull TextView textView3, @NonNull TextView textView2, @NonNull ImageView imageView, @NonNull View separator, @NonNull EditText etInput, @NonNull TextView btnSubmit, @NonNull Group groupInput, @NonNull ImageView ibConfigEntrance, @NonNull ImageView ibShop, @NonNull ImageView ibShare, @NonNull ImageView button2, @NonNull TextView textView1, @NonNull Group groupLike) {
    this.rootView = rootView;
    this.rlChatMsgList = rlChatMsgList;
    this.llWallComment = llWallComment;
    this.textView4 = textView4;
    this.heartLayout = heartLayout;
    this.clyFloatGood = clyFloatGood;
    this.filterImageView = filterImageView;
    this.roundTextView2 = roundTextView2;
    this.textView3 = textView3;
    this.textView2 = textView2;
    this.imageView = imageView;
    this.separator = separator;
    this.etInput = etInput;
    this.btnSubmit = btnSubmit;
    this.groupInput = groupInput;
    this.ibConfigEntrance = ibConfigEntrance;
    this.ibShop = ibShop;
    this.ibShare = ibShare;
    this.button2 = button2;
    this.textView1 = textView1;
    this.groupLike = groupLike;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless form gets no layout params from a parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind needs to search.
    // Attaching is done by hand below when asked.
    View root = inflater.inflate(R.layout.live_chat_room_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelScreenBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id set to that view's id, so the later
    // lookups are skipped. Without etInput, for example, the search stops after separator and the
    // message names R.id.etInput.
    missingId: {
      id = R.id.rlChatMsgList;
      // findChildViewById searches the root's children and their descendants, so a match on the
      // root view's own id is never found.
      FadeControlableRecyclerView rlChatMsgList = ViewBindings.findChildViewById(rootView, id);
      if (rlChatMsgList == null) {
        break missingId;
      }

      id = R.id.llWallComment;
      // Each result is cast to the declared type on assignment, so a view of another type under
      // this id throws ClassCastException rather than being skipped.
      LinearLayout llWallComment = ViewBindings.findChildViewById(rootView, id);
      if (llWallComment == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.heartLayout;
      HeartLayout heartLayout = ViewBindings.findChildViewById(rootView, id);
      if (heartLayout == null) {
        break missingId;
      }

      id = R.id.clyFloatGood;
      ConstraintLayout clyFloatGood = ViewBindings.findChildViewById(rootView, id);
      if (clyFloatGood == null) {
        break missingId;
      }

      id = R.id.filterImageView;
      ImageFilterView filterImageView = ViewBindings.findChildViewById(rootView, id);
      if (filterImageView == null) {
        break missingId;
      }

      id = R.id.roundTextView2;
      TextView roundTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (roundTextView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.groupInput;
      Group groupInput = ViewBindings.findChildViewById(rootView, id);
      if (groupInput == null) {
        break missingId;
      }

      id = R.id.ibConfigEntrance;
      ImageView ibConfigEntrance = ViewBindings.findChildViewById(rootView, id);
      if (ibConfigEntrance == null) {
        break missingId;
      }

      id = R.id.ibShop;
      ImageView ibShop = ViewBindings.findChildViewById(rootView, id);
      if (ibShop == null) {
        break missingId;
      }

      id = R.id.ibShare;
      ImageView ibShare = ViewBindings.findChildViewById(rootView, id);
      if (ibShare == null) {
        break missingId;
      }

      id = R.id.button2;
      ImageView button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.groupLike;
      // The last lookup; the binding is built only after it succeeds.
      Group groupLike = ViewBindings.findChildViewById(rootView, id);
      if (groupLike == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of live_chat_room_fragment. The
      // twenty views go to the constructor in field order.
      return new ChannelScreenBinding((ConstraintLayout) rootView, rlChatMsgList, llWallComment, textView4, heartLayout, clyFloatGood, filterImageView, roundTextView2, textView3, textView2, imageView, separator, etInput, btnSubmit, groupInput, ibConfigEntrance, ibShop, ibShare, button2, textView1, groupLike);
    }
    // id holds the id whose lookup failed, and getResourceName turns it into its full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
