/*
 * Stand-in for EasyFloat's OnInvokeView: hands the inflated floating view to the caller to set it up.
 */
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnInvokeView {

    void invoke(View view);
}
