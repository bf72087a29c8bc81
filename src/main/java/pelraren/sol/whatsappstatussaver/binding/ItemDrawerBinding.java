/*
 * Gives typed access to the views of the item_drawer layout: an arrow image, an icon image and a
 * title text under a ConstraintLayout root. A caller either uses inflate, which builds the layout
 * and passes its root on to bind, or calls bind on a root inflated elsewhere. bind looks up each
 * child by ID in a fixed order and throws if one is absent, so a returned binding never holds a
 * null view.
 */
package pelraren.sol.whatsappstatussaver.binding;

import pelraren.sol.whatsappstatussaver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemDrawerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageviewArrow;

  @NonNull
  public final AppCompatImageView imageviewIcon;

  @NonNull
  public final AppCompatTextView textViewTitle;

  private ItemDrawerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull AppCompatImageView imageviewArrow,
      @NonNull AppCompatImageView imageviewIcon, @NonNull AppCompatTextView textViewTitle) {
    this.rootView = rootView;
    this.imageviewArrow = imageviewArrow;
    this.imageviewIcon = imageviewIcon;
    this.textViewTitle = textViewTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout_* attributes be resolved against it, while false
    // leaves attaching to the step below; when attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawerBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID just looked up, so a break leaves it naming the first missing view;
    // if imageview_icon is absent, the arrow lookup succeeds, id becomes imageview_icon, and the
    // exception reports that ID's resource name.
    missingId: {
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.imageview_arrow;
      AppCompatImageView imageviewArrow = rootView.findViewById(id);
      if (imageviewArrow == null) {
        break missingId;
      }

      id = R.id.imageview_icon;
      AppCompatImageView imageviewIcon = rootView.findViewById(id);
      if (imageviewIcon == null) {
        break missingId;
      }

      id = R.id.textView_title;
      AppCompatTextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new ItemDrawerBinding(main, main, imageviewArrow, imageviewIcon, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
