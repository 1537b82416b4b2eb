/*
 * Clears the guidetea2 reference on the given OneToManyActivity whenever the teacher guide it is
 * registered with is dismissed.
 */
package com.zalnotra.ui.activity;

import com.zalnotra.ui.view.guide.GuideTeacher;

public class OneToManyGuideDismissListener implements GuideTeacher.OnDismissListener {
    public final OneToManyActivity activity;

    public OneToManyGuideDismissListener(OneToManyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.guidetea2 = null;
    }
}
