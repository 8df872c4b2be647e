// Stand-in for B4A's MediaPlayerStream (Audio library): android.media.MediaPlayer streaming a URL,
// raising <eventname>_streamready once prepared and <eventname>_complete at the end.
package anywheresoftware.b4a.audio;

import android.media.MediaPlayer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;

import java.io.IOException;

public class MediaPlayerStreamWrapper extends MediaPlayerWrapper {
    public void Initialize(final BA ba, String eventName) {
        Initialize2(ba, eventName);
        getObject().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer m) {
                ba.raiseEvent(MediaPlayerStreamWrapper.this, MediaPlayerStreamWrapper.this.eventName + "_streamready");
            }
        });
    }

    public void Load(BA ba, String url) throws IOException {
        getObject().reset();
        getObject().setDataSource(url);
        getObject().prepareAsync();
    }
}
