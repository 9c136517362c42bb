/*
 * A reusable text dialog, set up through its own fields or through Builder, which writes straight
 * into a TextDialog it owns. Title, message and button texts are read once, when the Dialog is
 * built on first show; later text changes are not seen. The button lambdas read the listener
 * fields at click time, so listeners can still change. Every show path goes through create, which
 * also stores the cancelable flag.
 */
package com.ly.tool.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ly.tool.R;
import com.ly.tool.dialog.common.OnOneClickListener;

/**
 * A title, a message, a confirm and a negative button. It wraps a plain Dialog that is built once
 * and shown by the first of show / create / setCancelable; later calls return the same dialog.
 * Texts are shown as given. Confirm calls every listener set, then closes; negative calls
 * TextDialogListener.twoClick, then closes.
 */
public class TextDialog {

    private final Context context;
    private String title;
    private String message;
    private String confirmText;
    @Nullable
    private String negativeText;
    /**
     * Default used by show(); create and setCancelable overwrite it.
     */
    private boolean cancelable = true;

    @Nullable
    private TextDialogListener listener;
    @Nullable
    private OneClickListener oneClickListener;
    @Nullable
    private OnOneClickListener onOneClickListener;
    @Nullable
    private OnConfirmListener onConfirmListener;

    /**
     * Null until the first create. After that the same Dialog is reused and never rebuilt.
     */
    @Nullable
    private Dialog dialog;

    /**
     * context is passed unchanged to the Dialog that build creates later.
     */
    public TextDialog(@Nullable Context context, String title, String message, String confirmText) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
    }

    @Nullable
    public Dialog getDialog() {
        // Null until the dialog has been shown once.
        return dialog;
    }

    public void setMessage(String message) {
        // Only affects a dialog not built yet; once built, the message view keeps its earlier
        // text.
        this.message = message;
    }

    public void onOneClick(OnOneClickListener listener) {
        // Read at click time, so it can be set even after the dialog is showing.
        this.onOneClickListener = listener;
    }

    /** Stores the flag and puts the dialog on screen. */
    public void setCancelable(boolean cancelable) {
        create(cancelable);
    }

    public void show() {
        // Uses the stored flag, which is true unless create or setCancelable changed it.
        create(cancelable);
    }

    /** Builds the dialog once, shows it if it is not showing, and returns this same instance. */
    public TextDialog create(boolean cancelable) {
        // Stored so that a later show() reuses the same flag.
        this.cancelable = cancelable;
        if (dialog == null) {
            dialog = build();
        }
        // Applied on every call, so an existing dialog can be switched between cancelable and not.
        dialog.setCancelable(cancelable);
        // Calling again while the dialog is showing only updates the flag and never shows a second
        // copy.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    private Dialog build() {
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Same layout as ConfirmDialog, but here the title view stays visible.
        d.setContentView(R.layout.dialog_text);
        ((TextView) d.findViewById(R.id.tvDialogTitle)).setText(title);
        ((TextView) d.findViewById(R.id.tvDialogMessage)).setText(message);
        TextView confirm = d.findViewById(R.id.btnDialogConfirm);
        confirm.setText(confirmText);
        TextView negative = d.findViewById(R.id.btnDialogNegative);
        // With no negative text set, the button keeps the text from the layout.
        if (negativeText != null) {
            negative.setText(negativeText);
        }
        // Order on confirm: TextDialogListener.oneClick, OneClickListener, OnOneClickListener,
        // OnConfirmListener, then dismiss. Unset listeners are skipped. Closing by back press or
        // outside touch, when cancelable, calls none of them.
        confirm.setOnClickListener(v -> {
            if (listener != null) listener.oneClick();
            if (oneClickListener != null) oneClickListener.oneClick();
            if (onOneClickListener != null) onOneClickListener.oneClick();
            if (onConfirmListener != null) onConfirmListener.onConfirm();
            d.dismiss();
        });
        // Only TextDialogListener hears the negative button; the other three listeners are not
        // called.
        negative.setOnClickListener(v -> {
            if (listener != null) listener.twoClick();
            d.dismiss();
        });
        return d;
    }

    /** Confirm (oneClick) and negative (twoClick) buttons. */
    public interface TextDialogListener {
        void oneClick();

        void twoClick();
    }

    public interface OneClickListener {
        void oneClick();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * Collects the texts and listeners. show(), show(cancelable), create(cancelable) and
     * setCancelable(cancelable) all put the one dialog on screen.
     */
    public static class Builder {
        /**
         * Each Builder owns exactly one TextDialog, so every show call on it reuses the same
         * dialog.
         */
        private final TextDialog textDialog;

        public Builder(@Nullable Context context, String title, String message, String confirmText) {
            textDialog = new TextDialog(context, title, message, confirmText);
        }

        /**
         * Like setMessage, this only takes effect before the first show.
         */
        public void setTitle(String title) {
            textDialog.title = title;
        }

        public String getNegativeText() {
            return textDialog.negativeText;
        }

        public void setNegativeText(String negativeText) {
            textDialog.negativeText = negativeText;
        }

        /**
         * An alias of setNegativeText.
         */
        public void setCancelText(String cancelText) {
            setNegativeText(cancelText);
        }

        public void setListener(TextDialogListener listener) {
            textDialog.listener = listener;
        }

        public void setOneClickListener(OneClickListener listener) {
            textDialog.oneClickListener = listener;
        }

        public void setOnConfirmListener(OnConfirmListener listener) {
            textDialog.onConfirmListener = listener;
        }

        public void show() {
            textDialog.show();
        }

        /**
         * Same as create, but the returned TextDialog is discarded.
         */
        public void show(boolean cancelable) {
            textDialog.create(cancelable);
        }

        /**
         * Returns the TextDialog so the caller can keep it and reach the Dialog through getDialog.
         */
        public TextDialog create(boolean cancelable) {
            return textDialog.create(cancelable);
        }

        /**
         * Returns the builder for chaining, but text setters chained after this come too late for
         * the dialog it has just shown.
         */
        public Builder setCancelable(boolean cancelable) {
            textDialog.create(cancelable);
            return this;
        }
    }
}
