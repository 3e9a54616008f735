package com.cydavan.mall.custom.citypicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.cydavan.mall.custom.citypicker.adapter.OnPickListener;
import com.cydavan.mall.custom.citypicker.model.LocatedCity;

import java.lang.ref.WeakReference;

/**
 * 城市选择器: opens a full-screen list of the cities of city.json (with the located city and hot
 * cities on top, a search box and a letter bar) over the given activity; the chosen city goes to
 * the OnPickListener.
 *
 * <pre>
 * CityPicker.from(activity).enableAnimation(true).setOnPickListener(listener).show();
 * </pre>
 */
public class CityPicker {

    private static final String TAG = "CityPicker";

    private final WeakReference<FragmentActivity> mContext;
    private boolean enableAnim;
    private LocatedCity mLocation;
    private OnPickListener mOnPickListener;
    private CityPickerDialogFragment mDialog;

    private CityPicker(FragmentActivity activity) {
        mContext = new WeakReference<>(activity);
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    public static CityPicker from(Fragment fragment) {
        return new CityPicker(fragment.requireActivity());
    }

    /**
     * Slides the picker in and out.
     */
    public CityPicker enableAnimation(boolean enable) {
        enableAnim = enable;
        return this;
    }

    /**
     * The city shown as the located one; updates an open picker at once.
     */
    public CityPicker setLocatedCity(LocatedCity location) {
        mLocation = location;
        if (mDialog != null) {
            mDialog.setLocatedCity(location);
        }
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        mOnPickListener = listener;
        return this;
    }

    public void show() {
        FragmentActivity activity = mContext.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment previous = fragmentManager.findFragmentByTag(TAG);
        if (previous != null) {
            fragmentManager.beginTransaction().remove(previous).commitAllowingStateLoss();
        }
        mDialog = new CityPickerDialogFragment();
        mDialog.setEnableAnim(enableAnim);
        mDialog.setLocatedCity(mLocation);
        mDialog.setOnPickListener(mOnPickListener);
        mDialog.show(fragmentManager, TAG);
    }
}
