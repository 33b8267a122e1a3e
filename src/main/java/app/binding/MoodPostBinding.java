/*
 * Holds typed references to nineteen child views: a reply EditText, a CheckBox, an image selector,
 * two mood views, two images, two LinearLayouts, five TextViews, three plain views and the
 * ConstraintLayout helpers Barrier and Group. inflate adds the layout straight into a required
 * parent, and bind then searches that parent, so the parent is the root. bind checks all nineteen
 * ids in a fixed order and throws a NullPointerException naming the first absent one. The private
 * constructor is called only after every lookup succeeds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.leancloud.chatkit.R;

import com.evnotra.ivfassist.ui.bbs.detail.MoodBubbleView;
import com.evnotra.ivfassist.ui.bbs.detail.MoodListView;
import com.evnotra.ivfassist.widget.imageselector.ImageSelectView2;

@SuppressWarnings("all")
public final class MoodPostBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Barrier and Group are ConstraintLayout helpers. They are found by id like any view, but they
   * position or toggle other views rather than drawing content.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CheckBox cbBarrage;

  @NonNull
  public final EditText etReply;

  @NonNull
  public final Group groupMoodBig;

  @NonNull
  public final ImageSelectView2 imgSelect;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final LinearLayout llEnterItem;

  @NonNull
  public final LinearLayout llMoodTip;

  @NonNull
  public final MoodBubbleView moodBubbleView;

  @NonNull
  public final MoodListView moodListView;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final View divider;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final View bottomSpace;

  /**
   * Receives every view already found non-null by bind, in the same order as the lookups.
   */
  private MoodPostBinding(@NonNull View rootView, @NonNull Barrier barrier,
      @NonNull CheckBox cbBarrage, @NonNull EditText etReply, @NonNull Group groupMoodBig,
      @NonNull ImageSelectView2 imgSelect, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond, @NonNull LinearLayout llEnterItem,
      @NonNull LinearLayout llMoodTip, @NonNull MoodBubbleView moodBubbleView,
      @NonNull MoodListView moodListView, @NonNull TextView tvGift, @NonNull TextView subtitleText,
      @NonNull TextView timeText, @NonNull TextView nameText, @NonNull TextView contentText,
      @NonNull View divider, @NonNull View footerDivider, @NonNull View bottomSpace) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.cbBarrage = cbBarrage;
    this.etReply = etReply;
    this.groupMoodBig = groupMoodBig;
    this.imgSelect = imgSelect;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.llEnterItem = llEnterItem;
    this.llMoodTip = llMoodTip;
    this.moodBubbleView = moodBubbleView;
    this.moodListView = moodListView;
    this.tvGift = tvGift;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.nameText = nameText;
    this.contentText = contentText;
    this.divider = divider;
    this.footerDivider = footerDivider;
    this.bottomSpace = bottomSpace;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MoodPostBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check rejects a null parent
    // with the parameter name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating into a non-null parent attaches the new views, and bind(parent) then searches them
    // there. Calling this twice on one parent adds a second copy, and each lookup returns the
    // first match among parent's children.
    inflater.inflate(R.layout.post_detail_bottom_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static MoodPostBinding bind(@NonNull View rootView) {
    // Each id is kept so that a missing view can be named in the exception.
    int id;
    // The first id is a symbolic field of the imported R class, while the rest are literal ids;
    // all of them go through the same missing-id path.
    missingId: {
      id = R.id.barrier;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment.
      // A view with the right id but the wrong class throws ClassCastException rather than the
      // missing-id NullPointerException.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = 2131296564;
      CheckBox cbBarrage = ViewBindings.findChildViewById(rootView, id);
      if (cbBarrage == null) {
        break missingId;
      }

      id = 2131296774;
      EditText etReply = ViewBindings.findChildViewById(rootView, id);
      if (etReply == null) {
        break missingId;
      }

      id = 2131296872;
      Group groupMoodBig = ViewBindings.findChildViewById(rootView, id);
      if (groupMoodBig == null) {
        break missingId;
      }

      id = 2131296969;
      ImageSelectView2 imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      id = 2131297034;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = 2131297058;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = 2131297204;
      LinearLayout llEnterItem = ViewBindings.findChildViewById(rootView, id);
      if (llEnterItem == null) {
        break missingId;
      }

      id = 2131297214;
      LinearLayout llMoodTip = ViewBindings.findChildViewById(rootView, id);
      if (llMoodTip == null) {
        break missingId;
      }

      // MoodBubbleView and MoodListView are looked up like plain views; a failure here breaks out
      // with their id just as for the framework widgets.
      id = 2131297410;
      MoodBubbleView moodBubbleView = ViewBindings.findChildViewById(rootView, id);
      if (moodBubbleView == null) {
        break missingId;
      }

      id = 2131297411;
      MoodListView moodListView = ViewBindings.findChildViewById(rootView, id);
      if (moodListView == null) {
        break missingId;
      }

      id = 2131298064;
      TextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      id = 2131298103;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131298117;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131298118;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131298120;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = 2131298611;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131298617;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = 2131298618;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      // rootView is stored as a plain View, so any root type is accepted here.
      return new MoodPostBinding(rootView, barrier, cbBarrage, etReply, groupMoodBig, imgSelect,
          imageFirst, imageSecond, llEnterItem, llMoodTip, moodBubbleView, moodListView, tvGift,
          subtitleText, timeText, nameText, contentText, divider, footerDivider, bottomSpace);
    }
    // Reached only through a break, with id holding the first missing view. For example, if the
    // Barrier was found and the CheckBox was not, the CheckBox id is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
