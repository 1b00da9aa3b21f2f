// Stand-in for PLDroidPlayer (not served here): called when playback fails; return true when handled.
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    boolean onError(int errorCode);
}
