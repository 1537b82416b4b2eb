/*
 * Receives an ActionDialogEntity load result and a dismissal result that carries no data.
 */
package app.view;

import com.dormetra.app.model.ActionDialogEntity;

public interface ActionDialogCallback {
    void onActionDialogLoaded(boolean success, String msg, ActionDialogEntity data);

    void onActionDismissed(boolean success, String msg);
}
