/*
 * Builds the full-screen city picker page in code: a search box with a cancel button, a
 * RecyclerView driven by CityListAdapter, and a letter bar laid over the list's right edge. The
 * caller sets the animation flag, the located city and the listener before the fragment is shown.
 * onCreateView loads the cities with CityLoader, derives the hot cities and the letter sections
 * from that same list, and hands them to the adapter. Taps come back through InnerListener: a pick
 * sets picked, dismisses and reports the city, and locate resets to the locating state and asks
 * the listener. onDismiss reports a cancel only when nothing was picked.
 */
package com.cydavan.mall.custom.citypicker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydavan.mall.custom.citypicker.adapter.CityListAdapter;
import com.cydavan.mall.custom.citypicker.adapter.OnPickListener;
import com.cydavan.mall.custom.citypicker.model.City;
import com.cydavan.mall.custom.citypicker.model.HotCity;
import com.cydavan.mall.custom.citypicker.model.LocateState;
import com.cydavan.mall.custom.citypicker.model.LocatedCity;
import com.cydavan.mall.util.CityLoader;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The full-screen page of the city picker: a search box with a cancel button, the city list and
 * a letter bar on the right that jumps to a letter.
 */
public class CityPickerDialogFragment extends DialogFragment {

    /**
     * Shown as hot cities when they are in the city list.
     */
    private static final String[] HOT_CITY_NAMES = {"北京", "上海", "广州", "深圳", "杭州", "南京", "天津", "武汉", "重庆", "成都"};

    /**
     * Read only in onCreateDialog, so a change after the dialog is created has no effect.
     */
    private boolean enableAnim;
    private LocatedCity locatedCity;
    /**
     * Starts as LOCATING. setLocatedCity moves it to SUCCESS for a non-null city and back to
     * LOCATING for null; nothing in this class sets FAILURE.
     */
    private int locateState = LocateState.LOCATING;
    private OnPickListener onPickListener;
    /**
     * Set before dismissing on a pick, so that onDismiss does not also report a cancel.
     */
    private boolean picked;

    /**
     * Null until onCreateView runs; setLocatedCity checks for that and otherwise only stores the
     * values.
     */
    private CityListAdapter adapter;

    void setEnableAnim(boolean enableAnim) {
        this.enableAnim = enableAnim;
    }

    void setOnPickListener(OnPickListener listener) {
        onPickListener = listener;
    }

