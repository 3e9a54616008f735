// Stand-in for the KJFrame library (not served here): a Fragment that builds its view in steps:
// inflaterView makes it, initData prepares the data, initWidget sets up the views.
package org.kymjs.kjframe.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class SupportFragment extends Fragment {

    protected abstract View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle);

    /** Runs before initWidget. */
    protected void initData() {
    }

    protected void initWidget(View parentView) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflaterView(inflater, container, savedInstanceState);
        initData();
        initWidget(view);
        return view;
    }
}
