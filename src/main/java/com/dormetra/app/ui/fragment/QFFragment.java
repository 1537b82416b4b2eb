/*
 * Hosts either the student or the teacher child fragment in R.id.frameLayout. lazyLoad adds the
 * first child from the session: user_type 1 gets the teacher view, and any other type or a
 * logged-out user gets the student view. A ChangeIdentifyMsg swaps the child. When logged out it
 * swaps to the student view at once; when logged in it only records the identity, and the swap
 * waits until setUserVisibleHint reports this fragment as visible.
 */
package com.dormetra.app.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.config2.UserSession;

import butterknife.ButterKnife;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseFragment;
import com.dormetra.app.model.eventbusmsg.ChangeIdentifyMsg;

import org.greenrobot.eventbus.Subscribe;

public class QFFragment extends BaseFragment {

    public int identify;
    /**
     * Set by receive and cleared when setUserVisibleHint performs the deferred swap.
     */
    public boolean pendingSwitch = false;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_qinfang, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void bindViews(View rootView) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        addInitialFragment(transaction);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (pendingSwitch && isVisibleToUser) {
            // pendingSwitch is true here, so this sets it back to false and the swap runs once per
            // message.
            pendingSwitch = !pendingSwitch;
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            // The identity values map unlike user_type: identify 0 picks the student view, and any
            // other value picks the teacher view.
            transaction.replace(R.id.frameLayout, identify == 0 ? new QFStudentFragment() : new QFTeacherFragment());
            // commitAllowingStateLoss does not throw if the state has already been saved, unlike
            // the plain commit used in addInitialFragment.
            transaction.commitAllowingStateLoss();
        }
    }

    private void addInitialFragment(FragmentTransaction transaction) {
        Fragment fragment = null;
        if (UserSession.getInstance().isLoggedIn()) {
            if (UserSession.getInstance().getUser().getUser_type() == 1) {
                fragment = new QFTeacherFragment();
            } else {
                fragment = new QFStudentFragment();
            }
        } else {
            fragment = new QFStudentFragment();
        }
        transaction.add(R.id.frameLayout, fragment);
        transaction.commit();
    }

    @Subscribe
    public void receive(ChangeIdentifyMsg msg) {
        if (!UserSession.getInstance().isLoggedIn()) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            Fragment fragment = new QFStudentFragment();
            transaction.replace(R.id.frameLayout, fragment);
            transaction.commitAllowingStateLoss();
            return;
        }
        // The switch is applied once this fragment becomes visible
        pendingSwitch = true;
        identify = msg.identify;
    }
}
