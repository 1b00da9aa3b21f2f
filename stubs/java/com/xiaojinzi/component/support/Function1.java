// Stand-in for the Component router 1.x (not served here).
package com.xiaojinzi.component.support;

public interface Function1<T, R> {

    R apply(T t);
}
