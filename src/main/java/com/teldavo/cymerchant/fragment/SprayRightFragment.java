/*
 * Tracks which of five part buttons are checked, showing each one in red when it is checked and in
 * black when it is cleared. Every tap flips a per-part flag and reports the change to the shared
 * DamagePictureListAppend: it appends the part's title with its view ID and this fragment, or
 * removes the part by title. resetPicture flips the same flags and pictures without reporting, and
 * is reached through the DamageIndicatorReset handed over on each append. The flags live on the
 * fragment, so onCreateView repaints the pictures when the view is rebuilt.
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

public class SprayRightFragment extends Fragment implements DamageIndicatorReset {

    /**
     * Static, so each initInstance call replaces it for every instance, and a fragment created
     * without initInstance uses whichever listener was set last.
     */
    static DamagePictureListAppend append;

    @Bind(R.id.c2)
    Button c2;
    @Bind(R.id.d2)
    Button d2;
    @Bind(R.id.e2)
    Button e2;
    @Bind(R.id.f2)
    Button f2;
    @Bind(R.id.j2)
    Button j2;

    /**
     * Instance fields, so they outlive onDestroyView and carry the checked state across a view
     * rebuild.
     */
    boolean c2Checked = false, d2Checked = false, e2Checked = false, f2Checked = false, j2Checked = false;
    /**
     * removeItem is given only the title, so the title is the key that ties a removal to its
     * earlier appendItem.
     */
    final String c2Title = "右前翼子板", d2Title = "右后翼子板", e2Title = "右前车门", f2Title = "右后车门", j2Title = "右裙边";

    /**
     * Sets the static listener before creating the fragment; it must be set before any tap reaches
     * onClick.
     */
    public static Fragment initInstance(DamagePictureListAppend append) {
        SprayRightFragment.append = append;
        return new SprayRightFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.spray_right_layout, container, false);
        ButterKnife.bind(this, view);
        // A re-created view shows the parts that are still checked.
        c2.setBackgroundResource(c2Checked ? R.drawable.c2_red : R.drawable.c2_black);
        d2.setBackgroundResource(d2Checked ? R.drawable.d2_red : R.drawable.d2_black);
        e2.setBackgroundResource(e2Checked ? R.drawable.e2_red : R.drawable.e2_black);
        f2.setBackgroundResource(f2Checked ? R.drawable.f2_red : R.drawable.f2_black);
        j2.setBackgroundResource(j2Checked ? R.drawable.j2_red : R.drawable.j2_black);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the button fields through the generated binder, while the checked flags are kept.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.c2, R.id.d2, R.id.e2, R.id.f2, R.id.j2})
    public void onClick(View v) {
        // Each case follows one pattern: a checked part is painted black, cleared and removed by
        // title; an unchecked part is painted red, checked and appended with its title, its view
        // ID and this fragment as the DamageIndicatorReset.
        switch (v.getId()) {
            case R.id.c2:
                if (c2Checked) {
                    c2.setBackgroundResource(R.drawable.c2_black);
                    c2Checked = false;
                    append.removeItem(c2Title);
                } else {
                    c2.setBackgroundResource(R.drawable.c2_red);
                    c2Checked = true;
                    // The ID passed here matches the cases that resetPicture switches on.
                    append.appendItem(c2Title, v.getId(), this);
                }
                break;
            case R.id.d2:
                if (d2Checked) {
                    d2.setBackgroundResource(R.drawable.d2_black);
                    d2Checked = false;
                    append.removeItem(d2Title);
                } else {
                    d2.setBackgroundResource(R.drawable.d2_red);
                    d2Checked = true;
                    append.appendItem(d2Title, v.getId(), this);
                }
                break;
            case R.id.e2:
                if (e2Checked) {
                    e2.setBackgroundResource(R.drawable.e2_black);
                    e2Checked = false;
                    append.removeItem(e2Title);
                } else {
                    e2.setBackgroundResource(R.drawable.e2_red);
                    e2Checked = true;
                    append.appendItem(e2Title, v.getId(), this);
                }
                break;
            case R.id.f2:
                if (f2Checked) {
                    f2.setBackgroundResource(R.drawable.f2_black);
                    f2Checked = false;
                    append.removeItem(f2Title);
                } else {
                    f2.setBackgroundResource(R.drawable.f2_red);
                    f2Checked = true;
                    append.appendItem(f2Title, v.getId(), this);
                }
                break;
            case R.id.j2:
                if (j2Checked) {
                    j2.setBackgroundResource(R.drawable.j2_black);
                    j2Checked = false;
                    append.removeItem(j2Title);
                } else {
                    j2.setBackgroundResource(R.drawable.j2_red);
                    j2Checked = true;
                    append.appendItem(j2Title, v.getId(), this);
                }
                break;
            // Only the five IDs listed in @OnClick are routed here.
            default:
                break;
        }
    }

    @Override
    public void resetPicture(int id) {
        // Toggles rather than clears, so an unchecked part becomes checked. Example:
        // resetPicture(R.id.c2) with c2Checked true paints c2 black and sets the flag false.
        // Unlike onClick, it makes no append call.
        switch (id) {
            case R.id.c2:
                if (c2Checked) {
                    c2.setBackgroundResource(R.drawable.c2_black);
                    c2Checked = false;
                } else {
                    c2.setBackgroundResource(R.drawable.c2_red);
                    c2Checked = true;
                }
                break;
            case R.id.d2:
                if (d2Checked) {
                    d2.setBackgroundResource(R.drawable.d2_black);
                    d2Checked = false;
                } else {
                    d2.setBackgroundResource(R.drawable.d2_red);
                    d2Checked = true;
                }
                break;
            case R.id.e2:
                if (e2Checked) {
                    e2.setBackgroundResource(R.drawable.e2_black);
                    e2Checked = false;
                } else {
                    e2.setBackgroundResource(R.drawable.e2_red);
                    e2Checked = true;
                }
                break;
            case R.id.f2:
                if (f2Checked) {
                    f2.setBackgroundResource(R.drawable.f2_black);
                    f2Checked = false;
                } else {
                    f2.setBackgroundResource(R.drawable.f2_red);
                    f2Checked = true;
                }
                break;
            case R.id.j2:
                if (j2Checked) {
                    j2.setBackgroundResource(R.drawable.j2_black);
                    j2Checked = false;
                } else {
                    j2.setBackgroundResource(R.drawable.j2_red);
                    j2Checked = true;
                }
                break;
            // An ID outside the five parts is ignored.
            default:
                break;
        }
    }
}
