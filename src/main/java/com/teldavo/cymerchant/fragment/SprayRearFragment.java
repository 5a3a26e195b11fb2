/*
 * Keeps three rear bumper buttons in step with a shared damage list. Each tap flips a button
 * between its red and black drawable, stores the new state in a flag, and adds or removes the
 * matching title through the static DamagePictureListAppend. The flags sit on the fragment
 * instance and are applied again when the view is rebuilt, while resetPicture flips a button by id
 * without touching the list.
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
 * Rear bumper panels.
 * Each button toggles red (selected) or black, as in SprayRightFragment.
 */
public class SprayRearFragment extends Fragment implements DamageIndicatorReset {

    /**
     * Shared by every instance and overwritten by each initInstance call; it must be set before
     * the first click.
     */
    static DamagePictureListAppend append;

    @Bind(R.id.b)
    Button b;
    @Bind(R.id.b1)
    Button b1;
    @Bind(R.id.b2)
    Button b2;

    /**
     * bChecked, b1Checked and b2Checked belong to b, b1 and b2 in that order, and each is true
     * exactly while its button shows the red drawable.
     */
    boolean bChecked = false, b1Checked = false, b2Checked = false;
    /**
     * bTitle, b1Title and b2Title are the strings sent for b, b1 and b2; each goes to appendItem
     * when the button is checked and to removeItem when it is unchecked.
     */
    final String bTitle = "后保险杠", b1Title = "右后保险杠", b2Title = "左后保险杠";

    public static Fragment initInstance(DamagePictureListAppend append) {
        SprayRearFragment.append = append;
        return new SprayRearFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.spray_rear_layout, container, false);
        ButterKnife.bind(this, view);
        // A re-created view shows the parts that are still checked.
        b.setBackgroundResource(bChecked ? R.drawable.b_red : R.drawable.b_black);
        b1.setBackgroundResource(b1Checked ? R.drawable.b1_red : R.drawable.b1_black);
        b2.setBackgroundResource(b2Checked ? R.drawable.b2_red : R.drawable.b2_black);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the three Button fields are null until the next onCreateView binds them
        // again.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.b, R.id.b1, R.id.b2})
    public void onClick(View v) {
        // Example: a tap on b1 while b1Checked is true sets b1_black, clears the flag and calls
        // removeItem(b1Title); a second tap sets b1_red, sets the flag and calls
        // appendItem(b1Title, R.id.b1, this).
        switch (v.getId()) {
            case R.id.b:
                if (bChecked) {
                    b.setBackgroundResource(R.drawable.b_black);
                    bChecked = false;
                    append.removeItem(bTitle);
                } else {
                    b.setBackgroundResource(R.drawable.b_red);
                    bChecked = true;
                    append.appendItem(bTitle, v.getId(), this);
                }
                break;
            case R.id.b1:
                if (b1Checked) {
                    b1.setBackgroundResource(R.drawable.b1_black);
                    b1Checked = false;
                    append.removeItem(b1Title);
                } else {
                    b1.setBackgroundResource(R.drawable.b1_red);
                    b1Checked = true;
                    append.appendItem(b1Title, v.getId(), this);
                }
                break;
            case R.id.b2:
                if (b2Checked) {
                    b2.setBackgroundResource(R.drawable.b2_black);
                    b2Checked = false;
                    append.removeItem(b2Title);
                } else {
                    b2.setBackgroundResource(R.drawable.b2_red);
                    b2Checked = true;
                    append.appendItem(b2Title, v.getId(), this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void resetPicture(int id) {
        // Flips b, b1 or b2 by id the way onClick does, but calls nothing on append; any other id
        // is ignored.
        switch (id) {
            case R.id.b:
                if (bChecked) {
                    b.setBackgroundResource(R.drawable.b_black);
                    bChecked = false;
                } else {
                    b.setBackgroundResource(R.drawable.b_red);
                    bChecked = true;
                }
                break;
            case R.id.b1:
                if (b1Checked) {
                    b1.setBackgroundResource(R.drawable.b1_black);
                    b1Checked = false;
                } else {
                    b1.setBackgroundResource(R.drawable.b1_red);
                    b1Checked = true;
                }
                break;
            case R.id.b2:
                if (b2Checked) {
                    b2.setBackgroundResource(R.drawable.b2_black);
                    b2Checked = false;
                } else {
                    b2.setBackgroundResource(R.drawable.b2_red);
                    b2Checked = true;
                }
                break;
            default:
                break;
        }
    }
}
