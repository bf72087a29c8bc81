/*
 * Shows one status file in full, choosing the viewer from the path's ending. Paths ending in .jpg
 * or .gif load into the photo view through Glide, paths ending in .mp4 get an ExoPlayer bound to
 * the video view, and any other ending configures neither view. The path travels under the "URL"
 * argument key, which newInstance writes and onActivityCreated reads back. The player is kept in a
 * field so that onPause can record its position, onResume can seek back to it and onDestroy can
 * release it.
 */
package pelraren.sol.whatsappstatussaver.ui.preview

import pelraren.sol.whatsappstatussaver.R
import pelraren.sol.whatsappstatussaver.binding.FragmentPreviewBinding
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

class PreviewFragment : Fragment() {

    private lateinit var binding: FragmentPreviewBinding

    /**
     * Milliseconds saved by onPause; zero means there is nothing to restore, so onResume skips the
     * seek.
     */
    private var playbackPosition: Long = 0

    /**
     * Stays null for image paths, in which case the pause, resume and destroy handlers do nothing.
     */
    private var player: SimpleExoPlayer? = null

    /**
     * Filled from the fragment arguments in onActivityCreated; other classes can read it but only
     * this class sets it.
     */
    var url: String? = null
        private set
    private  var viewCache: HashMap<Any, Any>? = null

    override fun onPause() {
        super.onPause()
        if (player != null) {
            // Only a player that is currently playing has its position saved and is paused; a
            // player that is already paused is left untouched.
            if (player!!.playWhenReady) {
                playbackPosition = player!!.currentPosition
                player!!.setPlayWhenReady(false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (player != null) {
            if (playbackPosition > 0) {
                // Seeks back to the saved spot but keeps playback paused, so the user resumes it
                // from the controller.
                player!!.seekTo(playbackPosition)
                player!!.setPlayWhenReady(false)
            }
        }
    }

    /**
     * Runs after onCreateView, so binding is already inflated when the views are configured here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(false)


        val args = arguments
        if (args != null) {
            url = args.getString("URL")
        }

        // The local copy lets the compiler smart-cast the mutable property to non-null in the
        // checks below.
        val url = url

        if (url != null) {
            // The endings are matched case-sensitively, so for example "a.JPG" matches no branch
            // and both views keep their layout visibility.
            if (url.endsWith(".jpg")) {
                binding.photoView.visibility = View.VISIBLE
                binding.fullStatusVideoView.setVisibility(View.GONE)

                Glide.with(this)
                        .load(url)
                        .into(binding.photoView)
            } else if (url.endsWith(".gif")) {
                binding.photoView.visibility = View.VISIBLE
                binding.fullStatusVideoView.setVisibility(View.GONE)

                // GIFs bypass the disk cache and show a white color while loading or on failure,
                // whereas the .jpg branch uses Glide's defaults.
                Glide.with(this)
                        .load(url)
                        .placeholder(R.color.colorWhite)
                        .error(R.color.colorWhite)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(binding.photoView)
            } else if (url.endsWith(".mp4")) {
                binding.photoView.visibility = View.GONE
                binding.fullStatusVideoView.setVisibility(View.VISIBLE)



                //uri to play
                val uri = Uri.parse(url)

                //now create exoplayer
                val exoPlayer = SimpleExoPlayer.Builder(requireContext()).build()


                // The controller is enabled because the player is prepared in a paused state, so
                // the user starts playback from it.
                binding.fullStatusVideoView.setUseController(true)
                binding.fullStatusVideoView.requestFocus()
                binding.fullStatusVideoView.setPlayer(exoPlayer)

                //bandwidth meter to measure and determine the bandwidth
                val bandwidthMeter = DefaultBandwidthMeter()
                // The user agent is built from the app name, and the bandwidth meter is handed to
                // the data source; ProgressiveMediaSource then reads the file as a single stream,
                // parsed by the default extractors.
                val dataSourceFactory = DefaultDataSourceFactory(requireContext(), Util.getUserAgent(requireContext(), getString(R.string.app_name)), bandwidthMeter)

                // This is the MediaSource representing the media to be played.
                val extractorsFactory = DefaultExtractorsFactory()
                val videoSource = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(uri))



                // Starts loading the media; it will not play until play-when-ready is set to true.
                exoPlayer.prepare(videoSource)

                exoPlayer.setPlayWhenReady(false)


                // Stored only after preparation, so the lifecycle handlers always see a prepared
                // player.
                player = exoPlayer


            }


        }


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
         binding = FragmentPreviewBinding.inflate(
                 LayoutInflater.from(activity))

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        if (player != null) {
            // Frees the player's decoders and buffers once the fragment is gone.
            player!!.release()
        }
    }

    fun clearCache() {
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    companion object {
        /**
         * Stores the path under the same "URL" key that onActivityCreated reads; the two key
         * strings must match.
         */
        fun newInstance(path: String): PreviewFragment {
            val previewFragment = PreviewFragment()

            val args = Bundle()
            args.putString("URL", path)
            previewFragment.arguments = args
            return previewFragment
        }
    }
}
