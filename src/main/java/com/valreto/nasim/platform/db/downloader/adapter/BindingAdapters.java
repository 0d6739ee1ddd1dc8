/*
 * Data-binding adapters that map integer codes, ids or URLs from layouts onto view visibility and
 * Glide image loads. Every image adapter loads through GlideApp with the activity returned by
 * Utility.getActivity(). In the id-based adapters a positive id is loaded, -1 and -2 where handled
 * pick bundled drawables, and other non-positive ids leave the view showing whatever it had
 * before.
 */
package com.valreto.nasim.platform.db.downloader.adapter;

import android.databinding.BindingAdapter;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.valreto.nasim.platform.GlideApp;
import com.valreto.nasim.platform.utility.Constants;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.model.ImageViewHolderClass;
import com.sibvas.hodhod.R;

public class BindingAdapters {

    @BindingAdapter("replyShowHide")
    public static void revShowHide(View view, boolean visibility) {
        view.setVisibility(visibility ? View.GONE : View.VISIBLE);
    }

    @BindingAdapter("postLinkShowHide")
    public static void postLinkShowHide(View view, int type) {
        // Only types 33 and 34 show the view. Every other value removes it from layout with GONE.
        if (type == 33) {
            view.setVisibility(View.VISIBLE);
        } else if (type == 34) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @BindingAdapter(value = {"setPostImage"})
    public static void setImageUrl(ImageView view, String imageUrl) {
        // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the width targets 500 pixels while the
        // height is left at the source size. fitCenter keeps the aspect ratio.
        GlideApp.with(Utility.getActivity()).load(imageUrl)
                .override(500,Integer.MIN_VALUE)
                .fitCenter()
                .placeholder(R.drawable.ic_preloader)
                .into(view);
    }

    @BindingAdapter(value = {"setImgRes"})
    public static void setImageRes(ImageView view, int res) {
        // Zero or negative ids load nothing and leave the view as it was.
        if (res > 0) {
            GlideApp.with(Utility.getActivity()).load(res)
                    .placeholder(R.drawable.ic_user_preloader)
                    .into(view);
        }
    }

    @BindingAdapter(value = {"setCommentImage"})
    public static void setCommentImage(ImageView view, int res) {
        if (res > 0) {
            // Utility.getUrl turns the id into a URL. The image gets the same 500-pixel width
            // override and is then cropped to a circle.
            GlideApp.with(Utility.getActivity())
                    .load(Utility.getUrl(res))
                    .override(500,Integer.MIN_VALUE)
                    .fitCenter()
                    .placeholder(R.drawable.ic_preloader)
                    .apply(RequestOptions.circleCropTransform())
                    .into(view);
        }
    }

    @BindingAdapter(value = {"setCategoryImage"})
    public static void setCategoryImage(ImageView view, int res) {
        if (res > 0) {
            String url = Utility.getUrl(res);
            // the holder loads the remote image into the view itself
            ImageViewHolderClass imageViewHolderClass = new ImageViewHolderClass( view, "",url,false);
        } else if (res == -1) {
            // -1 and -2 select bundled drawables. An id of 0 or below -2 falls through and changes
            // nothing.
            GlideApp.with(Utility.getActivity())
                    .load(R.drawable.ic_doa_btn_gold)
                    .placeholder(R.drawable.ic_preloader)
                    .into(view);
        } else if (res == -2) {
            GlideApp.with(Utility.getActivity())
                    .load(R.drawable.ic_niayesh)
                    .placeholder(R.drawable.ic_preloader)
                    .into(view);
        }
    }

    @BindingAdapter(value = {"setNotifImage"})
    public static void setNotifImage(ImageView view, int res) {
        if (res > 0) {
            // The URL is the web-service root, the posts controller and the picture path joined
            // directly with the id, so id 7 ends in "7". Unlike the other branches, this one shows
            // no placeholder while loading.
            String imageUrl = Constants.webServiceRoot + Constants.webServicePostsController +
                    Constants.webServiceMediaDownloadPic + res;

            GlideApp.with(Utility.getActivity()).load(imageUrl).into(view);
        } else if (res == -1) {
            GlideApp.with(Utility.getActivity())
                    .load(R.drawable.ic_doa_btn_gold)
                    .placeholder(R.drawable.ic_preloader)
                    .into(view);
        } else if (res == -2) {
            GlideApp.with(Utility.getActivity())
                    .load(R.drawable.ic_niayesh)
                    .placeholder(R.drawable.ic_preloader)
                    .into(view);
        }
    }

    @BindingAdapter("android:src")
    public static void setImgStatus(ImageView view, int status){
        // Applied to int values bound to android:src. Status 18, 20 and 19 pick the image, audio
        // and movie icons, and any other status falls back to the file icon.
        if(status== 18)
            GlideApp.with(Utility.getActivity()).load(R.drawable.ic_downloader_image).into(view);
        else if(status== 20)
            GlideApp.with(Utility.getActivity()).load(R.drawable.ic_downloader_audio).into(view);
        else if(status== 19)
            GlideApp.with(Utility.getActivity()).load(R.drawable.ic_downloader_movie).into(view);
        else
            GlideApp.with(Utility.getActivity()).load(R.drawable.ic_downloader_file).into(view);
    }
}
