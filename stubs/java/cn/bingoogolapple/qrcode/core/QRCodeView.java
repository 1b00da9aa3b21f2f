// Stand-in for BGAQRCode 1.3.x (not served here): the scanner view. There is no camera here: startCamera() reports
// an open error when the device has none, and a code handed to deliver() while spotting goes to the Delegate.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.Map;

public abstract class QRCodeView extends RelativeLayout {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private Delegate delegate;
    private BarcodeType barcodeType = BarcodeType.HIGH_FREQUENCY;
    private boolean cameraOpen, spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setType(BarcodeType type, Map<?, ?> hintMap) {
        barcodeType = type;
    }

    public void startCamera() {
        cameraOpen = getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
        if (!cameraOpen && delegate != null) delegate.onScanQRCodeOpenCameraError();
    }

    public void startSpotAndShowRect() {
        spotting = true;
    }

    public void stopCamera() {
        spotting = false;
        cameraOpen = false;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /** Hands a scanned code to the view; while spotting it is reported once to the Delegate. */
    public void deliver(String content) {
        if (!spotting || delegate == null) return;
        spotting = false;
        Delegate target = delegate;
        post(() -> target.onScanQRCodeSuccess(content));
    }
}
