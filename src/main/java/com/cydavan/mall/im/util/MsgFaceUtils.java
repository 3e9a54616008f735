package com.cydavan.mall.im.util;

import com.cydavan.mall.R;

/**
 * The faces of the face pages: faceImgs[i] is the drawable shown for the face named
 * faceImgNames[i]. The face named "del" is the delete key. The app's resources hold no face
 * images, so the delete key is the only entry.
 */
public class MsgFaceUtils {

    public static final int[] faceImgs = {R.mipmap.ic_backspace};

    public static final String[] faceImgNames = {"del"};
}
