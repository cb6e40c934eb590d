// Stand-in for the list dialog library's builder (not served here).
package com.c.a;

import android.content.Context;
import android.widget.ListAdapter;

public class i {
    final Context context;
    boolean cancelable = true;
    int footer;
    int header;
    j gravity = j.CENTER;
    ListAdapter adapter;
    r listener;

    public i(Context context) {
        this.context = context;
    }

    public i a(n holder) {
        return this;
    }

    public i a(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public i a(int footer) {
        this.footer = footer;
        return this;
    }

    public i b(int header) {
        this.header = header;
        return this;
    }

    public i a(j gravity) {
        this.gravity = gravity;
        return this;
    }

    public i a(ListAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public i a(r listener) {
        this.listener = listener;
        return this;
    }

    public a a() {
        return new a(this);
    }
}
