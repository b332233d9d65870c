// Stand-in for the dialogs library's dialog and its builder, handing on to android.app.AlertDialog.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class f extends AlertDialog {
    f(Context context) {
        super(context);
    }

    /** SingleButtonCallback */
    public interface j {
        void a(f dialog, b_2 which);
    }

    /** Builder */
    public static class a_2 {
        private final f dialog;

        public a_2(Context context) {
            dialog = new f(context);
        }

        /** title */
        public a_2 a(int titleRes) {
            dialog.setTitle(titleRes);
            return this;
        }

        /** content */
        public a_2 c(int contentRes) {
            dialog.setMessage(dialog.getContext().getString(contentRes));
            return this;
        }

        /** iconRes */
        public a_2 b(int iconRes) {
            dialog.setIcon(iconRes);
            return this;
        }

        /** cancelable */
        public a_2 a(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        /** positiveText */
        public a_2 d(int textRes) {
            positiveText = textRes;
            return this;
        }

        /** negativeText */
        public a_2 e(int textRes) {
            negativeText = textRes;
            return this;
        }

        /** onPositive */
        public a_2 a(j callback) {
            onPositive = callback;
            return this;
        }

        /** onNegative */
        public a_2 b(j callback) {
            onNegative = callback;
            return this;
        }

        /** build */
        public f b() {
            button(BUTTON_POSITIVE, positiveText, b_2.POSITIVE, onPositive);
            button(BUTTON_NEGATIVE, negativeText, b_2.NEGATIVE, onNegative);
            return dialog;
        }

        private int positiveText;
        private int negativeText;
        private j onPositive;
        private j onNegative;

        private void button(int whichButton, int textRes, final b_2 which, final j callback) {
            if (textRes != 0) {
                dialog.setButton(whichButton, dialog.getContext().getString(textRes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int button) {
                                if (callback != null) {
                                    callback.a(dialog, which);
                                }
                            }
                        });
            }
        }
    }
}
