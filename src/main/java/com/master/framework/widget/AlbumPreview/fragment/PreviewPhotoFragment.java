/*
 * Shows one album image in a zoomable view. newInstance stores the ImageItem in the fragment
 * arguments, and onCreate reads it back. onCreateView then asks BitmapCache to load the image into
 * the view, with a callback that puts the bitmap on screen. The bitmap kept by that callback is
 * the state shared with onDestroyView, which releases it. A tap on the photo is broadcast over
 * EventBus.
 */
package com.master.framework.widget.AlbumPreview.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.master.framework.R;
import com.master.framework.widget.AlbumPreview.bean.PhotoClickBean;
import com.master.framework.widget.AlbumPreview.util.BitmapCache;
import com.master.framework.widget.AlbumPreview.util.ImageItem;
import com.master.framework.widget.photoview.PhotoViewAttacher;

import de.greenrobot.event.EventBus;

public class PreviewPhotoFragment extends Fragment {
    private ImageView mImageView;
    private ImageItem imageItem;
    private PhotoViewAttacher mAttacher;
    private Bitmap bmp;

    BitmapCache cache;

    /**
     * The item is stored in the argument bundle under the same "imageItem" key that onCreate
     * reads, and the framework keeps arguments when it recreates the fragment.
     */
    public static PreviewPhotoFragment newInstance(ImageItem p) {
        final PreviewPhotoFragment f = new PreviewPhotoFragment();
        final Bundle args = new Bundle();
        args.putSerializable("imageItem", p);
        f.setArguments(args);
        return f;
    }

    /**
     * Empty constructor as per the Fragment documentation
     */
    public PreviewPhotoFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments imageItem stays null, while onCreateView reads its paths, so instances
        // are expected to come from newInstance.
        imageItem = getArguments() != null ? (ImageItem) getArguments().getSerializable("imageItem") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.preview_photo_fragment, container, false);
        cache = new BitmapCache();
        cache.setIsShowNormalSize(true);
        mImageView = (ImageView) v.findViewById(R.id.image);
        mAttacher = new PhotoViewAttacher(mImageView);
        // The tag records which path this view expects, and the callback checks it before showing
        // a result.
        mImageView.setTag(imageItem.imagePath);
        cache.displayBmp(mImageView, imageItem.thumbnailPath, imageItem.imagePath, callback);
        // Each tap posts a new, empty PhotoClickBean to the default EventBus, so subscribers only
        // learn that a tap happened.
        mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View arg0, float arg1, float arg2) {
                PhotoClickBean photoClickBean = new PhotoClickBean();
                EventBus.getDefault().post(photoClickBean);
            }
        });
        return v;
    }

    /**
     * A bitmap is applied only when the view and bitmap are non-null and params[0] equals the
     * view's tag. Any other result is logged and dropped. update() lets the attacher recompute its
     * zoom for the new drawable.
     */
    BitmapCache.ImageCallback callback = new BitmapCache.ImageCallback() {
        @Override
        public void imageLoad(ImageView imageView, Bitmap bitmap,
                              Object... params) {
            if (imageView != null && bitmap != null) {
                String url = (String) params[0];
                if (url != null && url.equals(imageView.getTag())) {
                    // Keeping a reference here is what lets onDestroyView recycle the bitmap
                    // later.
                    bmp = bitmap;
                    imageView.setImageBitmap(bmp);
                    mAttacher.update();
                } else {
                    Log.e("PreviewPhotoFragment", "callback, bmp not match");
                }
            } else {
                Log.e("PreviewPhotoFragment", "callback, bmp null");
            }
        }
    };
    @Override
    public void onDestroyView() {
        // The view is cleared before recycling so it never draws a recycled bitmap, and nulling
        // bmp stops a second recycle if the view is destroyed again.
        if (bmp != null && mImageView != null) {
            mImageView.setImageBitmap(null);
            bmp.recycle();
            bmp = null;
        }
        super.onDestroyView();
    }
}
