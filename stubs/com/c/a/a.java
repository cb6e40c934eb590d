// Stand-in for the list dialog library's dialog (not served here): the header, the adapter's rows
// and the footer in one dialog; clicks on clickable header and footer views go to the listener.
package com.c.a;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;

public class a {
    private final Dialog dialog;
    private final LinearLayout holder;

    a(i builder) {
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(builder.cancelable);
        holder = new LinearLayout(builder.context);
        holder.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(builder.context);
        View header = inflater.inflate(builder.header, holder, false);
        ListView list = new ListView(builder.context);
        list.setAdapter(builder.adapter);
        View footer = inflater.inflate(builder.footer, holder, false);
        holder.addView(header);
        holder.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        holder.addView(footer);
        listen(header, builder.listener);
        listen(footer, builder.listener);
        dialog.setContentView(holder);
        dialog.getWindow().setGravity(builder.gravity.gravity);
    }

    private void listen(final View view, final r listener) {
        if (view.isClickable()) {
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    listener.a(a.this, v);
                }
            });
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int index = 0; index < group.getChildCount(); index++) {
                listen(group.getChildAt(index), listener);
            }
        }
    }

    public void a() {
        dialog.show();
    }

    public boolean b() {
        return dialog.isShowing();
    }

    public void c() {
        dialog.dismiss();
    }

    public View d() {
        return holder;
    }
}
