/*
 * Binds TutorialActivity's pager and three buttons to views in the inflated layout and gives each
 * button a debounced click listener that calls onButtonClicked. The constructor writes the views
 * straight into the activity's fields. unbind undoes this by nulling those fields, removing the
 * listeners and then calling the base unbind. It can run only once: a second call finds target
 * null and throws.
 */
package com.norrinia.app.listening_ee.ui.tutorial;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.norrinia.app.listening_ee.R;
import com.norrinia.app.listening_ee.ui.base.BaseActivity_ViewBinding;

public class TutorialActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TutorialActivity target;

  private View skipView;
  private View previousView;
  private View nextView;

  /**
   * Utils.findRequiredView throws if an id is missing from the layout, and its message names the
   * field and method that needed that view.
   */
  public TutorialActivity_ViewBinding(TutorialActivity target, View source) {
    super(target, source);

    this.target = target;

    target.viewpager_tutorial = Utils.findRequiredViewAsType(source, R.id.viewpager_tutorial, "field 'viewpager_tutorial'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_skip, "field 'btn_skip' and method 'onButtonClicked'");
    target.btn_skip = Utils.castView(view, R.id.btn_skip, "field 'btn_skip'", TextView.class);
    skipView = view;
    view.setOnClickListener(new SkipClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'btn_previous' and method 'onButtonClicked'");
    target.btn_previous = Utils.castView(view, R.id.btn_previous, "field 'btn_previous'", TextView.class);
    previousView = view;
    view.setOnClickListener(new PreviousClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onButtonClicked'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", TextView.class);
    nextView = view;
    view.setOnClickListener(new NextClickListener(this, target));
  }

  @Override
  public void unbind() {
    TutorialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first is what lets the check above reject a second unbind.
    this.target = null;

    target.viewpager_tutorial = null;
    target.btn_skip = null;
    target.btn_previous = null;
    target.btn_next = null;

    skipView.setOnClickListener(null);
    skipView = null;
    previousView.setOnClickListener(null);
    previousView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    super.unbind();
  }
}
