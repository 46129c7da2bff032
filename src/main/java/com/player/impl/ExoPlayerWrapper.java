/*
 * Adapts a player from the com.google.android.exoplayer2 library to VideoPlayer. The constructor
 * builds the player and registers this object for its callbacks, and the overrides at the bottom
 * translate those callbacks into this package's listeners. setDataSource only stores the path;
 * prepareAsync turns it into a media source, hands it to the player, and reports prepared right
 * away instead of from a player callback. Most calls are skipped while the player field is null,
 * which holds after release until reset builds a new one. Video size is cached from the size
 * callback rather than queried.
 */
package com.player.impl;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

import com.player.PlayerConfig;
import com.player.control.VideoPlayer;
import com.player.listener.CompletionListener;
import com.player.listener.ErrorListener;
import com.player.listener.FirstFrameListener;
import com.player.listener.InfoListener;
import com.player.listener.PreparedListener;
import com.google.android.exoplayer2.af;
import com.google.android.exoplayer2.h_2;
import com.google.android.exoplayer2.j.o;
import com.google.android.exoplayer2.j.q;
import com.google.android.exoplayer2.j.s;
import com.google.android.exoplayer2.j_2;
import com.google.android.exoplayer2.source.c.k;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.video.e;
import com.google.android.exoplayer2.y;

public final class ExoPlayerWrapper extends y.a_2 implements VideoPlayer,e {

	/**
	 * Application context, used by prepareAsync to build the data source factories.
	 */
	private final Context context;

	/**
	 * Set to null by release, and rebuilt unconditionally by reset.
	 */
	private af player;

	private String dataSource;

	private InfoListener infoListener;

	private CompletionListener completionListener;

	private ErrorListener errorListener;

	private PreparedListener preparedListener;

	private FirstFrameListener firstFrameListener;

	/**
	 * True only between a buffering-start event that was actually delivered and the next delivered
	 * end event.
	 */
	private boolean buffering;

	/**
	 * Zero until the first size callback arrives, and likewise for the height below.
	 */
	private int videoWidth;

	private int videoHeight;

	public ExoPlayerWrapper(Context context) {
		this.context = context.getApplicationContext();
		DefaultTrackSelector trackSelector = new DefaultTrackSelector();
		// Same construction and registrations as in reset; a change to one belongs in the other.
		player = j_2.a(context, trackSelector);
		player.a((y.c_2) this);
		player.a((e) this);
	}

	@Override
	public String getDataSource() {
		return dataSource;
	}

	@Override
	public void setDataSource(String path) {
		// Only stored here; no player call happens until prepareAsync reads it.
		dataSource = path;
	}

	@Override
	public void prepareAsync() {
		// A new factory chain is built on every prepareAsync call and used only by the media
		// source created below.
		o bandwidthMeter = new o();
		String userAgent = com.google.android.exoplayer2.k.af.a(context, "ExoPlayerDemo");
		s httpDataSourceFactory = new s(
				userAgent, bandwidthMeter);
		q dataSourceFactory = new q(context,
				bandwidthMeter, httpDataSourceFactory);

		Uri contentUri = Uri.parse(dataSource);

		com.google.android.exoplayer2.source.c_2 mediaSource;

		int type = com.google.android.exoplayer2.k.af.b(contentUri);
		// Only types 2 and 3 produce a media source. Every other value, including 0 and 1, throws
		// IllegalStateException before the player is touched.
		switch (type) {
			case 0:
				throw new IllegalStateException("Unsupported type: " + type);
			case 1:
				throw new IllegalStateException("Unsupported type: " + type);
			case 2:
				mediaSource = new k.a_2(dataSourceFactory)
						.a(contentUri);
				break;
			case 3:
				mediaSource = new com.google.android.exoplayer2.source.q.c_2(dataSourceFactory)
						.a(contentUri);
				break;
			default: throw new IllegalStateException("Unsupported type: " + type);
		}

		// With a loop count above 1, the source is wrapped together with that count; for example,
		// 3 builds the wrapper with 3. A count of 0 or 1 leaves the source unwrapped.
		int times = PlayerConfig.getInstance().getLoopCount();
		if (times > 1) {
			mediaSource = new com.google.android.exoplayer2.source.s(mediaSource, times);
		}

		// If release has nulled the player, the source is discarded, yet the prepared listener
		// below still fires.
		if (player != null) {
			player.a(mediaSource);
			player.a(true);
		}

		// Fired synchronously at the end of this method, not from a player callback.
		if (preparedListener != null) {
			preparedListener.onPrepared(this);
		}
	}

