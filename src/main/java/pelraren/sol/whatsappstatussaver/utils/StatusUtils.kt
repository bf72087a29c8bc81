/*
 * Helpers for status media: check for a saved copy by file name, load a thumbnail with Glide, and
 * open a share chooser for several URIs.
 */
package pelraren.sol.whatsappstatussaver.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.widget.ImageView
import com.bumptech.glide.Glide
import java.io.File

object StatusUtils {

    fun isStatusSaved(status: String): Boolean {
        // Only the last "/" segment is used, so "a/b/c.jpg" checks <external
        // storage>/WhatsAppSaver/c.jpg.
        val segments = status.split("/")
        val savedPath: String =
            Environment.getExternalStorageDirectory().absolutePath + "/WhatsAppSaver" + File.separatorChar + segments[segments.size - 1]
        return File(savedPath).exists()
    }

    fun loadThumbnail(imageView: ImageView, url: String?) {
        Glide.with(imageView.context).load(url).into(imageView)
    }

    fun shareImages(context: Context, uris: ArrayList<Uri>) {
        val intent = Intent();
        intent.action = Intent.ACTION_SEND_MULTIPLE;
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.type = "*/*";
        context.startActivity(Intent.createChooser(intent, "Share"));
    }
}
