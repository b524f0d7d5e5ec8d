// Stand-in for ImageWatcher's view (com.github.ielse.imagewatcher, not served here): a full-screen
// black pager over the given images, each loaded through the app's Loader; a tap closes it.
package com.github.ielse.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class ImageWatcher extends FrameLayout {
    /** Puts the image at uri into the callback (the app's GlideSimpleLoader implements it). */
    public interface Loader {
        void load(Context context, Uri uri, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    private final ViewPager pager;
    private final List<Uri> uris = new ArrayList<>();
    private Loader loader;
    private int errorImageRes;

    public ImageWatcher(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    void setLoader(Loader loader) {
        this.loader = loader;
    }

    void setErrorImageRes(int resId) {
        errorImageRes = resId;
    }

    /**
     * The images appear at once with no transition, and dismiss() removes the view at once, while
     * the library's ImageWatcher animates an image out of the tapped thumbnail and back.
     */
    void show(List<Uri> list, int index) {
        uris.clear();
        uris.addAll(list);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return uris.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (loader != null) {
                    loader.load(getContext(), uris.get(position), new LoadCallback() {
                        @Override
                        public void onResourceReady(Drawable resource) {
                            image.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            image.setImageDrawable(placeholder);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            if (errorDrawable != null || errorImageRes == 0) {
                                image.setImageDrawable(errorDrawable);
                            } else {
                                image.setImageResource(errorImageRes);
                            }
                        }
                    });
                }
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(Math.max(0, Math.min(index, uris.size() - 1)), false);
        setVisibility(VISIBLE);
    }

    void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
