/*
 * Animates a frame value on Choreographer callbacks. Each doFrame turns the nanoseconds since the
 * last step into frames, using i.f() and speed b, and moves e_3 forward, or backward when speed is
 * negative. When e_3 leaves the k()..l() range, the animation either stops or repeats, and REVERSE
 * mode flips the speed's sign. i() starts it and posts the callback through m(), which doFrame
 * re-posts on every frame; j() and cancel() remove it through n().
 */
package com.airbnb.lottie.f;

import android.support.annotation.FloatRange;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.view.Choreographer;

import com.airbnb.lottie.d_2;

public class c extends a_2 implements Choreographer.FrameCallback {
  // Supplies the start frame, end frame, duration and frame rate.
  @Nullable
  private d_2 i;
  /**
   * Running flag; m() posts a callback only while it is true.
   */
  @VisibleForTesting
  protected boolean a = false;

  private float b = 1f;
  /**
   * Toggled on each REVERSE repeat, so setRepeatMode can undo the speed flip.
   */
  private boolean c = false;
  private long d = 0l;
  private float e_3 = 0f;

  private int f = 0;

  // Sentinel values mean that no explicit min or max frame was set.
  private float g = Integer.MIN_VALUE;
  private float h = Integer.MAX_VALUE;

  @Override
  public Object getAnimatedValue() {
    return d();
  }

  @FloatRange(from = 0f, to = 1f)
  public float d() {
    return i == null ? 0f
        : (e_3 - i.d()) / (i.e() - i.d());
  }

  @Override
  @FloatRange(from = 0f, to = 1f)
  public float getAnimatedFraction() {
    if (i == null) {
      return 0f;
    }
    // With negative speed the fraction counts down from l(): k()=10, l()=50 and e_3=20 give 0.75
    // instead of 0.25.
    if (p()) {
      return (l() - e_3) / (l() - k());
    }
    return (e_3 - k()) / (l() - k());
  }

  @Override
  public long getDuration() {
    return i == null ? 0l : (long) i.c();
  }

  public float e() {
    return e_3;
  }

  @Override
  public boolean isRunning() {
    return a;
  }

  @Override
  public void doFrame(long frameTimeNanos) {
    m();
    if (i == null || !isRunning()) {
      return;
    }
    long timeNs = System.nanoTime();
    float deltaTimeNs = timeNs - d;
    float frameDuration = o();
    // o() is 1e9 / i.f() / |speed| nanoseconds per frame; at i.f()=60 and speed 2, 16,666,666 ns
    // elapsed give 2 frames.
    float dFrames = deltaTimeNs / frameDuration;
    e_3 += p() ? -dFrames : dFrames;
    // Computed before e_3 is reassigned on the next line, so it sees the value past the range.
    boolean ended = !e.c(e_3, k(), l());
    e_3 = e.b(e_3, k(), l());
    d = timeNs;
    c();
    if (ended) {
      if (getRepeatCount() != INFINITE && f >= getRepeatCount()) {
        // The last repeat is done, so e_3 parks on the end of travel and the callback stops.
        e_3 = p() ? k() : l();
        n();
        b(p());
      } else {
        a();
        f++;
        // REVERSE keeps e_3 at the boundary and negates the speed; other modes jump back to the
        // start of travel.
        if (getRepeatMode() == REVERSE) {
          c = !c;
          g();
        } else {
          e_3 = p() ? l() : k();
        }
        d = timeNs;
      }
    }
    q();
  }

  private float o() {
    return i == null ? Float.MAX_VALUE : 1000000000f / i.f() / Math.abs(b);
  }

  public void f() {
    i = null;
    g = Integer.MIN_VALUE;
    h = Integer.MAX_VALUE;
  }

  public void a(d_2 composition) {
    // True when no composition was held before; only then are earlier g and h kept, narrowed by
    // i.d() and i.e().
    boolean hadComposition = this.i == null;
    this.i = composition;
    if (hadComposition) {
      a((int) Math.max(g, composition.d()),
          (int) Math.min(h, composition.e()));
    } else {
      a((int) composition.d(), (int) composition.e());
    }
    a((int) e_3);
    d = System.nanoTime();
  }

  public void a(int frame) {
    // Returns before clamping or resetting d when the frame is unchanged.
    if (e_3 == frame) {
      return;
    }
    e_3 = e.b(frame, k(), l());
    d = System.nanoTime();
    c();
  }

  public void b(int minFrame) {
    a(minFrame, (int) h);
  }

  public void c(int maxFrame) {
    a((int) g, maxFrame);
  }

  public void a(int minFrame, int maxFrame) {
    float minStart = i == null ? -Float.MAX_VALUE : i.d();
    float maxEnd = i == null ? Float.MAX_VALUE : i.e();
    g = e.b(minFrame, minStart, maxEnd);
    h = e.b(maxFrame, minStart, maxEnd);
    a((int) e.b(e_3, minFrame, maxFrame));
  }

  public void g() {
    a(-h());
  }

  public void a(float speed) {
    this.b = speed;
  }

  public float h() {
    return b;
  }

  @Override
  public void setRepeatMode(int mode) {
    super.setRepeatMode(mode);
    // Undoes a pending REVERSE flip so the speed regains the sign it had before.
    if (mode != REVERSE && c) {
      c = false;
      g();
    }
  }

  @MainThread
  public void i() {
    a = true;
    a(p());
    a((int) (p() ? l() : k()));
    d = System.nanoTime();
    f = 0;
    m();
  }

  @MainThread
  public void j() {
    n();
    b(p());
  }

  @MainThread
  @Override
  public void cancel() {
    b();
    n();
  }

  private boolean p() {
    return h() < 0;
  }

  public float k() {
    // Falls back to i.d() while g still holds its sentinel.
    return i == null ? 0f : g == Integer.MIN_VALUE ? i.d() : g;
  }

  public float l() {
    return i == null ? 0f : h == Integer.MAX_VALUE ? i.e() : h;
  }

  protected void m() {
    if (!isRunning()) {
      return;
    }
    // Removes any posted callback first so this one is not queued twice; passing false leaves a
    // set.
    c(/*expectedToBeRunning=*/false);
    Choreographer.getInstance().postFrameCallback(this);
  }

  @MainThread
  protected void n() {
    c(true);
  }

  @MainThread
  protected void c(boolean expectedToBeRunning) {
    Choreographer.getInstance().removeFrameCallback(this);
    if (expectedToBeRunning) {
      a = false;
    }
  }

  private void q() {
    if (i == null) {
      return;
    }
    if (e_3 < g || e_3 > h) {
      throw new IllegalStateException(
          String.format("Frame must be [%f,%f]. It is %f", g, h, e_3));
    }
  }
}
