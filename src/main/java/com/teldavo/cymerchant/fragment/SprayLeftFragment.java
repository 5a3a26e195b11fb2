/*
 * Shows the left-side body parts (front and rear fenders, front and rear doors) as four buttons
 * whose selection feeds a shared DamagePictureListAppend. A click flips that part's flag and
 * drawable, then adds its title with appendItem or drops it with removeItem. resetPicture flips a
 * part by id the same way but never touches the list. The flags are fields of the fragment, so a
 * view rebuilt by onCreateView shows the same selection.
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
 * Left-side body panels.
 * Each button toggles red (selected) or black, as in SprayRightFragment.
 */
public class SprayLeftFragment extends Fragment implements DamageIndicatorReset {

    /**
     * One static listener serves all instances and is replaced by each initInstance call. It must
     * be set before the first click, because onClick calls it with no null check.
     */
    static DamagePictureListAppend append;

    @Bind(R.id.c1)
    Button c1;
    @Bind(R.id.d1)
    Button d1;
    @Bind(R.id.e1)
    Button e1;
    @Bind(R.id.f1)
    Button f1;

    /**
     * Each flag mirrors its button: true for the red drawable, false for black.
     */
    boolean c1Checked = false, d1Checked = false, e1Checked = false, f1Checked = false;
    /**
     * The title is the only key removeItem receives, so the text given to appendItem and
     * removeItem for a part must stay identical.
     */
    final String c1Title = "左前翼子板", d1Title = "左后翼子板", e1Title = "左前车门", f1Title = "左后车门";

    /**
     * Sets the static listener and returns a fresh fragment that will read it.
     */
    public static Fragment initInstance(DamagePictureListAppend append) {
        SprayLeftFragment.append = append;
        return new SprayLeftFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.spray_left_layout, container, false);
        // Assigns c1 to f1 through SprayLeftFragment$$ViewBinder, which also wires their clicks to
        // onClick. The setBackgroundResource calls below need these fields set.
        ButterKnife.bind(this, view);
        // A re-created view shows the parts that are still checked.
        c1.setBackgroundResource(c1Checked ? R.drawable.c1_red : R.drawable.c1_black);
        d1.setBackgroundResource(d1Checked ? R.drawable.d1_red : R.drawable.d1_black);
        e1.setBackgroundResource(e1Checked ? R.drawable.e1_red : R.drawable.e1_black);
        f1.setBackgroundResource(f1Checked ? R.drawable.f1_red : R.drawable.f1_black);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the button fields are null, so resetPicture must not run until onCreateView
        // binds them again.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.c1, R.id.d1, R.id.e1, R.id.f1})
    public void onClick(View v) {
        // Example: a first tap on d1 turns it red, sets d1Checked and appends 左后翼子板. A second tap
        // turns it black and removes that title.
        switch (v.getId()) {
            case R.id.c1:
                if (c1Checked) {
                    c1.setBackgroundResource(R.drawable.c1_black);
                    c1Checked = false;
                    append.removeItem(c1Title);
                } else {
                    c1.setBackgroundResource(R.drawable.c1_red);
                    c1Checked = true;
                    append.appendItem(c1Title, v.getId(), this);
                }
                break;
            case R.id.d1:
                if (d1Checked) {
                    d1.setBackgroundResource(R.drawable.d1_black);
                    d1Checked = false;
                    append.removeItem(d1Title);
                } else {
                    d1.setBackgroundResource(R.drawable.d1_red);
                    d1Checked = true;
                    append.appendItem(d1Title, v.getId(), this);
                }
                break;
            case R.id.e1:
                if (e1Checked) {
                    e1.setBackgroundResource(R.drawable.e1_black);
                    e1Checked = false;
                    append.removeItem(e1Title);
                } else {
                    e1.setBackgroundResource(R.drawable.e1_red);
                    e1Checked = true;
                    // The id and this fragment go along with the title, with the fragment passed
                    // as a DamageIndicatorReset.
                    append.appendItem(e1Title, v.getId(), this);
                }
                break;
            case R.id.f1:
                if (f1Checked) {
                    f1.setBackgroundResource(R.drawable.f1_black);
                    f1Checked = false;
                    append.removeItem(f1Title);
                } else {
                    f1.setBackgroundResource(R.drawable.f1_red);
                    f1Checked = true;
                    append.appendItem(f1Title, v.getId(), this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each call inverts the part's state, so calling it for an unselected part selects it. Unlike
     * onClick, it never updates the list.
     */
    @Override
    public void resetPicture(int id) {
        switch (id) {
            case R.id.c1:
                if (c1Checked) {
                    c1.setBackgroundResource(R.drawable.c1_black);
                    c1Checked = false;
                } else {
                    c1.setBackgroundResource(R.drawable.c1_red);
                    c1Checked = true;
                }
                break;
            case R.id.d1:
                if (d1Checked) {
                    d1.setBackgroundResource(R.drawable.d1_black);
                    d1Checked = false;
                } else {
                    d1.setBackgroundResource(R.drawable.d1_red);
                    d1Checked = true;
                }
                break;
            case R.id.e1:
                if (e1Checked) {
                    e1.setBackgroundResource(R.drawable.e1_black);
                    e1Checked = false;
                } else {
                    e1.setBackgroundResource(R.drawable.e1_red);
                    e1Checked = true;
                }
                break;
            case R.id.f1:
                if (f1Checked) {
                    f1.setBackgroundResource(R.drawable.f1_black);
                    f1Checked = false;
                } else {
                    f1.setBackgroundResource(R.drawable.f1_red);
                    f1Checked = true;
                }
                break;
            // An id from another fragment's buttons falls through and changes nothing.
            default:
                break;
        }
    }
}
