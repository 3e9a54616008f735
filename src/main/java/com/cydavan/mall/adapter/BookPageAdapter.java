/*
 * Shows book pages in a FlipViewController. For each page, getView decodes the image file and
 * scales it to fit a display box with its aspect ratio kept. It then lays the page's ContentText
 * entries over the image as TextViews, placed and sized by the same scale factors. setCurrentText
 * enlarges and recolours one entry on the selected page, and reset undoes that; a content
 * description of "1" marks the enlarged view between the two calls. refreshItem rebuilds a page in
 * the view that getView last returned for that position, found through viewMap.
 */
package com.cydavan.mall.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydavan.mall.R;
import com.cydavan.mall.bean.BookPage;
import com.cydavan.mall.bean.ContentText;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.utils.DisplayUtil;
import com.cydavan.mall.widget.flipview.FlipViewController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookPageAdapter extends BaseAdapter {
    private List<BookPage> mList;
    /**
     * Fit-box height in pixels, fixed in the constructor; maxDisplayWi is the matching width.
     */
    private int maxDisplayHe;
    private int maxDisplayWi;
    private OnItemClickListener onItemClickListener;
    /**
     * Shared by all pages. It is loaded the first time any entry names a font other than "auto",
     * and that same face is then applied to every later entry with a font name, whatever name it
     * gives.
     */
    Typeface typeface;
    FlipViewController mBookView;
    /**
     * Maps each position to the view getView last returned for it; refreshItem reads it.
     */
    private Map<Integer, View> viewMap = new HashMap<>();

    public BookPageAdapter(FlipViewController bookView, List<BookPage> list,int orientation) {
        this.mBookView = bookView;
        this.mList = list;
        // Landscape swaps the display width and height, so the fit box is the rotated screen.
        if(orientation==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            this.maxDisplayWi = DisplayUtil.getDisplayMetrics(bookView.getContext()).heightPixels;
            this.maxDisplayHe = DisplayUtil.getDisplayMetrics(this.mBookView.getContext()).widthPixels;
        }else {
            this.maxDisplayWi = DisplayUtil.getDisplayMetrics(bookView.getContext()).widthPixels;
            this.maxDisplayHe = DisplayUtil.getDisplayMetrics(this.mBookView.getContext()).heightPixels;
        }

    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder = null;
        if (convertView == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_book_page, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        // Recorded so refreshItem can reach this page's view later.
        viewMap.put(position,view);
        // A reused view still holds the previous page's overlays, so they are cleared before new
        // ones are added.
        holder.textContainerRl.removeAllViews();
        BookPage page = mList.get(position);
        // decodeFile returns null when the file is missing or can't be decoded; that case gets the
        // placeholder image and no overlays.
        Bitmap bitmap = BitmapFactory.decodeFile(page.getImagePath());
        if (bitmap != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.itemView.getLayoutParams();
            holder.mBookPageImageIv.setImageBitmap(bitmap);
            // Only the outer container is resized. w and h then map the entry coordinates, which
            // are in the image's own pixels, onto the fitted size.
            int[] fitSize = getFitSize(bitmap.getWidth(), bitmap.getHeight());
            params.width = fitSize[0];
            params.height = fitSize[1];
            float w = ((float) fitSize[0]) / bitmap.getWidth();
            float h = ((float) fitSize[1]) / bitmap.getHeight();
            if (page.getList() != null && page.getList().size() > 0) {
                for (int i = 0; i < page.getList().size(); i++) {
                    ContentText text = page.getList().get(i);
                    if (!TextUtils.isEmpty(text.getTextContent())) {
                        TextView textView = new TextView(parent.getContext());
                        if(!TextUtils.isEmpty(text.getFontFamily())&&!TextUtils.equals("auto",text.getFontFamily())){
                            if (typeface==null){
                                typeface = Typeface.createFromAsset(parent.getContext().getAssets(),"fonts/" + text.getFontFamily()+".ttf");
                            }
                            if (typeface!=null){
                                textView.setTypeface(typeface);
                            }
                        }
                        // A scaled size that truncates to 0 falls back to WRAP_CONTENT.
                        int mWid = (int) (w * text.getWidth()) == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (w*text.getWidth());
                        int mHe = (int) (h * text.getHeight()) == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (h*text.getHeight());
                        // mHe is used only for the pivot; the view's height stays WRAP_CONTENT
                        // here.
                        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(mWid, ViewGroup.LayoutParams.WRAP_CONTENT);
                        rlp.leftMargin = (int)(w * text.getLeft());
                        rlp.topMargin = (int)(h*text.getTop());
                        // The pivot chosen by getLargeType is the anchor that the scaling in
                        // setCurrentText grows from.
                        int[] pivots = getPivots(text.getLargeType(), mWid, mHe);
                        textView.setPivotX(pivots[0]);
                        textView.setPivotY(pivots[1]);
                        textView.setLayoutParams(rlp);
                        // Font size is in image pixels and scaled by w, so a size of 40 on an
                        // image shown at half width becomes 20 px.
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, w * text.getFontSize());
                        textView.setRotation(text.getFontRotate());
                        // Opaque black is used when the colour string fails the length check.
                        textView.setTextColor(isColorStr(text.getFontColor()) ? Color.parseColor(text.getFontColor()) : Color.BLACK);
                        textView.setText(text.getTextContent());
                        // Adds no extra spacing and multiplies line height by 1.3.
                        textView.setLineSpacing(0f,1.3f);
                        holder.textContainerRl.addView(textView);
                    }
                }
            }
        } else {
            holder.mBookPageImageIv.setImageResource(R.drawable.ic_book_page_holder);
        }
        // The listener is reset on every bind so the reported position matches the page now shown.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        return view;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Highlights the text at currentPosition on the selected page. Children are matched to the
     * entries of page.getList() in order, skipping entries with empty text, which have no child.
     */
    public void setCurrentText(int currentPage, int currentPosition) {
        // The view comes from getSelectedView rather than viewMap, so currentPage must be the page
        // the flip view is showing.
        View view = mBookView.getSelectedView();
        BookPage page = mList.get(currentPage);
        // The image is decoded only to match getView's branch: with no bitmap, getView added no
        // overlays to walk.
        Bitmap bitmap = BitmapFactory.decodeFile(page.getImagePath());
        RelativeLayout rel = (RelativeLayout) view.findViewById(R.id.text_container);
        if (bitmap != null) {
            // i walks the entries and c walks the children. c advances only for entries with text,
            // matching the order in which getView added the children.
            for (int i = 0, c = 0; c < rel.getChildCount() && i < page.getList().size(); i++) {
                ContentText text = page.getList().get(i);
                if (TextUtils.isEmpty(text.getTextContent())) continue;
                TextView textView = (TextView) rel.getChildAt(c++);
                if (currentPosition == i) {
                    // Enlargement runs only when no user setting exists or getFontAble() is 2; the
                    // highlight colour is applied either way.
                    if (SPreferencesUtil.getInstance().getUserSetting()==null||SPreferencesUtil.getInstance().getUserSetting().getFontAble()==2){
                        AnimatorSet animatorSet = new AnimatorSet();
                        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(textView, "scaleX", new float[]{1.0f, text.getLargeNum()});
                        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(textView, "scaleY", new float[]{1.0f, text.getLargeNum()});
                        animatorSet.setDuration( 200);
                        animatorSet.setInterpolator( new DecelerateInterpolator());
                        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
                        animatorSet.start();
                        // Marks the view as enlarged so reset knows to shrink it.
                        textView.setContentDescription("1");
                    }
                    textView.setTextColor(isColorStr(text.getLargeColor()) ? Color.parseColor(text.getLargeColor()) : Color.BLACK);
                } else {
                    textView.setTextColor(isColorStr(text.getFontColor()) ? Color.parseColor(text.getFontColor()) : Color.BLACK);
                }
            }
        }
    }

    /**
     * Reverses setCurrentText on the selected page using the same i/c walk. Only views marked "1"
     * are scaled from getLargeNum back to 1, given their normal colour and marked "0".
     */
    public void reset(int currentPage) {
        View view = mBookView.getSelectedView();
        BookPage page = mList.get(currentPage);
        RelativeLayout rel = (RelativeLayout) view.findViewById(R.id.text_container);
        Bitmap bitmap = BitmapFactory.decodeFile(page.getImagePath());
        if (bitmap != null) {
            for (int i = 0, c = 0; c < rel.getChildCount() && i < page.getList().size(); i++) {
                ContentText text = page.getList().get(i);
                if (TextUtils.isEmpty(text.getTextContent())) continue;
                TextView textView = (TextView) rel.getChildAt(c++);
                if (TextUtils.equals("1",textView.getContentDescription())){
                    AnimatorSet animatorSet = new AnimatorSet();
                    ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(textView, "scaleX", new float[]{text.getLargeNum(),1.0f});
                    ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(textView, "scaleY", new float[]{text.getLargeNum(), 1.0f});
                    animatorSet.setDuration( 200);
                    animatorSet.setInterpolator( new DecelerateInterpolator());
                    animatorSet.play(scaleXAnimator).with(scaleYAnimator);
                    animatorSet.start();
                    textView.setTextColor(isColorStr(text.getFontColor()) ? Color.parseColor(text.getFontColor()) : Color.BLACK);
                    textView.setContentDescription("0");
                }
            }
        }
    }

    /**
     * Rebuilds the overlays for page in the view recorded for currentPage; getView must already
     * have returned a view for that position, or the lookup yields null. Unlike getView, the
     * height uses the scaled value when it is non-zero. It sets no pivot, typeface or line
     * spacing, and it scales the font size by an extra 0.86.
     */
    public void refreshItem(int currentPage,BookPage page) {
        View view = viewMap.get(currentPage);
        RelativeLayout item_view = (RelativeLayout)view.findViewById(R.id.item_view);
        RelativeLayout textContainer = (RelativeLayout)view.findViewById(R.id.text_container);
        ImageView book_page_image = (ImageView)view.findViewById(R.id.book_page_image);
        textContainer.removeAllViews();
        Bitmap bitmap = BitmapFactory.decodeFile(page.getImagePath());
        if (bitmap != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) item_view.getLayoutParams();
            book_page_image.setImageBitmap(bitmap);
            int[] fitSize = getFitSize(bitmap.getWidth(), bitmap.getHeight());
            params.width = fitSize[0];
            params.height = fitSize[1];
            float w = ((float) fitSize[0]) / bitmap.getWidth();
            float h = ((float) fitSize[1]) / bitmap.getHeight();
            if (page.getList() != null && page.getList().size() > 0) {
                for (int i = 0; i < page.getList().size(); i++) {
                    ContentText text = page.getList().get(i);
                    if (!TextUtils.isEmpty(text.getTextContent())) {
                        TextView textView = new TextView(mBookView.getContext());
                        int wid = (int)(w * text.getWidth());
                        if (wid==0)wid = ViewGroup.LayoutParams.WRAP_CONTENT;
                        else wid = (int)(w*text.getWidth());
                        int hei = (int)(h * text.getHeight());
                        if (hei==0)hei = ViewGroup.LayoutParams.WRAP_CONTENT;
                        else hei = (int)(h*text.getHeight());
                        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(wid, hei);
                        rlp.leftMargin = (int)(w * text.getLeft());
                        rlp.topMargin = (int)(h*text.getTop());
                        textView.setLayoutParams(rlp);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, w * text.getFontSize() * 0.86f);
                        textView.setRotation(text.getFontRotate());
                        textView.setTextColor(isColorStr(text.getFontColor()) ? Color.parseColor(text.getFontColor()) : Color.BLACK);
                        textView.setText(text.getTextContent());
                        textContainer.addView(textView);
                    }
                }
            }
        } else {
            book_page_image.setImageResource(R.drawable.ic_book_page_holder);
        }
    }

    /**
     * Fits an image into the display box by comparing aspect ratios. In a 1080 by 1920 box (ratio
     * 0.5625), an 800 by 600 image (1.333) is wider, so it gets width 1080 and height 810. A 600
     * by 1200 image (0.5) is taller, so it gets height 1920 and width 960.
     */
    private int[] getFitSize(int iwidth, int iheigh) {
        int displayWidth = this.maxDisplayWi;
        int displayHeight = this.maxDisplayHe;
        float DCSIZE = ((float) displayWidth) / ((float) displayHeight);
        float iSIZE = ((float) iwidth) / ((float) iheigh);
        int[] size = new int[2];
        if (DCSIZE > iSIZE) {
            size[0] = (int) (((float) displayHeight) * iSIZE);
            size[1] = displayHeight;
        } else if (DCSIZE < iSIZE) {
            size[0] = displayWidth;
            size[1] = (int) (((float) displayWidth) / iSIZE);
        } else {
            size[0] = displayWidth;
            size[1] = displayHeight;
        }
        return size;
    }

    /**
     * Maps the type to a point on a 3 by 3 grid over the view, numbered row by row from the top
     * left: 2 is top centre, 3 is top right, 4 to 6 are the middle row and 7 to 9 the bottom row.
     * Any other value gives the top-left corner.
     */
    private int[] getPivots(int type, int width, int height) {
        int[] pivots = new int[2];
        switch (type) {
            case 2:
                pivots[0] = width / 2;
                pivots[1] = 0;
                break;
            case 3:
                pivots[0] = width;
                pivots[1] = 0;
                break;
            case 4:
                pivots[0] = 0;
                pivots[1] = height / 2;
                break;
            case 5:
                pivots[0] = width / 2;
                pivots[1] = height / 2;
                break;
            case 6:
                pivots[0] = width;
                pivots[1] = height / 2;
                break;
            case 7:
                pivots[0] = 0;
                pivots[1] = height;
                break;
            case 8:
                pivots[0] = width / 2;
                pivots[1] = height;
                break;
            case 9:
                pivots[0] = width;
                pivots[1] = height;
                break;
            default:
                pivots[0] = 0;
                pivots[1] = 0;
                break;
        }
        return pivots;
    }

    /**
     * The string must be 7 or 9 characters as in "#RRGGBB" or "#AARRGGBB", and
     * Color.parseColor must accept it.
     */
    private boolean isColorStr(String colorStr) {
        // Named colours such as "red" fail the length check, even though parseColor would accept
        // them.
        if (TextUtils.isEmpty(colorStr) || (colorStr.length() != 7 && colorStr.length() != 9)) {
            return false;
        }
        try {
            Color.parseColor(colorStr);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Receives the adapter position of the tapped page.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class ViewHolder {
        @BindView(R.id.item_view)
        RelativeLayout itemView;
        @BindView(R.id.text_container)
        RelativeLayout textContainerRl;
        @BindView(R.id.book_page_image)
        ImageView mBookPageImageIv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
