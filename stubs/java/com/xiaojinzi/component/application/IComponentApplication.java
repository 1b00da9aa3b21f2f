// Stand-in for the Component router 1.x (not served here): the older name of a module's application hooks.
package com.xiaojinzi.component.application;

public interface IComponentApplication extends IApplicationLifecycle {
}
