/*
 * Holds typed references to the views of the gdmap_history_page layout, so callers reach them as
 * fields instead of repeated id lookups. Control enters through one of the inflate overloads,
 * which inflate the layout and then hand the root to bind, or directly through bind when a view
 * tree already exists. bind looks up each required id beneath the root in a fixed order, stops at
 * the first one that is absent and throws, and otherwise passes every result to the private
 * constructor. Every field is final and set once in that constructor.
 */
package com.dravenex.carsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravenex.carsafe.R;

/**
 * Instances come only from bind, since the constructor is private; each one wraps a single view
 * tree, and getRoot returns the same ConstraintLayout that relativeLayout7 holds.
 */
public final class GdmapHistoryPageBinding implements ViewBinding {
  /**
   * The top of the bound tree; bind casts the view it receives to ConstraintLayout, so a root of
   * any other type fails with ClassCastException before any field is set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and Guideline are layout helpers of ConstraintLayout rather than visible content, yet
   * they are still required, so a tree without them makes bind throw.
   */
  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final ImageButton buttonBackPageAlarm;

  @NonNull
  public final ImageButton buttonModePageAlarm;

  @NonNull
  public final ImageButton buttonUpdatePageAlarm1;

  /**
   * Declared and looked up as a TextView, so the view with this id must be a TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView buttonspeed;

  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final ConstraintLayout lay1;

  @NonNull
  public final ConstraintLayout lay2;

  @NonNull
  public final ConstraintLayout layadrees;

  @NonNull
  public final ConstraintLayout laybuttonview;

  @NonNull
  public final ConstraintLayout laymap;

  @NonNull
  public final RelativeLayout leftbt0;

  @NonNull
  public final LinearLayout line;

  @NonNull
  public final LinearLayout p2topbt;

  /**
   * Points to the same object as rootView, because bind assigns the root to it directly instead of
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout relativeLayout7;

  /**
   * Found by its id like the other children; nothing here sets its range, progress or listeners,
   * so those come from the layout or from callers.
   */
  @NonNull
  public final SeekBar seekBar1;

  @NonNull
  public final ImageButton seekend;

  @NonNull
  public final ImageButton seekfirst;

  @NonNull
  public final ImageButton seekstartorstop;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final RelativeLayout titleLay;

  @NonNull
  public final TextView tv10;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tv9;

  @NonNull
  public final TextView tvcontent10;

  @NonNull
  public final TextView tvcontent2;

  @NonNull
  public final TextView tvcontent3;

  @NonNull
  public final TextView tvcontent4;

  @NonNull
  public final TextView tvcontent5;

  @NonNull
  public final TextView tvcontent6;

  @NonNull
  public final TextView tvcontent7;

  @NonNull
  public final TextView tvcontent8;

  @NonNull
  public final TextView tvcontent9;

  @NonNull
  public final TextView tvendaddress;

  @NonNull
  public final TextView tvname;

  @NonNull
  public final TextView tvstartaddress;

  @NonNull
  public final TextView tvtimeused;

