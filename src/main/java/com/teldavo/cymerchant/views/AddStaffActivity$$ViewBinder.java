/*
 * Looks up every view of the add/edit staff screen by id through the ButterKnife finder and stores
 * each, cast to its field type, in the matching field of AddStaffActivity. It also routes clicks
 * on four views to the activity's handler methods. The activity's base bindings run first, and
 * unbind later clears every field this binder set.
 */
package com.teldavo.cymerchant.views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.base.BaseActivity$$ViewBinder;

public class AddStaffActivity$$ViewBinder<T extends AddStaffActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The base activity's views are bound before this screen's own, so the activity is fully
        // wired only after this call returns.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails if the id is absent from the inflated layout, and the quoted text
        // names the field in that error, so layout and field names must stay in step.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
        target.etMobile = finder.castView(view, R.id.et_mobile, "field 'etMobile'");
        view = finder.findRequiredView(source, R.id.et_passwd, "field 'etPasswd'");
        target.etPasswd = finder.castView(view, R.id.et_passwd, "field 'etPasswd'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
        // One lookup serves both the field and the click handler, which is why the description
        // names both.
        view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onHeadChange'");
        target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
        // ButterKnife's debouncing listener ignores a second click that arrives before the first
        // has finished, so a double tap fires the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onHeadChange();
          }
        });
        view = finder.findRequiredView(source, R.id.et_post, "field 'etPost'");
        target.etPost = finder.castView(view, R.id.et_post, "field 'etPost'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.male, "field 'male'");
        target.male = finder.castView(view, R.id.male, "field 'male'");
        view = finder.findRequiredView(source, R.id.female, "field 'female'");
        target.female = finder.castView(view, R.id.female, "field 'female'");
        // The whole gender row, not either button, takes the click, and each tap flips the choice.
        view = finder.findRequiredView(source, R.id.gender_view, "field 'genderView' and method 'onGenderChange'");
        target.genderView = finder.castView(view, R.id.gender_view, "field 'genderView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onGenderChange();
          }
        });
        view = finder.findRequiredView(source, R.id.leader, "field 'leader'");
        target.leader = finder.castView(view, R.id.leader, "field 'leader'");
        view = finder.findRequiredView(source, R.id.member, "field 'member'");
        target.member = finder.castView(view, R.id.member, "field 'member'");
        view = finder.findRequiredView(source, R.id.type_view, "field 'typeView' and method 'onTypeChange'");
        target.typeView = finder.castView(view, R.id.type_view, "field 'typeView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onTypeChange();
          }
        });
        view = finder.findRequiredView(source, R.id.beauty, "field 'beauty'");
        target.beauty = finder.castView(view, R.id.beauty, "field 'beauty'");
        view = finder.findRequiredView(source, R.id.vehicle, "field 'vehicle'");
        target.vehicle = finder.castView(view, R.id.vehicle, "field 'vehicle'");
        // The merchant-type row is bound the same way as the gender and staff-type rows: one field
        // plus one toggle handler.
        view = finder.findRequiredView(source, R.id.m_type_view, "field 'mTypeView' and method 'onMtypeChange'");
        target.mTypeView = finder.castView(view, R.id.m_type_view, "field 'mTypeView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onMtypeChange();
          }
        });
        view = finder.findRequiredView(source, R.id.tv_member, "field 'tv_member'");
        target.tv_member = finder.castView(view, R.id.tv_member, "field 'tv_member'");
        // The add button is needed only for its click, so it gets no field and unbind has nothing
        // to clear for it.
        view = finder.findRequiredView(source, R.id.add, "method 'addStaff'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.addStaff();
          }
        });
      }

  /**
   * Nulling each field stops the activity from holding this screen's views after unbinding; any
   * field added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.title = null;
    target.etMobile = null;
    target.etPasswd = null;
    target.etName = null;
    target.ivPic = null;
    target.etPost = null;
    target.etPhone = null;
    target.male = null;
    target.female = null;
    target.genderView = null;
    target.leader = null;
    target.member = null;
    target.typeView = null;
    target.beauty = null;
    target.vehicle = null;
    target.mTypeView = null;
    target.tv_member = null;
  }
}
