/*
 * Fragment base that gives subclasses the shared HttpHelper and one mDisposable slot for a pending
 * request. onDetach disposes that subscription if it is still live and nulls the field, so no
 * later callback reaches a detached fragment.
 */
package com.obnerio.ZYZSAPP.com.Base;

import android.os.Bundle;

import com.master.framework.base.BaseFragment;
import com.obnerio.ZYZSAPP.com.net.HttpHelper;

import io.reactivex.disposables.Disposable;

public class RwBaseFragment extends BaseFragment {
    protected HttpHelper mHttpHelper = HttpHelper.getInstance();
    protected Disposable mDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }
}
