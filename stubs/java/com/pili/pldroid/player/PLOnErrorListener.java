// Stand-in for PLDroidPlayer (not served here): told when playback fails; returns whether it was handled.
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    boolean onError(int errorCode);
}