	@Override
	public void start() {
		if (player != null) {
			player.a(true);
		}
	}

	@Override
	public void pause() {
		if (player != null) {
			player.a(false);
		}
	}

	@Override
	public void stop() {
		if (player != null) {
			player.m();
		}
	}

	@Override
	public void seekTo(long msec) {
		if (player != null) {
			player.a(msec);
		}
	}

	@Override
	public void reset() {
		if (player != null) {
			player.n();
			player.b((y.c_2) this);
		}
		DefaultTrackSelector trackSelector = new DefaultTrackSelector();
		player = j_2.a(context, trackSelector);
		player.a((y.c_2) this);
		player.a((e) this);
	}

	@Override
	public void release() {
		if (player != null) {
			player.I();
			player.b((y.c_2) this);
			player.n();
			player = null;
		}
	}

	@Override
	public void setSurface(Surface surface) {
		if (player != null) {
			player.I();
			player.a(surface);
		}
	}

	@Override
	public boolean isPlaying() {
		if (player == null) return false;
		switch (player.d()) {
			case 2:
			case 3:
				return player.f();
			default:
				return false;
		}
	}

	@Override
	public int getVideoWidth() {
		return videoWidth;
	}

	@Override
	public int getVideoHeight() {
		return videoHeight;
	}

	@Override
	public long getCurrentPosition() {
		// After release both this and getDuration return 0.
		if (player != null) {
			return player.t();
		}
		return 0;
	}

	@Override
	public long getDuration() {
		if (player != null) {
			return player.s();
		}
		return 0;
	}

	@Override
	public void setPreparedListener(PreparedListener listener) {
		preparedListener = listener;
	}

	@Override
	public void setCompletionListener(CompletionListener listener) {
		this.completionListener = listener;
	}

	@Override
	public void setInfoListener(InfoListener listener) {
		this.infoListener = listener;
	}

	@Override
	public void setErrorListener(ErrorListener listener) {
		this.errorListener = listener;
	}

	@Override
	public void setFirstFrameListener(FirstFrameListener listener) {
		this.firstFrameListener = listener;
	}

	//播放状态变化, 转换为缓冲开始(701)/结束(702)和播放完成回调
	@Override
	public void a(boolean playWhenReady, int playbackState) {
		// playWhenReady is not consulted. For example, states 2 then 3 deliver a buffering start
		// and then an end. A 3 with no delivered start sends nothing, because the flag is only set
		// when a start event actually reached a listener. State 4 triggers completion.
		switch (playbackState) {
			case 2:
				if (infoListener != null) {
					infoListener.onInfo(this, MediaPlayer.MEDIA_INFO_BUFFERING_START);
					buffering = true;
				}
				break;
			case 3:
				if (buffering && infoListener != null) {
					infoListener.onInfo(this, MediaPlayer.MEDIA_INFO_BUFFERING_END);
					buffering = false;
				}
				break;
			case 4:
				if (completionListener != null) {
					completionListener.onCompletion(this);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * The library's error object is passed on as is, unlike the other wrappers, which build a
	 * generic Throwable.
	 */
	@Override
	public void a(h_2 error) {
		if (errorListener != null) {
			errorListener.onError(error);
		}
	}

	/**
	 * Caches only the size; rotation and pixel aspect ratio are ignored.
	 */
	@Override
	public void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
		videoWidth = width;
		videoHeight = height;
	}

	/**
	 * Forwards this no-argument callback as the first-frame event.
	 */
	@Override
	public void a() {
		if (firstFrameListener != null) {
			firstFrameListener.onFirstFrameRendered();
		}
	}
}
