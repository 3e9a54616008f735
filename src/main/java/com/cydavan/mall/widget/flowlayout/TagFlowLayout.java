/*
 * Builds one TagView container per adapter item and tracks which positions are selected.
 * setAdapter and the adapter's change callback both clear the selection and run changeAdapter,
 * which recreates every container, reapplies the adapter's preset positions and wires a click
 * handler. A click first goes through doSelect, which applies the mSelectedMax rule and reports
 * the new set to OnSelectListener. It then reaches OnTagClickListener with the inner tag view,
 * whose return value is ignored. Selection is kept twice, as each container's checked state and as
 * positions in mSelectedView, and doSelect changes both together.
 */
package com.cydavan.mall.widget.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cydavan.mall.R;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * FlowLayout whose tags come from a TagAdapter and can be selected by tapping. The attribute
 * tfl_max_select sets how many: -1 (default) any number, 0 none (taps are only reported), 1 one at
 * a time (tapping another tag moves the selection, the selected one stays), n up to n.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter mTagAdapter;
    /**
     * Stays -1 until the attribute or setMaxSelectCount changes it; a new value applies only to
     * later taps and does not trim a selection already made.
     */
    private int mSelectedMax = -1;
    /**
     * Selected positions in the order they were chosen.
     */
    private final Set<Integer> mSelectedView = new LinkedHashSet<>();

    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attrs is null when the view is built through the one-argument constructor, so the
        // default -1 stays.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
            mSelectedMax = ta.getInt(R.styleable.TagFlowLayout_tfl_max_select, -1);
            ta.recycle();
        }
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    /**
     * The adapter must be non-null; it is linked back to this layout so its notifyDataChanged and
     * setSelectedList rebuild the tags.
     */
    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        mSelectedView.clear();
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    /**
     * A copy, so callers can't change the internal set; the order of choosing is lost because the
     * copy is a HashSet.
     */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelectedView);
    }

    @Override
    public void onChanged() {
        mSelectedView.clear();
        changeAdapter();
    }

    /**
     * Rebuilds every tag from the adapter and selects the adapter's preset positions.
     */
    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // Old containers go first, so child index i equals adapter position i, which doSelect
        // relies on when it finds an earlier tag with getChildAt.
        removeAllViews();
        TagAdapter adapter = mTagAdapter;
        Set<Integer> preChecked = adapter.getPreCheckedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            TagView container = new TagView(getContext());
            // Lets the tag view show the container's checked and pressed states.
            tagView.setDuplicateParentStateEnabled(true);
            // The tag's own margins move to its container, the flow layout's direct child.
            ViewGroup.LayoutParams tagLp = tagView.getLayoutParams();
            MarginLayoutParams containerLp;
            if (tagLp instanceof MarginLayoutParams) {
                containerLp = new MarginLayoutParams((MarginLayoutParams) tagLp);
            } else if (tagLp != null) {
                containerLp = new MarginLayoutParams(tagLp);
            } else {
                containerLp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            // MATCH_PARENT on the tag becomes MATCH_PARENT inside the container but WRAP_CONTENT
            // on the container itself; any other width or height, a pixel size or WRAP_CONTENT, is
            // used for both.
            int width = containerLp.width;
            int height = containerLp.height;
            container.addView(tagView, new android.widget.FrameLayout.LayoutParams(
                    width == LayoutParams.MATCH_PARENT ? LayoutParams.MATCH_PARENT : width,
                    height == LayoutParams.MATCH_PARENT ? LayoutParams.MATCH_PARENT : height));
            containerLp.width = width == LayoutParams.MATCH_PARENT ? LayoutParams.WRAP_CONTENT : width;
            containerLp.height = height == LayoutParams.MATCH_PARENT ? LayoutParams.WRAP_CONTENT : height;
            addView(container, containerLp);

            // With mSelectedMax 0 presets are ignored, matching doSelect, which never changes
            // selection in that mode.
            if (preChecked.contains(i) && mSelectedMax != 0) {
                container.setChecked(true);
                mSelectedView.add(i);
            }
            // Copied to a final local for the handler; the handler stays tied to this position
            // until the next rebuild replaces it.
            final int position = i;
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TagView tv = (TagView) v;
                    doSelect(tv, position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tv.getTagView(), position, TagFlowLayout.this);
                    }
                }
            });
        }
    }

    private void doSelect(TagView child, int position) {
        if (mSelectedMax == 0) {
            return;
        }
        // Example with mSelectedMax 2 and {0, 3} selected: tapping tag 5 returns early, while
        // tapping tag 3 unchecks it and leaves {0}.
        if (!child.isChecked()) {
            if (mSelectedMax == 1) {
                // One at a time: the earlier tag gives up its selection.
                for (Integer pos : mSelectedView) {
                    View old = getChildAt(pos);
                    if (old instanceof TagView) {
                        ((TagView) old).setChecked(false);
                    }
                }
                mSelectedView.clear();
            } else if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
                // Full: the tap changes nothing.
                return;
            }
            child.setChecked(true);
            mSelectedView.add(position);
        } else {
            if (mSelectedMax == 1) {
                // The only selected tag stays selected.
                return;
            }
            child.setChecked(false);
            mSelectedView.remove(position);
        }
        // Reached only when the selection changed; the listener gets a copy.
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
        }
    }
}
