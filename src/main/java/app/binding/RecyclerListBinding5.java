/*
 * Binds a merge layout's children, once they are inflated into a parent, to a LinearLayout, a
 * RecyclerView and three text views. inflate adds the children to the given parent and binds
 * against that parent, which getRoot then returns. bind requires all five views and throws naming
 * the first missing ID.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerListBinding5 implements ViewBinding {
  private final View rootView;

  public final LinearLayout container;

  public final RecyclerView recyclerView;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  private RecyclerListBinding5(View rootView, LinearLayout container,
      RecyclerView recyclerView, TextView firstText, TextView secondText, TextView thirdText) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  // Merge layout: inflated straight into the parent, which then serves as root
  public static RecyclerListBinding5 inflate(LayoutInflater inflater, ViewGroup parent) {
    // Rejects a null parent before inflating, since the merged children need a container to be
    // added to.
    if (parent == null) throw new NullPointerException("parent");
    // With a parent passed and no attach flag, the inflater attaches the children to parent
    // itself.
    inflater.inflate(R.layout.hospital_detail_wechat_group, parent);
    return bind(parent);
  }

  @NonNull
  public static RecyclerListBinding5 bind(@NonNull View rootView) {
    int id;
    // id tracks the ID currently searched; a null lookup breaks out with it, and the lookups after
    // it are not attempted.
    missingId: {
      id = 2131297208;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131297741;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131298003;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131298126;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131298193;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The parent is stored as the root without a cast, so any View type works.
      return new RecyclerListBinding5(rootView, container, recyclerView, firstText, secondText,
          thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
