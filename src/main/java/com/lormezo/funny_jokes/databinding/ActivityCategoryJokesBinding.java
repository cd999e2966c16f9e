/*
 * Gives typed, non-null access to the views of the activity_category_jokes layout. Both inflate
 * overloads build the tree from that resource and pass its root to bind. bind looks up each
 * required child by id and throws with that id's resource name at the first one absent. bind also
 * works on a tree inflated elsewhere, and instances come only from bind, so every field of a
 * returned binding is set.
 */
package com.lormezo.funny_jokes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lormezo.funny_jokes.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the root and nine child views, each final and assigned once in the private constructor, so
 * a binding never changes which views it points at.
 */
@SuppressWarnings("unused")
public final class ActivityCategoryJokesBinding implements ViewBinding {
  /**
   * Same object as drawerLayout, because bind casts the single root view for both.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final CardView cardSearch;

  @NonNull
  public final TextView categoryNameTitle;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextInputLayout filledTextField;

  @NonNull
  public final AdView footerStickyAd;

  @NonNull
  public final LinearLayout footerStickyAdArea;

  @NonNull
  public final NavigationView navDrawer;

  @NonNull
  public final RecyclerView recyclerviewJokes;

  @NonNull
  public final TextInputEditText searchJokes;

  private ActivityCategoryJokesBinding(@NonNull DrawerLayout rootView, @NonNull CardView cardSearch,
      @NonNull TextView categoryNameTitle, @NonNull DrawerLayout drawerLayout,
      @NonNull TextInputLayout filledTextField, @NonNull AdView footerStickyAd,
      @NonNull LinearLayout footerStickyAdArea, @NonNull NavigationView navDrawer,
      @NonNull RecyclerView recyclerviewJokes, @NonNull TextInputEditText searchJokes) {
    this.rootView = rootView;
    this.cardSearch = cardSearch;
    this.categoryNameTitle = categoryNameTitle;
    this.drawerLayout = drawerLayout;
    this.filledTextField = filledTextField;
    this.footerStickyAd = footerStickyAd;
    this.footerStickyAdArea = footerStickyAdArea;
    this.navDrawer = navDrawer;
    this.recyclerviewJokes = recyclerviewJokes;
    this.searchJokes = searchJokes;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryJokesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryJokesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root rather than the parent,
    // which bind needs for its casts; a given parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_category_jokes, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryJokesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Lookups run in a fixed order starting with cardSearch, so when several views are absent only
    // the first is named.
    missingId: {
      id = R.id.cardSearch;
      // findViewById searches the root and all its descendants and gives null when no view carries
      // the id, which each check below relies on.
      CardView cardSearch = rootView.findViewById(id);
      if (cardSearch == null) {
        break missingId;
      }

      id = R.id.categoryNameTitle;
      TextView categoryNameTitle = rootView.findViewById(id);
      if (categoryNameTitle == null) {
        break missingId;
      }

      // The root is itself the drawer, so it needs no lookup; a root of another type stops here
      // with a ClassCastException instead of the missing-view error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.filledTextField;
      TextInputLayout filledTextField = rootView.findViewById(id);
      if (filledTextField == null) {
        break missingId;
      }

      id = R.id.footerStickyAd;
      AdView footerStickyAd = rootView.findViewById(id);
      if (footerStickyAd == null) {
        break missingId;
      }

      id = R.id.footerStickyAdArea;
      LinearLayout footerStickyAdArea = rootView.findViewById(id);
      if (footerStickyAdArea == null) {
        break missingId;
      }

      id = R.id.navDrawer;
      NavigationView navDrawer = rootView.findViewById(id);
      if (navDrawer == null) {
        break missingId;
      }

      id = R.id.recyclerviewJokes;
      RecyclerView recyclerviewJokes = rootView.findViewById(id);
      if (recyclerviewJokes == null) {
        break missingId;
      }

      id = R.id.searchJokes;
      TextInputEditText searchJokes = rootView.findViewById(id);
      if (searchJokes == null) {
        break missingId;
      }

      return new ActivityCategoryJokesBinding((DrawerLayout) rootView, cardSearch,
          categoryNameTitle, drawerLayout, filledTextField, footerStickyAd, footerStickyAdArea,
          navDrawer, recyclerviewJokes, searchJokes);
    }
    // id still holds the last id tried, the one not found; its name reads like
    // com.lormezo.funny_jokes:id/searchJokes when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
