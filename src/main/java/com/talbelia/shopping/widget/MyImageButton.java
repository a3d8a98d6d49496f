/*
 * Builds in code a LinearLayout holding an image, a single-line label and a single-line hint,
 * styled from the MyImageButton attributes. Each constructor calls init, which first fills
 * defaults through initData and then lets each attribute with a value override them. It then sets
 * the orientation from isHorizontal, creates the three children and adds them in image, text, hint
 * order. The setters and getters act directly on those children, so they rely on init having run,
 * which every constructor ensures.
 */
package com.talbelia.shopping.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbelia.shopping.R;

public class MyImageButton extends LinearLayout {
    //Textview的字体大小
    private int textSize;
    //Textview内容
    private String text;
    //图片
    private int src;
    //图片宽度，图片高度，单位像素
    private int srcHeight, srcWidth;
    //提示内容的颜色
    private int hintTextColor;
    //内容的颜色
    private int textColor;
    //提示内容
    private String hintText;
    //提示内容的字体大小
    private int hintTextSize;
    //子视图上下排列还是横向排列的标志位
    private boolean isHorizontal;
    //提示内容距离按钮的高度
    private int marginTop;
    /**
     * Same values as the ViewGroup.LayoutParams MATCH_PARENT and WRAP_CONTENT constants, so they
     * can be stored directly as a child width or height.
     */
    public final static int MATCH_PARENT = -1;
    public final static int WRAP_CONTENT = -2;

    //默认内边距，单位dp
    private final static int PADDING_SIZE = 8;
    //默认字体大小转换成像素单位
    private final static float HINT_TEXT_SIZE = 10.0f;
    //默认字体转化成像素单位
    private final static int TEXT_SIZE = 12;
    /**
     * The three children are created once in init and never replaced, so the getters return the
     * views that are shown.
     */
    private TextView mTextView;
    private ImageView mImageView;
    private TextView mHintTextView;

    public MyImageButton(Context context) {
        super(context);
        init(context, null, 0);
    }

