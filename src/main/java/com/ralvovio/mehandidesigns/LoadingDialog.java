/*
 * A plain Dialog that shows the loading layout with no title bar; NetworkController methods show,
 * hide or dismiss it around requests.
 */
package com.ralvovio.mehandidesigns;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading_dialog);

    }

}
