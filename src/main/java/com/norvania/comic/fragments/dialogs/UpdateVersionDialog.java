package com.norvania.comic.fragments.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.norvania.comic.R;
import com.norvania.comic.models.Version;
import com.norvania.comic.utils.DisplayUtils;

/**
 * The update dialog: the new version's description and a button that opens its url. A forced
 * update can't be dismissed: back and outside taps do nothing and the button leaves it open.
 */
public class UpdateVersionDialog {

    public static void showDialog(Activity activity, Version version) {
        show(activity, version);
    }

    public static void show(final Context context, final Version version) {
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.main_update_title)
                .setMessage(version.description)
                .setPositiveButton(R.string.main_update_now, null)
                .setCancelable(!version.isForce())
                .show();
        // Set after show, so a tap does not close the dialog by itself.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DisplayUtils.openUrl(context, version.url);
                if (!version.isForce()) dialog.dismiss();
            }
        });
    }
}
