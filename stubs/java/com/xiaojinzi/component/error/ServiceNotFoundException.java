// Stand-in for the Component router 1.x (not served here).
package com.xiaojinzi.component.error;

public class ServiceNotFoundException extends RuntimeException {

    public ServiceNotFoundException(String message) {
        super(message);
    }
}
