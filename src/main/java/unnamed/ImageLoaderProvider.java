package unnamed;

import android.content.Context;

import coil3.ImageLoader;
import coil3.SingletonImageLoader;

/** Coil's SingletonImageLoader.Factory: the Application builds the image loader on first use. */
public interface ImageLoaderProvider extends SingletonImageLoader.Factory {

    ImageLoader createComponentRegistry(Context context);

    @Override
    default ImageLoader newImageLoader(Context context) {
        return createComponentRegistry(context);
    }
}
