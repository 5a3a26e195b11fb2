/*
 * Shows the front bumper parts as three buttons and reports each selection to a shared
 * DamagePictureListAppend. onClick flips a part's checked flag and drawable, then appends or
 * removes its title in that list. resetPicture flips a part the same way but leaves the list
 * alone. The flags are fields of the fragment rather than of the view, so onCreateView can redraw
 * them after the view is rebuilt.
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
 * Front bumper panels.
 * Each button toggles red (selected) or black, as in SprayRightFragment.
 */
public class SprayFrontFragment extends Fragment implements DamageIndicatorReset {

    /**
     * The field is static, so every instance shares the one set by the latest initInstance call.
     * onClick uses it, so initInstance must run before any click.
     */
    static DamagePictureListAppend append;

    @Bind(R.id.a)
    Button a;
    @Bind(R.id.a1)
    Button a1;
    @Bind(R.id.a2)
    Button a2;

    /**
     * true means selected (red drawable). All three parts start unselected.
     */
    boolean aChecked = false, a1Checked = false, a2Checked = false;
    /**
     * The titles are the keys given to append. removeItem receives only the title, so it must
     * equal the title passed to appendItem.
     */
    final String aTitle = "前保险杠", a1Title = "右前保险杠", a2Title = "左前保险杠";

    /**
     * Stores append before creating the fragment, so the new instance reads it through the static
     * field.
     */
    public static Fragment initInstance(DamagePictureListAppend append) {
        SprayFrontFragment.append = append;
        return new SprayFrontFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.spray_front_layout, container, false);
        // Sets a, a1 and a2 through the generated binder, which also attaches the debounced
        // listeners that call onClick.
        ButterKnife.bind(this, view);
        // A re-created view shows the parts that are still checked.
        a.setBackgroundResource(aChecked ? R.drawable.a_red : R.drawable.a_black);
        a1.setBackgroundResource(a1Checked ? R.drawable.a1_red : R.drawable.a1_black);
        a2.setBackgroundResource(a2Checked ? R.drawable.a2_red : R.drawable.a2_black);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the three button fields. resetPicture uses them, so it needs a bound view.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.a, R.id.a1, R.id.a2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.a:
                if (aChecked) {
                    a.setBackgroundResource(R.drawable.a_black);
                    aChecked = false;
                    append.removeItem(aTitle);
                } else {
                    a.setBackgroundResource(R.drawable.a_red);
                    aChecked = true;
                    // appendItem also receives the button id and this fragment, typed as a
                    // DamageIndicatorReset whose resetPicture takes such an id.
                    append.appendItem(aTitle, v.getId(), this);
                }
                break;
            case R.id.a1:
                if (a1Checked) {
                    a1.setBackgroundResource(R.drawable.a1_black);
                    a1Checked = false;
                    append.removeItem(a1Title);
                } else {
                    a1.setBackgroundResource(R.drawable.a1_red);
                    a1Checked = true;
                    append.appendItem(a1Title, v.getId(), this);
                }
                break;
            case R.id.a2:
                if (a2Checked) {
                    a2.setBackgroundResource(R.drawable.a2_black);
                    a2Checked = false;
                    append.removeItem(a2Title);
                } else {
                    a2.setBackgroundResource(R.drawable.a2_red);
                    a2Checked = true;
                    append.appendItem(a2Title, v.getId(), this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the part instead of clearing it, so calling it on an unchecked part turns the button
     * red. Unlike onClick, it never calls append, so the list is left unchanged.
     */
    @Override
    public void resetPicture(int id) {
        switch (id) {
            case R.id.a:
                if (aChecked) {
                    a.setBackgroundResource(R.drawable.a_black);
                    aChecked = false;
                } else {
                    a.setBackgroundResource(R.drawable.a_red);
                    aChecked = true;
                }
                break;
            case R.id.a1:
                if (a1Checked) {
                    a1.setBackgroundResource(R.drawable.a1_black);
                    a1Checked = false;
                } else {
                    a1.setBackgroundResource(R.drawable.a1_red);
                    a1Checked = true;
                }
                break;
            case R.id.a2:
                if (a2Checked) {
                    a2.setBackgroundResource(R.drawable.a2_black);
                    a2Checked = false;
                } else {
                    a2.setBackgroundResource(R.drawable.a2_red);
                    a2Checked = true;
                }
                break;
            // Ids that do not belong to this fragment's buttons are ignored.
            default:
                break;
        }
    }
}
