/*
 * Wraps AlertDialog.Builder: the builder keeps title, message, confirm text, an optional cancel
 * text and a listener, and show builds and displays the dialog, sending the positive button to
 * onConfirm and the negative to onCancel.
 */
package com.calterix.klkaold.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A tip that offers to open a settings page: an AlertDialog with a confirm and a cancel button.
 */
public class SettingsTipDialog {
    public interface TipDialogListener {
        void onConfirm();

        void onCancel();
    }

    public static class TipDialogBuilder {
        private final Context context;
        private final String title, message, confirmText;
        private String cancelText;
        private TipDialogListener listener;

        public TipDialogBuilder(Context context, String title, String message, String confirmText) {
            this.context = context;
            this.title = title;
            this.message = message;
            this.confirmText = confirmText;
        }

        public void setCancelText(String cancelText) {
            this.cancelText = cancelText;
        }

        public void setListener(TipDialogListener listener) {
            this.listener = listener;
        }

        /**
         * cancelable decides whether back or a tap outside may close it; such a close calls
         * neither listener method. The listener must be set before either button is pressed.
         */
        public void show(boolean cancelable) {
            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(cancelable)
                    .setPositiveButton(confirmText, (dialog, which) -> listener.onConfirm())
                    .setNegativeButton(cancelText, (dialog, which) -> listener.onCancel())
                    .show();
        }
    }
}