  /**
   * Receives only views that bind has already found; it stores the references as given and
   * performs no checks of its own.
   */
  private GdmapHistoryPageBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier2,
      @NonNull ImageButton buttonBackPageAlarm, @NonNull ImageButton buttonModePageAlarm,
      @NonNull ImageButton buttonUpdatePageAlarm1, @NonNull TextView buttonspeed,
      @NonNull Guideline guideline10, @NonNull Guideline guideline9, @NonNull ConstraintLayout lay1,
      @NonNull ConstraintLayout lay2, @NonNull ConstraintLayout layadrees,
      @NonNull ConstraintLayout laybuttonview, @NonNull ConstraintLayout laymap,
      @NonNull RelativeLayout leftbt0, @NonNull LinearLayout line, @NonNull LinearLayout p2topbt,
      @NonNull ConstraintLayout relativeLayout7, @NonNull SeekBar seekBar1,
      @NonNull ImageButton seekend, @NonNull ImageButton seekfirst,
      @NonNull ImageButton seekstartorstop, @NonNull TextView textView2,
      @NonNull RelativeLayout titleLay, @NonNull TextView tv10, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6,
      @NonNull TextView tv7, @NonNull TextView tv8, @NonNull TextView tv9,
      @NonNull TextView tvcontent10, @NonNull TextView tvcontent2, @NonNull TextView tvcontent3,
      @NonNull TextView tvcontent4, @NonNull TextView tvcontent5, @NonNull TextView tvcontent6,
      @NonNull TextView tvcontent7, @NonNull TextView tvcontent8, @NonNull TextView tvcontent9,
      @NonNull TextView tvendaddress, @NonNull TextView tvname, @NonNull TextView tvstartaddress,
      @NonNull TextView tvtimeused) {
    // Parameter order here must match the argument order in bind; swapping two parameters of the
    // same type, such as two TextViews, would still compile and bind the wrong view to a field.
    this.rootView = rootView;
    this.barrier2 = barrier2;
    this.buttonBackPageAlarm = buttonBackPageAlarm;
    this.buttonModePageAlarm = buttonModePageAlarm;
    this.buttonUpdatePageAlarm1 = buttonUpdatePageAlarm1;
    this.buttonspeed = buttonspeed;
    this.guideline10 = guideline10;
    this.guideline9 = guideline9;
    this.lay1 = lay1;
    this.lay2 = lay2;
    this.layadrees = layadrees;
    this.laybuttonview = laybuttonview;
    this.laymap = laymap;
    this.leftbt0 = leftbt0;
    this.line = line;
    this.p2topbt = p2topbt;
    this.relativeLayout7 = relativeLayout7;
    this.seekBar1 = seekBar1;
    this.seekend = seekend;
    this.seekfirst = seekfirst;
    this.seekstartorstop = seekstartorstop;
    this.textView2 = textView2;
    this.titleLay = titleLay;
    this.tv10 = tv10;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
    this.tvcontent10 = tvcontent10;
    this.tvcontent2 = tvcontent2;
    this.tvcontent3 = tvcontent3;
    this.tvcontent4 = tvcontent4;
    this.tvcontent5 = tvcontent5;
    this.tvcontent6 = tvcontent6;
    this.tvcontent7 = tvcontent7;
    this.tvcontent8 = tvcontent8;
    this.tvcontent9 = tvcontent9;
    this.tvendaddress = tvendaddress;
    this.tvname = tvname;
    this.tvstartaddress = tvstartaddress;
    this.tvtimeused = tvtimeused;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the tree root so a caller can pass it to setContentView or add it to a container.
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater cannot build layout parameters for the root, and
   * its layout_width and layout_height attributes are not applied until it is attached somewhere.
   */
  @NonNull
  public static GdmapHistoryPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced to add the
   * root; when false, parent may be null, or may be given only so the root gets layout parameters
   * suited to that container.
   */
  @NonNull
  public static GdmapHistoryPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment so that inflate returns the layout root itself rather than the
    // parent; attaching is then done by hand below, keeping root pointing at the view bind
    // expects.
    View root = inflater.inflate(R.layout.gdmap_history_page, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind then throws, the view has already been
      // placed in parent.
      parent.addView(root);
    }
    // Both overloads end in bind, so a missing view surfaces as a NullPointerException even for a
    // freshly inflated layout.
    return bind(root);
  }

  /**
   * Works on a tree inflated elsewhere, provided its root is a ConstraintLayout and it contains
   * every required id; for example, if tvname is absent but all earlier ids are found, the lookups
   * run through tvendaddress, stop at tvname, name it in the error, and never check tvstartaddress
   * or tvtimeused.
   */
  @NonNull
  public static GdmapHistoryPageBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out with its id for the error message.
    int id;
    // The labeled block lets each failed lookup leave with a single break, carrying its id in the
    // variable declared above; the normal path returns from inside the block, so the code after it
    // runs only on failure.
    missingId: {
      // Each step sets id before its lookup, so when a break happens id holds exactly the resource
      // that was not found.
      id = R.id.barrier2;
      // findChildViewById takes its return type from the variable, so a view whose id exists but
      // whose class differs from the declared type fails with ClassCastException, not with the
      // missing-view error.
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.button_back_page_alarm;
      ImageButton buttonBackPageAlarm = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackPageAlarm == null) {
        break missingId;
      }

      id = R.id.button_mode_page_alarm;
      ImageButton buttonModePageAlarm = ViewBindings.findChildViewById(rootView, id);
      if (buttonModePageAlarm == null) {
        break missingId;
      }

      id = R.id.button_update_page_alarm1;
      ImageButton buttonUpdatePageAlarm1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdatePageAlarm1 == null) {
        break missingId;
      }

      id = R.id.buttonspeed;
      TextView buttonspeed = ViewBindings.findChildViewById(rootView, id);
      if (buttonspeed == null) {
        break missingId;
      }

      id = R.id.guideline10;
      Guideline guideline10 = ViewBindings.findChildViewById(rootView, id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = ViewBindings.findChildViewById(rootView, id);
      if (guideline9 == null) {
        break missingId;
      }

      id = R.id.lay1;
      ConstraintLayout lay1 = ViewBindings.findChildViewById(rootView, id);
      if (lay1 == null) {
        break missingId;
      }

      id = R.id.lay2;
      ConstraintLayout lay2 = ViewBindings.findChildViewById(rootView, id);
      if (lay2 == null) {
        break missingId;
      }

      id = R.id.layadrees;
      ConstraintLayout layadrees = ViewBindings.findChildViewById(rootView, id);
      if (layadrees == null) {
        break missingId;
      }

      id = R.id.laybuttonview;
      ConstraintLayout laybuttonview = ViewBindings.findChildViewById(rootView, id);
      if (laybuttonview == null) {
        break missingId;
      }

      id = R.id.laymap;
      ConstraintLayout laymap = ViewBindings.findChildViewById(rootView, id);
      if (laymap == null) {
        break missingId;
      }

      id = R.id.leftbt0;
      RelativeLayout leftbt0 = ViewBindings.findChildViewById(rootView, id);
      if (leftbt0 == null) {
        break missingId;
      }

      id = R.id.line;
      LinearLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.p2topbt;
      LinearLayout p2topbt = ViewBindings.findChildViewById(rootView, id);
      if (p2topbt == null) {
        break missingId;
      }

      // Unlike the other steps, relativeLayout7 is not searched for: the root itself is cast and
      // used, so this step cannot break out and does not change id.
      ConstraintLayout relativeLayout7 = (ConstraintLayout) rootView;

      // Lookups resume here; id still held p2topbt's value during the cast above, which cannot
      // affect the error message because that cast either succeeds or throws ClassCastException.
      id = R.id.seekBar1;
      SeekBar seekBar1 = ViewBindings.findChildViewById(rootView, id);
      if (seekBar1 == null) {
        break missingId;
      }

      id = R.id.seekend;
      ImageButton seekend = ViewBindings.findChildViewById(rootView, id);
      if (seekend == null) {
        break missingId;
      }

      id = R.id.seekfirst;
      ImageButton seekfirst = ViewBindings.findChildViewById(rootView, id);
      if (seekfirst == null) {
        break missingId;
      }

      id = R.id.seekstartorstop;
      ImageButton seekstartorstop = ViewBindings.findChildViewById(rootView, id);
      if (seekstartorstop == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.title_lay;
      RelativeLayout titleLay = ViewBindings.findChildViewById(rootView, id);
      if (titleLay == null) {
        break missingId;
      }

      id = R.id.tv10;
      TextView tv10 = ViewBindings.findChildViewById(rootView, id);
      if (tv10 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv8;
      TextView tv8 = ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv9;
      TextView tv9 = ViewBindings.findChildViewById(rootView, id);
      if (tv9 == null) {
        break missingId;
      }

      id = R.id.tvcontent10;
      TextView tvcontent10 = ViewBindings.findChildViewById(rootView, id);
      if (tvcontent10 == null) {
        break missingId;
      }

      id = R.id.tvcontent2;
      TextView tvcontent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvcontent2 == null) {
        break missingId;
      }

      id = R.id.tvcontent3;
      TextView tvcontent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvcontent3 == null) {
        break missingId;
      }

      id = R.id.tvcontent4;
      TextView tvcontent4 = ViewBindings.findChildViewById(rootView, id);
      if (tvcontent4 == null) {
        break missingId;
      }

      id = R.id.tvcontent5;
      TextView tvcontent5 = ViewBindings.findChildViewById(rootView, id);
      if (tvcontent5 == null) {
        break missingId;
      }

      id = R.id.tvcontent6;
      TextView tvcontent6 = ViewBindings.findChildViewById(rootView, id);
      if (tvcontent6 == null) {
        break missingId;
      }

      id = R.id.tvcontent7;
      TextView tvcontent7 = ViewBindings.findChildViewById(rootView, id);
      if (tvcontent7 == null) {
        break missingId;
      }

      id = R.id.tvcontent8;
      TextView tvcontent8 = ViewBindings.findChildViewById(rootView, id);
      if (tvcontent8 == null) {
        break missingId;
      }

      id = R.id.tvcontent9;
      TextView tvcontent9 = ViewBindings.findChildViewById(rootView, id);
      if (tvcontent9 == null) {
        break missingId;
      }

      id = R.id.tvendaddress;
      TextView tvendaddress = ViewBindings.findChildViewById(rootView, id);
      if (tvendaddress == null) {
        break missingId;
      }

      id = R.id.tvname;
      TextView tvname = ViewBindings.findChildViewById(rootView, id);
      if (tvname == null) {
        break missingId;
      }

      id = R.id.tvstartaddress;
      TextView tvstartaddress = ViewBindings.findChildViewById(rootView, id);
      if (tvstartaddress == null) {
        break missingId;
      }

      id = R.id.tvtimeused;
      TextView tvtimeused = ViewBindings.findChildViewById(rootView, id);
      if (tvtimeused == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again and passed both as
      // rootView and, through relativeLayout7, as a second field, so the two always refer to the
      // same view.
      return new GdmapHistoryPageBinding((ConstraintLayout) rootView, barrier2, buttonBackPageAlarm,
          buttonModePageAlarm, buttonUpdatePageAlarm1, buttonspeed, guideline10, guideline9, lay1,
          lay2, layadrees, laybuttonview, laymap, leftbt0, line, p2topbt, relativeLayout7, seekBar1,
          seekend, seekfirst, seekstartorstop, textView2, titleLay, tv10, tv2, tv3, tv4, tv5, tv6, tv7, tv8,
          tv9, tvcontent10, tvcontent2, tvcontent3, tvcontent4, tvcontent5, tvcontent6, tvcontent7,
          tvcontent8, tvcontent9, tvendaddress, tvname, tvstartaddress, tvtimeused);
    }
    // The id always comes from R, so the name resolves to the full form, for example
    // "com.dravenex.carsafe:id/tvname". That gives a message like "Missing required view with ID:
    // com.dravenex.carsafe:id/tvname".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers that want to tolerate an
    // incomplete layout must catch that exception around bind or around either inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
