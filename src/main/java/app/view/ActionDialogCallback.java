package app.view;

import com.dormetra.app.model.ActionDialogEntity;

public interface ActionDialogCallback {
    void onActionDialogLoaded(boolean success, String result, ActionDialogEntity data);

    void onActionDismissed(boolean isDismiss, String result);
}
