/*
 * Connects SettingsActivity to its inflated layout. inject looks up each required view by id in
 * source, stores the typed view in the activity's fields, and attaches click listeners that
 * forward to the activity's handlers: changeState, start, changeColor, changeHilt,
 * changeBackground and the four sound handlers. The twenty-four sound radio buttons are looked up
 * twice, once to get a listener and once to fill the four six-entry lists, so list entries are the
 * same view objects that carry the listeners. reset sets every field that inject filled back to
 * null but leaves the listeners on the views.
 */
package com.evneria.app.lasersword.activities;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import butterknife.ButterKnife;

import com.evneria.app.lasersword.R;

/**
 * Holds only static methods and keeps no state of its own. Everything it writes lands in the
 * target's fields, which it assigns directly, so those fields in SettingsActivity must stay
 * visible to this package rather than private.
 */
public class SettingsActivity$$ViewInjector {
  /**
   * source is what the finder searches for the ids. target is final so the anonymous listeners
   * below can still call its methods when a click arrives later. findRequiredView fails with the
   * given description when an id is not found, so a renamed or removed layout id breaks as soon as
   * inject runs instead of showing up later as a null field.
   */
  public static void inject(ButterKnife.Finder finder, final com.evneria.app.lasersword.activities.SettingsActivity target, Object source) {
    // Reused for every view that needs a listener; it only carries one lookup result to the cast
    // and the setOnClickListener call that follow it.
    View view;
    // Views with no click handler are looked up and cast in one step. The cast throws
    // ClassCastException if the layout declares a different widget type for that id.
    target.scrollView = (ScrollView) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    // The description names both the field and the method, so a failed lookup reports every use
    // the id has in the activity.
    view = finder.findRequiredView(source, R.id.buttonCustomizeYourSword, "field 'buttonCustomizeYourSword' and method 'changeState'");
    target.buttonCustomizeYourSword = (Button) view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before it re-enables
    // itself on a later main-thread message, so a quick double tap runs the handler once. The
    // forwarded call happens in doClick.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          // The clicked view is cast to Button because changeState takes a Button and switches on
          // its id to pick the panel to toggle.
          target.changeState(
            (android.widget.Button) v
          );
        }
      });
    // Wired the same way as the sword button. All four panel buttons share changeState, which
    // tells them apart only by view id.
    view = finder.findRequiredView(source, R.id.buttonChangeBackground, "field 'buttonChangeBackground' and method 'changeState'");
    target.buttonChangeBackground = (Button) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.changeState(
            (android.widget.Button) v
          );
        }
      });
    // The sound panel button also forwards to changeState, where its id opens or closes the sound
    // panel.
    view = finder.findRequiredView(source, R.id.buttonChangeSound, "field 'buttonChangeSound' and method 'changeState'");
    target.buttonChangeSound = (Button) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.changeState(
            (android.widget.Button) v
          );
        }
      });
    // The other-settings button is the fourth and last caller of changeState.
    view = finder.findRequiredView(source, R.id.buttonOtherSettings, "field 'buttonOtherSettings' and method 'changeState'");
    target.buttonOtherSettings = (Button) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.changeState(
            (android.widget.Button) v
          );
        }
      });
    // buttonStart is the only clicked view here whose handler takes no argument, so the clicked
    // view is dropped.
    view = finder.findRequiredView(source, R.id.buttonStart, "field 'buttonStart' and method 'start'");
    target.buttonStart = (Button) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          // start launches LightsaberActivity and does nothing else.
          target.start(
          );
        }
      });
    // The four panel containers are only stored here. changeState shows one of them and hides the
    // rest.
    target.layoutSwordCustomize = (RelativeLayout) finder.findRequiredView(source, R.id.layoutSwordCustomize, "field 'layoutSwordCustomize'");
    target.layoutChangeBackground = (RelativeLayout) finder.findRequiredView(source, R.id.layoutChangeBackground, "field 'layoutChangeBackground'");
    target.layoutChangeSound = (RelativeLayout) finder.findRequiredView(source, R.id.layoutChangeSound, "field 'layoutChangeSound'");
    target.layoutOtherSettingsOptions = (LinearLayout) finder.findRequiredView(source, R.id.layoutOtherSettingsOptions, "field 'layoutOtherSettingsOptions'");
    // These three are kept as plain View with no cast, because the activity only sets their
    // backgrounds and runs animations on them.
    target.viewSwordColor = finder.findRequiredView(source, R.id.viewSwordColor, "field 'viewSwordColor'");
    target.viewSwordHilt = finder.findRequiredView(source, R.id.viewSwordHilt, "field 'viewSwordHilt'");
    target.viewChangeBackground = finder.findRequiredView(source, R.id.viewChangeBackground, "field 'viewChangeBackground'");
    // Cast to SurfaceView because the activity takes its SurfaceHolder when the camera background
    // position is selected.
    target.surfaceView = (SurfaceView) finder.findRequiredView(source, R.id.surfaceView, "field 'surfaceView'");
    target.viewChangeBackgroundBrightness = finder.findRequiredView(source, R.id.viewChangeBackgroundBrightness, "field 'viewChangeBackgroundBrightness'");
    // No listener is attached to the seek bars here. The activity attaches its own in onCreate,
    // after setting their ranges and starting values.
    target.seekBarBrightness = (SeekBar) finder.findRequiredView(source, R.id.seekBarBrightness, "field 'seekBarBrightness'");
    target.imageViewSpeaker = (ImageView) finder.findRequiredView(source, R.id.imageViewSpeaker, "field 'imageViewSpeaker'");
    target.seekBarVolume = (SeekBar) finder.findRequiredView(source, R.id.seekBarVolume, "field 'seekBarVolume'");
    // The check boxes are likewise only stored. onCreate restores their saved state and then
    // attaches change listeners that write to Prefs.
    target.checkBoxFlashlight = (CheckBox) finder.findRequiredView(source, R.id.checkBoxFlashlight, "field 'checkBoxFlashlight'");
    target.checkBoxVibration = (CheckBox) finder.findRequiredView(source, R.id.checkBoxVibration, "field 'checkBoxVibration'");
    target.seekBarSensitivity = (SeekBar) finder.findRequiredView(source, R.id.seekBarSensitivity, "field 'seekBarSensitivity'");
    // The arrow views are looked up only to attach a listener, and no field keeps them. The view
    // is passed uncast because changeColor takes a View and switches on its id to choose the step
    // direction.
    view = finder.findRequiredView(source, R.id.viewSwordColorLeft, "method 'changeColor'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.changeColor(
            v
          );
        }
      });
    // The right color arrow shares changeColor with the left one. Only the id decides whether the
    // index goes up or down.
    view = finder.findRequiredView(source, R.id.viewSwordColorRight, "method 'changeColor'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.changeColor(
            v
          );
        }
      });
    // The hilt arrows follow the same pattern as the color arrows and both go to changeHilt.
    view = finder.findRequiredView(source, R.id.viewSwordHiltLeft, "method 'changeHilt'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.changeHilt(
            v
          );
        }
      });
    // The right hilt arrow has no field either; changeHilt reads its id to slide the hilt the
    // other way.
    view = finder.findRequiredView(source, R.id.viewSwordHiltRight, "method 'changeHilt'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.changeHilt(
            v
          );
        }
      });
    // The background arrows both go to changeBackground, which steps through the images and the
    // extra camera position.
    view = finder.findRequiredView(source, R.id.viewChangeBackgroundLeft, "method 'changeBackground'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.changeBackground(
            v
          );
        }
      });
    // The right background arrow is the last of the six arrow bindings.
    view = finder.findRequiredView(source, R.id.viewChangeBackgroundRight, "method 'changeBackground'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.changeBackground(
            v
          );
        }
      });
    // The first digit of each radio id picks the handler: 0 for soundStart, 1 for soundDuring, 2
    // for soundShot and 3 for soundStop. The second digit is the button's position 0 to 5 within
    // its group.
    view = finder.findRequiredView(source, R.id.radioButton00, "method 'soundStart'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          // Cast to RadioButton because the handler calls setChecked on the clicked button after
          // saving its choice.
          target.soundStart(
            (android.widget.RadioButton) v
          );
        }
      });
    // radioButton01 is position 1 in the start group, which the activity stores as the default
    // start sound.
    view = finder.findRequiredView(source, R.id.radioButton01, "method 'soundStart'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.soundStart(
            (android.widget.RadioButton) v
          );
        }
      });
    view = finder.findRequiredView(source, R.id.radioButton02, "method 'soundStart'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.soundStart(
            (android.widget.RadioButton) v
          );
        }
      });
    view = finder.findRequiredView(source, R.id.radioButton03, "method 'soundStart'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.soundStart(
            (android.widget.RadioButton) v
          );
        }
      });
    view = finder.findRequiredView(source, R.id.radioButton04, "method 'soundStart'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.soundStart(
            (android.widget.RadioButton) v
          );
        }
      });
    view = finder.findRequiredView(source, R.id.radioButton05, "method 'soundStart'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.soundStart(
            (android.widget.RadioButton) v
          );
        }
      });
    // Ids 10 to 15 go to soundDuring in the same way as the start group.
    view = finder.findRequiredView(source, R.id.radioButton10, "method 'soundDuring'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.soundDuring(
            (android.widget.RadioButton) v
          );
        }
      });
    view = finder.findRequiredView(source, R.id.radioButton11, "method 'soundDuring'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.soundDuring(
            (android.widget.RadioButton) v
          );
        }
      });
    view = finder.findRequiredView(source, R.id.radioButton12, "method 'soundDuring'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.soundDuring(
            (android.widget.RadioButton) v
          );
        }
      });
    view = finder.findRequiredView(source, R.id.radioButton13, "method 'soundDuring'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.soundDuring(
            (android.widget.RadioButton) v
          );
        }
      });
    view = finder.findRequiredView(source, R.id.radioButton14, "method 'soundDuring'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.soundDuring(
            (android.widget.RadioButton) v
          );
        }
      });
    view = finder.findRequiredView(source, R.id.radioButton15, "method 'soundDuring'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.soundDuring(
            (android.widget.RadioButton) v
          );
        }
      });
    // Ids 20 to 25 go to soundShot.
    view = finder.findRequiredView(source, R.id.radioButton20, "method 'soundShot'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.soundShot(
            (android.widget.RadioButton) v
          );
        }
      });
    view = finder.findRequiredView(source, R.id.radioButton21, "method 'soundShot'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.soundShot(
            (android.widget.RadioButton) v
          );
        }
      });
    view = finder.findRequiredView(source, R.id.radioButton22, "method 'soundShot'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.soundShot(
            (android.widget.RadioButton) v
          );
        }
      });
    view = finder.findRequiredView(source, R.id.radioButton23, "method 'soundShot'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.soundShot(
            (android.widget.RadioButton) v
          );
        }
      });
    view = finder.findRequiredView(source, R.id.radioButton24, "method 'soundShot'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.soundShot(
            (android.widget.RadioButton) v
          );
        }
      });
    view = finder.findRequiredView(source, R.id.radioButton25, "method 'soundShot'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.soundShot(
            (android.widget.RadioButton) v
          );
        }
      });
    // Ids 30 to 35 go to soundStop. This completes the twenty-four radio listeners.
    view = finder.findRequiredView(source, R.id.radioButton30, "method 'soundStop'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.soundStop(
            (android.widget.RadioButton) v
          );
        }
      });
    view = finder.findRequiredView(source, R.id.radioButton31, "method 'soundStop'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.soundStop(
            (android.widget.RadioButton) v
          );
        }
      });
    view = finder.findRequiredView(source, R.id.radioButton32, "method 'soundStop'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.soundStop(
            (android.widget.RadioButton) v
          );
        }
      });
    view = finder.findRequiredView(source, R.id.radioButton33, "method 'soundStop'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.soundStop(
            (android.widget.RadioButton) v
          );
        }
      });
    view = finder.findRequiredView(source, R.id.radioButton34, "method 'soundStop'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.soundStop(
            (android.widget.RadioButton) v
          );
        }
      });
    view = finder.findRequiredView(source, R.id.radioButton35, "method 'soundStop'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.soundStop(
            (android.widget.RadioButton) v
          );
        }
      });
    // The lists are built after the listeners from the same ids, so each list holds the very views
    // that carry them. List order is id order, and the activity uses a button's position in its
    // list as the stored sound number. For example, radioButton03 is entry 3 of
    // listRadioButtonsStart.
    target.listRadioButtonsStart = ButterKnife.Finder.listOf(
        (RadioButton) finder.findRequiredView(source, R.id.radioButton00, "listRadioButtonsStart"), 
        (RadioButton) finder.findRequiredView(source, R.id.radioButton01, "listRadioButtonsStart"), 
        (RadioButton) finder.findRequiredView(source, R.id.radioButton02, "listRadioButtonsStart"), 
        (RadioButton) finder.findRequiredView(source, R.id.radioButton03, "listRadioButtonsStart"), 
        (RadioButton) finder.findRequiredView(source, R.id.radioButton04, "listRadioButtonsStart"), 
        (RadioButton) finder.findRequiredView(source, R.id.radioButton05, "listRadioButtonsStart")
    );
    // The during group is built in id order 10 to 15, giving positions 0 to 5.
    target.listRadioButtonsDuring = ButterKnife.Finder.listOf(
        (RadioButton) finder.findRequiredView(source, R.id.radioButton10, "listRadioButtonsDuring"), 
        (RadioButton) finder.findRequiredView(source, R.id.radioButton11, "listRadioButtonsDuring"), 
        (RadioButton) finder.findRequiredView(source, R.id.radioButton12, "listRadioButtonsDuring"), 
        (RadioButton) finder.findRequiredView(source, R.id.radioButton13, "listRadioButtonsDuring"), 
        (RadioButton) finder.findRequiredView(source, R.id.radioButton14, "listRadioButtonsDuring"), 
        (RadioButton) finder.findRequiredView(source, R.id.radioButton15, "listRadioButtonsDuring")
    );
    // The shot group is built in id order 20 to 25, giving positions 0 to 5.
    target.listRadioButtonsShot = ButterKnife.Finder.listOf(
        (RadioButton) finder.findRequiredView(source, R.id.radioButton20, "listRadioButtonsShot"), 
        (RadioButton) finder.findRequiredView(source, R.id.radioButton21, "listRadioButtonsShot"), 
        (RadioButton) finder.findRequiredView(source, R.id.radioButton22, "listRadioButtonsShot"), 
        (RadioButton) finder.findRequiredView(source, R.id.radioButton23, "listRadioButtonsShot"), 
        (RadioButton) finder.findRequiredView(source, R.id.radioButton24, "listRadioButtonsShot"), 
        (RadioButton) finder.findRequiredView(source, R.id.radioButton25, "listRadioButtonsShot")
    );
    // The stop group is built in id order 30 to 35, giving positions 0 to 5.
    target.listRadioButtonsStop = ButterKnife.Finder.listOf(
        (RadioButton) finder.findRequiredView(source, R.id.radioButton30, "listRadioButtonsStop"), 
        (RadioButton) finder.findRequiredView(source, R.id.radioButton31, "listRadioButtonsStop"), 
        (RadioButton) finder.findRequiredView(source, R.id.radioButton32, "listRadioButtonsStop"), 
        (RadioButton) finder.findRequiredView(source, R.id.radioButton33, "listRadioButtonsStop"), 
        (RadioButton) finder.findRequiredView(source, R.id.radioButton34, "listRadioButtonsStop"), 
        (RadioButton) finder.findRequiredView(source, R.id.radioButton35, "listRadioButtonsStop")
    );
  }

  /**
   * Drops the activity's references to its views. It removes no listeners, so a click delivered
   * after reset would reach handlers whose fields are now null.
   */
  public static void reset(com.evneria.app.lasersword.activities.SettingsActivity target) {
    // Cleared in the same order inject assigned them, so the two methods can be checked against
    // each other field by field.
    target.scrollView = null;
    target.buttonCustomizeYourSword = null;
    target.buttonChangeBackground = null;
    target.buttonChangeSound = null;
    target.buttonOtherSettings = null;
    target.buttonStart = null;
    target.layoutSwordCustomize = null;
    target.layoutChangeBackground = null;
    target.layoutChangeSound = null;
    target.layoutOtherSettingsOptions = null;
    target.viewSwordColor = null;
    target.viewSwordHilt = null;
    target.viewChangeBackground = null;
    target.surfaceView = null;
    target.viewChangeBackgroundBrightness = null;
    target.seekBarBrightness = null;
    target.imageViewSpeaker = null;
    target.seekBarVolume = null;
    target.checkBoxFlashlight = null;
    target.checkBoxVibration = null;
    target.seekBarSensitivity = null;
    // The lists are dropped whole; the radio buttons inside them are not unchecked or otherwise
    // touched.
    target.listRadioButtonsStart = null;
    target.listRadioButtonsDuring = null;
    target.listRadioButtonsShot = null;
    target.listRadioButtonsStop = null;
  }
}
