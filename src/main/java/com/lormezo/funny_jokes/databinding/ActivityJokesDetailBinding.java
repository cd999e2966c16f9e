/*
 * Gives typed, non-null access to the views of the activity_jokes_detail layout, whose root is a
 * LinearLayout. Both inflate overloads create that tree and hand its root to bind. bind finds each
 * required child by id and stops at the first one absent, throwing with that id's resource name.
 * Callers can also pass an existing tree to bind, and a binding only exists once every view was
 * found.
 */
package com.lormezo.funny_jokes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormezo.funny_jokes.R;

/**
 * Nine child views plus the root, each final and set once in the private constructor.
 */
@SuppressWarnings("unused")
public final class ActivityJokesDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final Button addBookmark;

  @NonNull
  public final Button btnJokesByCategory;

  @NonNull
  public final Button copyButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final ScrollView jokesDetailsScrollArea;

  @NonNull
  public final Button removeBookmark;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final TextView title;

  private ActivityJokesDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adFrame, @NonNull Button addBookmark,
      @NonNull Button btnJokesByCategory, @NonNull Button copyButton, @NonNull TextView description,
      @NonNull ScrollView jokesDetailsScrollArea, @NonNull Button removeBookmark,
      @NonNull Button shareButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.addBookmark = addBookmark;
    this.btnJokesByCategory = btnJokesByCategory;
    this.copyButton = copyButton;
    this.description = description;
    this.jokesDetailsScrollArea = jokesDetailsScrollArea;
    this.removeBookmark = removeBookmark;
    this.shareButton = shareButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJokesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJokesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes inflate return the layout root and not the parent, which the LinearLayout
    // cast in bind depends on; a parent only lends its layout params.
    View root = inflater.inflate(R.layout.activity_jokes_detail, parent, false);
    // Requires a non-null parent whenever attachToParent is true, as addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJokesDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Lookups go from adFrame to title in a fixed order, and both addBookmark and removeBookmark
    // must be in the tree for bind to succeed.
    missingId: {
      id = R.id.adFrame;
      // findViewById looks through the root and its descendants and yields null when nothing has
      // the id.
      FrameLayout adFrame = rootView.findViewById(id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.addBookmark;
      Button addBookmark = rootView.findViewById(id);
      if (addBookmark == null) {
        break missingId;
      }

      id = R.id.btnJokesByCategory;
      Button btnJokesByCategory = rootView.findViewById(id);
      if (btnJokesByCategory == null) {
        break missingId;
      }

      id = R.id.copyButton;
      Button copyButton = rootView.findViewById(id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.jokesDetailsScrollArea;
      ScrollView jokesDetailsScrollArea = rootView.findViewById(id);
      if (jokesDetailsScrollArea == null) {
        break missingId;
      }

      id = R.id.removeBookmark;
      Button removeBookmark = rootView.findViewById(id);
      if (removeBookmark == null) {
        break missingId;
      }

      id = R.id.shareButton;
      Button shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups pass, so a missing view is reported before a
      // root of the wrong type raises ClassCastException.
      return new ActivityJokesDetailBinding((LinearLayout) rootView, adFrame, addBookmark,
          btnJokesByCategory, copyButton, description, jokesDetailsScrollArea, removeBookmark,
          shareButton, title);
    }
    // id is the lookup that failed; a missing title, for example, gives a message ending in
    // com.lormezo.funny_jokes:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
