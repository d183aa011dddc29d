/*
 * Finds the love, download, forward, backward and play buttons and sends their clicks to the
 * PlayingActivity methods. Each uses a DebouncingOnClickListener, which drops rapid repeat clicks.
 * The views are kept so unbind can remove their listeners before the base binding unbinds.
 */
package com.norrinia.app.listening_ee.ui.playing;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrinia.app.listening_ee.R;
import com.norrinia.app.listening_ee.ui.base.BaseActivity_ViewBinding;

public class PlayingActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PlayingActivity target;

    /**
     * Kept only so unbind can detach each listener.
     */
    private View loveView;
    private View downloadView;
    private View forwardView;
    private View backwardView;
    private View playView;

    public PlayingActivity_ViewBinding(PlayingActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // A missing id throws at bind time, and the message names the method that needed it.
        view = Utils.findRequiredView(source, R.id.btnLove, "method 'onLoveClicked'");
        loveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on, because onLoveClicked reads its drawable.
                target.onLoveClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDownload, "method 'onDownloadClicked'");
        downloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDownloadClicked();
            }
        });
        // Forward, backward and play all call onClick, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.btn_forward, "method 'onClick'");
        forwardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_backward, "method 'onClick'");
        backwardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_play, "method 'onClick'");
        playView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws because the target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        loveView.setOnClickListener(null);

        loveView = null;
        downloadView.setOnClickListener(null);

        downloadView = null;
        forwardView.setOnClickListener(null);

        forwardView = null;
        backwardView.setOnClickListener(null);

        backwardView = null;
        playView.setOnClickListener(null);

        playView = null;

        // The base binding is released after this class's listeners are removed.
        super.unbind();
    }
}
