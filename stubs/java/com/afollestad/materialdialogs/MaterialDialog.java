// Stand-in for the dialogs library's dialog and its builder, handing on to android.app.AlertDialog.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class MaterialDialog extends AlertDialog {
    MaterialDialog(Context context) {
        super(context);
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public static class Builder {
        private final MaterialDialog dialog;

        public Builder(Context context) {
            dialog = new MaterialDialog(context);
        }

        public Builder title(int titleRes) {
            dialog.setTitle(titleRes);
            return this;
        }

        public Builder content(int contentRes) {
            dialog.setMessage(dialog.getContext().getString(contentRes));
            return this;
        }

        public Builder iconRes(int iconRes) {
            dialog.setIcon(iconRes);
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder positiveText(int textRes) {
            positiveText = textRes;
            return this;
        }

        public Builder negativeText(int textRes) {
            negativeText = textRes;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            onNegative = callback;
            return this;
        }

        /**
         * Calling build again adds the buttons again to the same dialog; the dialogs library makes
         * a new dialog on each build.
         */
        public MaterialDialog build() {
            button(BUTTON_POSITIVE, positiveText, DialogAction.POSITIVE, onPositive);
            button(BUTTON_NEGATIVE, negativeText, DialogAction.NEGATIVE, onNegative);
            return dialog;
        }

        private int positiveText;
        private int negativeText;
        private SingleButtonCallback onPositive;
        private SingleButtonCallback onNegative;

        private void button(int whichButton, int textRes, final DialogAction which, final SingleButtonCallback callback) {
            if (textRes != 0) {
                dialog.setButton(whichButton, dialog.getContext().getString(textRes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int button) {
                                if (callback != null) {
                                    callback.onClick(dialog, which);
                                }
                            }
                        });
            }
        }
    }
}
