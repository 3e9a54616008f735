/*
 * Builds the function page from its layout and wires its three entries to the listener. Each tap
 * first asks the listener's matching permission check, then passes the constant for that entry.
 * The listener set through setOnOperationListener is shared by all three click handlers and read
 * at tap time, so it may be set after the widgets are built.
 */
package com.cydavan.mall.im.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydavan.mall.R;
import com.cydavan.mall.im.interfaces.OnOperationListener;

import org.kymjs.kjframe.ui.SupportFragment;

/**
 * The function page of the chat panel: picture (0), camera (1) and location (2). A tap reports
 * the function's index once the listener says its permission is granted.
 */
public class ChatFunctionFragment extends SupportFragment {

    /**
     * Indexes passed to selectedFunction; the receiver tells the functions apart by these values.
     */
    public static final int FUNCTION_PICTURE = 0;
    public static final int FUNCTION_CAMERA = 1;
    public static final int FUNCTION_LOCATION = 2;

    private OnOperationListener listener;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.chat_frag_function, container, false);
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        parentView.findViewById(R.id.tv_function_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, or a check that returns false, the tap does nothing.
                if (listener != null && listener.isOpenReadPermissions()) {
                    listener.selectedFunction(FUNCTION_PICTURE);
                }
            }
        });
        parentView.findViewById(R.id.tv_function_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera entry uses the camera check, not the read check.
                if (listener != null && listener.isOpenCameraPermissions()) {
                    listener.selectedFunction(FUNCTION_CAMERA);
                }
            }
        });
        parentView.findViewById(R.id.tv_function_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The location entry uses the location check.
                if (listener != null && listener.isOpenLocationPermissions()) {
                    listener.selectedFunction(FUNCTION_LOCATION);
                }
            }
        });
    }

    /**
     * Taps made while no listener is set are ignored.
     */
    public void setOnOperationListener(OnOperationListener listener) {
        this.listener = listener;
    }
}
