/*
 * Gives typed, non-null access to the views of the activity_jokes_list layout, whose root is a
 * DrawerLayout. Both inflate overloads build the tree from that resource and route its root
 * through bind. bind resolves each required child by id and throws with the resource name of the
 * first id it cannot find. A returned binding therefore always carries all eight child views, and
 * bind also accepts a tree inflated elsewhere.
 */
package com.lormezo.funny_jokes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
 * Holds the root and eight child views; all are final and assigned only in the private
 * constructor.
 */
@SuppressWarnings("unused")
public final class ActivityJokesListBinding implements ViewBinding {
  /**
   * Refers to the same view as drawerLayout, since bind casts one root for both.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final CardView cardSearch;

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

  private ActivityJokesListBinding(@NonNull DrawerLayout rootView, @NonNull CardView cardSearch,
      @NonNull DrawerLayout drawerLayout, @NonNull TextInputLayout filledTextField,
      @NonNull AdView footerStickyAd, @NonNull LinearLayout footerStickyAdArea,
      @NonNull NavigationView navDrawer, @NonNull RecyclerView recyclerviewJokes,
      @NonNull TextInputEditText searchJokes) {
    this.rootView = rootView;
    this.cardSearch = cardSearch;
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
  public static ActivityJokesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJokesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root rather than the parent, as bind requires; a
    // supplied parent only provides layout params.
    View root = inflater.inflate(R.layout.activity_jokes_list, parent, false);
    // A null parent combined with attachToParent true throws, because addView is called on parent
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJokesListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // The first missing view, checked from cardSearch onward, ends the block, so later absent
    // views go unreported.
    missingId: {
      id = R.id.cardSearch;
      CardView cardSearch = rootView.findViewById(id);
      if (cardSearch == null) {
        break missingId;
      }

      // Only cardSearch has been checked at this point, so a non-DrawerLayout root throws
      // ClassCastException here unless cardSearch was already absent.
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

      return new ActivityJokesListBinding((DrawerLayout) rootView, cardSearch, drawerLayout,
          filledTextField, footerStickyAd, footerStickyAdArea, navDrawer, recyclerviewJokes,
          searchJokes);
    }
    // id names the failed lookup; a missing list, for instance, produces a message ending in
    // com.lormezo.funny_jokes:id/recyclerviewJokes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
