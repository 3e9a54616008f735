/*
 * Turns the loaded cities into a flat list of Item rows and draws them. showAll builds the full
 * list with headers, and filter builds a list of matches only. onCreateViewHolder builds each
 * row's view in code by type, and onBindViewHolder fills it in and routes taps to InnerListener.
 * The located row and the hot row read the adapter's locatedCity, locateState and hotCities fields
 * rather than their Item, so setLocatedCity only needs to redraw those rows. setCities must be
 * called before any rows exist.
 */
package com.cydavan.mall.custom.citypicker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydavan.mall.custom.citypicker.model.City;
import com.cydavan.mall.custom.citypicker.model.HotCity;
import com.cydavan.mall.custom.citypicker.model.LocateState;
import com.cydavan.mall.custom.citypicker.model.LocatedCity;
import com.cydavan.mall.widget.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the city picker: the located city, the hot cities and every city under its letter; or,
 * while searching, just the matching cities.
 */
public class CityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are also the view types returned by getItemViewType; a TYPE_CITY row is built by the
     * default branch of onCreateViewHolder.
     */
    private static final int TYPE_SECTION = 0;
    private static final int TYPE_LOCATED = 1;
    private static final int TYPE_HOT = 2;
    private static final int TYPE_CITY = 3;
    private static final int TYPE_NO_RESULT = 4;

    /**
     * pick is called for a located, hot or listed city that is tapped, and locate for a tap on the
     * located row when it holds no city.
     */
    public interface InnerListener {
        void pick(int position, City city);

        void locate();
    }

    /**
     * section holds the header text for header rows, or the letter under which a city row sits;
     * city is set only on TYPE_CITY rows.
     */
    private static class Item {
        final int type;
        final String section;
        final City city;

        Item(int type, String section, City city) {
            this.type = type;
            this.section = section;
            this.city = city;
        }
    }

    private final Context context;
    /**
     * The rows shown now; showAll and filter each rebuild it from scratch.
     */
    private final List<Item> items = new ArrayList<>();
    private InnerListener innerListener;

    /**
     * The full list is kept, so filter can search it and an empty key can restore it.
     */
    private List<City> allCities = new ArrayList<>();
    private List<HotCity> hotCities = new ArrayList<>();
    private LocatedCity locatedCity;
    private int locateState = LocateState.LOCATING;

    public CityListAdapter(Context context) {
        this.context = context;
    }

    public void setInnerListener(InnerListener innerListener) {
        this.innerListener = innerListener;
    }

    /**
     * Shows the full list: located city, hot cities, then all cities grouped by letter.
     */
    public void setCities(List<City> cities, List<HotCity> hot) {
        // Null becomes an empty list; otherwise the list is stored as given and is only read here.
        allCities = cities == null ? new ArrayList<City>() : cities;
        hotCities = hot == null ? new ArrayList<HotCity>() : hot;
        showAll();
    }

    public void setLocatedCity(LocatedCity city, int state) {
        locatedCity = city;
        locateState = state;
        // Only located rows are redrawn. While a filter hides them nothing is bound, but the next
        // showAll draws them from the new fields.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).type == TYPE_LOCATED) {
                notifyItemChanged(i);
            }
        }
    }

    private void showAll() {
        items.clear();
        // The located header and row always come first, even with zero cities.
        items.add(new Item(TYPE_SECTION, "定位城市", null));
        items.add(new Item(TYPE_LOCATED, "定位城市", null));
        // The hot header and row are added only when there is at least one hot city.
        if (!hotCities.isEmpty()) {
            items.add(new Item(TYPE_SECTION, "热门城市", null));
            items.add(new Item(TYPE_HOT, "热门城市", null));
        }
        String lastSection = null;
        for (City city : allCities) {
            String section = city.getSection();
            // A header is added whenever the section differs from the previous city's. Cities are
            // not sorted here, so a section that returns after another gets a second header, and
            // getSectionPosition finds only the first one.
            if (!section.equals(lastSection)) {
                items.add(new Item(TYPE_SECTION, section, null));
                lastSection = section;
            }
            items.add(new Item(TYPE_CITY, section, city));
        }
        notifyDataSetChanged();
    }

    /**
     * Shows the cities whose name contains the key or whose pinyin starts with it; an empty key
     * shows the full list again.
     */
    public void filter(String key) {
        // A key of only spaces counts as empty and shows the full list.
        if (key == null || key.trim().isEmpty()) {
            showAll();
            return;
        }
        String lowerKey = key.trim().toLowerCase();
        items.clear();
        for (City city : allCities) {
            String name = city.getName() == null ? "" : city.getName();
            String pinyin = city.getPinyin() == null ? "" : city.getPinyin().toLowerCase();
            // The name is matched against the trimmed key as typed, and the pinyin by lowercase
            // prefix. For example, the key "Bei" becomes "bei" and matches the pinyin "Beijing",
            // but "jing" matches no pinyin that starts differently.
            if (name.contains(key.trim()) || pinyin.startsWith(lowerKey)) {
                items.add(new Item(TYPE_CITY, city.getSection(), city));
            }
        }
        // A single no-result row, so the list is not left blank.
        if (items.isEmpty()) {
            items.add(new Item(TYPE_NO_RESULT, null, null));
        }
        notifyDataSetChanged();
    }

    /**
     * Position of the header of the given letter, or -1.
     */
    public int getSectionPosition(String section) {
        // A linear scan that returns the first header with that text; a filtered list has no
        // headers, so it then gives -1.
        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            if (item.type == TYPE_SECTION && section.equals(item.section)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            // The hot row starts empty, because its buttons depend on hotCities and are added on
            // bind.
            case TYPE_HOT: {
                FlowLayout flowLayout = new FlowLayout(context);
                flowLayout.setPadding(dp2px(10), dp2px(6), dp2px(10), dp2px(6));
                view = flowLayout;
                break;
            }
            case TYPE_LOCATED: {
                FlowLayout flowLayout = new FlowLayout(context);
                flowLayout.setPadding(dp2px(10), dp2px(6), dp2px(10), dp2px(6));
                // The located row's single button is made once here, and bind finds it as child 0.
                flowLayout.addView(createButton(), buttonParams());
                view = flowLayout;
                break;
            }
            case TYPE_SECTION: {
                TextView tv = createText(13, "#999999");
                tv.setBackgroundColor(Color.parseColor("#f4f4f4"));
                tv.setPadding(dp2px(16), dp2px(6), dp2px(16), dp2px(6));
                view = tv;
                break;
            }
            case TYPE_NO_RESULT: {
                TextView tv = createText(15, "#999999");
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(dp2px(16), dp2px(40), dp2px(16), dp2px(40));
                tv.setText("没有找到该城市");
                view = tv;
                break;
            }
            default: {
                TextView tv = createText(15, "#333333");
                tv.setPadding(dp2px(16), dp2px(12), dp2px(16), dp2px(12));
                view = tv;
                break;
            }
        }
        // RecyclerView layout params give every row the full width and its own height.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final Item item = items.get(position);
        switch (item.type) {
            case TYPE_SECTION:
                ((TextView) holder.itemView).setText(item.section);
                break;
            case TYPE_LOCATED: {
                TextView button = (TextView) ((ViewGroup) holder.itemView).getChildAt(0);
                // The city shows and can be picked only in SUCCESS with a non-null city. Otherwise
                // a tap asks to locate again, and the text reads "定位失败，点击重试" only for FAILURE.
                if (locateState == LocateState.SUCCESS && locatedCity != null) {
                    button.setText(locatedCity.getName());
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (innerListener != null) {
                                // The position is read when tapped, so it matches the row's
                                // current place in the list.
                                innerListener.pick(holder.getAdapterPosition(), locatedCity);
                            }
                        }
                    });
                } else {
                    button.setText(locateState == LocateState.FAILURE ? "定位失败，点击重试" : "正在定位...");
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (innerListener != null) {
                                innerListener.locate();
                            }
                        }
                    });
                }
                break;
            }
            case TYPE_HOT: {
                ViewGroup group = (ViewGroup) holder.itemView;
                // Cleared first because a recycled holder may already hold buttons from an earlier
                // bind.
                group.removeAllViews();
                for (final HotCity city : hotCities) {
                    TextView button = createButton();
                    button.setText(city.getName());
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (innerListener != null) {
                                innerListener.pick(holder.getAdapterPosition(), city);
                            }
                        }
                    });
                    group.addView(button, buttonParams());
                }
                break;
            }
            case TYPE_CITY:
                ((TextView) holder.itemView).setText(item.city.getName());
                // Each bind sets a new listener that replaces the previous one, so a recycled row
                // always picks its current city.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (innerListener != null) {
                            innerListener.pick(holder.getAdapterPosition(), item.city);
                        }
                    }
                });
                break;
            // The no-result row gets its fixed text in onCreateViewHolder and needs nothing here.
            default:
                break;
        }
    }

    private TextView createText(int sp, String color) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(Color.parseColor(color));
        return tv;
    }

    private TextView createButton() {
        TextView button = createText(14, "#333333");
        button.setGravity(Gravity.CENTER);
        button.setMinWidth(dp2px(90));
        button.setPadding(dp2px(12), dp2px(8), dp2px(12), dp2px(8));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // The stroke width is 1 pixel, not converted from dp.
        background.setStroke(1, Color.parseColor("#dddddd"));
        background.setCornerRadius(dp2px(4));
        button.setBackground(background);
        return button;
    }

    private ViewGroup.MarginLayoutParams buttonParams() {
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 6dp margin on every side spaces out the buttons inside the FlowLayout.
        lp.setMargins(dp2px(6), dp2px(6), dp2px(6), dp2px(6));
        return lp;
    }

    private int dp2px(float dp) {
        // Rounds to the nearest pixel: 90dp at density 1.5 gives exactly 135.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
