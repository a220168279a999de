// Stand-in for the ImageWatcher library (byc.imagewatcher), which the registry doesn't serve: a
// full-screen viewer over the activity showing the tapped photo, loaded through the app's Loader.
// Only the members this app calls.
package byc.imagewatcher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

/**
 * Hidden until show(); Back (handleBackPressed) hides it again. A long press on the photo goes to
 * the OnPictureLongPressListener.
 */
public class ImageWatcher extends FrameLayout {
    private final ImageView imageView;
    private int errorImageRes;
    private Loader loader;
    private OnPictureLongPressListener longPressListener;
    private String url;
    private int position;
    /** The callback of the load in progress; older loads are ignored. */
    private LoadCallback current;

    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView v, String url, int pos);
    }

    public interface Loader {
        void load(Context context, String url, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Bitmap resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    private ImageWatcher(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        // Takes the touches meant for the screen below while shown.
        setClickable(true);
        setVisibility(GONE);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longPressListener != null) {
                    longPressListener.onPictureLongPress(imageView, url, position);
                }
                return true;
            }
        });
    }

    /**
     * Shows the photo of the tapped thumbnail: the url at its index in imageViews.
     */
    public void show(ImageView tapped, List<ImageView> imageViews, List<String> urls) {
        position = Math.max(0, imageViews.indexOf(tapped));
        url = urls.get(position);
        imageView.setImageDrawable(null);
        setVisibility(VISIBLE);
        bringToFront();
        current = new LoadCallback() {
            @Override
            public void onResourceReady(Bitmap resource) {
                if (current == this) {
                    imageView.setImageBitmap(resource);
                }
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                if (current == this) {
                    imageView.setImageDrawable(placeholder);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (current == this) {
                    if (errorDrawable != null) {
                        imageView.setImageDrawable(errorDrawable);
                    } else {
                        imageView.setImageResource(errorImageRes);
                    }
                }
            }
        };
        loader.load(getContext(), url, current);
    }

    /**
     * Closes the viewer; false when it was not open.
     */
    public boolean handleBackPressed() {
        if (getVisibility() != VISIBLE) {
            return false;
        }
        current = null;
        setVisibility(GONE);
        return true;
    }

    public static class Helper {
        private final Activity activity;
        private int errorImageRes;
        private Loader loader;
        private OnPictureLongPressListener longPressListener;

        private Helper(Activity activity) {
            this.activity = activity;
        }

        public static Helper with(Activity activity) {
            return new Helper(activity);
        }

        /**
         * Not needed: the viewer lies in the activity's content, below the status bar.
         */
        public Helper setTranslucentStatus(int statusBarHeight) {
            return this;
        }

        public Helper setErrorImageRes(@DrawableRes int resId) {
            errorImageRes = resId;
            return this;
        }

        public Helper setOnPictureLongPressListener(OnPictureLongPressListener listener) {
            longPressListener = listener;
            return this;
        }

        /**
         * Only one photo is shown at a time, so there is no position hint to show.
         */
        public Helper setHintMode(int mode) {
            return this;
        }

        public Helper setLoader(Loader loader) {
            this.loader = loader;
            return this;
        }

        /**
         * Makes the viewer and adds it, hidden, over the activity's content.
         */
        public ImageWatcher create() {
            ImageWatcher watcher = new ImageWatcher(activity);
            watcher.errorImageRes = errorImageRes;
            watcher.loader = loader;
            watcher.longPressListener = longPressListener;
            ViewGroup content = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
            content.addView(watcher, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return watcher;
        }
    }
}
