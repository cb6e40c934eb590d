/*
 * An ImageView drawn as a square whose side is the width ImageView measured.
 */
package info.solretor.downloadvideopro.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is replaced by the measured width, e.g. 300 wide gives 300x300, whatever height
        // the layout offered.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
