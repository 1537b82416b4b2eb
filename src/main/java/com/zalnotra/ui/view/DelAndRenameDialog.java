/*
 * A DialogFragment shows the delete/rename menu from dialog_del_rename, shared through one lazily
 * created instance from getInstance. Callers reach the two public text views once onCreateView has
 * run. show first removes this fragment from the manager and swallows any exception, and dismiss
 * allows state loss, so neither call throws once the host's state is saved.
 */
package com.zalnotra.ui.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.zalnotra.tools.ScreenScale;
import com.zalnotra.R;

public class DelAndRenameDialog  extends DialogFragment {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    public static volatile DelAndRenameDialog mInstance;
    public static DelAndRenameDialog getInstance() {
        if (mInstance == null) {
            synchronized (DelAndRenameDialog.class) {
                if (mInstance == null) {
                    mInstance=new DelAndRenameDialog();
                }
            }
        }
        return mInstance;
    }
    public View view;
    public TextView tk_tv_course_rename, tk_tv_course_delect;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Base_AlertDialog);
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view =inflater.inflate(R.layout.dialog_del_rename, container, false);
        // The scaling key includes the inflated root's id.
        ScreenScale.scaleView(view, "DelAndRenameDialog" + view.getId());
         tk_tv_course_delect=   view.findViewById(R.id.tk_tv_course_delect);
         tk_tv_course_rename=   view.findViewById(R.id.tk_tv_course_rename);

        return view;
    }

    @Override
    public void dismiss() {
          dismissAllowingStateLoss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // The removal is committed without waiting, then super.show adds the fragment again.
            // An exception, such as an IllegalStateException from a commit after the state is
            // saved, is only printed and the dialog is not shown.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
