/*
 * Binds R.layout.a_hospital_detail, whose root is a RelativeLayout, to fifteen required views: a
 * ViewPager with a CirclePageIndicator, a RoundedImageView, eight text views, two LinearLayout
 * containers, a Button and a HospitalOrderBottomBar. inflate builds the root and passes it to
 * bind. bind checks every id in the order of the fields and throws on the first one absent. The
 * numbered field names do not follow the ids, so the mapping is only visible in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.module.hospital.presentation.HospitalOrderBottomBar;
import com.evnotra.lib.utilandview.view.CirclePageIndicator;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding for a_hospital_detail, the IVF service detail page: picture banner with its page dots, name, flag, description, price, feature tags, detail pictures, the phone, WeChat and order buttons, and the booking bar.
 */
public final class HospitalOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Comes from R.id.vp1, and the pageIndicator below from R.id.cpi1.
   */
  @NonNull
  public final ViewPager vp1;

  @NonNull
  public final CirclePageIndicator pageIndicator;

  @NonNull
  public final RoundedImageView roundImage;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final LinearLayout llImgs;

  @NonNull
  public final TextView drawableTextView1;

  @NonNull
  public final TextView drawableTextView2;

  @NonNull
  public final Button button;

  @NonNull
  public final HospitalOrderBottomBar barOrder;

  /**
   * Argument order here must match the call at the end of bind; since eight parameters are
   * TextView, a swapped pair still compiles and binds a field to the wrong view.
   */
  private HospitalOrderBinding(@NonNull RelativeLayout rootView, @NonNull ViewPager vp1, @NonNull CirclePageIndicator pageIndicator, @NonNull RoundedImageView roundImage, @NonNull TextView textView3, @NonNull TextView textView2, @NonNull LinearLayout llTags, @NonNull TextView textView6, @NonNull TextView textView4, @NonNull TextView textView1, @NonNull TextView textView5, @NonNull LinearLayout llImgs, @NonNull TextView drawableTextView1, @NonNull TextView drawableTextView2, @NonNull Button button, @NonNull HospitalOrderBottomBar barOrder) {
    this.rootView = rootView;
    this.vp1 = vp1;
    this.pageIndicator = pageIndicator;
    this.roundImage = roundImage;
    this.textView3 = textView3;
    this.textView2 = textView2;
    this.llTags = llTags;
    this.textView6 = textView6;
    this.textView4 = textView4;
    this.textView1 = textView1;
    this.textView5 = textView5;
    this.llImgs = llImgs;
    this.drawableTextView1 = drawableTextView1;
    this.drawableTextView2 = drawableTextView2;
    this.button = button;
    this.barOrder = barOrder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HospitalOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HospitalOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.a_hospital_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HospitalOrderBinding bind(@NonNull View rootView) {
    int id;
    // Fifteen lookups follow, each setting id first; e.g. with only tv_price missing, the seven
    // lookups before it succeed, the eighth breaks, and the message names tv_price.
    missingId: {
      id = R.id.vp1;
      ViewPager vp1 = ViewBindings.findChildViewById(rootView, id);
      if (vp1 == null) {
        break missingId;
      }

      id = R.id.cpi1;
      CirclePageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      // R.id.iv_flag is held as roundImage.
      id = R.id.iv_flag;
      RoundedImageView roundImage = ViewBindings.findChildViewById(rootView, id);
      if (roundImage == null) {
        break missingId;
      }

      // textView3 holds R.id.tv_name and textView2 holds R.id.tv_desc; the numbers in the names do
      // not give the lookup order.
      id = R.id.tv_name;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.ll_tags;
      LinearLayout llTags = ViewBindings.findChildViewById(rootView, id);
      if (llTags == null) {
        break missingId;
      }

      // textView6 holds R.id.tv_rmb and textView4 holds the tv_price that follows.
      id = R.id.tv_rmb;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // textView1 holds R.id.tv_city_people and textView5 holds R.id.tv_recommond, spelled as in
      // the resource ids.
      id = R.id.tv_city_people;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.tv_recommond;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.ll_imgs;
      LinearLayout llImgs = ViewBindings.findChildViewById(rootView, id);
      if (llImgs == null) {
        break missingId;
      }

      // The two drawable text views come from R.id.tv_phone and the id after it; only their ids
      // separate them.
      id = R.id.tv_phone;
      TextView drawableTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (drawableTextView1 == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView drawableTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (drawableTextView2 == null) {
        break missingId;
      }

      id = R.id.btn_order;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The bottom bar is checked last, so it is reported missing only when every other view is
      // present.
      id = R.id.bar_order;
      HospitalOrderBottomBar barOrder = ViewBindings.findChildViewById(rootView, id);
      if (barOrder == null) {
        break missingId;
      }

      // Reached only after all fifteen checks; the cast needs a RelativeLayout root.
      return new HospitalOrderBinding((RelativeLayout) rootView, vp1, pageIndicator, roundImage, textView3, textView2, llTags, textView6, textView4, textView1, textView5, llImgs, drawableTextView1, drawableTextView2, button, barOrder);
    }
    // The message ends with the id's package:id/entry name, e.g. ":id/bar_order" when the bottom
    // bar alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
