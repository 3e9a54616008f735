/*
 * Pager adapter for the chat input's face panel, which also supplies tab icons to a
 * PagerSlidingTabStrip. In mode 1, page 0 is the emoji grid and each later page is a face page
 * built from one inner list of data. Mode 2 gives a single function-button page. The listener must
 * be set before pages are created, because each fragment receives it only at creation. refresh
 * swaps in new face lists.
 */
package com.cydavan.mall.im.adapter;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cydavan.mall.R;
import com.cydavan.mall.im.fragment.ChatFunctionFragment;
import com.cydavan.mall.im.fragment.EmojiPageFragment;
import com.cydavan.mall.im.fragment.FacePageFragment;
import com.cydavan.mall.im.interfaces.OnOperationListener;
import com.cydavan.mall.im.util.PagerSlidingTabStrip;

import java.io.Serializable;
import java.util.List;

public class FaceCategoryAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.IconTabProvider {

    private OnOperationListener listener;
    private List<List<Integer>> data;
    private final int mode;

    public FaceCategoryAdapter(FragmentManager fm, int mode) {
        super(fm);
        this.mode = mode;
    }

    @Override
    public void setPageIcon(int position, ImageView imageView) {
        // Position 0 uses the face icon and position 1 uses the flower icon. Higher positions use
        // the first resource id of data.get(position - 1), so position 3 takes data.get(2).get(0),
        // which requires that inner list to be non-empty.
        if (position == 0) {
            imageView.setImageResource(R.mipmap.face);
        } else if (position == 1) {
            imageView.setImageResource(R.mipmap.flower);
        } else {
            imageView.setImageResource(data.get(position - 1).get(0));
        }
    }

    @Override
    public int getCount() {
        int count = 0;
        // There is one emoji page plus one page per face list; for example, two lists give 3 pages
        // and null data gives 1.
        if (mode == 1) { // 有表情、有动画
            count = data == null ? 0 : data.size();
            return count + 1;
        } else { // 有功能按钮
            return 1;
        }
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (mode) {
            case 1:
                if (position == 0) {
                    fragment = new EmojiPageFragment();
                    ((EmojiPageFragment) fragment).setOnOperationListener(listener);
                } else {
                    fragment = new FacePageFragment();//动画表情
                    ((FacePageFragment) fragment).setOnOperationListener(listener);
                    Bundle bundle = new Bundle();
                    // The inner list is cast to Serializable, so it must be a serializable
                    // implementation such as ArrayList.
                    bundle.putSerializable("face_folder_path", (Serializable) data.get(position - 1));
                    fragment.setArguments(bundle);
                }
                break;

            case 2:
                fragment = new ChatFunctionFragment();
                ((ChatFunctionFragment) fragment).setOnOperationListener(listener);
                break;
        }
        return fragment;
    }

    public void setOnOperationListener(OnOperationListener listener) {
        this.listener = listener;
    }

    public void refresh(List<List<Integer>> list) {
        this.data = list;
        // This makes the pager query getCount and its pages again with the new lists.
        notifyDataSetChanged();
    }
}
