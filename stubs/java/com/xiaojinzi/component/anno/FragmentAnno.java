// Stand-in for the Component router 1.x (not served here): names a Fragment factory (the generated *FragmentGenerated classes hold the registry).
package com.xiaojinzi.component.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface FragmentAnno {

    String[] value();
}
