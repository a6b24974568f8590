/*
 * Builds a title bar: the Context constructor places a bold 14sp black title at the left and a
 * 12sp dark gray tip just right of it, both vertically centered. setRightText can later add a
 * right-aligned text whose color and click listener the last two methods set. The bar wraps its
 * content below screen size 480 and is 30dp tall from 480 up. The XML constructors create no child
 * views.
 */
package com.rendabex.sdk.module.battle.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendabex.sdk.net.MsgManager;
import com.rendabex.sdk.util.Tool;

/**
 *
 * 因为自定义了标题栏 左上角的标题+提示
 * 右上角的可选文本
 *
 */
public class TitleLayout extends RelativeLayout
{

    /** 当前页面的上下文对象 */
    private Context context = null;
    /** 标题 */
    private TextView titleView = null;
    /** 提示 */
    private TextView tipsView = null;
    /** 右边提示 */
    private TextView rightTextView = null;
    /** 标题text画笔*/
    private TextPaint titlePaint = null;

    /**
     * 构造函数
     * @param context 上下文对象
     */
    public TitleLayout(Context context)
    {
        super(context);
        this.context = context;
        if (MsgManager.getScreenSize() < 480)
        {
            this.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        }
        else
        {
            this.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, Tool.dip2px(30)));
        }

        /* 创建左边的内容 */
        titleView = new TextView(this.context);
        // The tip view is placed with RIGHT_OF this same id, so the two must change together.
        this.titleView.setId(251658243);
        this.titleView.setTextColor(Color.BLACK);
        this.titleView.setTextSize(14);
        // Bold comes from fake bold on the title's own paint rather than from a typeface.
        this.titlePaint = this.titleView.getPaint();
        this.titlePaint.setFakeBoldText(true);
        LayoutParams ilp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, the value addRule needs to turn on a rule such as
        // ALIGN_PARENT_LEFT.
        ilp.addRule(ALIGN_PARENT_LEFT, -1);
        ilp.addRule(CENTER_VERTICAL);
        ilp.setMargins(Tool.dip2px(5), 0, 0, 0);
        this.titleView.setLayoutParams(ilp);
        this.addView(this.titleView);

        /* 创建标题右边的提示 */
        this.tipsView = new TextView(this.context);
        this.tipsView.setTextColor(Color.DKGRAY);
        this.tipsView.setTextSize(12);
        LayoutParams tlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tlp.addRule(RIGHT_OF, 251658243);
        tlp.addRule(CENTER_VERTICAL);
        tlp.setMargins(Tool.dip2px(10), 0, 0, 0);
        this.tipsView.setLayoutParams(tlp);
        this.addView(this.tipsView);
    }

    /**
     * 构造函数
     * @param c 上下文
     * @param attrs    属性集
     */
    public TitleLayout(Context c, AttributeSet attrs)
    {
        super(c, attrs);
        this.context = c;
    }

    /**
     * 构造函数
     * @param c 上下文
     * @param attrs    属性集
     * @param defStyle 自定义风格
     */
    public TitleLayout(Context c, AttributeSet attrs, int defStyle)
    {
        super(c, attrs, defStyle);
        this.context = c;
    }

    /**
     * 设置标题文本颜色
     * @param c 颜色值
     */
    public void setTitleTextViewColor(int c)
    {
        // Requires the one-argument constructor, which alone creates titleView; the same holds for
        // tipsView below.
        this.titleView.setTextColor(c);
    }

    /**
     * 设置提示文本颜色
     * @param c 颜色值
     */
    public void setTipsTextViewColor(int c)
    {
        this.tipsView.setTextColor(c);
    }

    /**
     * 设置标题和提示
     * @param title 标题
     * @param tips  提示
     */
    public final void setTitleAndTips(String title, String tips)
    {
        // These null checks make the call a no-op on instances built from XML.
        if(this.titleView != null)
        {
            this.titleView.setText(title);
        }
        if(this.tipsView != null)
        {
            this.tipsView.setText(tips);
        }
    }

    /**
     * 设置可选的右边文本
     * @param text 文本内容
     */
    public final void setRightText(String text)
    {
        // Null text adds nothing. Each non-null call adds a further view at the right, and
        // rightTextView then refers only to the newest, the one the color and listener methods
        // change.
        if (text != null)
        {
            /* 创建右边的提示 */
            this.rightTextView = new TextView(this.context);
            this.rightTextView.setTextColor(Color.BLACK);
            this.rightTextView.setTextSize(12);
            this.rightTextView.setText(text);
            LayoutParams rlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            rlp.addRule(ALIGN_PARENT_RIGHT, -1);
            rlp.addRule(CENTER_VERTICAL);
            rlp.setMargins(Tool.dip2px(0), Tool.dip2px(0), Tool.dip2px(4), Tool.dip2px(0));
            this.rightTextView.setLayoutParams(rlp);
            this.addView(this.rightTextView);
        }
    }

    /**
     * 设置可选按钮的颜色
     * @param textColor 文本颜色
     */
    public void setRightTextColor(ColorStateList textColor)
    {
        // Does nothing until setRightText has added a view, so call it afterwards; the same holds
        // for the click listener below.
        if (this.rightTextView != null)
        {
            this.rightTextView.setTextColor(textColor);
        }
    }

    /**
     * 设置右边文本的点击监听
     * @param listener 点击监听
     */
    public void setOnRightTextViewClickListener(View.OnClickListener listener)
    {
        if (this.rightTextView != null)
        {
            this.rightTextView.setOnClickListener(listener);
        }
    }
}
