/*
 * Fills an AssignMemberAdapter.ViewHolder's name text and checked image from a row view by
 * resource id, and clears both again on unbind.
 */
package com.teldavo.cymerchant.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;

// ButterKnife finds this binder by its class name
public class AssignMemberAdapter$ViewHolder$$ViewBinder<T extends AssignMemberAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The required lookup fails with the quoted field name when the row layout lacks this id, and
    // castView converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.checked, "field 'checked'");
    target.checked = finder.castView(view, R.id.checked, "field 'checked'");
  }

  @Override
  public void unbind(T target) {
    target.name = null;
    target.checked = null;
  }
}