    /**
     * Null means "locate again", and the row then shows "正在定位..."; on an open list the located row
     * is redrawn at once.
     */
    void setLocatedCity(LocatedCity city) {
        locatedCity = city;
        locateState = city == null ? LocateState.LOCATING : LocateState.SUCCESS;
        if (adapter != null) {
            adapter.setLocatedCity(locatedCity, locateState);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; together with the MATCH_PARENT window size set in onStart, this makes the
        // dialog cover the screen.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar);
        if (savedInstanceState != null && onPickListener == null) {
            // Rebuilt by the system without its caller: nobody would hear the choice.
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null && enableAnim) {
            // Applies the system input-method window animation to the picker's enter and exit.
            window.setWindowAnimations(android.R.style.Animation_InputMethod);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        android.content.Context context = requireContext();
        // dp2px rounds to the nearest pixel, so at density 2 this is 20px.
        int padding = dp2px(10);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout searchBar = new LinearLayout(context);
        searchBar.setOrientation(LinearLayout.HORIZONTAL);
        searchBar.setGravity(Gravity.CENTER_VERTICAL);
        searchBar.setPadding(padding, padding, padding, padding);
        final EditText searchEt = new EditText(context);
        searchEt.setHint("输入城市名或拼音查询");
        searchEt.setSingleLine(true);
        searchEt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // A width of 0 with weight 1 lets the search box take all the width the cancel button
        // leaves over.
        searchBar.addView(searchEt, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView cancelTv = new TextView(context);
        cancelTv.setText("取消");
        cancelTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        cancelTv.setTextColor(Color.parseColor("#333333"));
        cancelTv.setPadding(padding, padding, 0, padding);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This dismisses without a pick, so onDismiss reports onCancel.
                dismiss();
            }
        });
        searchBar.addView(cancelTv);
        root.addView(searchBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // A FrameLayout so the letter bar can lie over the right edge of the list instead of
        // taking width from it.
        FrameLayout listBox = new FrameLayout(context);
        final RecyclerView recyclerView = new RecyclerView(context);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CityListAdapter(context);
        adapter.setInnerListener(new CityListAdapter.InnerListener() {
            @Override
            public void pick(int position, City city) {
                // picked must be set before dismiss, because onDismiss reads it to decide whether
                // to report a cancel.
                picked = true;
                dismiss();
                if (onPickListener != null) {
                    // The listener hears of the pick after the dismiss. The position is the row's
                    // adapter position in the list as currently shown, which may be the full or
                    // the filtered list.
                    onPickListener.onPick(position, city);
                }
            }

            @Override
            public void locate() {
                // The located row shows "正在定位..." until the caller supplies a city through
                // setLocatedCity.
                setLocatedCity(null);
                if (onPickListener != null) {
                    onPickListener.onLocate();
                }
            }
        });
        List<City> cities = CityLoader.getCityList(context);
        // A null list becomes an empty one: the list then shows only the located header and row,
        // no hot cities match, and the letter bar stays empty.
        if (cities == null) {
            cities = new ArrayList<>();
        }
        // Hot cities are taken from the same loaded list, so only names that appear in it are
        // offered.
        adapter.setCities(cities, hotCities(cities));
        // Passes on any located city set before the view existed.
        adapter.setLocatedCity(locatedCity, locateState);
        recyclerView.setAdapter(adapter);
        listBox.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        final LinearLayout indexBar = new LinearLayout(context);
        indexBar.setOrientation(LinearLayout.VERTICAL);
        indexBar.setGravity(Gravity.CENTER);
        // One letter per distinct section, in the order the sections first appear in the loaded
        // list.
        for (final String letter : sections(cities)) {
            TextView letterTv = new TextView(context);
            letterTv.setText(letter);
            letterTv.setGravity(Gravity.CENTER);
            letterTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            letterTv.setTextColor(Color.parseColor("#666666"));
            letterTv.setPadding(dp2px(6), dp2px(1), dp2px(6), dp2px(1));
            letterTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getSectionPosition returns -1 when no header with that text is in the
                    // current rows; the scroll is then skipped.
                    int position = adapter.getSectionPosition(letter);
                    if (position >= 0) {
                        // An offset of 0 puts the header at the top of the list.
                        layoutManager.scrollToPositionWithOffset(position, 0);
                    }
                }
            });
            indexBar.addView(letterTv);
        }
        FrameLayout.LayoutParams indexLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END);
        listBox.addView(indexBar, indexLp);
        // A height of 0 with weight 1 makes the list area fill the height left below the search
        // bar.
        root.addView(listBox, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Refilters on every change. Filtered rows carry no headers to jump to, so the
                // letter bar is shown only while the box is empty.
                adapter.filter(s.toString());
                indexBar.setVisibility(s.length() == 0 ? View.VISIBLE : View.GONE);
                // Goes back to the top so the first match is in view.
                recyclerView.scrollToPosition(0);
            }
        });
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Done in onStart, once the dialog's window exists, so it fills the whole screen.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Any dismissal that is not a pick (the cancel button, the back key) is reported as a
        // cancel.
        if (!picked && onPickListener != null) {
            onPickListener.onCancel();
        }
    }

    /**
     * For each name, in the order of HOT_CITY_NAMES, takes the first city whose name starts with
     * it; a city named 北京市 matches 北京. Names with no match are skipped, so the result holds at
     * most ten cities.
     */
    private static List<HotCity> hotCities(List<City> cities) {
        List<HotCity> hot = new ArrayList<>();
        for (String name : HOT_CITY_NAMES) {
            for (City city : cities) {
                if (city.getName() != null && city.getName().startsWith(name)) {
                    hot.add(new HotCity(city.getName(), city.getProvince(), city.getCode()));
                    break;
                }
            }
        }
        return hot;
    }

    /**
     * The LinkedHashSet drops repeats but keeps first-seen order, so the sections A, A, B, A give
     * A, B.
     */
    private static Set<String> sections(List<City> cities) {
        Set<String> sections = new LinkedHashSet<>();
        for (City city : cities) {
            sections.add(city.getSection());
        }
        return sections;
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 is 27.5,
     * which becomes 28.
     */
    private int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
