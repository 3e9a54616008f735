// Stand-in for the KJFrame library (not served here): its bitmap loader, which the app only
// creates (FaceAdapter sets drawables itself).
package org.kymjs.kjframe;

public class KJBitmap {
}
