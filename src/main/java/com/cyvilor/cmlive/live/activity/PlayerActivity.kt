/*
 * Plays a single media stream, taken from the "url" intent extra, in a PlayerView and shows shop
 * details next to it. initExtra makes the status bar transparent, builds and prepares the
 * ExoPlayer, and registers a lifecycle observer that pauses and resumes the view and releases the
 * player on destroy. It then loads the logged-in user's shop logo with rounded corners and writes
 * the shop name and popularity into tvName.
 */
package com.cyvilor.cmlive.live.activity

import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.base.BaseActivity
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.common.utils.ImageLoader
import com.cyvilor.cmlive.common.utils.ScreenUtils
import com.cyvilor.cmlive.net.RetrofitClient
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import io.github.evnevan.base.util.FastStatusBarHelper
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import kotlinx.android.synthetic.main.activity_player.*

class PlayerActivity : BaseActivity<ViewDataBinding>() {
    // Center-crops first so the rounded corners are cut from an image that already fills the view;
    // the corner radius is 3dp converted to pixels, with zero margin.
    private val roundedTransformation = MultiTransformation<Bitmap>(CenterCrop(), RoundedCornersTransformation(ScreenUtils.dp2px(3f), 0))
    private val liveRoomService = RetrofitClient.getLiveRoomService()
    // Assigned only in initPlayer, so any access before initExtra runs throws.
    lateinit var player: SimpleExoPlayer
    private val mScopeProvider by lazy {
        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
    }

    // Called once from initExtra; each call builds a new player and adds another lifecycle
    // observer.
    private fun initPlayer() {
        // Create an instance of player.
        player = SimpleExoPlayer.Builder(this).build()
        // Produces DataSource instances through which media data is loaded.
        val dataSourceFactory = DefaultDataSourceFactory(
            this, Util.getUserAgent(this, "cmLive")
        )
        // This is the MediaSource representing the media to be played.
        val videoSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(Uri.parse(intent.getStringExtra("url") ?: ""))
        // Prepare the player with the source
        player.prepare(videoSource)

        playerView.setPlayer(player)
        // A newly added observer is brought up to the lifecycle's current state, so ON_RESUME
        // still reaches it when it is added before the activity resumes.
        lifecycle.addObserver(object : LifecycleEventObserver {
            override
            fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        playerView.onResume()
                    }
                    Lifecycle.Event.ON_PAUSE -> {
                        playerView.onPause()
                    }
                    // The player must not be used after this point; the observer releases it
                    // together with the activity.
                    Lifecycle.Event.ON_DESTROY -> {
                        player.release()
                    }
                    // These events need no action; listing them keeps every enum constant covered
                    // without an else branch.
                    Lifecycle.Event.ON_CREATE,
                    Lifecycle.Event.ON_START,
                    Lifecycle.Event.ON_STOP -> {
                    }
                    Lifecycle.Event.ON_ANY -> {
                    }
                }
            }
        })
    }

    override fun initData() {
    }

    override fun initExtra() {
        FastStatusBarHelper.setStatusBarTransparent(this)
        initPlayer()

        // The logo is loaded only when a user is logged in; otherwise the ImageView keeps what the
        // layout gives it.
        val loginBean = UserRepository.getInstance().loginBean
        if (loginBean != null) {
            ImageLoader.with(this)
                .load(loginBean.shop_logo)
                .placeholder(R.mipmap.icon_default)
                .error(R.mipmap.icon_default)
                .apply(RequestOptions().transform(roundedTransformation))
                .into(findViewById<ImageView>(R.id.imageView))
        }

        // Missing extras fall back to empty strings so the label still renders, e.g. shopName "A"
        // and hot "12" give "A", a line break, then "12" followed by the fixed suffix.
        val hot = intent.getStringExtra("hot") ?: ""
        val shopName = intent.getStringExtra("shopName") ?: ""
        tvName.text = "$shopName\n${hot}人气"
    }

    override fun initListener() {
        ivBackIcon.setOnClickListener {
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_player
    }
}
