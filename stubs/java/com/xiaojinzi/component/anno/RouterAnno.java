// Stand-in for the Component router 1.x (not served here): marks an Activity as a route target (the generated *RouterGenerated classes hold the registry).
package com.xiaojinzi.component.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RouterAnno {

    String host() default "";

    String path();

    String desc() default "";

    String[] interceptorNames() default {};
}
