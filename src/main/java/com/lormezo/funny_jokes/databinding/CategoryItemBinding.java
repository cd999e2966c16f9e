/*
 * Gives typed access to the two text views inside the category_item layout, whose root is a
 * CardView. inflate builds that tree and hands it to bind, which requires both views and throws
 * with the name of the first missing id.
 */
package com.lormezo.funny_jokes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lormezo.funny_jokes.R;

@SuppressWarnings("unused")
public final class CategoryItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final TextView total;

  private CategoryItemBinding(@NonNull CardView rootView, @NonNull TextView categoryName,
      @NonNull TextView total) {
    this.rootView = rootView;
    this.categoryName = categoryName;
    this.total = total;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the card itself rather than the parent, as bind's cast needs; a parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.category_item, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.categoryName;
      TextView categoryName = rootView.findViewById(id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = rootView.findViewById(id);
      if (total == null) {
        break missingId;
      }

      // The cast to CardView runs only after both lookups succeed.
      return new CategoryItemBinding((CardView) rootView, categoryName, total);
    }
    // For a missing count view the message ends in com.lormezo.funny_jokes:id/total.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
