/*
 * Keeps three top-panel buttons, g, h and i, in step with a shared damage list. A tap flips the
 * button's drawable between red and black, stores the state in a flag, and adds or removes the
 * matching title through the static DamagePictureListAppend. The flags outlive the view and pick
 * the drawables again in onCreateView, and resetPicture flips a button by id without calling the
 * list.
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
 * Top panels.
 * Each button toggles red (selected) or black, as in SprayRightFragment.
 */
public class SprayTopFragment extends Fragment implements DamageIndicatorReset {

    /**
     * Static, so the last initInstance call sets it for every instance; onClick needs it to be
     * set.
     */
    static DamagePictureListAppend append;

    @Bind(R.id.g)
    Button g;
    @Bind(R.id.h)
    Button h;
    @Bind(R.id.i)
    Button i;

    /**
     * gChecked, hChecked and iChecked track g, h and i, and each is true exactly while its button
     * shows the red drawable.
     */
    boolean gChecked = false, hChecked = false, iChecked = false;
    /**
     * The same title string goes to appendItem when a button turns red and to removeItem when it
     * turns black.
     */
    final String gTitle = "发动机盖", hTitle = "后备箱盖", iTitle = "车顶";

    public static Fragment initInstance(DamagePictureListAppend append) {
        SprayTopFragment.append = append;
        return new SprayTopFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.spray_top_layout, container, false);
        // Binding fills g, h and i; without it, the three calls below would fail on null fields.
        ButterKnife.bind(this, view);
        // A re-created view shows the parts that are still checked.
        g.setBackgroundResource(gChecked ? R.drawable.g_red : R.drawable.g_black);
        h.setBackgroundResource(hChecked ? R.drawable.h_red : R.drawable.h_black);
        i.setBackgroundResource(iChecked ? R.drawable.i_red : R.drawable.i_black);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.g, R.id.h, R.id.i})
    public void onClick(View v) {
        // Example: with iChecked false, a tap on i sets i_red, sets iChecked and calls
        // appendItem(iTitle, R.id.i, this), because v.getId() equals R.id.i here.
        switch (v.getId()) {
            case R.id.g:
                if (gChecked) {
                    g.setBackgroundResource(R.drawable.g_black);
                    gChecked = false;
                    append.removeItem(gTitle);
                } else {
                    g.setBackgroundResource(R.drawable.g_red);
                    gChecked = true;
                    append.appendItem(gTitle, v.getId(), this);
                }
                break;
            case R.id.h:
                if (hChecked) {
                    h.setBackgroundResource(R.drawable.h_black);
                    hChecked = false;
                    append.removeItem(hTitle);
                } else {
                    h.setBackgroundResource(R.drawable.h_red);
                    hChecked = true;
                    append.appendItem(hTitle, v.getId(), this);
                }
                break;
            case R.id.i:
                if (iChecked) {
                    i.setBackgroundResource(R.drawable.i_black);
                    iChecked = false;
                    append.removeItem(iTitle);
                } else {
                    i.setBackgroundResource(R.drawable.i_red);
                    iChecked = true;
                    append.appendItem(iTitle, v.getId(), this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void resetPicture(int id) {
        // Takes an id in the form onClick hands it to appendItem, and flips that button's flag and
        // drawable without calling append. It needs the view bound, because onDestroyView leaves
        // g, h and i null.
        switch (id) {
            case R.id.g:
                if (gChecked) {
                    g.setBackgroundResource(R.drawable.g_black);
                    gChecked = false;
                } else {
                    g.setBackgroundResource(R.drawable.g_red);
                    gChecked = true;
                }
                break;
            case R.id.h:
                if (hChecked) {
                    h.setBackgroundResource(R.drawable.h_black);
                    hChecked = false;
                } else {
                    h.setBackgroundResource(R.drawable.h_red);
                    hChecked = true;
                }
                break;
            case R.id.i:
                if (iChecked) {
                    i.setBackgroundResource(R.drawable.i_black);
                    iChecked = false;
                } else {
                    i.setBackgroundResource(R.drawable.i_red);
                    iChecked = true;
                }
                break;
            default:
                break;
        }
    }
}
