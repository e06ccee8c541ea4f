/*
 * Lists the skins SkinManager reports as theme banners in a RecyclerView and loads one when its
 * row is tapped. loadBanners replaces the list and redraws every row. Each view holder keeps the
 * skin and position bound to it, so its click handler can start SkinManager.loadSkin. Both the
 * success and the failure callbacks reload the list, so the tick follows whichever skin
 * SkinManager marks as selected afterwards.
 */
package com.st.calculator.theme;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import calculator.photo.math.scientific.equation.converter.R;

import java.util.List;

import unnamed.Analytics;
import unnamed.SkinLoadCallback;
import unnamed.SkinManager;

public class BannerAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Null until loadBanners runs; while null, getItemCount reports 0 rows.
     */
    private List<SkinManager.SkinInfo> banners;

    BannerAdapter(Context context) {
        this.context = context;
    }

    /**
     * No row appears until this runs after construction; the owning layout calls it right after
     * setting the adapter.
     */
    public void loadBanners() {
        this.banners = SkinManager.getInstance().getAllSkinInfos("app_name", "theme_banner");
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's layout params from the XML are not applied.
        return new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.d2, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
        // A position past the end of the list, e.g. position 3 of a 3-item list, falls to the else
        // branch, which hides the row instead of throwing.
        if(banners != null && banners.size() > position) {
            bannerViewHolder.bindBanner(position, banners.get(position));
        }else {
            bannerViewHolder.bindBanner(0, null);
        }
    }

    @Override
    public int getItemCount() {
        return banners == null ? 0 : banners.size();
    }

    class BannerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView bannerImage;
        ImageView selectedImage;
        int position;
        SkinManager.SkinInfo banner;

        BannerViewHolder(View itemView) {
            super(itemView);
            bannerImage = (ImageView) itemView.findViewById(R.id.banner_image);
            selectedImage = (ImageView) itemView.findViewById(R.id.sel_img);
            itemView.setOnClickListener(this);
        }

        /**
         * A null banner hides the row with GONE and clears the held skin, which makes a later
         * click return early.
         */
        void bindBanner(int position, SkinManager.SkinInfo banner) {
            if(banner == null) {
                this.itemView.setVisibility(View.GONE);
                this.banner = null;
                this.position = position;
            }else {
                this.banner = banner;
                this.position = position;
                this.itemView.setVisibility(View.VISIBLE);
                bannerImage.setImageDrawable(banner.drawable);
                // The tick marks the current skin.
                selectedImage.setVisibility(banner.isSelected ? View.VISIBLE : View.INVISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            // Taps on an empty row or on the current skin start no load.
            if(banner == null || banner.isSelected) {
                return;
            }
            // The callbacks read the holder's banner field when they fire, and loadBanners is
            // reached through the outer adapter instance.
            SkinManager.getInstance().loadSkin(banner.path, new SkinLoadCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess() {
                    // Refetches the whole list so the tick moves to the newly selected skin before
                    // the result is tracked.
                    loadBanners();
                    Analytics.trackSkinLoad(banner.path, banner.skinName, true);
                }

                @Override
                public void onFailure() {
                    loadBanners();
                    Analytics.trackSkinLoad(banner.path, banner.skinName, false);
                }
            });
        }
    }

}
