/*
 * A MaterialCardView subclass declared as a CircularRevealWidget. Every reveal method body is
 * throw null, which raises a NullPointerException when called. The only constructor is protected
 * and passes null for both arguments to MaterialCardView, so only subclasses can create an
 * instance.
 */
package app.reveal.card;

import android.graphics.drawable.Drawable;

import com.google.android.material.card.MaterialCardView;

import app.reveal.CircularRevealWidget;

public class CircularRevealCardView extends MaterialCardView implements CircularRevealWidget {
  @Override
  public void setCircularRevealScrimColor(int color) {
    throw null;
  }

  @Override
  public int getCircularRevealScrimColor() {
    throw null;
  }

  @Override
  public void setCircularRevealOverlayDrawable(Drawable drawable) {
    throw null;
  }
  
  public Drawable getCircularRevealOverlayDrawable() {
    throw null;
  }

  @Override
  public void setRevealInfo(RevealInfo revealInfo) {
    throw null;
  }

  @Override
  public RevealInfo getRevealInfo() {
    throw null;
  }

  @Override
  public final void buildCircularRevealCache() {
    throw null;
  }

  @Override
  public final void destroyCircularRevealCache() {
    throw null;
  }

  protected CircularRevealCardView() {
    super(null, null);
  }
}
