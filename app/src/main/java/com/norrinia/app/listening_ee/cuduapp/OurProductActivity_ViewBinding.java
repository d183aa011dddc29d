/*
 * Binds OurProductActivity's fields to views found in the given source view, and clears them on
 * unbind. Every lookup uses ButterKnife's required variants, so a missing id throws with the
 * quoted field description. The banner image also gets a BannerClickListener, and its view is kept
 * so unbind can remove that listener. The parent binding handles BaseActivity's fields: it is
 * bound first and unbound last.
 */
package com.norrinia.app.listening_ee.cuduapp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.norrinia.app.listening_ee.R;
import com.norrinia.app.listening_ee.ui.base.BaseActivity_ViewBinding;

public class OurProductActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Null after unbind, so a second unbind hits the check and throws IllegalStateException.
     */
    private OurProductActivity target2;

    private View imgOurProductView;

    public OurProductActivity_ViewBinding(OurProductActivity target, View source) {
        super(target, source);

        this.target2 = target;

        target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rvProduct, "field 'rvProduct'", RecyclerView.class);
        target.viewProductProvider = Utils.findRequiredView(source, R.id.view_product_provider, "field 'viewProductProvider'");
        target.viewNotBanner = Utils.findRequiredView(source, R.id.view_not_banner, "field 'viewNotBanner'");
        target.viewBanner = Utils.findRequiredView(source, R.id.view_banner, "field 'viewBanner'");
        View view;
        // The view is found untyped and cast separately because the raw reference is also needed
        // for the click listener and for unbind.
        view = Utils.findRequiredView(source, R.id.img_our_product, "field 'imgOurProduct' and method 'onClickBannerProvider'");
        target.imgOurProduct = Utils.castView(view, R.id.img_our_product, "field 'imgOurProduct'", ImageView.class);
        imgOurProductView = view;
        view.setOnClickListener(new BannerClickListener(this, target));
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        OurProductActivity target = this.target2;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields makes any later unbind call throw.
        this.target2 = null;

        target.rvProduct = null;
        target.viewProductProvider = null;
        target.viewNotBanner = null;
        target.viewBanner = null;
        target.imgOurProduct = null;
        target.icon = null;
        target.title = null;

        // Removing the listener stops banner clicks from reaching the activity after unbinding.
        imgOurProductView.setOnClickListener(null);
        imgOurProductView = null;

        super.unbind();
    }
}
