/*
 * Plays one video from a URI in a fragment with a toolbar whose back button asks the router to go
 * back. The URI and a flag for extra top padding travel in the fragment arguments, which
 * newInstance writes and two getters read. The player is built in onCreate and released in
 * onDestroy. In between, onViewCreated attaches it to the view and starts playback. The stop and
 * start callbacks stop it and prepare it again.
 */
package app.media

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.common.addStatusBarPaddingTopToView
import app.navigation.HuntRouter
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import nodes.woopapp.R
import app.ui.binding.VideoBinding
import org.koin.android.ext.android.inject

class VideoPlayerFragment : Fragment(R.layout.fragment_video_player) {

    private val binding: VideoBinding by viewBinding { fragment: Fragment ->
        VideoBinding.bind(fragment.requireView())
    }

    private val router: HuntRouter by inject()

    private lateinit var player: ExoPlayer
    /**
     * Assigned only in onViewCreated and only when a URI is present, so reading it without a URI
     * throws.
     */
    private lateinit var mediaSource: MediaSource
    private lateinit var dataSourceFactory: DataSource.Factory

    companion object {
        /**
         * The keys written here must match the ones the getters below read, or the fragment shows
         * no video and no padding.
         */
        fun newInstance(videoUri: Uri, shouldAddExtraSpace: Boolean): VideoPlayerFragment {
            val fragment = VideoPlayerFragment()
            fragment.arguments = bundleOf(
                "video_uri_key" to videoUri,
                "should_add_extra_space_key" to shouldAddExtraSpace
            )
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        player = SimpleExoPlayer.Builder(requireContext()).build()
        val userAgent = Util.getUserAgent(requireContext(), requireContext().packageName)
        dataSourceFactory = DefaultDataSourceFactory(requireContext(), userAgent)
    }

    override fun onStart() {
        super.onStart()
        // Prepares again what onStop stopped; a player that is already prepared ignores this.
        if (videoUri != null) player.prepare()
    }

    override fun onStop() {
        super.onStop()
        stopPlayer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the build in onCreate; the player cannot be used after this.
        player.release()
    }

    override fun onPause() {
        super.onPause()
        binding.videoPlayer.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.videoPlayer.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (shouldAddExtraSpace) {
            binding.toolbar.addStatusBarPaddingTopToView()
        }
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)

        // With no URI the player is never attached or given a source, and onStart skips prepare
        // for the same reason.
        if (videoUri == null) return
        binding.videoPlayer.player = player
        mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(videoUri!!))
        preparePlayer()
    }

    /**
     * Missing arguments give false, so no padding is added.
     */
    private val shouldAddExtraSpace get() =
        arguments?.getBoolean("should_add_extra_space_key") ?: false

    private val videoUri: Uri? get() = arguments?.getParcelable("video_uri_key")

    private fun onNavigationClick(view: View) {
        router.navigateBack()
    }

    private fun preparePlayer() {
        player.setMediaSource(mediaSource)
        player.prepare()
        // Starts playback by itself as soon as enough media is buffered.
        player.playWhenReady = true
    }

    private fun stopPlayer() {
        // Does not clear the source, since onStart only calls prepare again without setting a new
        // one.
        player.stop()
    }
}
