/*
 * Page holder for a ConvenientBanner splash carousel. createView inflates one page and wires its
 * start button. updateUI sets the page image from a drawable resource id and shows the start
 * button only when the entry asks for it. Tapping start opens MainActivity and finishes the
 * hosting activity.
 */
package com.cydavan.mall.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.cydavan.mall.MainActivity;
import com.cydavan.mall.R;
import com.cydavan.mall.entity.SplashEntity;
import com.cydavan.mall.util.SharedPreUtil;

public class SplashHolder implements Holder<SplashEntity> {

    private ImageView mImageView;
    private ImageView ivStart;
    /**
     * Context given to the constructor and used to start MainActivity. It must be an Activity,
     * because the click handler casts it in order to finish it.
     */
    private Context mContext;

    public SplashHolder(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_splash_item, null);
        mImageView = view.findViewById(R.id.item_image);
        ivStart = view.findViewById(R.id.iv_start);

        ivStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting MainActivity and then finishing this activity leaves MainActivity on
                // top and takes the splash screen off the back stack.
                mContext.startActivity(new Intent(mContext, MainActivity.class));
                ((Activity) mContext).finish();
                new SharedPreUtil();
            }
        });
        return view;
    }

    @Override
    public void updateUI(Context context, int position, SplashEntity data) {
        // getSrcId is used as a drawable resource id. A null Integer would throw when unboxed
        // here.
        Integer id = data.getSrcId();
        mImageView.setImageResource(id);
        ivStart.setVisibility(data.isShowStart() ? View.VISIBLE : View.GONE);
    }
}
