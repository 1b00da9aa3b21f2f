package com.dortatia.social.helper.floating;

/**
 * Opens and closes the floating content; RapidFloatingActionHelper is the one that does it.
 */
public interface RapidFloatingActionListener {
    void toggleContent();

    void close();
}
