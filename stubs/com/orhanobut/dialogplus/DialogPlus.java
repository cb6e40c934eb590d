// Stand-in for the DialogPlus list dialog: Maven Central serves only 1.11, which has neither the
// DialogPlus.Builder nor the DialogPlus.Gravity that the app calls. The header, the adapter's rows
// and the footer go in one dialog; clicks on clickable header and footer views go to the listener.
package com.orhanobut.dialogplus;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class DialogPlus {
    private final Dialog dialog;
    private final LinearLayout holder;

    DialogPlus(Builder builder) {
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(builder.cancelable);
        holder = new LinearLayout(builder.context);
        holder.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(builder.context);
        // Header and footer are inflated with no check, so this stub needs both layout ids set,
        // while the library treats them as optional.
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

    private void listen(final View view, final OnClickListener listener) {
        if (view.isClickable()) {
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    listener.onClick(DialogPlus.this, v);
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

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public View getHolderView() {
        return holder;
    }

    /**
     * Only CENTER exists in this stub; the library's Gravity also offers TOP and BOTTOM.
     */
    public enum Gravity {
        CENTER(android.view.Gravity.CENTER);

        final int gravity;

        Gravity(int gravity) {
            this.gravity = gravity;
        }
    }

    public static class Builder {
        final Context context;
        boolean cancelable = true;
        int footer;
        int header;
        Gravity gravity = Gravity.CENTER;
        ListAdapter adapter;
        OnClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The holder argument is ignored here, so rows always go in a ListView, whichever holder
         * the library would be given.
         */
        public Builder setContentHolder(ListHolder holder) {
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setFooter(int footer) {
            this.footer = footer;
            return this;
        }

        public Builder setHeader(int header) {
            this.header = header;
            return this;
        }

        public Builder setGravity(Gravity gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder setOnClickListener(OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public DialogPlus create() {
            return new DialogPlus(this);
        }
    }
}
