/*
 * Shows four toggle buttons for car parts and reports each change to a shared
 * DamagePictureListAppend. A click flips the part's checked flag and switches its picture between
 * a red and a black drawable, then calls appendItem when the part becomes checked or removeItem
 * when it becomes unchecked. The checked flags live in the fragment instance, so they outlast a
 * destroyed view and are applied again when onCreateView runs. resetPicture takes the same button
 * id that appendItem was given along with this fragment, and it flips the flag and picture without
 * calling the list. initInstance must run first, because the listener is read from a static field.
 */
package com.teldavo.cymerchant.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.base.DamageIndicatorReset;
import com.teldavo.cymerchant.base.DamagePictureListAppend;

/**
 * Mirrors, door handles and the whole body.
 * Each button toggles red (selected) or black, as in SprayRightFragment.
 */
public class SprayMoreFragment extends Fragment implements DamageIndicatorReset {

    /**
     * Static, so every instance shares it and each initInstance call replaces it for all of them;
     * onClick uses it on every toggle, so it must be set before the first click.
     */
    static DamagePictureListAppend append;

    @Bind(R.id.left_mirror)
    Button leftMirror;
    @Bind(R.id.right_mirror)
    Button rightMirror;
    @Bind(R.id.knobs)
    Button knobs;
    @Bind(R.id.whole)
    Button whole;

    /**
     * One flag per button, true while that button shows its red drawable; onCreateView reads these
     * to pick each drawable again.
     */
    boolean leftMirrorChecked = false, rightMirrorChecked = false, knobsChecked = false, wholeChecked = false;
    /**
     * The same title string is passed to appendItem when a part turns red and later to removeItem
     * when it turns black, so both calls always carry equal text for a part.
     */
    final String leftMirrorTitle = "左后视镜", rightMirrorTitle = "右后视镜", knobsTitle = "门把手(个)", wholeTitle = "整车";

    /**
     * Sets the static listener, then returns a fresh fragment whose four parts all start
     * unchecked.
     */
    public static Fragment initInstance(DamagePictureListAppend append) {
        SprayMoreFragment.append = append;
        return new SprayMoreFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.spray_more_layout, container, false);
        // Binding has to come before the setBackgroundResource calls below, because it is what
        // fills the four Button fields.
        ButterKnife.bind(this, view);
        // A re-created view shows the parts that are still checked.
        leftMirror.setBackgroundResource(leftMirrorChecked ? R.drawable.left_mirror_red : R.drawable.left_mirror_black);
        rightMirror.setBackgroundResource(rightMirrorChecked ? R.drawable.right_mirror_red : R.drawable.right_mirror_black);
        knobs.setBackgroundResource(knobsChecked ? R.drawable.knobs_red : R.drawable.knobs_black);
        whole.setBackgroundResource(wholeChecked ? R.drawable.whole_red : R.drawable.whole_black);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here until the next onCreateView the four Button fields are null, so resetPicture
        // must not be called in that window.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.left_mirror, R.id.right_mirror, R.id.knobs, R.id.whole})
    public void onClick(View v) {
        // Example: a first tap on left_mirror finds leftMirrorChecked false, sets left_mirror_red,
        // sets the flag and calls appendItem(leftMirrorTitle, R.id.left_mirror, this); the next
        // tap finds it true, sets left_mirror_black, clears the flag and calls
        // removeItem(leftMirrorTitle).
        switch (v.getId()) {
            case R.id.left_mirror:
                if (leftMirrorChecked) {
                    leftMirror.setBackgroundResource(R.drawable.left_mirror_black);
                    leftMirrorChecked = false;
                    append.removeItem(leftMirrorTitle);
                } else {
                    leftMirror.setBackgroundResource(R.drawable.left_mirror_red);
                    leftMirrorChecked = true;
                    // The fragment hands itself over with the button id, which is the id
                    // resetPicture later takes.
                    append.appendItem(leftMirrorTitle, v.getId(), this);
                }
                break;
            case R.id.right_mirror:
                if (rightMirrorChecked) {
                    rightMirror.setBackgroundResource(R.drawable.right_mirror_black);
                    rightMirrorChecked = false;
                    append.removeItem(rightMirrorTitle);
                } else {
                    rightMirror.setBackgroundResource(R.drawable.right_mirror_red);
                    rightMirrorChecked = true;
                    append.appendItem(rightMirrorTitle, v.getId(), this);
                }
                break;
            case R.id.knobs:
                if (knobsChecked) {
                    knobs.setBackgroundResource(R.drawable.knobs_black);
                    knobsChecked = false;
                    append.removeItem(knobsTitle);
                } else {
                    knobs.setBackgroundResource(R.drawable.knobs_red);
                    knobsChecked = true;
                    append.appendItem(knobsTitle, v.getId(), this);
                }
                break;
            case R.id.whole:
                if (wholeChecked) {
                    whole.setBackgroundResource(R.drawable.whole_black);
                    wholeChecked = false;
                    append.removeItem(wholeTitle);
                } else {
                    whole.setBackgroundResource(R.drawable.whole_red);
                    wholeChecked = true;
                    append.appendItem(wholeTitle, v.getId(), this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void resetPicture(int id) {
        // Flips the named part from whatever state it is in, just as onClick does, but calls
        // neither appendItem nor removeItem, so keeping the list in step with the pictures is left
        // to the caller. An id other than the four is ignored.
        switch (id) {
            case R.id.left_mirror:
                if (leftMirrorChecked) {
                    leftMirror.setBackgroundResource(R.drawable.left_mirror_black);
                    leftMirrorChecked = false;
                } else {
                    leftMirror.setBackgroundResource(R.drawable.left_mirror_red);
                    leftMirrorChecked = true;
                }
                break;
            case R.id.right_mirror:
                if (rightMirrorChecked) {
                    rightMirror.setBackgroundResource(R.drawable.right_mirror_black);
                    rightMirrorChecked = false;
                } else {
                    rightMirror.setBackgroundResource(R.drawable.right_mirror_red);
                    rightMirrorChecked = true;
                }
                break;
            case R.id.knobs:
                if (knobsChecked) {
                    knobs.setBackgroundResource(R.drawable.knobs_black);
                    knobsChecked = false;
                } else {
                    knobs.setBackgroundResource(R.drawable.knobs_red);
                    knobsChecked = true;
                }
                break;
            case R.id.whole:
                if (wholeChecked) {
                    whole.setBackgroundResource(R.drawable.whole_black);
                    wholeChecked = false;
                } else {
                    whole.setBackgroundResource(R.drawable.whole_red);
                    wholeChecked = true;
                }
                break;
            default:
                break;
        }
    }
}
