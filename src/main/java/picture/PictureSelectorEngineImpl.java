package picture;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.engine.PictureSelectorEngine;

import engine.PictureEngine;

/**
 * The engines the app gives the picture selector: images load through PictureEngine.
 */
public class PictureSelectorEngineImpl implements PictureSelectorEngine {

    @Override
    public ImageEngine createImageLoaderEngine() {
        return PictureEngine.getInstance();
    }
}
