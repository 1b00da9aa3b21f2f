// Stand-in for the VoIP door-phone SDK's ConfirmDialog (vendor SDK, not served): caller name, preview and a message with cancel / confirm.
package lib.voip.sdk.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ConfirmDialog extends Dialog {
    public interface OnResultListener {
        void onResult(Dialog dialog, boolean confirm);
    }

    private final TextView messageView;

    public ConfirmDialog(Context context, int theme, String name, Bitmap preview, OnResultListener listener) {
        super(context, theme);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(name);
        root.addView(title);
        if (preview != null) {
            ImageView image = new ImageView(context);
            image.setImageBitmap(preview);
            root.addView(image);
        }
        messageView = new TextView(context);
        root.addView(messageView);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> listener.onResult(this, false));
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> listener.onResult(this, true));
        buttons.addView(cancel);
        buttons.addView(ok);
        root.addView(buttons);
        setContentView(root);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
