/*
 * Shows one top-level category's subcategories as a vertical list, or an empty-state view when it
 * has none. onCreateView inflates the layout, finds both views and then runs initViewAndData,
 * which reads the category from the "KEY_CATEGORY_SUB" argument that CategoryFragment puts in each
 * page's bundle.
 */
package com.cydavan.mall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydavan.mall.R;
import com.cydavan.mall.adapter.CategoryChildAdapter;
import com.cydavan.mall.entity.CategoryEntity;

public class CategoryChildFragment extends Fragment {

    RecyclerView recyclerView;

    View llEmpty;

    private CategoryChildAdapter adapter;
    private CategoryEntity categoryEntity;
    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so its root layout params are not resolved
        // against the container.
        mRootView = inflater.inflate(R.layout.fragment_category_container, null);
        llEmpty = mRootView.findViewById(R.id.ll_empty);
        recyclerView = mRootView.findViewById(R.id.recyclerView);
        initViewAndData();
        return mRootView;
    }

    /**
     * Needs arguments holding a serialized CategoryEntity under "KEY_CATEGORY_SUB"; if no
     * arguments were set, getArguments returns null and this line throws.
     */
    protected void initViewAndData() {
        categoryEntity = (CategoryEntity) getArguments().getSerializable("KEY_CATEGORY_SUB");

        adapter = new CategoryChildAdapter(getActivity(), categoryEntity);
        recyclerView.setAdapter(adapter);

        // A null or empty child list shows the empty view and returns early, so the adapter gets
        // no rows and no layout manager is set.
        if (categoryEntity.getChildList() == null || categoryEntity.getChildList().size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            return;
        }

        adapter.refreshData(categoryEntity.getChildList());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }
}
