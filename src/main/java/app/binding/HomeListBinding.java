/*
 * Binds the online_hospital_fragment layout, rooted at a RelativeLayout, to 35 public final fields
 * covering lists, images, labels, tabs and scroll containers. The inflate overloads create the
 * tree and hand it to bind. bind resolves each field by its integer id in a fixed sequence, then
 * either builds the binding through the private constructor or throws naming the first id it could
 * not find. Nothing is reassigned after construction, so a binding stays tied to the tree it was
 * built from.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.lib.utilandview.view.AdapterLinearLayout;
import com.evnotra.lib.utilandview.view.SlideIndicatorView;
import com.evnotra.lib.utilandview.view.roundview.BZRoundConstraintLayout;
import com.evnotra.lib.utilandview.view.roundview.BZRoundLinearLayout;
import com.evnotra.lib.utilandview.view.roundview.BZRoundTextView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class HomeListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers attach or return the whole tree; its type
   * is fixed by the cast at the end of bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This view is looked up first, so if it is absent it is reported before any other missing view.
   */
  @NonNull
  public final AdapterLinearLayout adapterList;

  @NonNull
  public final BZRoundTextView roundLabelOne;

  @NonNull
  public final BZRoundTextView roundLabelTwo;

  @NonNull
  public final BZRoundTextView roundLabelThree;

  @NonNull
  public final BZRoundConstraintLayout bzclVideo;

  /**
   * Every field, including helpers such as this Guideline, is required: bind has no optional path,
   * so removing any one of them from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline44;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final ImageView imageFive;

  /**
   * The view in the layout at this id must be a RoundedImageView or a subclass, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final ImageView imageSix;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView ivAdClose;

  @NonNull
  public final LinearLayout llFloatTitleBar;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final BZRoundLinearLayout rllQuestion;

  @NonNull
  public final RecyclerView recyclerOne;

  @NonNull
  public final RecyclerView recyclerTwo;

  @NonNull
  public final RecyclerView recyclerFour;

  /**
   * Declared as LRecyclerView, not RecyclerView like its neighbours, so changing the layout's
   * class at this id to a plain RecyclerView would make the assignment in bind fail.
   */
  @NonNull
  public final LRecyclerView lRecycler;

  @NonNull
  public final RecyclerView recyclerFive;

  @NonNull
  public final RecyclerView rvQuestionTags;

  @NonNull
  public final SlideIndicatorView slideIndicator;

  /**
   * Callers get only View methods through this field without a cast.
   */
  @NonNull
  public final View statusBarAgent;

  @NonNull
  public final BZRoundTextView roundLabelFour;

  @NonNull
  public final BZRoundTextView roundLabelFive;

  @NonNull
  public final BZRoundTextView tvDctors;

  @NonNull
  public final TextView textFour;

  /**
   * tabOne, tabTwo and tabThree are plain TextViews while several neighbouring labels are
   * BZRoundTextView. Each field type must stay the class, or a supertype of the class, that the
   * layout uses at that id.
   */
  @NonNull
  public final TextView tabOne;

  @NonNull
  public final TextView tabTwo;

  @NonNull
  public final BZRoundTextView tvWrittens;

  @NonNull
  public final TextView tabThree;

  @NonNull
  public final BZRoundTextView tvX;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView tvMoreVideo;

  /**
   * Argument order must match the single constructor call in bind. Many neighbours share a type,
   * such as recyclerOne, recyclerTwo and recyclerFour, so a swapped pair would still compile and silently wire the wrong
   * view to a field.
   */
  private HomeListBinding(@NonNull RelativeLayout rootView,
      @NonNull AdapterLinearLayout adapterList, @NonNull BZRoundTextView roundLabelOne,
      @NonNull BZRoundTextView roundLabelTwo, @NonNull BZRoundTextView roundLabelThree,
      @NonNull BZRoundConstraintLayout bzclVideo, @NonNull Guideline guideline44,
      @NonNull ImageView imageThree, @NonNull ImageView imageFour, @NonNull ImageView imageFive,
      @NonNull RoundedImageView avatarImage, @NonNull ImageView imageSix,
      @NonNull ImageView ivAd, @NonNull ImageView ivAdClose, @NonNull LinearLayout llFloatTitleBar,
      @NonNull NestedScrollView scrollContent, @NonNull BZRoundLinearLayout rllQuestion,
      @NonNull RecyclerView recyclerOne, @NonNull RecyclerView recyclerTwo, @NonNull RecyclerView recyclerFour,
      @NonNull LRecyclerView lRecycler, @NonNull RecyclerView recyclerFive,
      @NonNull RecyclerView rvQuestionTags, @NonNull SlideIndicatorView slideIndicator,
      @NonNull View statusBarAgent, @NonNull BZRoundTextView roundLabelFour, @NonNull BZRoundTextView roundLabelFive,
      @NonNull BZRoundTextView tvDctors, @NonNull TextView textFour, @NonNull TextView tabOne,
      @NonNull TextView tabTwo, @NonNull BZRoundTextView tvWrittens,
      @NonNull TextView tabThree, @NonNull BZRoundTextView tvX, @NonNull TextView textTwo,
      @NonNull TextView tvMoreVideo) {
    // Plain field copies. The non-null contract rests on bind having checked each argument, since
    // this constructor checks nothing itself.
    this.rootView = rootView;
    this.adapterList = adapterList;
    this.roundLabelOne = roundLabelOne;
    this.roundLabelTwo = roundLabelTwo;
    this.roundLabelThree = roundLabelThree;
    this.bzclVideo = bzclVideo;
    this.guideline44 = guideline44;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.avatarImage = avatarImage;
    this.imageSix = imageSix;
    this.ivAd = ivAd;
    this.ivAdClose = ivAdClose;
    this.llFloatTitleBar = llFloatTitleBar;
    this.scrollContent = scrollContent;
    this.rllQuestion = rllQuestion;
    this.recyclerOne = recyclerOne;
    this.recyclerTwo = recyclerTwo;
    this.recyclerFour = recyclerFour;
    this.lRecycler = lRecycler;
    this.recyclerFive = recyclerFive;
    this.rvQuestionTags = rvQuestionTags;
    this.slideIndicator = slideIndicator;
    this.statusBarAgent = statusBarAgent;
    this.roundLabelFour = roundLabelFour;
    this.roundLabelFive = roundLabelFive;
    this.tvDctors = tvDctors;
    this.textFour = textFour;
    this.tabOne = tabOne;
    this.tabTwo = tabTwo;
    this.tvWrittens = tvWrittens;
    this.tabThree = tabThree;
    this.tvX = tvX;
    this.textTwo = textTwo;
    this.tvMoreVideo = tvMoreVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object that bind received, narrowed from View by the cast in bind.
    return rootView;
  }

  @NonNull
  public static HomeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; attaching happens in the next step.
    View root = inflater.inflate(R.layout.online_hospital_fragment, parent, false);
    // With attachToParent true and a null parent, this reaches addView on null and throws
    // NullPointerException after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // The labeled block lets every failed lookup jump to the shared throw with a single break,
    // instead of repeating the error code 35 times.
    missingId: {
      id = 2131296411;
      // findChildViewById is generic, so the declared type of each local sets an implicit cast. A
      // view of another class at this id throws ClassCastException here, not the missing-view
      // error.
      AdapterLinearLayout adapterList = ViewBindings.findChildViewById(rootView, id);
      if (adapterList == null) {
        break missingId;
      }

      id = 2131296551;
      BZRoundTextView roundLabelOne = ViewBindings.findChildViewById(rootView, id);
      if (roundLabelOne == null) {
        break missingId;
      }

      id = 2131296552;
      BZRoundTextView roundLabelTwo = ViewBindings.findChildViewById(rootView, id);
      if (roundLabelTwo == null) {
        break missingId;
      }

      id = 2131296553;
      BZRoundTextView roundLabelThree = ViewBindings.findChildViewById(rootView, id);
      if (roundLabelThree == null) {
        break missingId;
      }

      id = 2131296555;
      BZRoundConstraintLayout bzclVideo = ViewBindings.findChildViewById(rootView, id);
      if (bzclVideo == null) {
        break missingId;
      }

      id = 2131296883;
      Guideline guideline44 = ViewBindings.findChildViewById(rootView, id);
      if (guideline44 == null) {
        break missingId;
      }

      id = 2131296997;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = 2131296998;
      ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = 2131297001;
      ImageView imageFive = ViewBindings.findChildViewById(rootView, id);
      if (imageFive == null) {
        break missingId;
      }

      id = 2131297002;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131297024;
      ImageView imageSix = ViewBindings.findChildViewById(rootView, id);
      if (imageSix == null) {
        break missingId;
      }

      id = 2131297036;
      ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = 2131297052;
      ImageView ivAdClose = ViewBindings.findChildViewById(rootView, id);
      if (ivAdClose == null) {
        break missingId;
      }

      id = 2131297206;
      LinearLayout llFloatTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (llFloatTitleBar == null) {
        break missingId;
      }

      id = 2131297475;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = 2131297713;
      BZRoundLinearLayout rllQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rllQuestion == null) {
        break missingId;
      }

      // recyclerOne, recyclerTwo and recyclerFour share the RecyclerView type, so swapping the id
      // literals between them would bind without error; only each literal ties a field to its
      // view.
      id = 2131297739;
      RecyclerView recyclerOne = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOne == null) {
        break missingId;
      }

      id = 2131297751;
      RecyclerView recyclerTwo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTwo == null) {
        break missingId;
      }

      id = 2131297753;
      RecyclerView recyclerFour = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFour == null) {
        break missingId;
      }

      id = 2131297755;
      LRecyclerView lRecycler = ViewBindings.findChildViewById(rootView, id);
      if (lRecycler == null) {
        break missingId;
      }

      id = 2131297761;
      RecyclerView recyclerFive = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFive == null) {
        break missingId;
      }

      id = 2131297762;
      RecyclerView rvQuestionTags = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestionTags == null) {
        break missingId;
      }

      id = 2131297818;
      SlideIndicatorView slideIndicator = ViewBindings.findChildViewById(rootView, id);
      if (slideIndicator == null) {
        break missingId;
      }

      // Any View subclass satisfies this lookup, so only absence, not class, can make it fail.
      id = 2131297876;
      View statusBarAgent = ViewBindings.findChildViewById(rootView, id);
      if (statusBarAgent == null) {
        break missingId;
      }

      id = 2131298007;
      BZRoundTextView roundLabelFour = ViewBindings.findChildViewById(rootView, id);
      if (roundLabelFour == null) {
        break missingId;
      }

      id = 2131298012;
      BZRoundTextView roundLabelFive = ViewBindings.findChildViewById(rootView, id);
      if (roundLabelFive == null) {
        break missingId;
      }

      id = 2131298059;
      BZRoundTextView tvDctors = ViewBindings.findChildViewById(rootView, id);
      if (tvDctors == null) {
        break missingId;
      }

      id = 2131298112;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = 2131298122;
      TextView tabOne = ViewBindings.findChildViewById(rootView, id);
      if (tabOne == null) {
        break missingId;
      }

      id = 2131298123;
      TextView tabTwo = ViewBindings.findChildViewById(rootView, id);
      if (tabTwo == null) {
        break missingId;
      }

      id = 2131298132;
      BZRoundTextView tvWrittens = ViewBindings.findChildViewById(rootView, id);
      if (tvWrittens == null) {
        break missingId;
      }

      id = 2131298172;
      TextView tabThree = ViewBindings.findChildViewById(rootView, id);
      if (tabThree == null) {
        break missingId;
      }

      id = 2131298173;
      BZRoundTextView tvX = ViewBindings.findChildViewById(rootView, id);
      if (tvX == null) {
        break missingId;
      }

      // textTwo is declared as a plain TextView while tvX is a BZRoundTextView. Each declared type
      // must be the layout's class or a supertype of it, per the cast rule above.
      id = 2131298193;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = 2131298205;
      TextView tvMoreVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreVideo == null) {
        break missingId;
      }

      // Reached only when all 35 lookups succeed. The RelativeLayout cast is the last check, so a
      // root of another class throws ClassCastException after every child was found.
      return new HomeListBinding((RelativeLayout) rootView, adapterList, roundLabelOne, roundLabelTwo,
          roundLabelThree, bzclVideo, guideline44, imageThree, imageFour, imageFive, avatarImage, imageSix, ivAd,
          ivAdClose, llFloatTitleBar, scrollContent, rllQuestion, recyclerOne, recyclerTwo, recyclerFour, lRecycler, recyclerFive,
          rvQuestionTags, slideIndicator, statusBarAgent, roundLabelFour, roundLabelFive, tvDctors, textFour, tabOne, tabTwo,
          tvWrittens, tabThree, tvX, textTwo, tvMoreVideo);
    }
    // id still holds the value from the lookup that broke out of the block. For example, if
    // recyclerTwo is absent, the message names recyclerTwo's id resource, not recyclerOne's, in
    // the full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // The lookups run in ascending numeric id order, so when several views are missing only the
    // one with the smallest id is reported, and fixing it may surface the next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
