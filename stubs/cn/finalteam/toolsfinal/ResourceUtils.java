// Stand-in for the toolsfinal library (not served here): resource look-up by name.
package cn.finalteam.toolsfinal;

import android.content.Context;

public class ResourceUtils {

    /** Id of the app's mipmap with that name, 0 when there is none. */
    public static int getMipmapId(Context context, String name) {
        return context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }
}
