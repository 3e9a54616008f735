// Stand-in for the GalleryFinal library (not served here): one photo handed back by the gallery.
package cn.finalteam.galleryfinal.model;

import java.io.Serializable;

public class PhotoInfo implements Serializable {

    private final String photoPath;

    public PhotoInfo(String photoPath) {
        this.photoPath = photoPath;
    }

    /** Local file path of the photo. */
    public String getPhotoPath() {
        return photoPath;
    }
}
