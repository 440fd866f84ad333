/*
 * One dialog cancel listener that routes, by kind, to one of four handlers, using the object
 * captured in arg0 and the cancelled dialog.
 */
package ui.listeners;

import android.content.DialogInterface;

import com.facebook.internal.WebDialog;
import com.facebook.react.devsupport.DevSupportManagerBase;
import com.garlato.navitia.sdk.engine.design.component.CustomDialog;

import group.flowbird.mpp.views.viewFields.BasePickInputEditText;

public final class CancelDispatcher implements DialogInterface.OnCancelListener {
    public final Object arg0;
    /**
     * arg0 must have the type that the kind's branch casts to, or onCancel throws
     * ClassCastException; any kind other than 0 to 2 goes to the BasePickInputEditText handler.
     */
    public final int kind;

    public CancelDispatcher(Object obj, int i) {
        this.kind = i;
        this.arg0 = obj;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                CustomDialog.onDialogCancel((CustomDialog) this.arg0, dialogInterface);
                return;
            case 1:
                ((DevSupportManagerBase) this.arg0).n = null;
                return;
            case 2:
                WebDialog.a((WebDialog) this.arg0, dialogInterface);
                return;
            default:
                BasePickInputEditText.onPickerCancel((BasePickInputEditText) this.arg0, dialogInterface);
                return;
        }
    }
}
