package com.example.nkotl.elderlyservicetyzfchina.base.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.nkotl.elderlyservicetyzfchina.R;

/**
 * The app's dialogs: the progress spinner, the privacy dialog, one- and two-button messages and
 * the order confirmation. Each button click goes to the listener with its dialog.
 */
public class DialogUtils {

    /**
     * One progress dialog at a time. Call newProgInstance before showProgDialog, because showing
     * does nothing while this is null.
     */
    private static LodingDialog progDialog;

    public static void newProgInstance(Context context) {
        progDialog = new LodingDialog(context);
    }

    public static void showProgDialog() {
        if (progDialog != null) {
            progDialog.show();
        }
    }

    public static void cancelProgDialog() {
        if (progDialog != null) {
            progDialog.dismiss();
            // Clearing the field means the next show needs a new newProgInstance call; a second
            // cancel does nothing.
            progDialog = null;
        }
    }

    /**
     * Returned unshown, so the caller chooses when to show it.
     */
    public static Dialog createPrivacyDialog(Activity activity, String title, String leftText, String rightText,
                                             OnDialogClickListener listener) {
        Dialog dialog = create(activity, R.layout.dialog_privacy);
        // Back and taps outside do not close it, so the user has to pick a button.
        dialog.setCancelable(false);
        setText(dialog, R.id.tv_dialog_privacy_title, title);
        bindButton(dialog, R.id.tv_dialog_privacy_left_btn_cancel, leftText, listener);
        bindButton(dialog, R.id.tv_dialog_privacy_right_btn_confirm, rightText, listener);
        return dialog;
    }

    public static void showDialogMsg(Context context, String title, String msg, String btnText,
                                     OnDialogClickListener listener) {
        Dialog dialog = create(context, R.layout.dialog_msg);
        setText(dialog, R.id.tv_title, title);
        setText(dialog, R.id.tv_msg, msg);
        bindButton(dialog, R.id.tv_confirm, btnText, listener);
        dialog.show();
    }

    /**
     * @param showTitle whether the title is shown above the message
     */
    public static void showBtnDialogMsg(Context context, String title, String leftText, String rightText,
                                        String msg, boolean showTitle, OnDialogClickListener listener) {
        Dialog dialog = create(context, R.layout.dialog_double_btn);
        setText(dialog, R.id.tv_title, title);
        // GONE rather than INVISIBLE, so the message moves up into the title's space.
        dialog.findViewById(R.id.tv_title).setVisibility(showTitle ? View.VISIBLE : View.GONE);
        setText(dialog, R.id.tv_msg, msg);
        bindButton(dialog, R.id.tv_double_cancel, leftText, listener);
        bindButton(dialog, R.id.tv_double_confirm, rightText, listener);
        dialog.show();
    }

    public static Dialog createOrderDialog(Context context, String title, String name, String phone,
                                           String cancelText, String confirmText, OnDialogClickListener listener) {
        Dialog dialog = create(context, R.layout.dialog_order);
        setText(dialog, R.id.tv_title, title);
        setText(dialog, R.id.tv_order_name, name);
        setText(dialog, R.id.tv_order_phone, phone);
        bindButton(dialog, R.id.tv_order_cancel, cancelText, listener);
        bindButton(dialog, R.id.tv_order_confirm, confirmText, listener);
        return dialog;
    }

    private static Dialog create(Context context, int layout) {
        // Every dialog here uses the dialogNoDim style.
        Dialog dialog = new Dialog(context, R.style.dialogNoDim);
        dialog.setContentView(layout);
        return dialog;
    }

    /**
     * Throws if the layout lacks this id or the view is not a TextView.
     */
    private static void setText(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    private static void bindButton(Dialog dialog, int id, String text, OnDialogClickListener listener) {
        setText(dialog, id, text);
        // Nothing here dismisses the dialog. The listener tells the buttons apart by the view's id
        // and closes the dialog itself when it should.
        dialog.findViewById(id).setOnClickListener(v -> listener.onDialogClick(v, dialog));
    }
}