    public MyImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public MyImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        //初始化数据
        initData();
        // Only attributes that have a value appear in the index loop below, so fields without one
        // keep their initData defaults.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyImageButton, defStyleAttr, 0);
        /**
         * 获取每个属性索引
         */
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                case R.styleable.MyImageButton_mhintTextColor:
                    hintTextColor = typedArray.getColor(attr, hintTextColor);
                    break;
                case R.styleable.MyImageButton_mhintText:
                    hintText = typedArray.getString(attr);
                    break;
                case R.styleable.MyImageButton_mhintTextSize:
                    // getDimension gives pixels, and the cast drops the fraction, so 10.5 px
                    // becomes 10.
                    hintTextSize = (int) typedArray.getDimension(attr, -1f);
                    break;
                case R.styleable.MyImageButton_misHorizontal:
                    isHorizontal = typedArray.getBoolean(attr, false);
                    break;
                case R.styleable.MyImageButton_mmarginTop:
                    // getLayoutDimension also accepts match_parent and wrap_content, which come
                    // back as -1 and -2.
                    marginTop = typedArray.getLayoutDimension(attr, 10);
                    break;
                case R.styleable.MyImageButton_msrc:
                    src = typedArray.getResourceId(attr, -1);
                    break;
                case R.styleable.MyImageButton_msrcHeight:
                    // Pixel offsets truncate, replacing the WRAP_CONTENT default with an explicit
                    // size.
                    srcHeight = typedArray.getDimensionPixelOffset(attr, 0);
                    break;
                case R.styleable.MyImageButton_msrcWidth:
                    srcWidth = typedArray.getDimensionPixelOffset(attr, 0);
                    break;
                case R.styleable.MyImageButton_mtext:
                    text = typedArray.getString(attr);
                    // When the value cannot be read as a string, it is looked up as a string
                    // resource id; if that gives -1, text stays null and the label is left empty.
                    if (text == null) {
                        int id = typedArray.getResourceId(attr, -1);
                        if (id != -1) {
                            text = getContext().getString(id);
                        }
                    }
                    break;
                case R.styleable.MyImageButton_mtextColor:
                    textColor = typedArray.getColor(attr, textColor);
                    break;
                case R.styleable.MyImageButton_mtextSize:
                    // The fallback 12 would be taken as pixels, not as sp like the initData
                    // default.
                    textSize = (int) typedArray.getDimension(attr, TEXT_SIZE);
                    break;
            }
        }
        if (isHorizontal) {
            setOrientation(LinearLayout.HORIZONTAL);
        } else {
            setOrientation(LinearLayout.VERTICAL);
        }
        // The array goes back to the pool here, so nothing reads it afterwards.
        typedArray.recycle();
        //创建TextView，设置到该布局中
        mTextView = new TextView(getContext());
        LinearLayout.LayoutParams mTextLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mTextLayoutParams.gravity = Gravity.CENTER;
        mTextView.setSingleLine();
        mTextView.setLayoutParams(mTextLayoutParams);
        mTextView.setTextColor(textColor);
        // Puts marginTop pixels above the label, separating it from the image in vertical mode.
        mTextLayoutParams.topMargin = marginTop;
        if (text != null) {
            mTextView.setText(text);
        }
        // textSize is already in pixels, whether from initData or from the attribute, so PX keeps
        // it unscaled.
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        //创建ImageView，设置到该布局中
        mImageView = new ImageView(getContext());
        LinearLayout.LayoutParams mImageLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mImageLayoutParams.gravity = Gravity.CENTER;
        // Overrides the wrap-content params with srcWidth and srcHeight, which stay WRAP_CONTENT
        // (-2) unless the size attributes were set.
        mImageLayoutParams.width = srcWidth;
        mImageLayoutParams.height = srcHeight;
        mImageView.setLayoutParams(mImageLayoutParams);
        // src defaults to bg_login; an attribute that is not a resource reference leaves -1 here.
        mImageView.setImageResource(src);
        //设置该控件中Padding的大小，PADDING_SIZE此处代表dp
        LinearLayout.LayoutParams mli = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Turns 8 dp into pixels for the current screen, for example 16 px at density 2.0, and
        // applies it on all four sides.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                PADDING_SIZE,
                getResources().getDisplayMetrics());
        this.setPadding(padding, padding, padding, padding);
        // Gives this layout wrap-content params of its own.
        this.setLayoutParams(mli);
        //创建提示文字TextView，添加到该布局中
        mHintTextView = new TextView(getContext());
        LinearLayout.LayoutParams mHintLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mHintLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        mHintTextView.setLayoutParams(mHintLayoutParams);
        if (hintText != null) {
            mHintTextView.setText(hintText);
        }
        mHintTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, hintTextSize);
        mHintTextView.setTextColor(hintTextColor);
        mHintTextView.setSingleLine();
        // The add order fixes the order on screen: image first, then label, then hint, top to
        // bottom or left to right.
        this.addView(mImageView);
        this.addView(mTextView);
        this.addView(mHintTextView);
    }

    /**
     * 初始化所有数据
     */
    private void initData() {
        // Converts 12 sp and 10 sp to pixels up front, for example 36 and 30 at a scaled density
        // of 3.0, because init applies both sizes as pixels.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE,
                getResources().getDisplayMetrics());
        srcWidth = WRAP_CONTENT;
        srcHeight = WRAP_CONTENT;
        src = R.drawable.bg_login;
        text = "输入文字";
        textColor = Color.BLACK;
        hintTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, HINT_TEXT_SIZE,
                getResources().getDisplayMetrics());
        hintTextColor = Color.GRAY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * TextView.setTextSize(int) reads the size as sp, unlike the pixel size set in init.
     */
    public void setTextSize(int textSize) {
        this.mTextView.setTextSize(textSize);
    }

    /**
     * unit is a TypedValue COMPLEX_UNIT constant such as COMPLEX_UNIT_PX.
     */
    public void setTextSize(int unit, int textSize) {
        this.mTextView.setTextSize(unit, textSize);
    }

    public void setText(String text) {
        this.mTextView.setText(text);
    }

    public void setHintText(String hintText) {
        this.mHintTextView.setText(hintText);
    }

    public void setHintTextSize(int hintTextSize) {
        this.mHintTextView.setTextSize(hintTextSize);
    }

    public void setHintTextSize(int unit, int hintTextSize) {
        this.mHintTextView.setTextSize(unit, hintTextSize);
    }

    public void setImageViewBitmap(Bitmap bitmap) {
        this.mImageView.setImageBitmap(bitmap);
    }

    public void setImageView(int image) {
        this.mImageView.setImageResource(image);
    }

    /**
     * Returns the live child, so changes made through it show directly.
     */
    public TextView getTextView() {
        return mTextView;
    }

    public TextView getHintTextView() {
        return mHintTextView;
    }

    public ImageView getImageView() {
        return mImageView;
    }

    public boolean isHorizontal() {
        return isHorizontal;
    }

    /**
     * Keeps the flag in step with the orientation and switches it at once; child gravity and
     * margins stay as init set them.
     */
    public void setHorizontal(boolean horizontal) {
        isHorizontal = horizontal;
        if (horizontal) {
            setOrientation(HORIZONTAL);
        } else {
            setOrientation(VERTICAL);
        }
    }
}
