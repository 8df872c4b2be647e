// Stand-in for B4A's MediaPlayer (Core library): android.media.MediaPlayer playing a local file,
// raising <eventname>_complete at the end of a track.
package anywheresoftware.b4a.objects;

import android.media.MediaPlayer;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.IOException;

public class MediaPlayerWrapper extends AbsObjectWrapper<MediaPlayer> {
    protected BA ba;
    protected String eventName;

    public void Initialize2(final BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName;
        MediaPlayer mp = new MediaPlayer();
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer m) {
                ba.raiseEvent(MediaPlayerWrapper.this, MediaPlayerWrapper.this.eventName + "_complete");
            }
        });
        setObject(mp);
    }

    public void Load(String dir, String fileName) throws IOException {
        getObject().reset();
        // The directory and file name are joined into a plain file path, so only a file on disk
        // can be played here, while B4A's MediaPlayer also loads files from File.DirAssets through
        // the asset manager.
        getObject().setDataSource(new java.io.File(dir, fileName).getAbsolutePath());
        getObject().prepare();
    }

    public void Play() {
        getObject().start();
    }

    public void Pause() {
        if (getObject().isPlaying())
            getObject().pause();
    }

    public void Stop() {
        getObject().stop();
    }

    public boolean IsPlaying() {
        return getObject().isPlaying();
    }

    public int getPosition() {
        return getObject().getCurrentPosition();
    }

    public void setPosition(int ms) {
        getObject().seekTo(ms);
    }

    public int getDuration() {
        return getObject().getDuration();
    }

    public void SetVolume(float left, float right) {
        getObject().setVolume(left, right);
    }
}
