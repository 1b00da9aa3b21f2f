// Stand-in for the Component router 1.x (not served here).
package com.xiaojinzi.component.error;

public class FragmentNotFoundException extends RuntimeException {

    public FragmentNotFoundException(String message) {
        super(message);
    }
}
