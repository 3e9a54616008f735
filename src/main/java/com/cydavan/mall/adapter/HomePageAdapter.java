/*
 * Renders a home screen as a RecyclerView of mixed modules, where each Page row's moduleId picks
 * the layout and holder and its JSON content string is parsed with fastjson into a per-module
 * class on every bind. Most binders store the clicked Content and the row's pageId as view tags
 * and register the adapter itself as click listener, so taps flow through onClick into
 * viewItemClick. The banner and news marquee call viewItemClick directly. viewItemClick routes by
 * urlType to web views, search screens or named screens in goAct, and may first append user
 * credentials. Store rows open the store detail screen and, for ads, post two tracking records.
 */
package com.cydavan.mall.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.pelvezo.knowledge.ktview.kt.interest.InterestTopicKt;
import com.pelvezo.knowledge.utils.Constant;
import com.solleza.common.interfaces.OnModelCallback;
import com.solleza.common.util.Util;
import com.solleza.common.widget.RatingBar;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.CategoryActivity;
import com.cydavan.mall.activity.CouponActivity;
import com.cydavan.mall.activity.CourseTransferDetailActivity;
import com.cydavan.mall.activity.KeChengBiaoActivity;
import com.cydavan.mall.activity.SearchResultActivity;
import com.cydavan.mall.activity.SearchTransferActivity;
import com.cydavan.mall.activity.StoreDetailActivity;
import com.cydavan.mall.activity.TransferActivity;
import com.cydavan.mall.activity.WoDeShouCangActivity;
import com.cydavan.mall.entity.CourseTransferEntity;
import com.cydavan.mall.entity.User;
import com.cydavan.mall.entity.WlStoreListEntity;
import com.cydavan.mall.entity.page.Content;
import com.cydavan.mall.entity.page.Page;
import com.cydavan.mall.entity.page.PageContent1;
import com.cydavan.mall.entity.page.PageContent10;
import com.cydavan.mall.entity.page.PageContent11;
import com.cydavan.mall.entity.page.PageContent13;
import com.cydavan.mall.entity.page.PageContent14;
import com.cydavan.mall.entity.page.PageContent15;
import com.cydavan.mall.entity.page.PageContent16;
import com.cydavan.mall.entity.page.PageContent17;
import com.cydavan.mall.entity.page.PageContent2;
import com.cydavan.mall.entity.page.PageContent3;
import com.cydavan.mall.entity.page.PageContent4;
import com.cydavan.mall.entity.page.PageContent5;
import com.cydavan.mall.entity.page.PageContent6;
import com.cydavan.mall.entity.page.PageContent7;
import com.cydavan.mall.entity.page.PageContent8;
import com.cydavan.mall.entity.page.PageContent9;
import com.cydavan.mall.entity.request.AdsRecordAdd;
import com.cydavan.mall.entity.request.SourceAdd;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.util.ImageLoader;
import com.cydavan.mall.util.Log;
import com.cydavan.mall.util.RsaUtils;
import com.cydavan.mall.util.UIUtil;
import com.cydavan.mall.util.UserManager;
import com.cydavan.mall.view.BookMainActivity;
import com.cydavan.mall.widget.MarqueeView;
import com.cydavan.mall.widget.listview.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomePageAdapter extends BaseRecyclerViewAdapter<Page, RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Built once from the activity and shared by onCreateViewHolder and by the nested goods
     * adapter, which inflates through this same field.
     */
    private LayoutInflater mLayoutInflater;
    /**
     * Kept apart from the inherited context; image loads, the UIUtil web helpers and the goAct
     * intents use this activity, while every startActivity call goes through context.
     */
    private Activity activity;

    /**
     * View-type ids. getItemViewType returns each Page's moduleId unchanged, so these values must
     * match the moduleIds in the data. No constant is defined for 12 or 19, so rows with those
     * ids, and any other unlisted id, take the default branch in onCreateViewHolder and render as
     * the single-image ad row.
     */
    public static final int HOME_ITEM_ID_BANNER = 1;
    public static final int HOME_ITEM_ID_AD = 2;
    public static final int HOME_ITEM_ID_NAVIGATION1 = 3;
    public static final int HOME_ITEM_ID_NAVIGATION2 = 4;
    public static final int HOME_ITEM_ID_NAVIGATION3 = 5;
    public static final int HOME_ITEM_ID_NAVIGATION4 = 6;
    public static final int HOME_ITEM_ID_ACTION = 7;
    public static final int HOME_ITEM_ID_WINDOW1 = 8;
    /**
     * Id 9 builds HomeViewHolder9, which holds two left images plus one right image and a title.
     * Id 18 (HOME_ITEM_ID_WINDOW2) builds HomeViewHolder18, which holds two images only.
     */
    public static final int HOME_ITEM_ID_WINDOW2_21 = 9;
    public static final int HOME_ITEM_ID_GOODS_THEME = 10;
    public static final int HOME_ITEM_ID_THEME = 11;
    public static final int HOME_ITEM_ID_GOODS_WINDOW = 13;
    public static final int HOME_ITEM_ID_DYNAMIC_GOODS = 14;
    public static final int HOME_ITEM_ID_NEWS = 15;
    public static final int HOME_ITEM_ID_WINDOW3 = 16;
    public static final int HOME_ITEM_ID_WINDOW4 = 17;
    public static final int HOME_ITEM_ID_WINDOW2 = 18;
    /**
     * Store rows (21) and transfer rows (23) carry JSON that parses into WlStoreListEntity and
     * CourseTransferEntity, not into a PageContent class. The store ad (20) and "more" (22) types
     * get holders with no fields, and no data is bound to them.
     */
    public static final int HOME_ITEM_STORE_AD = 20;
    public static final int HOME_ITEM_STORE = 21;
    public static final int HOME_ITEM_MORE = 22;
    public static final int HOME_ITEM_TRANSFER = 23;

    /**
     * The activity goes to the base adapter as well. The binders read listData and context from
     * it, and setStoreData and setTransferData cast context back to Activity.
     */
    public HomePageAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
        mLayoutInflater = LayoutInflater.from(activity);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each case inflates its own layout with attachToRoot false, because RecyclerView attaches
        // the row itself. Views are looked up once, in the holder constructors, and are then
        // reused on every rebind.
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case HOME_ITEM_ID_BANNER:
                holder = new HomeViewHolder1(mLayoutInflater.inflate(R.layout.item_home_1, parent, false));
                break;
            case HOME_ITEM_ID_AD:
                holder = new HomeViewHolder2(mLayoutInflater.inflate(R.layout.item_home_2, parent, false));
                break;
            case HOME_ITEM_ID_WINDOW2:
                holder = new HomeViewHolder18(mLayoutInflater.inflate(R.layout.item_home_18, parent, false));
                break;
            case HOME_ITEM_ID_NAVIGATION1:
                holder = new HomeViewHolder3(mLayoutInflater.inflate(R.layout.item_home_3, parent, false));
                break;
            case HOME_ITEM_ID_NAVIGATION2:
                holder = new HomeViewHolder4(mLayoutInflater.inflate(R.layout.item_home_4, parent, false));
                break;
            case HOME_ITEM_ID_NAVIGATION3:
                holder = new HomeViewHolder5(mLayoutInflater.inflate(R.layout.item_home_5, parent, false));
                break;
            case HOME_ITEM_ID_NAVIGATION4:
                holder = new HomeViewHolder6(mLayoutInflater.inflate(R.layout.item_home_6, parent, false));
                break;
            case HOME_ITEM_ID_ACTION:
                holder = new HomeViewHolder7(mLayoutInflater.inflate(R.layout.item_home_7, parent, false));
                break;
            case HOME_ITEM_ID_WINDOW1:
                holder = new HomeViewHolder8(mLayoutInflater.inflate(R.layout.item_home_8, parent, false));
                break;
            case HOME_ITEM_ID_WINDOW2_21:
                holder = new HomeViewHolder9(mLayoutInflater.inflate(R.layout.item_home_9, parent, false));
                break;
            case HOME_ITEM_ID_GOODS_THEME:
                holder = new HomeViewHolder10(mLayoutInflater.inflate(R.layout.item_home_10, parent, false));
                break;
            case HOME_ITEM_ID_THEME:
                holder = new HomeViewHolder11(mLayoutInflater.inflate(R.layout.item_home_11, parent, false));
                break;
            case HOME_ITEM_ID_GOODS_WINDOW:
                holder = new HomeViewHolder13(mLayoutInflater.inflate(R.layout.item_home_13, parent, false));
                break;
            case HOME_ITEM_ID_DYNAMIC_GOODS:
                holder = new HomeViewHolder14(mLayoutInflater.inflate(R.layout.item_home_14, parent, false));
                break;
            case HOME_ITEM_ID_NEWS:
                holder = new HomeViewHolder15(mLayoutInflater.inflate(R.layout.item_home_15, parent, false));
                break;
            case HOME_ITEM_ID_WINDOW3:
                holder = new HomeViewHolder16(mLayoutInflater.inflate(R.layout.item_home_16, parent, false));
                break;
            case HOME_ITEM_ID_WINDOW4:
                holder = new HomeViewHolder17(mLayoutInflater.inflate(R.layout.item_home_17, parent, false));
                break;
            case HOME_ITEM_STORE_AD:
                holder = new HomeViewHolderStoreAd(mLayoutInflater.inflate(R.layout.item_store_ad, parent, false));
                break;
            case HOME_ITEM_STORE:
                holder = new StoreHolder(mLayoutInflater.inflate(R.layout.item_store_detail, parent, false));
                break;
            case HOME_ITEM_MORE:
                holder = new HomeViewHolderStoreMore(mLayoutInflater.inflate(R.layout.item_store_more, parent, false));
                break;
            case HOME_ITEM_TRANSFER:
                holder = new CourseTransferHolder(mLayoutInflater.inflate(R.layout.item_zhuanrang, parent, false));
                break;
            default:
                // Fallback for unknown module ids. onBindViewHolder then treats the row as
                // HomeViewHolder2 and parses its content as PageContent2. If the parsed inner
                // content is null, the row is left unbound.
                holder = new HomeViewHolder2(mLayoutInflater.inflate(R.layout.item_home_2, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, not by view type. Every holder class here extends
        // RecyclerView.ViewHolder directly, so the order of the instanceof checks never changes
        // which branch runs. HomeViewHolderStoreAd and HomeViewHolderStoreMore reach the final
        // else, which only prints a line.
        if (holder instanceof HomeViewHolder1) {
            System.out.println("==============setHolder HomePageAdapter onBindViewHolder setHolder1Data");
            setHolder1Data((HomeViewHolder1) holder, position);
        } else if (holder instanceof HomeViewHolder2) {
            System.out.println("==============setHolder HomePageAdapter onBindViewHolder setHolder2Data");
            setHolder2Data((HomeViewHolder2) holder, position);
        } else if (holder instanceof HomeViewHolder3) {
            System.out.println("==============setHolder HomePageAdapter onBindViewHolder setHolder3Data");
            setHolder3Data((HomeViewHolder3) holder, position);
        } else if (holder instanceof HomeViewHolder4) {
            System.out.println("==============setHolder HomePageAdapter onBindViewHolder setHolder4Data");
            setHolder4Data((HomeViewHolder4) holder, position);
        } else if (holder instanceof HomeViewHolder5) {
            System.out.println("==============setHolder HomePageAdapter onBindViewHolder setHolder5Data");
            setHolder5Data((HomeViewHolder5) holder, position);
        } else if (holder instanceof HomeViewHolder6) {
            System.out.println("==============setHolder HomePageAdapter onBindViewHolder setHolder6Data");
            setHolder6Data((HomeViewHolder6) holder, position);
        } else if (holder instanceof HomeViewHolder7) {
            System.out.println("==============setHolder HomePageAdapter onBindViewHolder setHolder7Data");
            setHolder7Data((HomeViewHolder7) holder, position);
        } else if (holder instanceof HomeViewHolder8) {
            System.out.println("==============setHolder HomePageAdapter onBindViewHolder setHolder8Data");
            setHolder8Data((HomeViewHolder8) holder, position);
        } else if (holder instanceof HomeViewHolder9) {
            System.out.println("==============setHolder HomePageAdapter onBindViewHolder setHolder9Data");
            setHolder9Data((HomeViewHolder9) holder, position);
        } else if (holder instanceof HomeViewHolder10) {
            System.out.println("==============setHolder HomePageAdapter onBindViewHolder setHolder10Data");
            setHolder10Data((HomeViewHolder10) holder, position);
        } else if (holder instanceof HomeViewHolder11) {
            System.out.println("==============setHolder HomePageAdapter onBindViewHolder setHolder11Data");
            setHolder11Data((HomeViewHolder11) holder, position);
        } else if (holder instanceof HomeViewHolder13) {
            System.out.println("==============setHolder HomePageAdapter onBindViewHolder setHolder13Data");
            setHolder13Data((HomeViewHolder13) holder, position);
        } else if (holder instanceof HomeViewHolder14) {
            System.out.println("==============setHolder HomePageAdapter onBindViewHolder setHolder14Data");
            setHolder14Data((HomeViewHolder14) holder, position);
        } else if (holder instanceof HomeViewHolder15) {
            System.out.println("==============setHolder HomePageAdapter onBindViewHolder setHolder15Data");
            setHolder15Data((HomeViewHolder15) holder, position);
        } else if (holder instanceof HomeViewHolder16) {
            System.out.println("==============setHolder HomePageAdapter onBindViewHolder setHolder16Data");
            setHolder16Data((HomeViewHolder16) holder, position);
        } else if (holder instanceof HomeViewHolder17) {
            System.out.println("==============setHolder HomePageAdapter onBindViewHolder setHolder17Data");
            setHolder17Data((HomeViewHolder17) holder, position);
        } else if (holder instanceof HomeViewHolder18) {
            System.out.println("==============setHolder HomePageAdapter onBindViewHolder setHolder18Data");
            setHolder18Data((HomeViewHolder18) holder, position);
        } else if (holder instanceof StoreHolder) {
            System.out.println("==============setHolder HomePageAdapter onBindViewHolder StoreHolder");
            setStoreData((StoreHolder) holder, position);
        } else if (holder instanceof CourseTransferHolder) {
            System.out.println("==============setHolder HomePageAdapter onBindViewHolder CourseTransferHolder");
            setTransferData((CourseTransferHolder) holder, position);
        } else {
            System.out.println("==============setHolder HomePageAdapter onBindViewHolder else");
        }
    }

    private void setTransferData(CourseTransferHolder holder, int position) {
        // The JSON is parsed again on every bind and nothing is cached, so scrolling a transfer
        // row back into view repeats the fastjson parse.
        Page data = listData.get(position);
        CourseTransferEntity entity = JSON.parseObject(data.getContent(), CourseTransferEntity.class);
        ImageLoader.display(entity.getCoursePic(), holder.ivPic, (Activity) context);
        holder.tvName.setText(entity.getTitle());
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(entity.getCategoryName());
        // Example: category "Piano", ageMin 4 and ageMax 8, with auditionsRate "85", produce
        // "Piano  |  适龄4-8岁  |  试听成功率85%".
        stringBuilder.append("  |  适龄" + entity.getAgeMin() + "-" + entity.getAgeMax() + "岁");
        String auditionsRate = entity.getAuditionsRate();
        // The success rate is appended only when the string is non-empty and parses to a positive
        // number, so "0" or "-3" are left out. Integer.parseInt throws NumberFormatException on
        // non-numeric text, and nothing in this method catches it.
        if (!StringUtils.isEmpty(auditionsRate)) {
            int auditionsRateInt = Integer.parseInt(auditionsRate);
            if (auditionsRateInt > 0) {
                stringBuilder.append("  |  试听成功率" + auditionsRate + "%");
            }
        }
        holder.tvSubTitle.setText(stringBuilder.toString());
        holder.tvPrice.setText(Util.transPrice(Integer.valueOf(entity.getTransferPrice())));
        // setFlags replaces the paint's whole flag set with strike-through alone, which drops
        // anti-aliasing. That is why the next line turns anti-aliasing back on, and the two calls
        // must stay in this order.
        holder.tvYuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tvYuanjia.getPaint().setAntiAlias(true);//抗锯齿
        holder.tvYuanjia.setText(Util.transPrice(Integer.valueOf(entity.getCourseFee())));
        holder.tvJigou.setText(entity.getStoreName());
        // Example: transferNum 5 and courseNum 20 give "还剩5(共20课时)", that is, 5 left out of 20
        // lessons.
        holder.tvTime.setText("还剩"+ entity.getTransferNum()+"(共"+entity.getCourseNum()+"课时)");
        // The lambda captures the entity from this bind. When the holder is recycled, the next
        // bind installs a new listener, so a tap always opens the transfer the row currently
        // shows, passed under the key "courseTransferId".
        holder.root.setOnClickListener(v -> {
            Intent  intent = new Intent(context,CourseTransferDetailActivity.class);
            intent.putExtra("courseTransferId",entity.getCourseTransferId());
            context.startActivity(intent);
        });
    }

    /**
     * ButterKnife fills the annotated fields in the constructor. Each annotation's id must exist
     * in item_zhuanrang, and the fields stay package-private because ButterKnife assigns them
     * directly.
     */
    class CourseTransferHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.root)
        LinearLayout root;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.iv_zhuan)
        ImageView ivZhuan;
        @BindView(R.id.iv_dian)
        ImageView ivDian;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_sub_title)
        TextView tvSubTitle;
        @BindView(R.id.tv_yuanjia)
        TextView tvYuanjia;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_jigou)
        TextView tvJigou;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public CourseTransferHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Binds the top banner from PageContent1's bannerImgItem list. A null list leaves the banner
     * exactly as it was last bound.
     */
    private void setHolder1Data(final HomeViewHolder1 viewHolder, int position) {
        Page data = listData.get(position);
        PageContent1 content = JSON.parseObject(data.getContent(), PageContent1.class);
        final List<Content> contents = content.getBannerImgItem();
        final int pageId = listData.get(position).getPageId();
        if (contents != null) {
            // The paging, looping and dot-indicator calls all take contents.size() > 1, so a
            // single entry shows a still image with no dots. startTurning also receives 5000.
            viewHolder.convenientBanner.startTurning(contents.size() > 1, 5000);// 开始自动翻页
            viewHolder.convenientBanner.setCanLoop(contents.size() > 1);// 是否可以循环
            viewHolder.convenientBanner.setPointViewVisible(contents.size() > 1);//是否显示点指示器
            // The two lists stay parallel. images holds the URLs given to the pager and
            // shownContents holds the matching Content objects, so a click index refers to the
            // same entry. Example: [A, B with empty src, C] gives images [A, C] and shownContents
            // [A, C], and a tap on page 1 opens C.
            List<String> images = new ArrayList(contents.size());
            final List<Content> shownContents = new ArrayList<>(contents.size());
            for (int i = 0; i < contents.size(); i++) {
                String src = contents.get(i).getSrc();
                if (!StringUtils.isEmpty(src)) {
                    // String.replace removes every "min_" in the URL, so ".../min_a.jpg" becomes
                    // ".../a.jpg". Only entries whose src is non-empty get this far.
                    String srcBig = src.replace("min_", "");
                    images.add(srcBig);
                    shownContents.add(contents.get(i));
                }
            }
            // A new creator is installed on every bind, and the pager asks it for one
            // PicBannerHolderView per page. The indicator is drawn with the two dot mipmaps,
            // normal and selected.
            viewHolder.convenientBanner.setPages(new CBViewHolderCreator<PicBannerHolderView>() {
                @Override
                public PicBannerHolderView createHolder() {
                    return new PicBannerHolderView();
                }
            }, images).setPageIndicator(new int[]{R.mipmap.dot_normal, R.mipmap.dot_select});
            // The position here is the banner page index. It indexes shownContents, not contents,
            // because entries without an image were skipped. pageId comes from the row and is
            // final so the listener can capture it.
            viewHolder.convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Content content = shownContents.get(position);
                    String url = content.getUrl();
                    String urlType = content.getUrlType();
                    viewItemClick(urlType, url, pageId);
                }
            });
        }
    }

    /**
     * Single-image ad row. The Content sits one level down inside PageContent2. When it is null,
     * no image, tags or listener are set, so a recycled row keeps its previous state.
     */
    private void setHolder2Data(final HomeViewHolder2 viewHolder, int position) {
        Page data = listData.get(position);
        final Content content = JSON.parseObject(data.getContent(), PageContent2.class).getContent();
        if (content != null) {
            String src = content.getSrc();
            if (!StringUtils.isEmpty(src)) {
                // An empty or null src skips the "min_" stripping and is passed to ImageLoader
                // unchanged.
                src = src.replace("min_", "");
            }
            final int pageId = listData.get(position).getPageId();
            ImageLoader.displayNoHolder(src, viewHolder.ivAd, activity);
            // This is the tag pair that onClick reads: the Content under R.string.url and the
            // row's pageId under R.string.pageId. onClick unboxes the pageId tag whenever the url
            // tag is present, so every binder sets both tags together.
            viewHolder.root.setTag(R.string.url, content);
            viewHolder.root.setTag(R.string.pageId, pageId);
            viewHolder.root.setOnClickListener(this);
        }
    }

    /**
     * Four-icon navigation row with rounded images. Any list size other than exactly four returns
     * before any text, image, tag or listener is set.
     */
    private void setHolder3Data(HomeViewHolder3 viewHolder, int position) {
        Page data = listData.get(position);
        PageContent3 content = JSON.parseObject(data.getContent(), PageContent3.class);
        List<Content> contents = content.getImgNavitationItem();
        if (contents.size() != 4) {
            return;
        }
        // The color is stored without its leading "#". For example, "FF6600" becomes "#FF6600".
        // Color.parseColor throws IllegalArgumentException on forms it rejects, such as "F60", and
        // nothing here catches it.
        if(!StringUtils.isBlank(content.getBackGroundColor())){
            viewHolder.itemView.setBackgroundColor(Color.parseColor("#"+content.getBackGroundColor()));
        }
        viewHolder.title1.setText(contents.get(0).getTitle());
        viewHolder.title2.setText(contents.get(1).getTitle());
        viewHolder.title3.setText(contents.get(2).getTitle());
        viewHolder.title4.setText(contents.get(3).getTitle());

        // Only the four images get tags and click listeners, so tapping a title does nothing. Each
        // image routes its own Content with the shared row pageId.
        ImageLoader.displayRadius(contents.get(0).getSrc(), viewHolder.pic1, activity);
        ImageLoader.displayRadius(contents.get(1).getSrc(), viewHolder.pic2, activity);
        ImageLoader.displayRadius(contents.get(2).getSrc(), viewHolder.pic3, activity);
        ImageLoader.displayRadius(contents.get(3).getSrc(), viewHolder.pic4, activity);
        viewHolder.pic1.setTag(R.string.url, contents.get(0));
        viewHolder.pic2.setTag(R.string.url, contents.get(1));
        viewHolder.pic3.setTag(R.string.url, contents.get(2));
        viewHolder.pic4.setTag(R.string.url, contents.get(3));
        viewHolder.pic1.setTag(R.string.pageId, data.getPageId());
        viewHolder.pic2.setTag(R.string.pageId, data.getPageId());
        viewHolder.pic3.setTag(R.string.pageId, data.getPageId());
        viewHolder.pic4.setTag(R.string.pageId, data.getPageId());
        viewHolder.pic1.setOnClickListener(this);
        viewHolder.pic2.setOnClickListener(this);
        viewHolder.pic3.setOnClickListener(this);
        viewHolder.pic4.setOnClickListener(this);
    }

    /**
     * Same binding as setHolder3Data, with its own layout item_home_4. It also requires exactly
     * four entries and uses rounded images, with only the images clickable.
     */
    private void setHolder4Data(HomeViewHolder4 viewHolder, int position) {
        Page data = listData.get(position);
        PageContent4 content = JSON.parseObject(data.getContent(), PageContent4.class);
        List<Content> contents = content.getImgNavitationItem();
        if (contents.size() != 4) {
            return;
        }
        if(!StringUtils.isBlank(content.getBackGroundColor())){
            viewHolder.itemView.setBackgroundColor(Color.parseColor("#"+content.getBackGroundColor()));
        }
        viewHolder.title1.setText(contents.get(0).getTitle());
        viewHolder.title2.setText(contents.get(1).getTitle());
        viewHolder.title3.setText(contents.get(2).getTitle());
        viewHolder.title4.setText(contents.get(3).getTitle());
        ImageLoader.displayRadius(contents.get(0).getSrc(), viewHolder.pic1, activity);
        ImageLoader.displayRadius(contents.get(1).getSrc(), viewHolder.pic2, activity);
        ImageLoader.displayRadius(contents.get(2).getSrc(), viewHolder.pic3, activity);
        ImageLoader.displayRadius(contents.get(3).getSrc(), viewHolder.pic4, activity);
        viewHolder.pic1.setTag(R.string.url, contents.get(0));
        viewHolder.pic2.setTag(R.string.url, contents.get(1));
        viewHolder.pic3.setTag(R.string.url, contents.get(2));
        viewHolder.pic4.setTag(R.string.url, contents.get(3));
        viewHolder.pic1.setTag(R.string.pageId, data.getPageId());
        viewHolder.pic2.setTag(R.string.pageId, data.getPageId());
        viewHolder.pic3.setTag(R.string.pageId, data.getPageId());
        viewHolder.pic4.setTag(R.string.pageId, data.getPageId());
        viewHolder.pic1.setOnClickListener(this);
        viewHolder.pic2.setOnClickListener(this);
        viewHolder.pic3.setOnClickListener(this);
        viewHolder.pic4.setOnClickListener(this);
    }

    private void setHolder5Data(HomeViewHolder5 viewHolder, int position) {
        Page data = listData.get(position);
        PageContent5 content = JSON.parseObject(data.getContent(), PageContent5.class);

        List<Content> contents = content.getImgNavitationItem();
        if (contents.size() != 4) {
            return;
        }
        // The configured height is assigned to the row's layout params as-is. Layout params
        // heights are in pixels, so a value of 120 is 120 px on any screen density.
        int height = content.getHeight();
        ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
        layoutParams.height = height;
        viewHolder.itemView.setLayoutParams(layoutParams);
        if(!StringUtils.isBlank(content.getBackGroundColor())){
            viewHolder.itemView.setBackgroundColor(Color.parseColor("#"+content.getBackGroundColor()));
        }
        // isEmpty is called on all four titles and all four srcs, so none of them may be null
        // here. When all eight are empty, the titles and their rl containers are hidden. The row
        // then keeps only the height and background set above.
        if(contents.get(0).getTitle().isEmpty()&& contents.get(1).getTitle().isEmpty() && contents.get(2).getTitle().isEmpty()&& contents.get(3).getTitle().isEmpty()&& contents.get(0).getSrc().isEmpty() && contents.get(1).getSrc().isEmpty()&& contents.get(2).getSrc().isEmpty()&& contents.get(3).getSrc().isEmpty()){
            viewHolder.title1.setVisibility(View.GONE);
            viewHolder.title2.setVisibility(View.GONE);
            viewHolder.title3.setVisibility(View.GONE);
            viewHolder.title4.setVisibility(View.GONE);
            viewHolder.rl1.setVisibility(View.GONE);
            viewHolder.rl2.setVisibility(View.GONE);
            viewHolder.rl3.setVisibility(View.GONE);
            viewHolder.rl4.setVisibility(View.GONE);
        }else {
            // Visibility is restored explicitly because holders are recycled. A holder that an
            // all-empty row hid can later be reused for a row with content. Tags and listeners
            // here go on the rl containers, so the whole cell is clickable.
            viewHolder.title1.setVisibility(View.VISIBLE);
            viewHolder.title2.setVisibility(View.VISIBLE);
            viewHolder.title3.setVisibility(View.VISIBLE);
            viewHolder.title4.setVisibility(View.VISIBLE);
            viewHolder.rl1.setVisibility(View.VISIBLE);
            viewHolder.rl2.setVisibility(View.VISIBLE);
            viewHolder.rl3.setVisibility(View.VISIBLE);
            viewHolder.rl4.setVisibility(View.VISIBLE);
            viewHolder.title1.setText(contents.get(0).getTitle());
            viewHolder.title2.setText(contents.get(1).getTitle());
            viewHolder.title3.setText(contents.get(2).getTitle());
            viewHolder.title4.setText(contents.get(3).getTitle());
            ImageLoader.displayNoHolder(contents.get(0).getSrc(), viewHolder.pic1, activity);
            ImageLoader.displayNoHolder(contents.get(1).getSrc(), viewHolder.pic2, activity);
            ImageLoader.displayNoHolder(contents.get(2).getSrc(), viewHolder.pic3, activity);
            ImageLoader.displayNoHolder(contents.get(3).getSrc(), viewHolder.pic4, activity);
            viewHolder.rl1.setTag(R.string.url, contents.get(0));
            viewHolder.rl2.setTag(R.string.url, contents.get(1));
            viewHolder.rl3.setTag(R.string.url, contents.get(2));
            viewHolder.rl4.setTag(R.string.url, contents.get(3));
            int pageId = listData.get(position).getPageId();
            viewHolder.rl1.setTag(R.string.pageId, pageId);
            viewHolder.rl2.setTag(R.string.pageId, pageId);
            viewHolder.rl3.setTag(R.string.pageId, pageId);
            viewHolder.rl4.setTag(R.string.pageId, pageId);
            viewHolder.rl1.setOnClickListener(this);
            viewHolder.rl2.setOnClickListener(this);
            viewHolder.rl3.setOnClickListener(this);
            viewHolder.rl4.setOnClickListener(this);
        }
    }

    /**
     * Four-icon row with circular images from displayCircle. Like setHolder5Data, the tags and
     * listeners sit on the rl containers rather than on the images. It returns early unless the
     * list has exactly four entries.
     */
    private void setHolder6Data(HomeViewHolder6 viewHolder, int position) {
        int pageId = listData.get(position).getPageId();
        Page data = listData.get(position);
        PageContent6 content = JSON.parseObject(data.getContent(), PageContent6.class);
        List<Content> contents = content.getImgNavitationItem();
        if (contents.size() != 4) {
            return;
        }
        if(!StringUtils.isBlank(content.getBackGroundColor())){
            viewHolder.itemView.setBackgroundColor(Color.parseColor("#"+content.getBackGroundColor()));
        }
        viewHolder.title1.setText(contents.get(0).getTitle());
        viewHolder.title2.setText(contents.get(1).getTitle());
        viewHolder.title3.setText(contents.get(2).getTitle());
        viewHolder.title4.setText(contents.get(3).getTitle());
        ImageLoader.displayCircle(contents.get(0).getSrc(), viewHolder.pic1, activity);
        ImageLoader.displayCircle(contents.get(1).getSrc(), viewHolder.pic2, activity);
        ImageLoader.displayCircle(contents.get(2).getSrc(), viewHolder.pic3, activity);
        ImageLoader.displayCircle(contents.get(3).getSrc(), viewHolder.pic4, activity);
        viewHolder.rl1.setTag(R.string.url, contents.get(0));
        viewHolder.rl2.setTag(R.string.url, contents.get(1));
        viewHolder.rl3.setTag(R.string.url, contents.get(2));
        viewHolder.rl4.setTag(R.string.url, contents.get(3));
        viewHolder.rl1.setTag(R.string.pageId, pageId);
        viewHolder.rl2.setTag(R.string.pageId, pageId);
        viewHolder.rl3.setTag(R.string.pageId, pageId);
        viewHolder.rl4.setTag(R.string.pageId, pageId);
        viewHolder.rl1.setOnClickListener(this);
        viewHolder.rl2.setOnClickListener(this);
        viewHolder.rl3.setOnClickListener(this);
        viewHolder.rl4.setOnClickListener(this);
    }

    /**
     * Two side-by-side cards, each with a title, a subtitle and a rounded image. The click targets
     * are the root1 and root2 containers. Any list size other than two binds nothing.
     */
    private void setHolder7Data(HomeViewHolder7 viewHolder, int position) {
        Page data = listData.get(position);
        PageContent7 content = JSON.parseObject(data.getContent(), PageContent7.class);
        List<Content> contents = content.getImgAndTitleCompList();
        if (contents.size() != 2) {
            return;
        }
        int pageId = listData.get(position).getPageId();
        viewHolder.title1.setText(contents.get(0).getTitle());
        viewHolder.title2.setText(contents.get(1).getTitle());
        viewHolder.subTitle1.setText(contents.get(0).getSubTitle());
        viewHolder.subTitle2.setText(contents.get(1).getSubTitle());
        ImageLoader.displayRadius(contents.get(0).getSrc(), viewHolder.pic1, activity);
        ImageLoader.displayRadius(contents.get(1).getSrc(), viewHolder.pic2, activity);
        viewHolder.root1.setTag(R.string.url, contents.get(0));
        viewHolder.root2.setTag(R.string.url, contents.get(1));
        viewHolder.root1.setTag(R.string.pageId, pageId);
        viewHolder.root2.setTag(R.string.pageId, pageId);
        viewHolder.root1.setOnClickListener(this);
        viewHolder.root2.setOnClickListener(this);
    }

    /**
     * Showcase of four left images plus one right image, titled from textComp. It returns when
     * leftItem does not have exactly four entries or rightItem is null. The right image routes
     * through the same onClick as the left ones.
     */
    private void setHolder8Data(HomeViewHolder8 viewHolder, int position) {
        Page data = listData.get(position);
        PageContent8 content = JSON.parseObject(data.getContent(), PageContent8.class);
        List<Content> leftItem = content.getLeftItem();
        Content rightItem = content.getRightItem();
        if (leftItem.size() != 4 || rightItem == null) {
            return;
        }
        int pageId = listData.get(position).getPageId();
        ImageLoader.displayNoHolder(leftItem.get(0).getSrc(), viewHolder.pic1, activity);
        ImageLoader.displayNoHolder(leftItem.get(1).getSrc(), viewHolder.pic2, activity);
        ImageLoader.displayNoHolder(leftItem.get(2).getSrc(), viewHolder.pic3, activity);
        ImageLoader.displayNoHolder(leftItem.get(3).getSrc(), viewHolder.pic4, activity);
        ImageLoader.displayNoHolder(rightItem.getSrc(), viewHolder.pic5, activity);
        viewHolder.title.setText(content.getTextComp().getText());
        viewHolder.pic1.setTag(R.string.url, leftItem.get(0));
        viewHolder.pic2.setTag(R.string.url, leftItem.get(1));
        viewHolder.pic3.setTag(R.string.url, leftItem.get(2));
        viewHolder.pic4.setTag(R.string.url, leftItem.get(3));
        viewHolder.pic5.setTag(R.string.url, rightItem);

        viewHolder.pic1.setTag(R.string.pageId, pageId);
        viewHolder.pic2.setTag(R.string.pageId, pageId);
        viewHolder.pic3.setTag(R.string.pageId, pageId);
        viewHolder.pic4.setTag(R.string.pageId, pageId);
        viewHolder.pic5.setTag(R.string.pageId, pageId);

        viewHolder.pic1.setOnClickListener(this);
        viewHolder.pic2.setOnClickListener(this);
        viewHolder.pic3.setOnClickListener(this);
        viewHolder.pic4.setOnClickListener(this);
        viewHolder.pic5.setOnClickListener(this);
    }

    /**
     * Variant of setHolder8Data with two left images and one right image. The title is set last,
     * after the size and null check passes, so a rejected row keeps its old title.
     */
    private void setHolder9Data(HomeViewHolder9 viewHolder, int position) {
        Page data = listData.get(position);
        PageContent9 content = JSON.parseObject(data.getContent(), PageContent9.class);
        List<Content> leftItem = content.getLeftItem();
        Content rightItem = content.getRightItem();
        if (leftItem.size() != 2 || rightItem == null) {
            return;
        }
        int pageId = listData.get(position).getPageId();
        ImageLoader.displayNoHolder(leftItem.get(0).getSrc(), viewHolder.pic1, activity);
        ImageLoader.displayNoHolder(leftItem.get(1).getSrc(), viewHolder.pic2, activity);
        ImageLoader.displayNoHolder(rightItem.getSrc(), viewHolder.pic3, activity);
        viewHolder.pic1.setTag(R.string.url, leftItem.get(0));
        viewHolder.pic2.setTag(R.string.url, leftItem.get(1));
        viewHolder.pic3.setTag(R.string.url, rightItem);
        viewHolder.pic1.setTag(R.string.pageId, pageId);
        viewHolder.pic2.setTag(R.string.pageId, pageId);
        viewHolder.pic3.setTag(R.string.pageId, pageId);
        viewHolder.pic1.setOnClickListener(this);
        viewHolder.pic2.setOnClickListener(this);
        viewHolder.pic3.setOnClickListener(this);
        viewHolder.title.setText(content.getTextComp().getText());
    }

    /**
     * Single goods card. It has no null or size checks: textComp and goodsComp are used directly,
     * and the price string is shown as delivered. The whole root view is the click target.
     */
    private void setHolder10Data(HomeViewHolder10 viewHolder, int position) {
        Page data = listData.get(position);
        PageContent10 content = JSON.parseObject(data.getContent(), PageContent10.class);
        viewHolder.tip.setText(content.getTextComp().getText());
        String src = content.getGoodsComp().getSrc();
        if (!StringUtils.isEmpty(src)) {
            src = src.replace("min_", "");
        }
        int pageId = listData.get(position).getPageId();
        ImageLoader.displayNoHolder(src, viewHolder.pic, activity);
        viewHolder.title.setText(content.getGoodsComp().getTitle());
        viewHolder.subTitle.setText(content.getGoodsComp().getSubTitle());
        viewHolder.price.setText(content.getGoodsComp().getPrice());
        viewHolder.root.setTag(R.string.url, content.getGoodsComp());
        viewHolder.root.setTag(R.string.pageId, pageId);
        viewHolder.root.setOnClickListener(this);
    }

    /**
     * Themed image with a dashed title. For example, text "Hot" is shown as "- Hot -". Only the
     * image is clickable.
     */
    private void setHolder11Data(final HomeViewHolder11 viewHolder, int position) {
        Page data = listData.get(position);
        PageContent11 content = JSON.parseObject(data.getContent(), PageContent11.class);
        viewHolder.title.setText(String.format("- %s -", content.getTextComp().getText()));
        String src = content.getImgComp().getSrc();
        if (!StringUtils.isEmpty(src)) {
            src = src.replace("min_", "");
        }
        ImageLoader.displayNoHolder(src, viewHolder.pic, activity);

        int pageId = listData.get(position).getPageId();
        viewHolder.pic.setTag(R.string.url, content.getImgComp());
        viewHolder.pic.setTag(R.string.pageId, pageId);
        viewHolder.pic.setOnClickListener(this);
    }

    /**
     * Three goods, each with a name and a price shown as delivered. Only the images are tagged and
     * clickable. A list size other than three binds nothing.
     */
    private void setHolder13Data(HomeViewHolder13 viewHolder, int position) {
        Page data = listData.get(position);
        PageContent13 content = JSON.parseObject(data.getContent(), PageContent13.class);
        List<Content> contents = content.getGoodsItem();
        if (contents.size() != 3) {
            return;
        }
        int pageId = listData.get(position).getPageId();
        viewHolder.name1.setText(contents.get(0).getTitle());
        viewHolder.name2.setText(contents.get(1).getTitle());
        viewHolder.name3.setText(contents.get(2).getTitle());
        viewHolder.price1.setText(contents.get(0).getPrice());
        viewHolder.price2.setText(contents.get(1).getPrice());
        viewHolder.price3.setText(contents.get(2).getPrice());
        ImageLoader.displayNoHolder(contents.get(0).getSrc(), viewHolder.pic1, activity);
        ImageLoader.displayNoHolder(contents.get(1).getSrc(), viewHolder.pic2, activity);
        ImageLoader.displayNoHolder(contents.get(2).getSrc(), viewHolder.pic3, activity);
        viewHolder.pic1.setTag(R.string.url, contents.get(0));
        viewHolder.pic2.setTag(R.string.url, contents.get(1));
        viewHolder.pic3.setTag(R.string.url, contents.get(2));
        viewHolder.pic1.setTag(R.string.pageId, pageId);
        viewHolder.pic2.setTag(R.string.pageId, pageId);
        viewHolder.pic3.setTag(R.string.pageId, pageId);
        viewHolder.pic1.setOnClickListener(this);
        viewHolder.pic2.setOnClickListener(this);
        viewHolder.pic3.setOnClickListener(this);
    }

    private void setHolder14Data(HomeViewHolder14 viewHolder14, int position) {
        Page data = listData.get(position);
        PageContent14 content = JSON.parseObject(data.getContent(), PageContent14.class);
    }

    /**
     * News ticker row. When the marquee is flipping, the whole bind is skipped, including the
     * pageId and the listener, so a running marquee keeps the data and pageId from its earlier
     * bind.
     */
    private void setHolder15Data(HomeViewHolder15 viewHolder, int position) {
        // marqueeView在调用动画的时候不要再去重新设置数据了，会乱套
        if (viewHolder.marqueeView.isFlipping()) {
            return;
        }

        Page data = listData.get(position);
        int pageId = data.getPageId();
        PageContent15 content = JSON.parseObject(data.getContent(), PageContent15.class);
        // The marquee receives the raw textItem list together with the row's pageId. It hands that
        // pageId back in its click callbacks, which is why the listener below does not capture it
        // from this scope.
        viewHolder.marqueeView.start4BasiHomeNews(content.getTextItem());
        viewHolder.marqueeView.setPageId(pageId);
        viewHolder.marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView, Integer pageId) {
            }

            @Override
            public void onNewsItemClicked(Content _new, Integer pageId) {
                if (_new != null && !Util.isEmpty(_new.getUrl())) {
                    viewItemClick(_new.getUrlType(), _new.getUrl(), pageId);
                }
            }
        });
    }

    /**
     * Three-image window read from PageContent16.imgItem. Any size other than three returns before
     * anything is bound.
     */
    private void setHolder16Data(HomeViewHolder16 viewHolder, int position) {
        Page data = listData.get(position);
        PageContent16 content = JSON.parseObject(data.getContent(), PageContent16.class);
        List<Content> leftItem = content.getImgItem();
        if (leftItem.size() != 3) {
            return;
        }
        int pageId = listData.get(position).getPageId();
        ImageLoader.displayNoHolder(leftItem.get(0).getSrc(), viewHolder.pic1, activity);
        ImageLoader.displayNoHolder(leftItem.get(1).getSrc(), viewHolder.pic2, activity);
        ImageLoader.displayNoHolder(leftItem.get(2).getSrc(), viewHolder.pic3, activity);
        viewHolder.pic1.setTag(R.string.url, leftItem.get(0));
        viewHolder.pic2.setTag(R.string.url, leftItem.get(1));
        viewHolder.pic3.setTag(R.string.url, leftItem.get(2));
        viewHolder.pic1.setTag(R.string.pageId, pageId);
        viewHolder.pic2.setTag(R.string.pageId, pageId);
        viewHolder.pic3.setTag(R.string.pageId, pageId);
        viewHolder.pic1.setOnClickListener(this);
        viewHolder.pic2.setOnClickListener(this);
        viewHolder.pic3.setOnClickListener(this);
    }

    /**
     * Four-image window read from PageContent17.imgItem. Any size other than four returns before
     * anything is bound.
     */
    private void setHolder17Data(HomeViewHolder17 viewHolder, int position) {
        Page data = listData.get(position);
        PageContent17 content = JSON.parseObject(data.getContent(), PageContent17.class);
        List<Content> leftItem = content.getImgItem();
        if (leftItem.size() != 4) {
            return;
        }
        int pageId = listData.get(position).getPageId();
        ImageLoader.displayNoHolder(leftItem.get(0).getSrc(), viewHolder.pic1, activity);
        ImageLoader.displayNoHolder(leftItem.get(1).getSrc(), viewHolder.pic2, activity);
        ImageLoader.displayNoHolder(leftItem.get(2).getSrc(), viewHolder.pic3, activity);
        ImageLoader.displayNoHolder(leftItem.get(3).getSrc(), viewHolder.pic4, activity);
        viewHolder.pic1.setTag(R.string.url, leftItem.get(0));
        viewHolder.pic2.setTag(R.string.url, leftItem.get(1));
        viewHolder.pic3.setTag(R.string.url, leftItem.get(2));
        viewHolder.pic4.setTag(R.string.url, leftItem.get(3));
        viewHolder.pic1.setTag(R.string.pageId, pageId);
        viewHolder.pic2.setTag(R.string.pageId, pageId);
        viewHolder.pic3.setTag(R.string.pageId, pageId);
        viewHolder.pic4.setTag(R.string.pageId, pageId);
        viewHolder.pic1.setOnClickListener(this);
        viewHolder.pic1.setOnClickListener(this);
        viewHolder.pic2.setOnClickListener(this);
        viewHolder.pic3.setOnClickListener(this);
        viewHolder.pic4.setOnClickListener(this);
    }

    /**
     * Reads the same PageContent16 shape as setHolder16Data but expects exactly two entries. Each
     * image is loaded through displayFitY with an extra argument of 2.
     */
    private void setHolder18Data(HomeViewHolder18 viewHolder, int position) {
        Page data = listData.get(position);
        PageContent16 content = JSON.parseObject(data.getContent(), PageContent16.class);
        List<Content> leftItem = content.getImgItem();
        if (leftItem.size() != 2) {
            return;
        }
        int pageId = listData.get(position).getPageId();
        ImageLoader.displayFitY(leftItem.get(0).getSrc(), viewHolder.pic1, activity, 2);
        ImageLoader.displayFitY(leftItem.get(1).getSrc(), viewHolder.pic2, activity, 2);
        viewHolder.pic1.setTag(R.string.url, leftItem.get(0));
        viewHolder.pic2.setTag(R.string.url, leftItem.get(1));
        viewHolder.pic1.setTag(R.string.pageId, pageId);
        viewHolder.pic2.setTag(R.string.pageId, pageId);
        viewHolder.pic1.setOnClickListener(this);
        viewHolder.pic2.setOnClickListener(this);
    }

    /**
     * Binds one store card. The holder's views are copied into locals first so the binding below
     * reads flat.
     */
    private void setStoreData(StoreHolder holder, int position) {
        View root = holder.root;
        ImageView ivPic = holder.ivPic;
        TextView tvName = holder.tvName;
        TextView tvSubTitle = holder.tvSubTitle;
        RatingBar commentRatingBar = holder.commentRatingBar;
        TextView tvSuccess = holder.tvSuccess;
        TextView tvAddress = holder.tvAddress;
        TextView tvDistance = holder.tvDistance;
        TextView tvPrice = holder.tvPrice;
        ImageView ivGroup = holder.ivGroup;
        ImageView ivCoupon = holder.ivCoupon;

        Page pageData = listData.get(position);
        WlStoreListEntity entity = JSON.parseObject(pageData.getContent(), WlStoreListEntity.class);
        //=================================图片
        ImageLoader.display(entity.getStoreLogo(), ivPic, (Activity) context);
        // Both icons are shown only when their flag equals exactly 1, and any other value hides
        // them. Visibility is set in both directions so a recycled card never keeps an earlier
        // store's icons.
        if (entity.getHaveCoupon() == 1) {
            ivCoupon.setVisibility(View.VISIBLE);
        } else {
            ivCoupon.setVisibility(View.GONE);
        }
        if (entity.getHaveGroup() == 1) {
            ivGroup.setVisibility(View.VISIBLE);
        } else {
            ivGroup.setVisibility(View.GONE);
        }
        tvName.setText(entity.getStoreName());
        tvSubTitle.setText(entity.getSubName());
        commentRatingBar.setStar(entity.getStarGrade());

        // Text is cleared rather than left untouched when the rate is not positive, again so a
        // recycled card does not show another store's rate. Example: rate 92 shows "试听成功率92%".
        if (entity.getAuditionsRate() > 0) {
            tvSuccess.setText("试听成功率" + entity.getAuditionsRate() + "%");
        } else {
            tvSuccess.setText("");
        }
        String address = entity.getAddress();
        String storeCategoryName = entity.getStoreCategoryName();
        // Example: address "Main Rd 5" with category "Music" gives "Main Rd 5 | Music". An empty
        // address with a category gives " | Music". The address is tested with isEmpty, so
        // whitespace counts as text, while the category is tested with isBlank.
        StringBuilder stringBuilder = new StringBuilder();
        if (!StringUtils.isEmpty(address)) {
            stringBuilder.append(address);
        }
        if (!StringUtils.isBlank(storeCategoryName)) {
            stringBuilder.append(" | ");
            stringBuilder.append(storeCategoryName);
        }
        tvAddress.setText(stringBuilder.toString());
        // A null minPrice shows an empty price. Otherwise the value is turned into a string before
        // Util.transPrice formats it.
        if (entity.getMinPrice() != null) {
            tvPrice.setText(Util.transPrice("" + entity.getMinPrice()));
        } else {
            tvPrice.setText("");
        }
        //=============================距离
        float distance = entity.getDistance();
        Log.d("================= 门店距离:" + entity.getStoreName() + distance);
        if (distance < 0.1) {
            LatLng storeLatLng = new LatLng(entity.getLatitude(), entity.getLongitude(), false);
            distance = AMapUtils.calculateLineDistance(storeLatLng, UserManager.getInstance().getLocation().getLatLng());
            Log.d("=================        距离:" + distance);
        }
        String distanceStr = null;
        // Formatting examples: 1523.4 becomes "1.52km", 850.5 becomes "850.5m", and 0 or less
        // leaves distanceStr null, which clears the text view.
        if (distance > 1000) {
            distanceStr = String.format("%.2f", distance / 1000) + "km";
        } else if (distance > 0) {
            distanceStr = distance + "m";
        }
        tvDistance.setText(distanceStr);

        // Tapping the card opens the store detail screen with the storeId. For ad entries it then
        // posts a source record with type 2 and an ad record with type 1. Both requests start
        // after startActivity returns, and neither one blocks the navigation.
        root.setOnClickListener((v) -> {
            Intent intent = new Intent(context, StoreDetailActivity.class);
            intent.putExtra("storeId", entity.getStoreId());
            context.startActivity(intent);
            // 广告点击量
            if (entity.isAd()) {
                sourceAdd(entity, 2);
                adsAdd(entity, 1);
            }
        });
    }

    /**
     * Banner page view. createView runs once per page and shows a placeholder on a white
     * background, stretched with FIT_XY. updateUI then loads the page's URL into that same
     * ImageView, which is why the view is kept in a field.
     */
    private class PicBannerHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setImageResource(R.mipmap.place_holder);
            imageView.setBackgroundColor(activity.getResources().getColor(R.color.white));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void updateUI(Context context, int position, String data) {
            ImageLoader.displayNoHolder(data, imageView, activity);
        }
    }

    /**
     * Holder for the "more" row. It looks up no views and receives no data, so the row shows only
     * its inflated layout.
     */
    private static class HomeViewHolderStoreMore extends RecyclerView.ViewHolder {

        HomeViewHolderStoreMore(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for the store ad row. Like the "more" holder, it has no fields and onBindViewHolder
     * binds nothing to it.
     */
    private static class HomeViewHolderStoreAd extends RecyclerView.ViewHolder {

        HomeViewHolderStoreAd(View itemView) {
            super(itemView);
        }
    }

    /**
     * Banner holder. Its height is derived from its measured width once, on the first pre-draw
     * after creation.
     */
    private class HomeViewHolder1 extends RecyclerView.ViewHolder {
        private ConvenientBanner convenientBanner;

        HomeViewHolder1(View itemView) {
            super(itemView);
            convenientBanner = (ConvenientBanner) itemView.findViewById(R.id.banner);
            convenientBanner.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself first so the resize runs once per holder instead
                    // of on every frame.
                    convenientBanner.getViewTreeObserver().removeOnPreDrawListener(this);
                    // Example: a measured width of 1080 px gives (int)(1080 / 2.232) = 483 px in
                    // height.
                    int height = (int) (convenientBanner.getMeasuredWidth() / 2.232);
                    ViewGroup.LayoutParams layoutParams = convenientBanner.getLayoutParams();
                    layoutParams.height = height;
                    convenientBanner.setLayoutParams(layoutParams);
                    // Returning true lets the current draw continue. setLayoutParams requests a
                    // new layout, and the new height applies on that pass.
                    return true;
                }
            });
        }
    }

    /**
     * Ad row holder. root is the item view itself, the target for the tags and the click listener
     * in setHolder2Data.
     */
    private static class HomeViewHolder2 extends RecyclerView.ViewHolder {
        private View root;
        private ImageView ivAd;

        HomeViewHolder2(View itemView) {
            super(itemView);
            root = itemView;
            ivAd = (ImageView) itemView.findViewById(R.id.iv_ad);
            ivAd.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    ivAd.getViewTreeObserver().removeOnPreDrawListener(this);
                    // Same one-shot resize as the banner. For example, a width of 1080 px gives
                    // (int)(1080 / 2.43) = 444 px.
                    int height = (int) (ivAd.getMeasuredWidth() / 2.43);
                    ViewGroup.LayoutParams layoutParams = ivAd.getLayoutParams();
                    layoutParams.height = height;
                    ivAd.setLayoutParams(layoutParams);
                    return true;
                }
            });
        }
    }

    /**
     * Holds four images and four titles, with ids from iv_pic_1..4 and tv_title_1..4. The layout
     * must contain all eight ids, or the fields stay null and binding fails.
     */
    private static class HomeViewHolder3 extends RecyclerView.ViewHolder {
        private ImageView pic1;
        private ImageView pic2;
        private ImageView pic3;
        private ImageView pic4;
        private TextView title1;
        private TextView title2;
        private TextView title3;
        private TextView title4;

        HomeViewHolder3(View itemView) {
            super(itemView);
            pic1 = (ImageView) itemView.findViewById(R.id.iv_pic_1);
            pic2 = (ImageView) itemView.findViewById(R.id.iv_pic_2);
            pic3 = (ImageView) itemView.findViewById(R.id.iv_pic_3);
            pic4 = (ImageView) itemView.findViewById(R.id.iv_pic_4);
            title1 = (TextView) itemView.findViewById(R.id.tv_title_1);
            title2 = (TextView) itemView.findViewById(R.id.tv_title_2);
            title3 = (TextView) itemView.findViewById(R.id.tv_title_3);
            title4 = (TextView) itemView.findViewById(R.id.tv_title_4);
        }
    }

    /**
     * Same view ids as HomeViewHolder3, looked up in item_home_4.
     */
    private static class HomeViewHolder4 extends RecyclerView.ViewHolder {
        private ImageView pic1;
        private ImageView pic2;
        private ImageView pic3;
        private ImageView pic4;
        private TextView title1;
        private TextView title2;
        private TextView title3;
        private TextView title4;

        HomeViewHolder4(View itemView) {
            super(itemView);
            pic1 = (ImageView) itemView.findViewById(R.id.iv_pic_1);
            pic2 = (ImageView) itemView.findViewById(R.id.iv_pic_2);
            pic3 = (ImageView) itemView.findViewById(R.id.iv_pic_3);
            pic4 = (ImageView) itemView.findViewById(R.id.iv_pic_4);
            title1 = (TextView) itemView.findViewById(R.id.tv_title_1);
            title2 = (TextView) itemView.findViewById(R.id.tv_title_2);
            title3 = (TextView) itemView.findViewById(R.id.tv_title_3);
            title4 = (TextView) itemView.findViewById(R.id.tv_title_4);
        }
    }

    /**
     * Adds the four rl containers to the image and title set. setHolder5Data toggles them together
     * with the titles and uses them as click targets.
     */
    private static class HomeViewHolder5 extends RecyclerView.ViewHolder {
        private ImageView pic1;
        private ImageView pic2;
        private ImageView pic3;
        private ImageView pic4;
        private TextView title1;
        private TextView title2;
        private TextView title3;
        private TextView title4;
        private View rl1;
        private View rl2;
        private View rl3;
        private View rl4;

        HomeViewHolder5(View itemView) {
            super(itemView);
            pic1 = (ImageView) itemView.findViewById(R.id.iv_pic_1);
            pic2 = (ImageView) itemView.findViewById(R.id.iv_pic_2);
            pic3 = (ImageView) itemView.findViewById(R.id.iv_pic_3);
            pic4 = (ImageView) itemView.findViewById(R.id.iv_pic_4);
            title1 = (TextView) itemView.findViewById(R.id.tv_title_1);
            title2 = (TextView) itemView.findViewById(R.id.tv_title_2);
            title3 = (TextView) itemView.findViewById(R.id.tv_title_3);
            title4 = (TextView) itemView.findViewById(R.id.tv_title_4);
            rl1 = itemView.findViewById(R.id.rl1);
            rl2 = itemView.findViewById(R.id.rl2);
            rl3 = itemView.findViewById(R.id.rl3);
            rl4 = itemView.findViewById(R.id.rl4);
        }
    }

    /**
     * Same ids as HomeViewHolder5. In setHolder6Data only the rl containers are clickable, and the
     * images are drawn as circles.
     */
    private static class HomeViewHolder6 extends RecyclerView.ViewHolder {
        private ImageView pic1;
        private ImageView pic2;
        private ImageView pic3;
        private ImageView pic4;
        private TextView title1;
        private TextView title2;
        private TextView title3;
        private TextView title4;
        private View rl1;
        private View rl2;
        private View rl3;
        private View rl4;

        HomeViewHolder6(View itemView) {
            super(itemView);
            pic1 = (ImageView) itemView.findViewById(R.id.iv_pic_1);
            pic2 = (ImageView) itemView.findViewById(R.id.iv_pic_2);
            pic3 = (ImageView) itemView.findViewById(R.id.iv_pic_3);
            pic4 = (ImageView) itemView.findViewById(R.id.iv_pic_4);
            title1 = (TextView) itemView.findViewById(R.id.tv_title_1);
            title2 = (TextView) itemView.findViewById(R.id.tv_title_2);
            title3 = (TextView) itemView.findViewById(R.id.tv_title_3);
            title4 = (TextView) itemView.findViewById(R.id.tv_title_4);
            rl1 = itemView.findViewById(R.id.rl1);
            rl2 = itemView.findViewById(R.id.rl2);
            rl3 = itemView.findViewById(R.id.rl3);
            rl4 = itemView.findViewById(R.id.rl4);
        }
    }

    /**
     * Two cards, each made of a root container, an image, a title and a subtitle. The roots are
     * the click targets.
     */
    private static class HomeViewHolder7 extends RecyclerView.ViewHolder {
        private View root1;
        private View root2;
        private TextView title1;
        private TextView title2;
        private TextView subTitle1;
        private TextView subTitle2;
        private ImageView pic1;
        private ImageView pic2;

        HomeViewHolder7(View itemView) {
            super(itemView);
            root1 = itemView.findViewById(R.id.root1);
            root2 = itemView.findViewById(R.id.root2);
            pic1 = (ImageView) itemView.findViewById(R.id.iv_pic_1);
            pic2 = (ImageView) itemView.findViewById(R.id.iv_pic_2);
            title1 = (TextView) itemView.findViewById(R.id.tv_title_1);
            title2 = (TextView) itemView.findViewById(R.id.tv_title_2);
            subTitle1 = (TextView) itemView.findViewById(R.id.tv_sub_title_1);
            subTitle2 = (TextView) itemView.findViewById(R.id.tv_sub_title_2);
        }
    }

    /**
     * Five images, pic1–pic4 for the left grid and pic5 for the right item, plus one title.
     */
    private static class HomeViewHolder8 extends RecyclerView.ViewHolder {
        private ImageView pic1;
        private ImageView pic2;
        private ImageView pic3;
        private ImageView pic4;
        private ImageView pic5;
        private TextView title;

        HomeViewHolder8(View itemView) {
            super(itemView);
            pic1 = (ImageView) itemView.findViewById(R.id.iv_pic_1);
            pic2 = (ImageView) itemView.findViewById(R.id.iv_pic_2);
            pic3 = (ImageView) itemView.findViewById(R.id.iv_pic_3);
            pic4 = (ImageView) itemView.findViewById(R.id.iv_pic_4);
            pic5 = (ImageView) itemView.findViewById(R.id.iv_pic_5);
            title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Three images, pic1–pic2 for the left items and pic3 for the right item, plus one title.
     */
    private static class HomeViewHolder9 extends RecyclerView.ViewHolder {
        private ImageView pic1;
        private ImageView pic2;
        private ImageView pic3;
        private TextView title;

        HomeViewHolder9(View itemView) {
            super(itemView);
            pic1 = (ImageView) itemView.findViewById(R.id.iv_pic_1);
            pic2 = (ImageView) itemView.findViewById(R.id.iv_pic_2);
            pic3 = (ImageView) itemView.findViewById(R.id.iv_pic_3);
            title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Goods card views. The image height follows its width through a one-shot pre-draw listener,
     * as in the banner holder.
     */
    private static class HomeViewHolder10 extends RecyclerView.ViewHolder {
        private ImageView pic;
        private TextView tip;
        private TextView title;
        private TextView subTitle;
        private TextView price;
        private View root;

        HomeViewHolder10(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            tip = (TextView) itemView.findViewById(R.id.tv_tip);
            pic = (ImageView) itemView.findViewById(R.id.iv_pic);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            subTitle = (TextView) itemView.findViewById(R.id.tv_sub_title);
            price = (TextView) itemView.findViewById(R.id.tv_price);
            pic.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    pic.getViewTreeObserver().removeOnPreDrawListener(this);
                    // Example: a width of 1080 px gives (int)(1080 / 2.07) = 521 px.
                    int height = (int) (pic.getMeasuredWidth() / 2.07);
                    ViewGroup.LayoutParams layoutParams = pic.getLayoutParams();
                    layoutParams.height = height;
                    pic.setLayoutParams(layoutParams);
                    return true;
                }
            });
        }
    }

    /**
     * Themed image holder. The image is resized once from its measured width.
     */
    private static class HomeViewHolder11 extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView pic;

        HomeViewHolder11(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            pic = (ImageView) itemView.findViewById(R.id.iv_pic);
            pic.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    pic.getViewTreeObserver().removeOnPreDrawListener(this);
                    // Example: a width of 1080 px gives (int)(1080 / 2.23) = 484 px.
                    int height = (int) (pic.getMeasuredWidth() / 2.23);
                    ViewGroup.LayoutParams layoutParams = pic.getLayoutParams();
                    layoutParams.height = height;
                    pic.setLayoutParams(layoutParams);
                    return true;
                }
            });
        }
    }

    /**
     * Three goods cells, each with a name, a price and an image. Only the images take click tags.
     */
    private static class HomeViewHolder13 extends RecyclerView.ViewHolder {
        private ImageView pic1;
        private ImageView pic2;
        private ImageView pic3;
        private TextView name1;
        private TextView name2;
        private TextView name3;
        private TextView price1;
        private TextView price2;
        private TextView price3;

        HomeViewHolder13(View itemView) {
            super(itemView);
            name1 = (TextView) itemView.findViewById(R.id.tv_name_1);
            name2 = (TextView) itemView.findViewById(R.id.tv_name_2);
            name3 = (TextView) itemView.findViewById(R.id.tv_name_3);
            price1 = (TextView) itemView.findViewById(R.id.tv_price_1);
            price2 = (TextView) itemView.findViewById(R.id.tv_price_2);
            price3 = (TextView) itemView.findViewById(R.id.tv_price_3);
            pic1 = (ImageView) itemView.findViewById(R.id.iv_pic_1);
            pic2 = (ImageView) itemView.findViewById(R.id.iv_pic_2);
            pic3 = (ImageView) itemView.findViewById(R.id.iv_pic_3);
        }
    }

    /**
     * Holds a title and a nested RecyclerView looked up from rv_goods.
     */
    private static class HomeViewHolder14 extends RecyclerView.ViewHolder {
        private TextView title;
        private RecyclerView rvGoods;

        HomeViewHolder14(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            rvGoods = (RecyclerView) itemView.findViewById(R.id.rv_goods);
        }
    }

    /**
     * Wraps the MarqueeView from mv_news. setHolder15Data reads its flipping state to decide
     * whether to rebind.
     */
    private static class HomeViewHolder15 extends RecyclerView.ViewHolder {
        private MarqueeView marqueeView;

        HomeViewHolder15(View itemView) {
            super(itemView);
            marqueeView = (MarqueeView) itemView.findViewById(R.id.mv_news);
        }
    }

    /**
     * Three images for the three-image window.
     */
    private static class HomeViewHolder16 extends RecyclerView.ViewHolder {
        private ImageView pic1;
        private ImageView pic2;
        private ImageView pic3;

        HomeViewHolder16(View itemView) {
            super(itemView);
            pic1 = (ImageView) itemView.findViewById(R.id.iv_pic_1);
            pic2 = (ImageView) itemView.findViewById(R.id.iv_pic_2);
            pic3 = (ImageView) itemView.findViewById(R.id.iv_pic_3);
        }
    }

    /**
     * Four images for the four-image window.
     */
    private static class HomeViewHolder17 extends RecyclerView.ViewHolder {
        private ImageView pic1;
        private ImageView pic2;
        private ImageView pic3;
        private ImageView pic4;

        HomeViewHolder17(View itemView) {
            super(itemView);
            pic1 = (ImageView) itemView.findViewById(R.id.iv_pic_1);
            pic2 = (ImageView) itemView.findViewById(R.id.iv_pic_2);
            pic3 = (ImageView) itemView.findViewById(R.id.iv_pic_3);
            pic4 = (ImageView) itemView.findViewById(R.id.iv_pic_4);
        }
    }

    /**
     * Two images for the two-image window, which reads PageContent16.
     */
    private static class HomeViewHolder18 extends RecyclerView.ViewHolder {
        private ImageView pic1;
        private ImageView pic2;

        HomeViewHolder18(View itemView) {
            super(itemView);
            pic1 = (ImageView) itemView.findViewById(R.id.iv_pic_1);
            pic2 = (ImageView) itemView.findViewById(R.id.iv_pic_2);
        }
    }

    /**
     * The moduleId is used as the view type with no mapping, so it has to match a HOME_ITEM
     * constant to get its own layout.
     */
    @Override
    public int getItemViewType(int position) {
        return listData.get(position).getModuleId();
    }

    /**
     * Shared click handler for every view that a binder tagged. Views without a url tag are
     * ignored.
     */
    @Override
    public void onClick(View v) {
        Object urlObj = v.getTag(R.string.url);
        if (urlObj == null) {
            return;
        }
        // The pageId tag is unboxed straight to int, so any view carrying a url tag must also
        // carry a pageId tag. The url tag is cast to Content, so only Content objects may be
        // stored under it.
        int pageId = (int) v.getTag(R.string.pageId);
        Content content = (Content) urlObj;
        String url = content.getUrl();
        viewItemClick(content.getUrlType(), url, pageId);
    }

    /**
     * Routes one tap by urlType. URLs containing "psychometrics" or "glees" first go through a
     * login check and gain user parameters. The switch then picks a web view, a search screen or a
     * named screen.
     */
    private void viewItemClick(String urlType, String url, int pageId) {
        try {
            // An empty urlType skips both credential branches and the switch, and the URL goes
            // straight to UIUtil.proOpenWebURL.
            if (!StringUtils.isEmpty(urlType)) {
                // indexOf must return a value above 0, so the marker only counts when it appears
                // after the first character of the URL.
                if (url.indexOf("psychometrics")>0) {
                    // 心理测评
                    boolean b = UserManager.checkLogin(context);
                    if (!b){
                        return;
                    }
                    boolean login = UserManager.getInstance().isLogin();
                    if (login) {
                        User User = UserManager.getInstance().getUser();
                        if (User != null) {
                            User.YhUsersBean yhUsers = User.getYhUsers();
                            if (yhUsers != null) {
                                // userId and token are appended with "&", so the URL is expected
                                // to already carry a query string. For example, "...?a=1" becomes
                                // "...?a=1&userId=7&token=...".
                                url = url + "&userId=" + yhUsers.getUserId();
                                url = url + "&token=" + yhUsers.getAccessToken();
                                // The encrypted username is added only for URLs that also contain
                                // "Result" after the first character.
                                if (url.indexOf("Result")>0) {
                                    // The encrypted name is kept in the static
                                    // UIUtil.wesleylandloginUserName. It is computed only while
                                    // that field is null and reused on later taps, including taps
                                    // in the other branch.
                                    if (UIUtil.wesleylandloginUserName == null) {
                                        // The login name is the phone number when present,
                                        // otherwise the openId. When both are absent, the name
                                        // stays an empty string.
                                        String Username = "";
                                        if ((yhUsers.getPhone() != null) && !yhUsers.getPhone().isEmpty()) {
                                            Username = yhUsers.getPhone();
                                        } else if ((yhUsers.getOpenId() != null) && !yhUsers.getOpenId().isEmpty()) {
                                            Username = yhUsers.getOpenId();
                                        }
                                        // The name is encrypted by RsaUtils, messageEn is read
                                        // back, and its UTF-8 bytes are Base64-encoded without
                                        // line breaks. Uri.encode is applied when appending
                                        // because Base64 output can contain "+", "/" and "=".
                                        RsaUtils rsaUtils = new RsaUtils();
                                        rsaUtils.encrypt(Username);
                                        UIUtil.wesleylandloginUserName = Base64.encodeToString(rsaUtils.messageEn.getBytes("UTF-8"), Base64.NO_WRAP);
                                    }
                                    url = url + "&username="+Uri.encode(UIUtil.wesleylandloginUserName);
                                }
                            }else {
                                return;
                            }
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }else if (url.contains("glees")) {
                    // glees
                    boolean b = UserManager.checkLogin(context);
                    if (!b){
                        return;
                    }
                    boolean login = UserManager.getInstance().isLogin();
                    if (login) {
                        User User = UserManager.getInstance().getUser();
                        if (User != null && User.getYhUsers() != null) {
                            // On the first use, the name is encrypted and the URL is rewritten. On
                            // later uses, the cached name is applied to a URL that may already
                            // have been wrapped.
                            if (UIUtil.wesleylandloginUserName == null) {
                                User.YhUsersBean yhUsers = User.getYhUsers();
                                String Username = "";
                                if ((yhUsers.getPhone() != null) && !yhUsers.getPhone().isEmpty()) {
                                    Username = yhUsers.getPhone();
                                } else if ((yhUsers.getOpenId() != null) && !yhUsers.getOpenId().isEmpty()) {
                                    Username = yhUsers.getOpenId();
                                }
                                RsaUtils rsaUtils = new RsaUtils();
                                rsaUtils.encrypt(Username);
                                UIUtil.wesleylandloginUserName = Base64.encodeToString(rsaUtils.messageEn.getBytes("UTF-8"), Base64.NO_WRAP);
                                if (!url.contains("wesleylandlogin")) {
                                    // A URL that does not already contain "wesleylandlogin" is
                                    // wrapped: it is passed through UIUtil.replaceAllHTTP and
                                    // placed in the historyUrl parameter of the fixed login
                                    // prefix, followed by the username. A URL that already
                                    // contains it only gains the username.
                                    url = "https://m.glees.cn/wesleylandlogin?historyUrl=" + UIUtil.replaceAllHTTP(url) + "&username=" + Uri.encode(UIUtil.wesleylandloginUserName);
                                } else {
                                    url = url + "&username=" + Uri.encode(UIUtil.wesleylandloginUserName);
                                }
                            } else {
                                // With a cached name, the login prefix is stripped and four
                                // percent-escapes are decoded back. For example, "a%3D1%26b%3D2"
                                // becomes "a=1&b=2", while an escape such as "%3F" stays encoded.
                                // The username is then appended.
                                url = url.replace("https://m.glees.cn/wesleylandlogin?historyUrl=", "").replaceAll("https%3A%2F%2F","https://").replaceAll("%26","&").replaceAll("%3D","=").replaceAll("%2F","/");
                                url = url + "&username=" + Uri.encode(UIUtil.wesleylandloginUserName);
                            }

                            // After the rewrite, any URL containing "home" is forced to type "0",
                            // so it opens in UIUtil.showWebView whatever type it arrived with.
                            if (url.contains("home")){
                                urlType = "0";
                            }
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }

                // Type routing: "0" opens showWebView, "3" opens openWebURL2, "2" names a screen
                // for goAct, "1" and "6" carry a numeric id for a search screen, and any other
                // value goes to proOpenWebURL.
                switch (urlType) {
                    case "0":
                        UIUtil.showWebView(activity, url);
                        break;
                    case "3":
                        UIUtil.openWebURL2(activity, url);
                    break;
                    case "6":
                        // For type "6", the URL is parsed as an integer. When pageId is 3 it
                        // becomes categoryId on the transfer search; otherwise it becomes ageValue
                        // on the course search. Non-numeric text throws NumberFormatException,
                        // which the catch below logs, and no screen opens.
                        if (pageId == 3) {
                            //课程转让页面
                            Intent intent = new Intent(context, SearchTransferActivity.class);
                            intent.putExtra("categoryId", Integer.valueOf(url));
                            context.startActivity(intent);
                        } else {
                            //课程大全页面
                            Intent intent = new Intent(context, SearchResultActivity.class);
                            intent.putExtra("ageValue", Integer.valueOf(url));
                            context.startActivity(intent);
                        }
                        break;
                    case "2":
                        // For type "2", the URL is a keyword such as "books" or "coupon", not an
                        // address.
                        goAct(url);
                        break;
                    case "1":
                        // For type "1", both target screens receive the number under categoryId.
                        // pageId 3 again selects the transfer search over the course search.
                        if (pageId == 3) {    //课程转让页面
                            Intent intent = new Intent(context, SearchTransferActivity.class);
                            intent.putExtra("categoryId", Integer.valueOf(url));
                            context.startActivity(intent);
                        } else {    //课程大全页面
                            Intent intent = new Intent(context, SearchResultActivity.class);
                            intent.putExtra("categoryId", Integer.valueOf(url));
                            context.startActivity(intent);
                        }
                        break;
                    default:
                        // Unknown types fall back to the same opener used when urlType is empty.
                        UIUtil.proOpenWebURL(activity, url);
                        break;
                }
            } else {
                UIUtil.proOpenWebURL(activity, url);
            }
        } catch (Exception e) {
            Log.e("viewItemClick: " + e);
        }
    }

    /**
     * Maps a keyword to a screen. Null or empty input and unknown keywords open nothing.
     */
    private void goAct(String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        switch (url) {
            case "books":
                // "books", "course", "favorite", "coupon" and "faqs" open only after
                // UserManager.checkLogin returns true. "transfer" and "category" open without a
                // login check.
                if (UserManager.checkLogin(context)) {
                    Intent intent = new Intent(activity, BookMainActivity.class);
                    context.startActivity(intent);
                }
                break;
            case "course":
                if (UserManager.checkLogin(context)) {
                    Intent intent1 = new Intent(activity, KeChengBiaoActivity.class);
                    context.startActivity(intent1);
                }
                break;
            case "transfer":
                context.startActivity(new Intent(activity, TransferActivity.class));
                break;
            case "category":
                context.startActivity(new Intent(activity, CategoryActivity.class));
                break;
            case "favorite":
                if (UserManager.checkLogin(context)) {
                    context.startActivity(new Intent(activity, WoDeShouCangActivity.class));
                }
                break;
            case "coupon":
                if (UserManager.checkLogin(context)) {
                    context.startActivity(new Intent(activity, CouponActivity.class));
                }
                break;
            case "faqs":
                if (UserManager.checkLogin(context)) {
                    // The tab index is stored in Constant.INSTANCE before InterestTopicKt is
                    // started, so the value is already in place when that screen is created.
                    Constant.INSTANCE.setTabIndex(4);
                    context.startActivity(new Intent(activity, InterestTopicKt.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a SourceAdd record for a store and sends it through HttpApiModel. A null store sends
     * the record without storeId and merchantId.
     */
    private void sourceAdd(WlStoreListEntity data, int sourceType) {
        SourceAdd add = new SourceAdd();
        if (data != null) {
            add.setStoreId(data.getStoreId());
            add.setMerchantId(data.getMerchantId());
        }
        // recordTime is the current epoch time in milliseconds. pageType is always 1 for records
        // sent from this adapter.
        add.setRecordTime(System.currentTimeMillis());
        add.setSourceType(sourceType);
        add.setPageType(1);
        // Nickname and userId are filled only when the user is logged in and both the User and
        // YhUsers objects exist. Otherwise the record is sent anonymously.
        if (UserManager.getInstance().isLogin()) {
            User User = UserManager.getInstance().getUser();
            if (User != null) {
                User.YhUsersBean yhUsers = User.getYhUsers();
                if (yhUsers != null) {
                    add.setNickname(yhUsers.getNickname());
                    add.setUserId(yhUsers.getUserId());
                }
            }
        }
        HttpApiModel httpApiModel = new HttpApiModel();
        // The request runs without waiting, and both callbacks only log, so a failure never
        // reaches the user.
        httpApiModel.sourceAdd(add, new OnModelCallback() {
            @Override
            public void doSuccess(Object response) {
                Log.d(response);
            }

            @Override
            public void doFailed(String msg) {
                Log.e(msg);
            }
        });
    }

    /**
     * Same structure as sourceAdd, but builds an AdsRecordAdd and sends it through adRecordAdd.
     * The type goes into adsType, and no pageType is set.
     */
    private void adsAdd(WlStoreListEntity data, int sourceType) {
        AdsRecordAdd add = new AdsRecordAdd();
        if (data != null) {
            add.setStoreId(data.getStoreId());
            add.setMerchantId(data.getMerchantId());
        }
        add.setRecordTime(System.currentTimeMillis());
        add.setAdsType(sourceType);
        if (UserManager.getInstance().isLogin()) {
            User User = UserManager.getInstance().getUser();
            if (User != null) {
                User.YhUsersBean yhUsers = User.getYhUsers();
                if (yhUsers != null) {
                    add.setNickname(yhUsers.getNickname());
                    add.setUserId(yhUsers.getUserId());
                }
            }
        }
        HttpApiModel httpApiModel = new HttpApiModel();
        httpApiModel.adRecordAdd(add, new OnModelCallback() {
            @Override
            public void doSuccess(Object response) {
                Log.d(response);
            }

            @Override
            public void doFailed(String msg) {
                Log.e(msg);
            }
        });
    }

    /**
     * Row holder for the nested goods list, with an image, a name and a price from
     * item_home_14_goods_detail.
     */
    private static class HomeViewHolder14GoodsDetail extends RecyclerView.ViewHolder {
        private ImageView pic;
        private TextView name;
        private TextView price;

        HomeViewHolder14GoodsDetail(View itemView) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.iv_pic);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            price = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }

    /**
     * Store card holder. ButterKnife binds the annotated views from item_store_detail in the
     * constructor.
     */
    class StoreHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.iv_group)
        ImageView ivGroup;
        @BindView(R.id.iv_coupon)
        ImageView ivCoupon;
        @BindView(R.id.layout_title)
        LinearLayout layoutTitle;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_sub_title)
        TextView tvSubTitle;
        @BindView(R.id.tv_success)
        TextView tvSuccess;
        @BindView(R.id.comment_rating_bar)
        RatingBar commentRatingBar;
        @BindView(R.id.mid)
        LinearLayout mid;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        /**
         * root has no BindView annotation and is set to the item view in the constructor.
         * setStoreData attaches the card's click listener to it.
         */
        View root;

        public StoreHolder(View itemView) {
            super(itemView);
            root = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * List-backed adapter for the nested goods RecyclerView. It inflates its rows through the
     * outer adapter's mLayoutInflater.
     */
    private class DynamicGoodsAdapter extends RecyclerView.Adapter<HomeViewHolder14GoodsDetail> implements View.OnClickListener {
        private List<WlStoreListEntity> data;

        DynamicGoodsAdapter(List<WlStoreListEntity> data) {
            this.data = data;
        }

        /**
         * setData swaps the list reference and refreshes every row with notifyDataSetChanged.
         */
        public void setData(List<WlStoreListEntity> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public HomeViewHolder14GoodsDetail onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new HomeViewHolder14GoodsDetail(mLayoutInflater.inflate(R.layout.item_home_14_goods_detail, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final HomeViewHolder14GoodsDetail holder, int position) {
            WlStoreListEntity store = data.get(position);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so the adapter can be built before any data
            // arrives.
            return data == null ? 0 : data.size();
        }

        @Override
        public void onClick(View v) {
            Object urlObj = v.getTag(R.string.url);
            if (urlObj != null && !(urlObj instanceof Integer)) {

            }
        }
    }
}
