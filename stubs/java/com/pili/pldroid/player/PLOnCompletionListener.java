// Stand-in for PLDroidPlayer (not served here): told when playback ends.
package com.pili.pldroid.player;

public interface PLOnCompletionListener {
    void onCompletion();
}
