package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravenex.carsafe.R;

/**
 * The type Fragment maps binding.
 */
public final class FragmentMapsBinding implements ViewBinding {
  /**
   * Typed as plain View because this layout binds no child views and its root needs no specific
   * type.
   */
  private final View rootView;

  private FragmentMapsBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflate fragment maps binding.
   *
   * @param inflater the inflater
   * @return the fragment maps binding
   */
  @NonNull
  public static FragmentMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment maps binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the fragment maps binding
   */
  @NonNull
  public static FragmentMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_maps, parent, false);
    // Throws NullPointerException if attachToParent is true while parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind fragment maps binding.
   *
   * @param rootView the root view
   * @return the fragment maps binding
   */
  @NonNull
  public static FragmentMapsBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would reject a null root. It would be stored and only
    // fail later at the caller.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentMapsBinding(rootView);
  }
}
