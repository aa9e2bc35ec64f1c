package app.util2

import android.content.Context
import android.widget.ImageView

/** Shows a cover or avatar (an image URL or a drawable id) in a view through the Glide facade. */
object ImageLoader {

    fun displayImage(context: Context, url: Any?, imageView: ImageView) {
        app.media.ImageLoader.withContext(context).load(url).into(imageView)
    }
}
