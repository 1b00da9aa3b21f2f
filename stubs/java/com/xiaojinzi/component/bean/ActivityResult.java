// Stand-in for the Component router 1.x (not served here): the result a routed Activity gave back.
package com.xiaojinzi.component.bean;

import android.content.Intent;

public final class ActivityResult {

    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public ActivityResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public Intent intentCheckAndGet() {
        if (data == null) {
            throw new NullPointerException("the result of request " + requestCode + " carries no Intent");
        }
        return data;
    }

    /** The Intent when the result code is the expected one, else null. */
    public Intent intentWithResultCodeCheckAndGet(int expectedResultCode) {
        return resultCode == expectedResultCode ? data : null;
    }
}
