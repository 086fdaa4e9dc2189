/** Stand-in for the Pangolin ad SDK's TTDislikeDialogAbstract: base of an app's own dislike dialog (stubs/, not the real SDK). */
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;

/**
 * An app's dislike dialog; an express ad shows it when its close mark is tapped.
 */
public abstract class TTDislikeDialogAbstract extends Dialog {

    public TTDislikeDialogAbstract(Context context) {
        super(context);
    }
}
