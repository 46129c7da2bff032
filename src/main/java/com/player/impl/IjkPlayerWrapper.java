/*
 * Adapts IjkMediaPlayer to VideoPlayer by delegating each call to one player created in the
 * constructor and kept for the object's lifetime. The constructor registers this object for
 * prepared, completion, info and error callbacks. It then applies options from PlayerConfig and
 * the hardware flag. Unlike the MediaPlayer wrapper, preparation does not start playback, every
 * info code is forwarded, and reset reuses the same player.
 */
package com.player.impl;

import android.media.AudioManager;
import android.view.Surface;

import com.player.PlayerConfig;
import com.player.config.PlayerType;
import com.player.control.VideoPlayer;
import com.player.listener.CompletionListener;
import com.player.listener.ErrorListener;
import com.player.listener.FirstFrameListener;
import com.player.listener.InfoListener;
import com.player.listener.PreparedListener;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkPlayerWrapper implements VideoPlayer,
		IMediaPlayer.OnCompletionListener,
		IMediaPlayer.OnErrorListener,
		IMediaPlayer.OnInfoListener,
		IMediaPlayer.OnPreparedListener {

	/**
	 * Never replaced, so after release this wrapper cannot obtain a new player.
	 */
	private final IjkMediaPlayer mediaPlayer;

	private InfoListener infoListener;

	private CompletionListener completionListener;

	private ErrorListener errorListener;

	private PreparedListener preparedListener;

	private FirstFrameListener firstFrameListener;

	public IjkPlayerWrapper(boolean enableHardware) {
		mediaPlayer = new IjkMediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnInfoListener(this);
		mediaPlayer.setOnErrorListener(this);
		configure(enableHardware);
	}

	/**
	 * Runs once, from the constructor, after the callbacks are registered.
	 */
	private void configure(boolean enableHardware) {

		if (enableHardware) {
			// Without the flag, the mediacodec-avc option is left at the player's default.
			mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-avc", 1L);
		}

		//设置loop
		int times = PlayerConfig.getInstance().getLoopCount();
		if (times > 1) {
			// Passes the configured count itself; for example, 3 sets loop to 3, while 0 or 1 sets
			// nothing.
			mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "loop", PlayerConfig.getInstance().getLoopCount());
		}

		//设置丢帧率
		Integer frameDrop = PlayerConfig.getInstance().getFrameDrop();
		// The null check has to come before the range checks, which unbox the Integer. Only -1 to
		// 120 is applied: 5 is set, while 121 or null leaves the option unset.
		if (frameDrop != null && frameDrop >= -1 && frameDrop <= 120) {
			mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", frameDrop);
		}
	}

	@Override
	public String getDataSource() {
		// Read back from the player, with no local copy as the other wrappers keep.
		return mediaPlayer.getDataSource();
	}

	@Override
	public void setDataSource(String path) throws IOException {
		mediaPlayer.setDataSource(path);
	}

	@Override
	public void prepareAsync() {
		mediaPlayer.prepareAsync();
	}

	@Override
	public void start() {
		mediaPlayer.start();
	}

	@Override
	public void pause() {
		mediaPlayer.pause();
	}

	@Override
	public void stop() {
		mediaPlayer.stop();
	}

	@Override
	public void seekTo(long msec) {
		mediaPlayer.seekTo(msec);
	}

	@Override
	public void reset() {
		// Resets the same player rather than replacing it, so a new setDataSource can follow.
		mediaPlayer.reset();
	}

	@Override
	public void release() {
		mediaPlayer.release();
	}

	@Override
	public void setSurface(Surface surface) {
		mediaPlayer.setSurface(surface);
	}

	@Override
	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	@Override
	public int getVideoWidth() {
		return mediaPlayer.getVideoWidth();
	}

	@Override
	public int getVideoHeight() {
		return mediaPlayer.getVideoHeight();
	}

	@Override
	public long getCurrentPosition() {
		return mediaPlayer.getCurrentPosition();
	}

	@Override
	public long getDuration() {
		return mediaPlayer.getDuration();
	}

	@Override
	public void setPreparedListener(PreparedListener listener) {
		this.preparedListener = listener;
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
		firstFrameListener = listener;
	}

	@Override
	public void onPrepared(IMediaPlayer mp) {
		if (preparedListener != null) {
			preparedListener.onPrepared(IjkPlayerWrapper.this);
		}
	}

	@Override
	public void onCompletion(IMediaPlayer mp) {
		if (completionListener != null) {
			completionListener.onCompletion(IjkPlayerWrapper.this);
		}
	}

	@Override
	public boolean onInfo(IMediaPlayer mp, int what, int extra) {
		if (infoListener != null) {
			infoListener.onInfo(IjkPlayerWrapper.this, what);
		}
		if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && firstFrameListener != null) {
			firstFrameListener.onFirstFrameRendered();
		}
		return true;
	}

	/**
	 * Not part of VideoPlayer. Maps the decoder the player reports, and any other value gives
	 * UNKNOWN_PLAYER.
	 */
	public PlayerType getPlayerType() {
		switch (mediaPlayer.getVideoDecoder()) {
			case IjkMediaPlayer.FFP_PROPV_DECODER_AVCODEC:
				return PlayerType.IJK_PLAYER_SOFT;
			case IjkMediaPlayer.FFP_PROPV_DECODER_MEDIACODEC:
				return PlayerType.IJK_PLAYER_HARD;
			default:
				return PlayerType.UNKNOWN_PLAYER;
		}
	}

	@Override
	public boolean onError(IMediaPlayer mp, int what, int extra) {
		if (errorListener != null) {
			errorListener.onError(new Throwable("ijk player exception!"));
		}
		return false;
	}
}
