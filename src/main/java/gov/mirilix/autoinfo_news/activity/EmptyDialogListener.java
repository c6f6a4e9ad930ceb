/*
 * Dialog button handler with an empty body, so a click only closes the dialog.
 */
package gov.mirilix.autoinfo_news.activity;

import android.content.DialogInterface;

final class EmptyDialogListener implements DialogInterface.OnClickListener {

    public final void onClick(DialogInterface dialog, int which) {
    //做一个空的逻辑，消除Dialog对话框
    }
}
