/*
 * Holds typed references to the views of R.layout.fragment_product, whose root is a LinearLayout.
 * inflate builds the tree and bind resolves four children by id: two included layouts wrapped in
 * their own bindings, a FrameLayout and a TabLayout. A missing child stops bind with a
 * NullPointerException naming the first absent id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import group.flowbird.mpp.R;

public final class FragmentProductBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final PayByAdvanceLayoutBinding incPayByAdvance;

  @NonNull
  public final FrameLayout nestedFragmentContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  public FragmentProductBinding(@NonNull LinearLayout rootView,
      @NonNull PayByAdvanceLayoutBinding incPayByAdvance,
      @NonNull FrameLayout nestedFragmentContainer, @NonNull TabLayout tabLayout,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.incPayByAdvance = incPayByAdvance;
    this.nestedFragmentContainer = nestedFragmentContainer;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand after inflation, not by the inflater, so bind always gets the
    // layout root rather than the parent. Passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id kept for the error message.
    int id;
    // id is set before each lookup so the code after the block can report the first view found
    // missing. toolbar is checked last, so it is named only when the other three exist.
    missingId: {
      id = R.id.incPayByAdvance;
      View incPayByAdvance = ViewBindings.findChildViewById(rootView, id);
      if (incPayByAdvance == null) {
        break missingId;
      }
      // Binding the include here means a child missing inside it throws from
      // PayByAdvanceLayoutBinding.bind, before nestedFragmentContainer is looked up.
      PayByAdvanceLayoutBinding binding_incPayByAdvance = PayByAdvanceLayoutBinding.bind(incPayByAdvance);

      id = R.id.nestedFragmentContainer;
      FrameLayout nestedFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (nestedFragmentContainer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The cast comes after every lookup has succeeded, so a root that is not a LinearLayout
      // shows up as ClassCastException only once all ids are present.
      return new FragmentProductBinding((LinearLayout) rootView, binding_incPayByAdvance,
          nestedFragmentContainer, tabLayout, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
