/*
 * Adapts android.media.MediaPlayer to VideoPlayer by registering itself for the platform callbacks
 * and translating them into this package's listeners. Each setDataSource call discards the
 * previous MediaPlayer and builds a new one. Every other call uses the field without a null check,
 * so setDataSource has to come first. A seek is reported as a buffering start when it is issued
 * and a buffering end when it completes. Playback starts by itself once preparation finishes.
 */
package com.player.impl;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Surface;

import com.player.PlayerConfig;
import com.player.control.VideoPlayer;
import com.player.listener.CompletionListener;
import com.player.listener.ErrorListener;
import com.player.listener.FirstFrameListener;
import com.player.listener.InfoListener;
import com.player.listener.PreparedListener;

import java.io.IOException;

public class AndroidPlayerWrapper implements
		MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener,
		MediaPlayer.OnInfoListener,
		MediaPlayer.OnPreparedListener,
		MediaPlayer.OnSeekCompleteListener,
		VideoPlayer {

	/**
	 * Null until the first setDataSource call, and replaced on each later one.
	 */
	private MediaPlayer mediaPlayer;

	private String dataSource;

	private InfoListener infoListener;

	private CompletionListener completionListener;

	private ErrorListener errorListener;

	private PreparedListener preparedListener;

	private FirstFrameListener firstFrameListener;

	public AndroidPlayerWrapper() {
	}

	/**
	 * Builds a fresh player with this object as its error, completion, prepared, seek-complete and
	 * info callback. Any loop count above 1 only switches looping on; the count itself is never
	 * passed to MediaPlayer.
	 */
	private void prepareMediaPlayer() {
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnErrorListener(this);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnSeekCompleteListener(this);
		mediaPlayer.setOnInfoListener(this);
		if (PlayerConfig.getInstance().getLoopCount() > 1) {
			mediaPlayer.setLooping(true);
		}
	}

	@Override
	public String getDataSource() {
		return dataSource;
	}

	@Override
	public void setDataSource(String path) throws IOException {
		this.dataSource = path;
		// The previous instance is released before the field is overwritten, since after
		// reassignment nothing in this class can reach it.
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		prepareMediaPlayer();
		mediaPlayer.setDataSource(path);
	}

	@Override
	public void reset() {
	//无需重置, setDataSource会重新创建播放器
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
		// The long is cast to int, so positions past Integer.MAX_VALUE ms (about 24.8 days) wrap;
		// for example, 2147483648 becomes -2147483648. A buffering-start event is sent at once,
		// and onSeekComplete sends the matching end.
		mediaPlayer.seekTo((int) msec);
		if (infoListener != null) {
			infoListener.onInfo(this, MediaPlayer.MEDIA_INFO_BUFFERING_START);
		}
	}

	@Override
	public void release() {
		mediaPlayer.release();
	}

	@Override
	public void setSurface(Surface surface) {
		// A surface that reports itself invalid is ignored, and the previously set surface stays
		// attached.
		if (surface.isValid()) {
			mediaPlayer.setSurface(surface);
		}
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
		this.firstFrameListener = listener;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if (errorListener != null) {
			errorListener.onError(new Throwable("media player exception!"));
		}
		return false;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (completionListener != null) {
			completionListener.onCompletion(AndroidPlayerWrapper.this);
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		if (preparedListener != null) {
			preparedListener.onPrepared(AndroidPlayerWrapper.this);
		}
		mediaPlayer.start();
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		if (infoListener != null) {
			infoListener.onInfo(AndroidPlayerWrapper.this, MediaPlayer.MEDIA_INFO_BUFFERING_END);
		}
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && firstFrameListener != null) {
			firstFrameListener.onFirstFrameRendered();
		}
		return true;
	}
}
