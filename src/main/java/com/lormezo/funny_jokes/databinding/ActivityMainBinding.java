/*
 * Gives typed, non-null access to the views of the activity_main layout, whose root is a
 * ConstraintLayout. The inflate overloads create that tree from the resource and pass its root to
 * bind. bind finds each of eight required children by id and throws with the resource name of the
 * first one missing. Any binding that is returned therefore has every field set, and bind can also
 * wrap a tree that was inflated elsewhere.
 */
package com.lormezo.funny_jokes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lormezo.funny_jokes.R;

/**
 * The root and eight child views, each final and fixed once in the private constructor.
 */
@SuppressWarnings("unused")
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appSubTitle;

  @NonNull
  public final TextView appTitle;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ImageView copyrightImage;

  @NonNull
  public final TextView copyrightText;

  @NonNull
  public final TextView firstTimeInstallMessage;

  @NonNull
  public final ProgressBar mainProgressbar;

  @NonNull
  public final TextView progressMessage;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appSubTitle,
      @NonNull TextView appTitle, @NonNull Button btnRetry, @NonNull ImageView copyrightImage,
      @NonNull TextView copyrightText, @NonNull TextView firstTimeInstallMessage,
      @NonNull ProgressBar mainProgressbar, @NonNull TextView progressMessage) {
    this.rootView = rootView;
    this.appSubTitle = appSubTitle;
    this.appTitle = appTitle;
    this.btnRetry = btnRetry;
    this.copyrightImage = copyrightImage;
    this.copyrightText = copyrightText;
    this.firstTimeInstallMessage = firstTimeInstallMessage;
    this.mainProgressbar = mainProgressbar;
    this.progressMessage = progressMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the ConstraintLayout root instead of the parent, which the
    // cast in bind needs; a parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Checks go from appSubTitle to progressMessage, and the first view not found is the only one
    // reported.
    missingId: {
      id = R.id.appSubTitle;
      TextView appSubTitle = rootView.findViewById(id);
      if (appSubTitle == null) {
        break missingId;
      }

      id = R.id.appTitle;
      TextView appTitle = rootView.findViewById(id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      Button btnRetry = rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.copyrightImage;
      ImageView copyrightImage = rootView.findViewById(id);
      if (copyrightImage == null) {
        break missingId;
      }

      id = R.id.copyrightText;
      TextView copyrightText = rootView.findViewById(id);
      if (copyrightText == null) {
        break missingId;
      }

      id = R.id.firstTimeInstallMessage;
      TextView firstTimeInstallMessage = rootView.findViewById(id);
      if (firstTimeInstallMessage == null) {
        break missingId;
      }

      id = R.id.mainProgressbar;
      ProgressBar mainProgressbar = rootView.findViewById(id);
      if (mainProgressbar == null) {
        break missingId;
      }

      id = R.id.progressMessage;
      TextView progressMessage = rootView.findViewById(id);
      if (progressMessage == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing view is reported before a
      // wrong root type raises ClassCastException.
      return new ActivityMainBinding((ConstraintLayout) rootView, appSubTitle, appTitle, btnRetry,
          copyrightImage, copyrightText, firstTimeInstallMessage, mainProgressbar, progressMessage);
    }
    // id holds the failed lookup; a missing retry button, for example, yields a message ending in
    // com.lormezo.funny_jokes:id/btnRetry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
