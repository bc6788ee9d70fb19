/*
 * Binds the views of the fenceaddpage layout to typed final fields so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated root to bind directly. bind looks
 * up each required child id in a fixed order. The first id that comes back null stops the lookups
 * and is reported in a NullPointerException; if all are found, the private constructor stores
 * them. The root view is kept in rootView and is also exposed as btupdate, so both fields hold the
 * same ConstraintLayout.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravenex.carsafe.R;

public final class FenceaddpageBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; the same object is also stored in btupdate.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bigLay;

  @NonNull
  public final TextView btadd;

  @NonNull
  public final TextView btminus;

  @NonNull
  public final TextView btsearch;

  @NonNull
  public final TextView btsearch2;

  /**
   * Not found by a child lookup: bind fills this with the root view itself, so it is the same
   * object as rootView and getRoot().
   */
  @NonNull
  public final ConstraintLayout btupdate;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final CheckBox checkBoxOut;

  @NonNull
  public final EditText editTextAddress;

  @NonNull
  public final EditText editTextNumber;

  @NonNull
  public final EditText editTextname;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ConstraintLayout laychangradius;

  @NonNull
  public final ConstraintLayout laycontent;

  @NonNull
  public final ConstraintLayout laymain;

  @NonNull
  public final LinearLayout line1;

  @NonNull
  public final LinearLayout line2;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout mrightlay;

  @NonNull
  public final RelativeLayout rightbt1;

  @NonNull
  public final RelativeLayout rightbt2;

  @NonNull
  public final ImageView rightig1;

  @NonNull
  public final ImageView rightig2;

  @NonNull
  public final TextView righttv1;

  @NonNull
  public final TextView righttv2;

  @NonNull
  public final LinearLayout sizelay;

  @NonNull
  public final ImageView smallLay;

  /**
   * Found by the same id as the smartRefreshLayout field of Fmnurse1Binding, but typed here as a
   * ConstraintLayout, so the two bindings expose that view with different types.
   */
  @NonNull
  public final ConstraintLayout smartRefreshLayout;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final RelativeLayout titleLay;

  @NonNull
  public final TextView tvlistempty;

  @NonNull
  public final TextView tvradius;

  @NonNull
  public final TextView tvtitle;

  /**
   * Only bind calls this, and only after every view has been found, so no field is null. The
   * arguments follow the same order as the lookups in bind.
   */
  private FenceaddpageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bigLay,
      @NonNull TextView btadd, @NonNull TextView btminus, @NonNull TextView btsearch,
      @NonNull TextView btsearch2, @NonNull ConstraintLayout btupdate,
      @NonNull ImageButton buttonBack, @NonNull CheckBox checkBox2, @NonNull CheckBox checkBoxOut,
      @NonNull EditText editTextAddress, @NonNull EditText editTextNumber,
      @NonNull EditText editTextname, @NonNull ImageView imageView9,
      @NonNull ConstraintLayout laychangradius, @NonNull ConstraintLayout laycontent,
      @NonNull ConstraintLayout laymain, @NonNull LinearLayout line1, @NonNull LinearLayout line2,
      @NonNull ListView listView, @NonNull LinearLayout mrightlay, @NonNull RelativeLayout rightbt1,
      @NonNull RelativeLayout rightbt2, @NonNull ImageView rightig1, @NonNull ImageView rightig2,
      @NonNull TextView righttv1, @NonNull TextView righttv2, @NonNull LinearLayout sizelay,
      @NonNull ImageView smallLay, @NonNull ConstraintLayout smartRefreshLayout,
      @NonNull TextView textView8, @NonNull RelativeLayout titleLay, @NonNull TextView tvlistempty,
      @NonNull TextView tvradius, @NonNull TextView tvtitle) {
    this.rootView = rootView;
    this.bigLay = bigLay;
    this.btadd = btadd;
    this.btminus = btminus;
    this.btsearch = btsearch;
    this.btsearch2 = btsearch2;
    this.btupdate = btupdate;
    this.buttonBack = buttonBack;
    this.checkBox2 = checkBox2;
    this.checkBoxOut = checkBoxOut;
    this.editTextAddress = editTextAddress;
    this.editTextNumber = editTextNumber;
    this.editTextname = editTextname;
    this.imageView9 = imageView9;
    this.laychangradius = laychangradius;
    this.laycontent = laycontent;
    this.laymain = laymain;
    this.line1 = line1;
    this.line2 = line2;
    this.listView = listView;
    this.mrightlay = mrightlay;
    this.rightbt1 = rightbt1;
    this.rightbt2 = rightbt2;
    this.rightig1 = rightig1;
    this.rightig2 = rightig2;
    this.righttv1 = righttv1;
    this.righttv2 = righttv2;
    this.sizelay = sizelay;
    this.smallLay = smallLay;
    this.smartRefreshLayout = smartRefreshLayout;
    this.textView8 = textView8;
    this.titleLay = titleLay;
    this.tvlistempty = tvlistempty;
    this.tvradius = tvradius;
    this.tvtitle = tvtitle;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use the root as
   * that type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes null and false, so the returned root gets no layout params from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static FenceaddpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because it is then used for addView.
   */
  @NonNull
  public static FenceaddpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is always done separately below, so inflate returns the layout root rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.fenceaddpage, parent, false);
    if (attachToParent) {
      // This runs before bind, so if bind then throws, the root stays attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required id not found under rootView, and
   * ClassCastException if rootView is not a ConstraintLayout.
   */
  @NonNull
  public static FenceaddpageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id in id before the lookup, so a break leaves id naming exactly the
    // view that was null. Example: if bigLay and btadd are found but btminus is not, id holds
    // R.id.btminus. Only that name appears in the message, even if later views are also missing.
    missingId: {
      id = R.id.bigLay;
      // findChildViewById searches beneath rootView's children, not rootView itself, which is why
      // the root is taken by a cast further down rather than looked up this way.
      ImageView bigLay = ViewBindings.findChildViewById(rootView, id);
      // A null here means the layout has no view with this id below the root; break skips the
      // remaining lookups and the construction.
      if (bigLay == null) {
        break missingId;
      }

      id = R.id.btadd;
      TextView btadd = ViewBindings.findChildViewById(rootView, id);
      if (btadd == null) {
        break missingId;
      }

      id = R.id.btminus;
      TextView btminus = ViewBindings.findChildViewById(rootView, id);
      if (btminus == null) {
        break missingId;
      }

      id = R.id.btsearch;
      TextView btsearch = ViewBindings.findChildViewById(rootView, id);
      if (btsearch == null) {
        break missingId;
      }

      id = R.id.btsearch2;
      TextView btsearch2 = ViewBindings.findChildViewById(rootView, id);
      if (btsearch2 == null) {
        break missingId;
      }

      // This cast runs after the first five lookups. A root of another type therefore fails here
      // with ClassCastException, and only once bigLay through btsearch2 have been found.
      ConstraintLayout btupdate = (ConstraintLayout) rootView;

      id = R.id.button_back;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.checkBox2;
      CheckBox checkBox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = R.id.checkBoxOut;
      CheckBox checkBoxOut = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxOut == null) {
        break missingId;
      }

      id = R.id.editTextAddress;
      EditText editTextAddress = ViewBindings.findChildViewById(rootView, id);
      if (editTextAddress == null) {
        break missingId;
      }

      id = R.id.editTextNumber;
      EditText editTextNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextNumber == null) {
        break missingId;
      }

      id = R.id.editTextname;
      EditText editTextname = ViewBindings.findChildViewById(rootView, id);
      if (editTextname == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.laychangradius;
      ConstraintLayout laychangradius = ViewBindings.findChildViewById(rootView, id);
      if (laychangradius == null) {
        break missingId;
      }

      id = R.id.laycontent;
      ConstraintLayout laycontent = ViewBindings.findChildViewById(rootView, id);
      if (laycontent == null) {
        break missingId;
      }

      id = R.id.laymain;
      ConstraintLayout laymain = ViewBindings.findChildViewById(rootView, id);
      if (laymain == null) {
        break missingId;
      }

      id = R.id.line1;
      LinearLayout line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      LinearLayout line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.mrightlay;
      LinearLayout mrightlay = ViewBindings.findChildViewById(rootView, id);
      if (mrightlay == null) {
        break missingId;
      }

      id = R.id.rightbt1;
      RelativeLayout rightbt1 = ViewBindings.findChildViewById(rootView, id);
      if (rightbt1 == null) {
        break missingId;
      }

      id = R.id.rightbt2;
      RelativeLayout rightbt2 = ViewBindings.findChildViewById(rootView, id);
      if (rightbt2 == null) {
        break missingId;
      }

      id = R.id.rightig1;
      ImageView rightig1 = ViewBindings.findChildViewById(rootView, id);
      if (rightig1 == null) {
        break missingId;
      }

      id = R.id.rightig2;
      ImageView rightig2 = ViewBindings.findChildViewById(rootView, id);
      if (rightig2 == null) {
        break missingId;
      }

      id = R.id.righttv1;
      TextView righttv1 = ViewBindings.findChildViewById(rootView, id);
      if (righttv1 == null) {
        break missingId;
      }

      id = R.id.righttv2;
      TextView righttv2 = ViewBindings.findChildViewById(rootView, id);
      if (righttv2 == null) {
        break missingId;
      }

      id = R.id.sizelay;
      LinearLayout sizelay = ViewBindings.findChildViewById(rootView, id);
      if (sizelay == null) {
        break missingId;
      }

      id = R.id.smallLay;
      ImageView smallLay = ViewBindings.findChildViewById(rootView, id);
      if (smallLay == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      ConstraintLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.title_lay;
      RelativeLayout titleLay = ViewBindings.findChildViewById(rootView, id);
      if (titleLay == null) {
        break missingId;
      }

      id = R.id.tvlistempty;
      TextView tvlistempty = ViewBindings.findChildViewById(rootView, id);
      if (tvlistempty == null) {
        break missingId;
      }

      id = R.id.tvradius;
      TextView tvradius = ViewBindings.findChildViewById(rootView, id);
      if (tvradius == null) {
        break missingId;
      }

      id = R.id.tvtitle;
      TextView tvtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvtitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the rootView field
      // and is the same object as btupdate.
      return new FenceaddpageBinding((ConstraintLayout) rootView, bigLay, btadd, btminus, btsearch,
          btsearch2, btupdate, buttonBack, checkBox2, checkBoxOut, editTextAddress, editTextNumber,
          editTextname, imageView9, laychangradius, laycontent, laymain, line1, line2, listView,
          mrightlay, rightbt1, rightbt2, rightig1, rightig2, righttv1, righttv2, sizelay, smallLay,
          smartRefreshLayout, textView8, titleLay, tvlistempty, tvradius, tvtitle);
    }
    // getResourceName gives the full name in the form package:type/entry, so the message
    // identifies the missing id by name rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
