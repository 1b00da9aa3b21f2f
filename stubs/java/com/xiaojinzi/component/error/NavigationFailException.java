// Stand-in for the Component router 1.x (not served here).
package com.xiaojinzi.component.error;

public class NavigationFailException extends RuntimeException {

    public NavigationFailException(String message) {
        super(message);
    }
}
