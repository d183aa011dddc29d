/*
 * Bottom-anchored, full-width dialog that asks for a star rating in two steps. A rating of 3 or
 * more marks the app as rated in Prefs and opens its store page. A lower rating swaps step one for
 * a feedback step, where submit marks the app as rated and the keyboard send action just closes
 * the dialog.
 */
package com.norrinia.app.listening_ee.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;

import app.util2.Prefs;

import com.norrinia.app.listening_ee.R;

public class RatingDialog extends Dialog {
    private Context context;
    private AppCompatRatingBar ratingBar;
    private EditText feedbackInput;
    private View stepOne;
    private View stepTwo;
    private TextView laterButton;
    private TextView submitButton;

    public RatingDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rating);

        // getWindow can be null, so the layout changes are applied only when a window exists.
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(params);
            // Clears the default window background so that only the layout's views are drawn.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        feedbackInput = findViewById(R.id.edtFeedback);
        ratingBar = findViewById(R.id.rating);
        stepOne = findViewById(R.id.step_one);
        stepTwo = findViewById(R.id.step_two);
        laterButton = findViewById(R.id.btnLater);
        submitButton = findViewById(R.id.btnSubmit);

        laterButton.setOnClickListener(v -> dismiss());
        submitButton.setOnClickListener(v -> {
            Prefs.setRated(context, true);
            dismiss();
        });

        feedbackInput.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true marks the send action as handled; any other action falls through to
            // the default behaviour.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                dismiss();
                return true;
            }

            return false;
        });
        ratingBar.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) -> {
            // For example, 2.5 stars shows the feedback step, while 3.0 goes to the store.
            if (rating < 3) {
                // INVISIBLE rather than GONE keeps step one's space, so the dialog does not
                // resize.
                stepOne.setVisibility(View.INVISIBLE);
                stepTwo.setVisibility(View.VISIBLE);
            } else {
                Prefs.setRated(context, true);
                openLink("market://details?id=" + context.getPackageName());
                dismiss();
            }
        });
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // Besides registering the listener, records in Prefs that the rating prompt was dismissed.
        // This happens when the listener is set, not each time the dialog closes.
        super.setOnDismissListener(listener);
        Prefs.markRatingDismissed(context);
    }

    private void openLink(String link) {
        Uri uri = Uri.parse(link);
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            // no app can handle the link; ignore
        }
    }
}
