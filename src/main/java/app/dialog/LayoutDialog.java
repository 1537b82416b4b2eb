/*
 * A Dialog whose content is the layout resource given to the constructor, set in onCreate.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public class LayoutDialog extends Dialog {

    public Context context;

    public int layoutId;

    public LayoutDialog(Context context, int layoutId) {
        // Theme 0 leaves the choice of theme to Dialog.
        this(context, 0, layoutId);
    }

    public LayoutDialog(Context context, int themeResId, int layoutId) {
        super(context, themeResId);
        this.context = context;
        this.layoutId = layoutId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
    }
}
