/*
 * Gives typed, non-null access to the three text views of the jokes_item layout, whose root is a
 * CardView. inflate builds the tree from that resource and passes it to bind. bind requires all
 * three views and throws with the resource name of the first id not found.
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

/**
 * Keeps the card root and three text views, each final and set once in the private constructor.
 */
@SuppressWarnings("unused")
public final class JokesItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView category;

  @NonNull
  public final TextView categoryNameTitle;

  @NonNull
  public final TextView jokesTitle;

  private JokesItemBinding(@NonNull CardView rootView, @NonNull TextView category,
      @NonNull TextView categoryNameTitle, @NonNull TextView jokesTitle) {
    this.rootView = rootView;
    this.category = category;
    this.categoryNameTitle = categoryNameTitle;
    this.jokesTitle = jokesTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static JokesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JokesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the card rather than the parent, which the cast in bind expects; a parent only
    // lends layout params.
    View root = inflater.inflate(R.layout.jokes_item, parent, false);
    // A null parent with attachToParent true throws, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JokesItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Lookups run category, categoryNameTitle, then jokesTitle, and only the first missing one is
    // named.
    missingId: {
      id = R.id.category;
      TextView category = rootView.findViewById(id);
      if (category == null) {
        break missingId;
      }

      id = R.id.categoryNameTitle;
      TextView categoryNameTitle = rootView.findViewById(id);
      if (categoryNameTitle == null) {
        break missingId;
      }

      id = R.id.jokesTitle;
      TextView jokesTitle = rootView.findViewById(id);
      if (jokesTitle == null) {
        break missingId;
      }

      // The root is cast to CardView only once all three views are found.
      return new JokesItemBinding((CardView) rootView, category, categoryNameTitle, jokesTitle);
    }
    // id is the failed lookup; a missing title gives a message ending in
    // com.lormezo.funny_jokes:id/jokesTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
