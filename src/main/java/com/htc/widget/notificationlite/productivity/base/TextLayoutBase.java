/*
 * Sets up a RemoteViews row of up to three text lines, an icon and a click area, then lets
 * subclasses fill the texts. The constructor clears the texts and fixes visibility and line limits
 * from the hasThreeLines and hasSecondLine hooks. These hooks run before subclass fields are
 * initialized, so overrides may only return constants. The call order is construct, then the
 * setters, then isExpanded. isExpanded measures the stored texts to decide whether the row needs
 * more height.
 */
package com.htc.widget.notificationlite.productivity.base;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.htc.widget.notificationlite.R;
import com.htc.widget.notificationlite.util.LogUtil;

abstract public class TextLayoutBase
{
  /**
   * Kept only so isExpanded can measure it later; the same holds for secondaryText.
   */
  private String primaryText; 
  private String secondaryText;
  /**
   * Set only in the constructor, and at most one of the two flags is true; isExpanded reads them
   * to pick which text to measure.
   */
  private boolean primaryMultiLine;
  private boolean secondaryMultiLine;

  protected Context context;
  protected RemoteViews views;
  public TextLayoutBase(Context context, RemoteViews views)
  {
    this.context = context;
    this.views = views;
    // All three lines start empty, so any line the subclass never sets shows nothing.
    this.views.setTextViewText(R.id.class1_text1, "");
    this.views.setTextViewText(R.id.class1_text2, "");
    this.views.setTextViewText(R.id.class1_text3, "");

    boolean hasText3 = hasThreeLines();
    boolean hasText2 = false;

    if (hasText3)
    {
      this.views.setViewVisibility(R.id.class1_text3, View.VISIBLE);
    }
    else
    {
      this.views.setViewVisibility(R.id.class1_text3, View.GONE);
    }

    // With a second line, text1 is one line and text2 wraps to two only when there is no third
    // line. Without one, text1 may take up to three lines.
    if (hasSecondLine())
    {
      this.views.setBoolean(R.id.class1_text1, "setSingleLine", true);
      this.views.setViewVisibility(R.id.class1_text2, View.VISIBLE);
      if (hasText3) {
        this.views.setBoolean(R.id.class1_text2, "setSingleLine", true);
      }
      else {
        this.views.setBoolean(R.id.class1_text2, "setSingleLine", false);
        this.views.setInt(R.id.class1_text2, "setMaxLines", 2);
        secondaryMultiLine = true;
      }
      hasText2 = true;
    }
    else
    {
      this.views.setBoolean(R.id.class1_text1, "setSingleLine", false);
      this.views.setInt(R.id.class1_text1, "setMaxLines", 3);
      primaryMultiLine = true;
      this.views.setViewVisibility(R.id.class1_text2, View.GONE);
    }

    if ((hasText2) || (hasText3))
    {
      this.views.setViewVisibility(R.id.class1_text2_text3, View.VISIBLE);
    }
    else
    {
      this.views.setViewVisibility(R.id.class1_text2_text3, View.GONE);
    }

    // Rows without a click action drop any intent on the content area.
    if (!hasClickAction())
    {
      this.views.setOnClickPendingIntent(R.id.class1_content_info, null);
    }
  }

  /**
   * Measures with the available width as an upper bound and unbounded height. A width of 0 or less
   * returns 0, which makes isExpanded report false.
   */
  private int countLines(String text, int style)
  {
    int availWidth = getAvailableWidth();
    if (availWidth > 0)
    {
      TextView textView = new TextView(this.context);
      textView.setTextAppearance(this.context, style);
      ViewGroup.LayoutParams layoutParas = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      textView.setLayoutParams(layoutParas);
      textView.setText(text);
      int wMeasureSpec = View.MeasureSpec.makeMeasureSpec(availWidth, View.MeasureSpec.AT_MOST);
      int hMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
      textView.measure(wMeasureSpec, hMeasureSpec);
      return textView.getLineCount();
    }
    return 0;
  }

  /**
   * Screen width minus the icon column and the right margins. For example, 1080 − (36+60+24) −
   * (30+36) gives 894 pixels.
   */
  private int getAvailableWidth() {
    Resources res = this.context.getResources();
    int width = res.getDisplayMetrics().widthPixels;
    int refViewWidth = res.getDimensionPixelSize(R.dimen.margin_l) + res.getDimensionPixelSize(R.dimen.indicator_icon_width) + res.getDimensionPixelSize(R.dimen.margin_m);

    int textContainerWidth = res.getDimensionPixelSize(R.dimen.list_item_text_margin_right) + res.getDimensionPixelSize(R.dimen.margin_l);

    return width - refViewWidth - textContainerWidth;
  }

  protected boolean hasThreeLines()
  {
    return false;
  }

  protected abstract boolean hasClickAction();

  protected void setIcon(int id)
  {
    this.views.setImageViewResource(R.id.class1_icon, id);
  }

  /**
   * Ids other than the three text views are ignored.
   */
  protected void setTextById(int id, String text)
  {
    switch (id) {
    case R.id.class1_text1: 
      setPrimaryText(text);
      break;
    case R.id.class1_text2: 
      setSecondaryText(text);
      break;
    case R.id.class1_text3: 
      setTertiaryText(text);
    }
  }
  protected void setPrimaryText(String text) {
    primaryText = text;
    this.views.setTextViewText(R.id.class1_text1, text);
  }
  protected abstract boolean hasSecondLine();
  protected void setSecondaryText(String text) {
    secondaryText = text;
    this.views.setTextViewText(R.id.class1_text2, text);
  }
  /**
   * Only null hides line three; an empty string keeps it visible. This text is not stored, so
   * isExpanded never measures it.
   */
  protected void setTertiaryText(String text) {
    this.views.setTextViewText(R.id.class1_text3, text);
    if (text == null)
      this.views.setViewVisibility(R.id.class1_text3, View.GONE);
    else
      this.views.setViewVisibility(R.id.class1_text3, View.VISIBLE);
  }

  /**
   * Three-line rows always count as expanded. Otherwise primary text counts as expanded past 2
   * lines, or secondary text past 1 line. For example, secondary text wrapping to 2 lines returns
   * true.
   */
  public boolean isExpanded()
  {
    if (hasThreeLines()) {
      LogUtil.logDebug("HtcNotificationWidget.ClassOneBase", "checkLayoutExpand:3 lines");

      return true;
    }if (primaryMultiLine) {
      int count = countLines(this.primaryText, R.style.fixed_darklist_primary_m);
      LogUtil.logDebug("HtcNotificationWidget.ClassOneBase", "checkLayoutExpand:text1, count = " + count);
      if (count > 2)
        return true;
    }
    else if (secondaryMultiLine) {
      int count = countLines(this.secondaryText, R.style.custom_lockscreen_02);
      LogUtil.logDebug("HtcNotificationWidget.ClassOneBase", "checkLayoutExpand:text2, count = " + count);
      if (count > 1) {
        return true;
      }
    }
    return false;
  }
}
