/*
 * Shows a message in an AlertDialog with confirm and cancel buttons. showConfirmDialog stores the
 * message and both listeners on a new instance and shows it under the class name as tag. Confirm
 * passes the fragment and the pressed Button to the click listener. onDismiss does the base
 * handling, then calls the dismiss listener. Both listeners are optional and checked before use.
 */
package com.norvania.comic.fragments.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.norvania.comic.R;

/**
 * A message with confirm and cancel buttons. Confirm reaches the DialogClickListener; any way of
 * closing reaches the dismiss listener.
 */
public class SimpleDialogFragment extends DialogFragment {

    /**
     * Gets the dialog fragment and the confirm Button, so a caller can dismiss or inspect either.
     */
    public interface DialogClickListener {
        void onClick(DialogFragment dialog, View view);
    }

    private String message;
    private DialogClickListener clickListener;
    private DialogInterface.OnDismissListener dismissListener;

    public static void showConfirmDialog(FragmentManager fm, String message, DialogClickListener clickListener,
                                         DialogInterface.OnDismissListener dismissListener) {
        SimpleDialogFragment dialog = new SimpleDialogFragment();
        // Set on the fields before show, since onCreateDialog reads them when the dialog is built.
        dialog.message = message;
        dialog.clickListener = clickListener;
        dialog.dismissListener = dismissListener;
        dialog.show(fm, SimpleDialogFragment.class.getName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(R.string.pager_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (clickListener != null) {
                            // getButton(which) returns the Button behind BUTTON_POSITIVE;
                            // AlertDialog then closes by itself after the click.
                            clickListener.onClick(SimpleDialogFragment.this, ((AlertDialog) dialog).getButton(which));
                        }
                    }
                })
                .setNegativeButton(R.string.pager_cancel, null)
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Base handling first, then the caller is told.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
}
